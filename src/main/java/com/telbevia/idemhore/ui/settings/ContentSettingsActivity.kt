/*
 * Lets the user reorder content sections by dragging rows of a list, and records in preferences
 * whether the layout was changed. The touch helper is created lazily, attached to the list in
 * onCreate, and forwards each move to the adapter. A companion flag, shared by all instances and
 * reset in onCreate, tracks whether a move happened. The first move writes true to preferences,
 * and onPause writes the flag again.
 */
package com.telbevia.idemhore.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbevia.idemhore.MainActivity
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.ui.BaseActivity
import com.telbevia.idemhore.util.PreferencesHelper

class ContentSettingsActivity : BaseActivity() {

    /**
     * Dragging is allowed in all four directions while the swipe flags are zero, which is why
     * onSwiped does nothing.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val adapter = recyclerView.adapter as ContentSettingsAdapter
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // The adapter's data is moved before the list is notified, so positions stay in
                // step with the data.
                adapter.moveSection(from, to)
                adapter.notifyItemMoved(from, to)
                // Only the first move of a session writes to preferences; later moves just update
                // the list.
                if (!settingsChanged) {
                    PreferencesHelper.setLayoutChanged(true, this@ContentSettingsActivity)
                    settingsChanged = true
                }
                return true
            }

            override fun onSelectedChanged(source: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(source, actionState)
                // The dragged row is dimmed to half opacity until clearView restores it.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    source?.itemView?.alpha = 0.5f
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }
        })
    }

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_content_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        with(findViewById<Toolbar>(Resources2.ViewIds.toolbar)) {
            (0..childCount).forEach {
                with(getChildAt(it)) {
                    if (this is AppCompatImageButton) {
                        setOnClickListener { onBackPressed() }
                    }
                }
            }
        }
        // The flag is static, so it is cleared here so that each opening of the screen starts
        // unchanged.
        settingsChanged = false
        with(findViewById<RecyclerView>(Resources2.ViewIds.recyclerView)) {
            layoutManager = LinearLayoutManager(this@ContentSettingsActivity)
            adapter = ContentSettingsAdapter(this@ContentSettingsActivity)
        }
        itemTouchHelper.attachToRecyclerView(findViewById(Resources2.ViewIds.recyclerView))
        findViewById<TextView>(Resources2.ViewIds.resetToDefaults).run {
            setOnClickListener {
                // The preference is first set to true, then overwritten with the flag, so it ends
                // true only if a move happened or setChanged(true) was called.
                PreferencesHelper.setLayoutChanged(true, this@ContentSettingsActivity)
                MainActivity.resetFragmentTags()
                PreferencesHelper.setLayoutChanged(
                    isChanged(),
                    this@ContentSettingsActivity
                )
                // Every row is rebound after the reset; the adapter set in onCreate keeps the
                // assertion from failing.
                this@ContentSettingsActivity.findViewById<RecyclerView>(Resources2.ViewIds.recyclerView).adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stores the flag, so a visit with no moves and no setChanged(true)
        // stores false.
        PreferencesHelper.setLayoutChanged(
            isChanged(),
            this@ContentSettingsActivity
        )
    }

    companion object {
        private var settingsChanged = false

        fun setChanged(b: Boolean) {
            settingsChanged = b
        }

        fun isChanged() = settingsChanged
    }
}
