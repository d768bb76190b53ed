/*
 * Shows the warning text for the selected location and offers links that open web pages in a
 * browser client built by BrowserBuilderHolder. onActivityCreated binds the click handlers.
 * Outside code calls refresh, which starts an asynchronous fetch whose callback fills the warning
 * TextView. One link opens its page directly, and the other opens through a popup menu whose
 * single relevant item leads to openInBrowser.
 */
package com.telbevia.idemhore.ui.home

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.forecast.BrowserBuilderHolder
import com.telbevia.idemhore.forecast.MountainServiceLoader
import com.telbevia.idemhore.locations.SelectedLocation

class MountainServiceFragment : Fragment() {

    /**
     * The url is captured by the click listener, so each popup opens the page it was built for.
     * The menu must contain at least one item, because getItem(0) is retitled with a black span
     * that covers the whole text.
     */
    private fun showPopupMenu(view: View, url: String) {
        val popupMenu = PopupMenu(activity!!, view)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                return handleMenuItem(item.itemId, url)
            }
        })
        popupMenu.menuInflater.inflate(R.menu.menu_main_item, popupMenu.menu)
        val item = popupMenu.menu.getItem(0)
        val spannable = SpannableString(resources.getString(R.string.show_in_browser))
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.black)), 0,
            spannable.length, 0
        )
        item.setTitle(spannable)
        popupMenu.show()
    }

    /**
     * Returns true for every item, so each click counts as handled even when it is not the
     * open-in-browser item.
     */
    private fun handleMenuItem(itemId: Int, url: String): Boolean {
        if (itemId == R.id.open_in_browser) {
            openInBrowser(url)
        }
        return true
    }

    private fun openInBrowser(url: String) {
        // Throws if the fragment is no longer attached to an activity, because activity!! is null
        // then.
        BrowserBuilderHolder.factory.buildClient().launchUrl(activity!!, Uri.parse(url))
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(Resources2.ViewIds.meteoportal).
            setOnClickListener {
                // The long toast with the meteoportal_credentials text is shown while the page
                // opens.
                openInBrowser("http://meteo.hzs.sk/index.html")
                Toast.makeText(
                    activity,
                    getString(R.string.meteoportal_credentials), Toast.LENGTH_LONG
                ).show()
            }

        requireView().findViewById<ImageView>(Resources2.ViewIds.hzsMenu).
            setOnClickListener {
                // The popup is anchored to the menu icon, which is the view that was tapped.
                showPopupMenu(requireView().findViewById(Resources2.ViewIds.hzsMenu),
                    "https://www.hzs.sk/aktualne-informacie/lavinova-situacia/")
            }
    }

    /**
     * The result arrives asynchronously, so it is ignored once the fragment no longer has its
     * view. An empty string shows the "not available" text.
     */
    private fun loadWarnings() = MountainServiceLoader.factory.fetchInfo(
        MountainServiceLoader.InfoType.WARNINGS,
        SelectedLocation.INSTANCE.currentLocation.warningPositionInMountainServiceXML, object : Callback {
            override fun onResult(response: Any) {
                if (view != null) {
                    if (response == "") {
                        requireView().findViewById<TextView>(Resources2.ViewIds.hzs_warning).
                            setText(getText(R.string.not_available).toString())
                    } else {
                        // Removes only these exact bold and line-break tags, with case-sensitive
                        // matching, and then trims the result. For example, "<b>Level 2</b><br/>"
                        // becomes "Level 2", while any other tag stays as it is. A response that
                        // is neither empty nor a String fails the cast.
                        requireView().findViewById<TextView>(Resources2.ViewIds.hzs_warning).setText(
                           (response as String).replace("<b>", "", false).
                               replace("</b>", "", false).
                               replace("<br/>", "", false).
                               replace("<br>", "", false).trim())
                    }
                }
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_mountain_service, container, false)
    }

    /**
     * Each call starts a new fetch, and if several are still pending, each callback overwrites the
     * text in the order the results arrive.
     */
    fun refresh() {
        loadWarnings()
    }

    /**
     * The view has been created by now, so the requireView lookups in bindClickListeners can find
     * their targets.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
