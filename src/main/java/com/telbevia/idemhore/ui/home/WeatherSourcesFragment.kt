/*
 * Shows a row of chips that open weather forecasts in a browser: four built-in services, then
 * user-added sites, with an "add" chip kept last. Some built-in chips open a URL of the selected
 * location directly; others first ask which place to show, using name and URL lists held on that
 * location. User sites are kept in the field sources as "name|separator|url" strings, loaded from
 * and saved to PreferenceListStore under the current location's storage key, so each location
 * keeps its own list. Chips are built at setup and rebuilt by refreshChips, and addDefaultChips
 * must run before loadSavedChips, because saved chips go in just before the last child.
 */
package com.telbevia.idemhore.ui.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.forecast.BrowserBuilderHolder
import com.telbevia.idemhore.forecast.PreferenceListStore
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.ui.home.forecast.BaseFragment
import com.telbevia.idemhore.ui.window.WindowUtils

class WeatherSourcesFragment : BaseFragment() {
        override val layoutId = R.layout.f_weather_other
        /**
         * In-memory copy of the stored user sites for the current location. Every add or remove
         * rewrites the whole list to storage, so the store always matches this list.
         * loadSavedChips replaces it with the loaded list.
         */
        private var sources: ArrayList<String> = ArrayList()

        /**
         * ArrayList.remove drops only the first entry equal to the rebuilt string. If two saved
         * sites share both name and URL, one entry stays behind while its chip is gone.
         */
        private fun removeSource(chip: Chip, name: String, url: String) {
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).removeView(chip)
                sources.remove(name + "|separator|" + url)
                PreferenceListStore.factory.saveStringList(activity!!, sources, SelectedLocation.INSTANCE.currentLocation.weatherOthersStorageKey)
        }

        /**
         * Appends to the end of the list, so on the next load the new site keeps its place after
         * earlier ones.
         */
        private fun addSource(name: String, url: String) {
                sources.add(name + "|separator|" + url)
                PreferenceListStore.factory.saveStringList(activity!!, sources, SelectedLocation.INSTANCE.currentLocation.weatherOthersStorageKey)
                addSourceChip(name, url)
        }

        override fun setupListeners() {
                populateChips()
        }

        /**
         * The order matters: the default chips fill indices 0 to 4 with "add" last, and each saved
         * chip is then inserted just before "add".
         */
        private fun populateChips() {
                addDefaultChips()
                loadSavedChips()
        }

        /**
         * Each chip is placed at a fixed index from 0 to 4, which assumes the group starts empty.
         * With children already present, the defaults would be mixed in among them, which is why
         * refreshChips clears the group first.
         */
        private fun addDefaultChips() {
                var chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.text = resources.getString(R.string.meteoblue_com).toLowerCase()
                chip.chipIconSize = WindowUtils.Companion.dpToPx(28f, context!!)
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.isClickable = true
                chip.textSize = 16f
                chip.setOnClickListener { showMeteoblueOptions() }
                chip.chipIcon = resources.getDrawable(R.drawable.meteoblue)
                chip.setTextAppearance(R.style.chipTextAppearance)
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, 0)

                chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.text = resources.getString(R.string.darksky_net).toLowerCase()
                chip.chipIconSize = WindowUtils.Companion.dpToPx(25f, context!!)
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.isClickable = true
                chip.textSize = 16f
                chip.setOnClickListener { showDarkSkyOptions() }
                chip.chipIcon = resources.getDrawable(R.drawable.darksky)
                chip.setTextAppearance(R.style.chipTextAppearance)
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, 1)

                chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.text = resources.getString(R.string.yr_no).toLowerCase()
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.chipIconSize = WindowUtils.Companion.dpToPx(25f, context!!)
                chip.isClickable = true
                chip.textSize = 16f
                chip.setOnClickListener { showYrNoOptions() }
                chip.chipIcon = resources.getDrawable(R.drawable.yrno)
                chip.setTextAppearance(R.style.chipTextAppearance)
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, 2)

                chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.text = resources.getString(R.string.weathercom).toLowerCase()
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.chipIconSize = WindowUtils.Companion.dpToPx(20f, context!!)
                chip.isClickable = true
                chip.textSize = 16f
                // Unlike the three chips above, this one opens the location's URL at once, with no
                // choice of place.
                chip.setOnClickListener { openUrl(SelectedLocation.INSTANCE.currentLocation.weatherComUrl) }
                chip.chipIcon = resources.getDrawable(R.drawable.weathercom)
                chip.setTextAppearance(R.style.chipTextAppearance)
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, 3)

                // This chip is not lowercased and is given no text size, unlike the service chips.
                // It ends up last because it takes index 4, and addSourceChip always inserts
                // before the final child.
                chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.text = resources.getString(R.string.add)
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.chipIconSize = WindowUtils.Companion.dpToPx(23f, context!!)
                chip.isClickable = true
                chip.setOnClickListener { showAddSourceDialog() }
                chip.chipIcon = resources.getDrawable(R.drawable.add)
                chip.setTextAppearance(R.style.chipTextAppearance)
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, 4)
        }

        /**
         * A null result from the store means nothing is saved for this location, so the list is
         * cleared instead of left holding another location's sites.
         */
        private fun loadSavedChips() {
                val sources = PreferenceListStore.factory.loadStringList(activity!!, SelectedLocation.INSTANCE.currentLocation.weatherOthersStorageKey)
                if (sources != null) {
                        this.sources = sources
                } else {
                        this.sources.clear()
                }
                // Each saved entry has the form "name|separator|url"
                for (entry in this.sources) {
                        // The split uses the first marker found. For example,
                        // "Local|separator|example.org" gives name "Local" and url "example.org",
                        // and any later marker stays inside the url.
                        val name = entry.substring(0, entry.indexOf("|separator|"))
                        val url = entry.substring(entry.indexOf("|separator|") + "|separator|".length)
                        addSourceChip(name, url)
                }
        }

        /**
         * The dialog's own views are looked up only after show(), because the content set by
         * setView is installed when the dialog is first shown. Before that, findViewById would
         * find nothing.
         */
        private fun showAddSourceDialog() {
                val dialogView = activity!!.layoutInflater.inflate(R.layout.v_add_forecast_other_source, null)
                val dialogBuilder = AlertDialog.Builder(activity!!)
                val dialog = dialogBuilder.create()
                dialog.setView(dialogView)
                dialog.show()
                // Name and URL are saved as typed, with no checks, so an empty name or URL still
                // becomes a stored entry and a chip.
                dialog.findViewById<View>(R.id.save).setOnClickListener {
                        val name = dialogView.findViewById<EditText>(Resources2.ViewIds.name).text.toString()
                        val url = dialogView.findViewById<EditText>(Resources2.ViewIds.url).text.toString()
                        addSource(name, url)
                        dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.cancel).setOnClickListener(DismissClickListener(dialog))
        }

        private fun showYrNoOptions() {
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
                builder.setTitle(getString(R.string.display_forecast_for_label))
                // The index of the tapped item selects from the yr.no URL list, so that list must
                // follow the same order as weatherOthersNames and be at least as long.
                builder.setItems(SelectedLocation.INSTANCE.currentLocation.weatherOthersNames.toTypedArray(), DialogInterface.OnClickListener { _, which -> openUrl(SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsYRNO[which]) })
                builder.create().show()
        }

        private fun showMeteoblueOptions() {
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
                builder.setTitle(getString(R.string.display_forecast_for_label))
                // Same pattern as the yr.no options, using the meteoblue URL list in step with
                // weatherOthersNames.
                builder.setItems(SelectedLocation.INSTANCE.currentLocation.weatherOthersNames.toTypedArray(), DialogInterface.OnClickListener { _, which -> openUrl(SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsMeteoblue[which]) })
                builder.create().show()
        }

        private fun showDarkSkyOptions() {
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
                builder.setTitle(getString(R.string.display_forecast_for_label))
                // Same pattern, using the Dark Sky URL list, which must stay in step with
                // weatherOthersNames.
                builder.setItems(SelectedLocation.INSTANCE.currentLocation.weatherOthersNames.toTypedArray(), DialogInterface.OnClickListener { _, which -> openUrl(SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsDarkSky[which]) })
                builder.create().show()
        }

        /**
         * Builds one removable chip for a user site. A tap opens the url, and the close icon
         * removes the chip and its stored entry together through removeSource.
         */
        private fun addSourceChip(name: String, url: String) {
                val chip = Chip(context!!)
                chip.chipBackgroundColor = resources.getColorStateList(R.color.chip_night)
                chip.textSize = 16f
                chip.setTextColor(resources.getColorStateList(R.color.black))
                chip.text = name
                chip.isCloseIconVisible = true
                chip.setTextAppearance(R.style.chipTextAppearance)
                chip.chipIconSize = WindowUtils.Companion.dpToPx(30f, context!!)
                chip.isClickable = true
                chip.setOnClickListener { openUrl(url) }
                chip.setOnCloseIconClickListener { removeSource(chip, name, url) }
                // The favicon is asked of the url's host, with http added as openUrl does, so
                // "example.org/a" loads "http://example.org/favicon.ico". The chip shows no icon
                // until the load succeeds.
                val site = Uri.parse(if (url.startsWith("https://") || url.startsWith("http://")) url else "http://$url")
                // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
                // dropped when the fragment goes away. A failed load leaves the chip without an
                // icon, because only onResourceReady is overridden.
                Glide.with(this).asBitmap().load("${site.scheme}://${site.authority}/favicon.ico").into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap,
                                       transition: Transition<in Bitmap>?) {
                                // Wrapping the bitmap with resources lets the drawable scale for
                                // the screen density before chipIconSize sizes it.
                                chip.chipIcon = BitmapDrawable(resources, resource)
                        }
                })
                // Insert before the trailing "add" chip
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).addView(chip, view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).childCount - 1)
        }

        override fun openUrl(rawUrl: String) {
                val url = if (rawUrl.startsWith("https://") || rawUrl.startsWith("http://")) rawUrl else "http://$rawUrl"
                try {
                        BrowserBuilderHolder.factory.buildClient().launchUrl(activity!!, Uri.parse(url))
                } catch (e: Exception) {
                        e.printStackTrace()
                }

        }

        override fun onDestroyView() {
                super.onDestroyView()
        }

        /**
         * Closes only the dialog it was built with. It serves as the cancel button's listener.
         */
        private class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
                override fun onClick(view: View) {
                        dialog.dismiss()
                }
        }

        /**
         * Clears every chip and builds them again from storage, so the group reflects whatever
         * SelectedLocation's current location is at the time of the call. The sources field is
         * reloaded as well.
         */
        fun refreshChips() {
                view!!.findViewById<ChipGroup>(Resources2.ViewIds.chipGroup).removeAllViews()
                addDefaultChips()
                loadSavedChips()
        }
}
