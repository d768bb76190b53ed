/*
 * Shows an avalanche forecast for the currently selected location in two parts: morning and
 * afternoon danger levels with altitudes and texts, and a compass of eight slope images marking
 * dangerous aspects with a next-day level. onViewCreated runs initViews, which fills the slopes
 * array, sizes the slope indicator and cards and sets up the click listeners that open reference
 * images in a browser client. refresh() then calls loadAvalanches, which puts the view into a
 * loading state and starts two independent asynchronous loads. One load's result goes to
 * bindForecast and the other's to bindBulletin, and they may arrive in either order. Every view is
 * found again through requireView, so any of this must run only while the fragment's view exists.
 */
package com.telbevia.idemhore.ui.home

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2.ViewIds
import com.telbevia.idemhore.forecast.AvalancheInfoProvider
import com.telbevia.idemhore.forecast.BrowserBuilderHolder
import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.forecast.MountainServiceLoader.InfoType
import com.telbevia.idemhore.forecast.MountainServiceLoader
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.forecast2.Avalanche
import com.telbevia.idemhore.forecast2.ForecastSummary

class AvalancheFragment : Fragment() {

    /**
     * Holds the eight compass slope images in the order n, ne, e, se, s, sw, w, nw, filled by
     * initViews. Because it is lateinit, calling resetSlopeImages before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slopes: Array<ImageView?>

    /**
     * Sets background color of element based on avalanche/danger scala.
     */
    private fun setLevelColor(level: Int, element: View) {
        // Levels are offset by one against the color names, so level 3 gives avalanche2. Any value
        // outside 1..5, including 0 or -1, gives avalancheOk.
        val colorResource = when (level) {
            1 -> R.color.avalanche0
            2 -> R.color.avalanche1
            3 -> R.color.avalanche2
            4 -> R.color.avalanche3
            5 -> R.color.avalanche4
            else -> R.color.avalancheOk
        }
        // The color comes from the fragment's resources, so the fragment must be attached when
        // this runs.
        element.setBackgroundColor(resources.getColor(colorResource))
    }

    /**
     * Fills the morning and afternoon cards and three text fields from a ForecastSummary delivered
     * by the mountain service callback in loadAvalanches.
     */
    private fun bindForecast(forecast: ForecastSummary) {
        // A getAmAltitude of -1 hides both lower index labels and clears both altitude texts.
        // Otherwise each half checks its own value. A 0 hides the lower label and leaves the
        // altitude empty. A nonzero value shows both labels and an altitude such as ">1500 m" for
        // 1500.
        if (forecast.getAmAltitude() != -1) {
            // Both strings start empty, so an altitude of 0 leaves the altitude label blank rather
            // than showing ">0 m".
            var amAltitude = ""
            var pmAltitude = ""
            if (forecast.getAmAltitude() != 0) {
                requireView().findViewById<TextView>(ViewIds.avalanche_index_am_down)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(ViewIds.avalanche_index_am_down)
                    .setText(forecast.getAmLowLevel().toString())
                requireView().findViewById<TextView>(ViewIds.avalanche_index_am_up)
                    .setText(forecast.getAmHighLevel().toString())
                // For example, an altitude of 1500 gives ">1500 m", and both the low and high
                // labels for the morning get text.
                amAltitude = ">" + forecast.getAmAltitude() + " m"
            } else {
                requireView().findViewById<TextView>(ViewIds.avalanche_index_am_down)
                    .setVisibility(View.GONE)
                requireView().findViewById<TextView>(ViewIds.avalanche_index_am_up)
                    .setText(forecast.getAmHighLevel().toString())
            }
            requireView().findViewById<TextView>(ViewIds.altitude_am).setText(amAltitude)
            // The afternoon half is decided on its own value. For example, a morning altitude of 0
            // with an afternoon altitude of 1200 hides only the morning lower label.
            if (forecast.getPmAltitude() != 0) {
                requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_down)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_down)
                    .setText(forecast.getPmLowLevel().toString())
                requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_up)
                    .setText(forecast.getPmHighLevel().toString())
                pmAltitude = ">" + forecast.getPmAltitude() + " m"
                requireView().findViewById<TextView>(ViewIds.altitude_pm).setText(pmAltitude)
            } else {
                requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_down)
                    .setVisibility(View.GONE)
                requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_up)
                    .setText(forecast.getPmHighLevel().toString())
                pmAltitude = ""
                requireView().findViewById<TextView>(ViewIds.altitude_pm).setText(pmAltitude)
            }
        } else {
            // In this branch the two upper labels are not written, so they keep the text from the
            // previous forecast or from the layout.
            requireView().findViewById<TextView>(ViewIds.avalanche_index_am_down)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(ViewIds.altitude_am).setText("")
            requireView().findViewById<TextView>(ViewIds.avalanche_index_pm_down)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(ViewIds.altitude_pm).setText("")
        }
        requireView().findViewById<TextView>(ViewIds.tendency).setText(forecast.getDetail())
        // The headline is parsed as HTML and turned back into plain text, so tags and entities do
        // not show; the result is then trimmed.
        requireView().findViewById<TextView>(ViewIds.situation)
            .setText(Html.fromHtml(forecast.getHeadline()).toString().trim())
        requireView().findViewById<TextView>(ViewIds.weather).setText(forecast.getSummary())
        // Each index label is colored by the same getter whose value it displays.
        // slopes_background takes the getPmHighLevel level, matching the pm up label.
        setLevelColor(forecast.getAmLowLevel(), requireView().findViewById(ViewIds.avalanche_index_am_down))
        setLevelColor(forecast.getAmHighLevel(), requireView().findViewById(ViewIds.avalanche_index_am_up))
        // Colors are applied to the lower labels even when they were hidden above, so they are
        // already correct if a later forecast shows them again.
        setLevelColor(forecast.getPmLowLevel(), requireView().findViewById(ViewIds.avalanche_index_pm_down))
        setLevelColor(forecast.getPmHighLevel(), requireView().findViewById(ViewIds.avalanche_index_pm_up))
        setLevelColor(forecast.getPmHighLevel(), requireView().findViewById(ViewIds.slopes_background))
    }

    /**
     * Applies an Avalanche bulletin: it marks dangerous slopes, shows the bulletin title as the
     * date and sets the next-day level for the current region.
     */
    private fun bindBulletin(response: Avalanche) {
        // A null slope list leaves the slope images and their animations exactly as they were.
        val dangerSlopes = response.getDangerSlopes()
        if (dangerSlopes != null) {
            // Every slope goes back to safe first, so slopes marked by an earlier bulletin do not
            // stay marked after a refresh.
            resetSlopeImages()
            for (slope in dangerSlopes) { // Mark danger slopes
                var slopeId = -1
                // The codes "1" to "8" run clockwise starting at northwest, so "3" marks slope_ne.
                // Any other string leaves slopeId at -1 and is skipped.
                when (slope) {
                    "1" -> slopeId = ViewIds.slope_nw
                    "2" -> slopeId = ViewIds.slope_n
                    "3" -> slopeId = ViewIds.slope_ne
                    "4" -> slopeId = ViewIds.slope_e
                    "5" -> slopeId = ViewIds.slope_se
                    "6" -> slopeId = ViewIds.slope_s
                    "7" -> slopeId = ViewIds.slope_sw
                    "8" -> slopeId = ViewIds.slope_w
                }
                if (slopeId != -1) {
                    requireView().findViewById<ImageView>(slopeId)
                        .setImageResource(R.drawable.slope_dangerous)
                }
            }

            // Starts the slope animations again after the images change.
            startSlopeAnimations()
        }
        val date = response.getTitle()
        // A null title leaves the date label's visibility and text unchanged.
        if (date != null) {
            requireView().findViewById<TextView>(ViewIds.avalanche_date).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(ViewIds.avalanche_date).setText(date)
        }
        val nextDayLevelDesc = response.nextDayRiskLevelDesc
        if (nextDayLevelDesc != null) {
            // Only an array of exactly five entries is used, and the current location's index
            // picks one of them. For example, a value of 3 at that index shows "3" and selects the
            // orange label.
            if (nextDayLevelDesc.size == 5) {
                val regionIndex = SelectedLocation.INSTANCE.getCurrentLocation().getPositionInAvalancheAdditional()
                if (regionIndex != -1) {
                    requireView().findViewById<TextView>(ViewIds.next_day_level)
                        .setText(nextDayLevelDesc[regionIndex].toInt().toString())
                    setNextDayColor(nextDayLevelDesc[regionIndex].toInt())
                }
            }
        }
    }

    /**
     * Resets the screen to a loading state, then starts both loads. The progress bar is hidden
     * only by the bulletin callback, so a forecast that arrives alone leaves the spinner showing.
     */
    private fun loadAvalanches() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(ViewIds.avalanchesSlopesIndicator).visibility = View.INVISIBLE
        // The next-day label is reset to "-" on white, so a bulletin without a usable value does
        // not leave the previous value visible.
        requireView().findViewById<TextView>(ViewIds.next_day_level).text = "-"
        requireView().findViewById<FrameLayout>(ViewIds.nextDayColorLabel)
            .setBackgroundResource(R.drawable.rounded_border_filled_white)
        // A value of -1 means the location has no avalanche data, and the whole fragment view is
        // hidden instead of loading.
        val weatherLocationId = SelectedLocation.INSTANCE.getCurrentLocation().getAvalanchePositionInMountainServiceXML()
        if (weatherLocationId != -1) {
            requireView().setVisibility(View.VISIBLE)
            // The isAdded check drops results that arrive after the fragment is detached. An empty
            // string means no data, and any other response is cast to ForecastSummary, which
            // throws ClassCastException if it is another type.
            MountainServiceLoader.factory.fetchInfo(InfoType.AVALANCHES, weatherLocationId, object : Callback {
                override fun onResult(response: Any) {
                    if (!isAdded) {return}
                    if (response != "") {
                        bindForecast(response as ForecastSummary)
                    }
                }
            })
            // This load takes no location; the region is picked later inside bindBulletin by the
            // location's index. The null-safe view lookup guards against a view that no longer
            // exists before requireView is used.
            AvalancheInfoProvider.load(object : Callback {
                override fun onResult(response: Any) {
                    if (!isAdded) {return}
                    if (response != "") {
                        if (view?.findViewById<RelativeLayout>(ViewIds.avalanchesSlopesIndicator) != null) {
                            requireView().findViewById<RelativeLayout>(ViewIds.avalanchesSlopesIndicator)
                                .setVisibility(View.VISIBLE)
                            requireView().findViewById<ProgressBar>(ViewIds.progress).setVisibility(View.GONE)
                            bindBulletin(response as Avalanche)
                        }
                    }
                }
            })
        } else {
            requireView().setVisibility(View.GONE)
        }
    }

    /**
     * Requires initViews to have filled the array. The !! throws if any of the eight slope ids was
     * not found in the layout.
     */
    private fun resetSlopeImages() {
        for (slope in slopes) {
            slope!!.setImageResource(R.drawable.slope_safe)
        }
    }

    /**
     * Reached from both the morning and afternoon card click listeners.
     */
    private fun openDangerScaleImage() {
        openInBrowser("https://www.hzs.sk/themes/hzs/images/stupnica-lavinoveho-nebezpecenstva-laviny.jpg")
    }

    private fun openLegendImage() {
        openInBrowser("https://www.hzs.sk/themes/hzs/images/lavina_legenda2.png")
    }

    /**
     * A new client is built from BrowserBuilderHolder.factory on each call. requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    private fun openInBrowser(url: String?) {
        BrowserBuilderHolder.factory.buildClient().launchUrl(requireActivity(), Uri.parse(url))
    }

    /**
     * Runs once per created view, from onViewCreated, before any data is loaded.
     */
    private fun initViews() {
        // Slopes
        slopes = arrayOfNulls<ImageView>(8)
        slopes[0] = requireView().findViewById(R.id.slope_n)
        slopes[1] = requireView().findViewById(R.id.slope_ne)
        slopes[2] = requireView().findViewById(R.id.slope_e)
        slopes[3] = requireView().findViewById(R.id.slope_se)
        slopes[4] = requireView().findViewById(R.id.slope_s)
        slopes[5] = requireView().findViewById(R.id.slope_sw)
        slopes[6] = requireView().findViewById(R.id.slope_w)
        slopes[7] = requireView().findViewById(R.id.slope_nw)
        // The container is measured so that its measured width can be read below.
        requireView().findViewById<LinearLayout>(ViewIds.avalanche_container)
            .measure(
                requireView().findViewById<LinearLayout>(ViewIds.avalanche_container).getMeasuredWidth(),
                requireView().findViewById<LinearLayout>(ViewIds.avalanche_container).getMeasuredHeight()
            )
        // For example, a measured width of 900 px gives slopeSize 300. Each slope image then gets
        // height 150, and the indicator becomes 300 by 300.
        val slopeSize = requireView().findViewById<LinearLayout>(ViewIds.avalanche_container).getMeasuredWidth() / 3
        for (slope in slopes) {
            if (slope != null) {
                val slopeLayoutParams = slope.getLayoutParams()
                slopeLayoutParams?.height = slopeSize / 2
            }
            // requestLayout makes the changed height take effect at the next layout pass.
            slope?.requestLayout()
        } // Start slope animations
        // The animations also start here, so they run before any bulletin has arrived.
        startSlopeAnimations()
        requireView().findViewById<RelativeLayout>(ViewIds.avalanchesSlopesIndicator)
            .getLayoutParams().height = slopeSize
        requireView().findViewById<RelativeLayout>(ViewIds.avalanchesSlopesIndicator)
            .getLayoutParams().width = slopeSize
        requireView().findViewById<CardView>(ViewIds.am_cardView)
            .measure(
                requireView().findViewById<CardView>(ViewIds.am_cardView).getMeasuredWidth(),
                requireView().findViewById<CardView>(ViewIds.am_cardView).getMeasuredHeight()
            )

        // Slopes card gets the height of the morning card
        requireView().findViewById<CardView>(ViewIds.slopes_cardView).getLayoutParams().height =
            requireView().findViewById<CardView>(ViewIds.am_cardView).getMeasuredHeight()
        // "Avalanche scale" Card Clicklistener
        requireView().findViewById<CardView>(ViewIds.am_cardView)
            .setOnClickListener(object : View.OnClickListener {
                // The morning and afternoon cards both open the danger scale image.
                override fun onClick(v: View?) {
                    openDangerScaleImage()
                }
            })
        requireView().findViewById<CardView>(ViewIds.pm_cardView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openDangerScaleImage()
                }
            })
        // Legend Card Click Listener
        requireView().findViewById<CardView>(ViewIds.slopes_cardView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openLegendImage()
                }
            })
    }

    /**
     * Sets 'Next day' label background color based on prediction level.
     *
     * @param level - Prediction level
     */
    private fun setNextDayColor(level: Int) {
        // Levels 1 to 5 go from green to dark red. Any other value, including 0, gets the white
        // background that loadAvalanches uses while loading.
        var drawable = 0
        when (level) {
            1 -> drawable = R.drawable.rounded_border_filled_green
            2 -> drawable = R.drawable.rounded_border_filled_yellow
            3 -> drawable = R.drawable.rounded_border_filled_orange
            4 -> drawable = R.drawable.rounded_border_filled_red
            5 -> drawable = R.drawable.rounded_border_filled_red_dark
            else -> drawable = R.drawable.rounded_border_filled_white
        }
        requireView().findViewById<FrameLayout>(ViewIds.nextDayColorLabel)
            .setBackgroundResource(drawable)
    }

    /**
     * Animates seven of the eight slope views; slope_n gets no animation here. Each call loads a
     * fresh Animation using the activity as context, so the fragment must be attached.
     */
    private fun startSlopeAnimations() { // Start slope animations
        requireView().findViewById<ImageView>(ViewIds.slope_ne)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_ne
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_e)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_e
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_se)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_se
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_s)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_s
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_sw)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_sw
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_w)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_w
                )
            )
        requireView().findViewById<ImageView>(ViewIds.slope_nw)
            .startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.slope_nw
                )
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, which only supplies the
        // layout parameters.
        return inflater.inflate(R.layout.f_avalanche, container, false)
    }

    /**
     * In this class, this is the only path to loadAvalanches, so nothing loads until it is called.
     * It must be called after onViewCreated, because requireView throws before the view exists.
     */
    fun refresh() {
        loadAvalanches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first, and the view passed in is what requireView returns inside initViews.
        initViews()
    }

    /**
     * Only defers to the base class. The slopes array keeps pointing at the old image views until
     * initViews runs for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
