/*
 * Sections subclass this: their view comes from layoutId, and setupListeners runs each time the
 * view is created and again on refresh. findViewById serves lookups from a per-id cache that
 * refresh and onDestroyView empty, so no view of an old hierarchy is returned. showSourceMenu and
 * openUrl give every section the same source menu and custom-tab opening.
 */
package com.telbevia.idemhore.ui.home.forecast

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.telbevia.idemhore.R
import com.telbevia.idemhore.forecast.BrowserBuilderHolder

/**
 * A home section: inflates layoutId, then lets the subclass wire its views in setupListeners.
 * Data is loaded only when MainActivity asks, through refresh or the section's own loader.
 */
abstract class BaseFragment : Fragment() {
    private val viewCache = HashMap<Int, View?>()

    protected abstract val layoutId: Int

    abstract fun setupListeners()

    /**
     * Looks the views up again and rewires them; sections that load data override it to reload.
     */
    open fun refresh() {
        clearViewCache()
        // The check keeps a refresh that comes before onCreateView or after onDestroyView from
        // wiring views that do not exist.
        if (view != null) setupListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * A view of this section by id, remembered until the view is destroyed; null without a view.
     */
    open fun findViewById(id: Int): View? {
        val root = view ?: return null
        // A null lookup is stored too, but the elvis operator treats it as absent, so a missing id
        // is looked up again on every call.
        return viewCache[id] ?: root.findViewById<View>(id).also { viewCache[id] = it }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The source menu of a section, anchored on its menu icon: "show in browser" opens url.
     */
    fun showSourceMenu(anchor: View, url: String) {
        val popupMenu = PopupMenu(requireContext(), anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_main_item, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.open_in_browser) {
                openUrl(url)
                // Returning true consumes the click; any other item returns false and is left
                // unhandled.
                true
            } else false
        }
        popupMenu.show()
    }

    /**
     * Opens url in a custom tab.
     */
    open fun openUrl(url: String) {
        // requireContext throws when the fragment is not attached to a context.
        BrowserBuilderHolder.factory.buildClient().launchUrl(requireContext(), Uri.parse(url))
    }
}
