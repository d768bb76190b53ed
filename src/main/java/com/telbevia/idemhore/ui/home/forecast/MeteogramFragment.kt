/*
 * Shows meteogram images for the selected location and opens further meteograms for a place the
 * user picks. refresh loads two images by fetching a page built from a type value and the
 * location's first meteogram URL part. The forecast ImageLoader factory extracts the image path
 * with the htmlPrefix/htmlSuffix pattern and passes the result to the callback. The callback hands
 * that URL to the util ImageLoader. The third image URL is built directly from the first YRNO URL.
 * A tap on a meteogram opens a list dialog whose chosen item becomes a URL passed to openUrl.
 */
package com.telbevia.idemhore.ui.home.forecast

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.telbevia.idemhore.MainActivity
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.util.ImageLoader

class MeteogramFragment : BaseFragment() {
    override val layoutId: Int = R.layout.f_meteograms

    // The views of f_meteograms, looked up in the fragment's view.
    private val meteogramAladin get() = view?.findViewById<View>(Resources2.ViewIds.meteogramAladin)
    private val meteogramEcmwf get() = view?.findViewById<View>(Resources2.ViewIds.meteogramEcmwf)
    private val meteogramYrno get() = view?.findViewById<View>(Resources2.ViewIds.meteogramYrno)
    private val meteogramMeteoblue get() = view?.findViewById<View>(Resources2.ViewIds.meteogramMeteoblue)
    private val meteogram_info get() = view?.findViewById<ImageView>(Resources2.ViewIds.meteogram_info)
    private val aladinImageLabel get() = requireView().findViewById<ImageView>(Resources2.ViewIds.aladinImageLabel)
    private val ecmwfImageLabel get() = requireView().findViewById<ImageView>(Resources2.ViewIds.ecmwfImageLabel)
    private val yrnoImageLabel get() = requireView().findViewById<ImageView>(Resources2.ViewIds.yrnoImageLabel)

    /**
     * aladinType and ecmwfType are sent as the page parameter of the request URL. The negative
     * yrnoType and meteoblueType only select a branch in showSelectionDialog.
     */
    private val aladinType : Int = 769
    private val ecmwfType : Int = 1163
    private val yrnoType : Int = -1
    private val meteoblueType : Int = -2
    /**
     * Joined with ".*" into the match pattern, and passed separately with baseUrl to the loader.
     */
    private val htmlPrefix: String = "<img src=\"/data/datanwp"
    private val htmlSuffix: String = "\" id=\"imageArea\""
    private val baseUrl: String = "https://www.shmu.sk/data/datanwp"

    override fun setupListeners() {
        meteogramAladin!!.setOnClickListener {
            showSelectionDialog(
                aladinType
            )
        }

        meteogramEcmwf!!.setOnClickListener {
            showSelectionDialog(
                ecmwfType
            )
        }

        meteogramYrno!!.setOnClickListener {
            showSelectionDialog(
                yrnoType
            )
        }

        meteogramMeteoblue!!.setOnClickListener {
            showSelectionDialog(
                meteoblueType
            )
        }

        meteogram_info!!.setOnClickListener { showInfoDialog() }

        // SRC_ATOP tints the opaque pixels of the info icon grey.
        meteogram_info!!.drawable.setColorFilter(
            resources.getColor(R.color.grey_dark), PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun refresh() {

        loadAllMeteograms()
    }

    private fun showInfoDialog() {
        val alertDialog = AlertDialog.Builder(activity).create()
        alertDialog.setTitle("Info")
        alertDialog.setMessage(getString(R.string.meteogram_info))
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,"OK",
            DialogInterface.OnClickListener { dialog, which ->
                alertDialog.dismiss()
            })
        alertDialog.show()
    }

    /**
     * All three images use entry 0 of the location's lists, and they load from cache only when
     * mobile data is disallowed.
     */
    private fun loadAllMeteograms() {
        loadMeteogram(
            aladinType, aladinImageLabel, !MainActivity.isMobileDataAllowed()
        )
        loadMeteogram(
            ecmwfType, ecmwfImageLabel, !MainActivity.isMobileDataAllowed()
        )
        val yrnoUrl = SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsYRNO.get(0) + "avansert_meteogram.png"
        ImageLoader.load(yrnoImageLabel, yrnoUrl, !MainActivity.isMobileDataAllowed())
    }

    /**
     * The result arrives asynchronously; isAdded skips loading into the label once the fragment is
     * no longer attached.
     */
    private fun loadMeteogram(type: Int, label: ImageView, cacheOnly: Boolean) {
        val locationUrlPart = SelectedLocation.INSTANCE.currentLocation.meteogramURLs.get(0)
        requestMeteogram(locationUrlPart, type, object : Callback {

            override fun onResult(response: Any) {
                if (isAdded)
                    ImageLoader.load(label, response as String, cacheOnly)
            }
        })
    }

    /**
     * With forceOnline true the page is fetched and the extracted image URL reaches the callback
     * later. With false, the page URL itself is passed to the callback at once, which the dialog
     * uses to open the page.
     */
    private fun requestMeteogram(locationUrlPart: String, type: Int, callback: Callback, forceOnline : Boolean = true) {
        val url = "https://www.shmu.sk/sk/?page=$type&nwp_mesto=$locationUrlPart"
        if (forceOnline)
            com.telbevia.idemhore.forecast.ImageLoader.factory.loadImageFromUrl(
               url, "$htmlPrefix.*$htmlSuffix", htmlPrefix, htmlSuffix, baseUrl, callback
            )
        else
            callback.onResult(url)
    }

    /**
     * The chosen index is looked up in the URL list at the same position as the names shown, so
     * each names list must line up with its URL list. A type matching no branch gives a dialog
     * with only a title.
     */
    private fun showSelectionDialog(type: Int) {
        val ctx = activity!!
        val builder = androidx.appcompat.app.AlertDialog.Builder(ctx)
        builder.setTitle(getString(R.string.display_meteogram_label))
        if (type == aladinType || type == ecmwfType) {
            val labels = SelectedLocation.INSTANCE.currentLocation.meteogramNames
            val labelsArray = labels.toTypedArray()

            builder.setItems(labelsArray
            ) { dialog, which ->
                val locationUrlPart =
                    SelectedLocation.INSTANCE.currentLocation.meteogramURLs.get(which)

                requestMeteogram(
                    locationUrlPart, type, object : Callback {
                        override fun onResult(response: Any) {
                            openUrl(response as String)
                        }
                    }, false
                )
            }
        } else if (type == yrnoType) {
            val labelsArray = SelectedLocation.INSTANCE.currentLocation.weatherOthersNames.toTypedArray()
            builder.setItems(labelsArray
            ) { dialog, which ->
                val yrnoUrl =
                    SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsYRNO.get(which) + "avansert_meteogram.png"
                openUrl(yrnoUrl)
            }
        } else if (type == meteoblueType) {
            val labelsArray = SelectedLocation.INSTANCE.currentLocation.weatherOthersNames.toTypedArray()
            builder.setItems(labelsArray
            ) { dialog, which ->
                val meteoblueUrl =
                    SelectedLocation.INSTANCE.currentLocation.weatherOthersURLsMeteoblue.get(which)
                // Switches the location's Meteoblue URL from the week view to the multimodel view;
                // a URL without "/week/" is opened unchanged.
                openUrl(meteoblueUrl.replace("/week/", "/multimodel/"))
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
