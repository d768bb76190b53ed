/*
 * Shows today's forecast and, where the location offers it, tomorrow's, in two panels that expand
 * on tap. collapseForecasts is the entry point: it clamps both panels to six lines and then starts
 * the fetches. Their callbacks feed showForecast, or for single-day locations write the today
 * panel directly. The two flags record whether each text view has no line limit. Panel state lives
 * only in the views, so showForecast decides on merging by reading the other panel's current text
 * and visibility.
 */
package com.telbevia.idemhore.ui.home.forecast

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.forecast.ForecastParser
import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.util.DateHelper

class WeatherFragment : BaseFragment() {
    /**
     * True while the today text view has no line limit; toggleTodayLines reads it before flipping
     * it.
     */
    private var todayExpanded = false
    private var tomorrowExpanded = false

    override val layoutId: Int = R.layout.f_weather_shmu

    override fun setupListeners() {
        requireView().findViewById<RelativeLayout>(Resources2.ViewIds.todayParent)
            .setOnClickListener { toggleTodayLines() }
        requireView().findViewById<RelativeLayout>(Resources2.ViewIds.tomorrowParent)
            .setOnClickListener { toggleTomorrowLines() }

        // Both menu links use the same URL of the current location plus the result of
        // getDayStartEpoch; they differ only in the boolean, false here and true for tomorrow.
        requireView().findViewById<ImageView>(Resources2.ViewIds.todayMenu)
            .setOnClickListener { view ->
                showSourceMenu(
                    view,
                    SelectedLocation.INSTANCE.currentLocation.shmuTodayURL + DateHelper.formatter.getDayStartEpoch(false)
                )
            }
        requireView().findViewById<ImageView>(Resources2.ViewIds.tomorrowMenu)
            .setOnClickListener { view ->
                showSourceMenu(
                    view,
                    SelectedLocation.INSTANCE.currentLocation.shmuTodayURL + DateHelper.formatter.getDayStartEpoch(true)
                )
            }
    }

    /**
     * Today's result always fills the today panel. Tomorrow's result is compared with whatever the
     * today text view holds at that moment; a tomorrow panel shown first whose text equals today's is
     * folded into the combined label when today's result arrives.
     */
    private fun showForecast(forecast: String, isTomorrow: Boolean) {
        if (forecast.isNotEmpty()) {
            val headerEnd = forecast.indexOf(ForecastParser.separator)
            // the header before the separator is not shown, only the text after it
            val header = forecast.substring(0, headerEnd)
            // The whole separator length is skipped, e.g. a three-character separator found at
            // index 10 makes the content start at index 13.
            val content = forecast.substring(headerEnd + ForecastParser.separator.length)
            if (!isTomorrow) {
                requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastLabel).run {
                    text = getString(R.string.today)
                }
                requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView).run {
                    text = content
                }
                // Covers tomorrow's result arriving first: if its panel already shows the same
                // text, the two panels merge under the combined label.
                if (requireView().findViewById<RelativeLayout>(Resources2.ViewIds.tomorrowParent).visibility == View.VISIBLE
                    && content == requireView().findViewById<TextView>(Resources2.ViewIds.tomorrowForecastTextView).text.toString())
                    showCombinedLabel()
                return
            }
            // Tomorrow gets its own panel only when its text is longer than one character and
            // differs from today's.
            if (content.length > 1 && content != requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView).text.toString()) {
                showTomorrow()
                requireView().findViewById<TextView>(Resources2.ViewIds.tomorrowForecastTextView).run {
                    text = content
                }
                return
            } else if (content == requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView).text.toString()) {
                showCombinedLabel()
                return
            }
        } else {
            // Resetting the label here also replaces any combined label left from an earlier load.
            if (!isTomorrow) {
                requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastLabel).run {
                    text = getString(R.string.today)
                }
                requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView).run {
                    text = getString(R.string.forecast_not_available_today)
                }
                return
            }
        }
        // Reached for an empty tomorrow result, or a one-character one that differs from today's.
        showTomorrow()
        requireView().findViewById<TextView>(Resources2.ViewIds.tomorrowForecastTextView).run {
            text = getString(R.string.forecast_not_available)
        }
    }

    private fun toggleTodayLines() {
        requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView).run {
            // Collapsed means six lines; expanding lifts the limit with Int.MAX_VALUE.
            maxLines = if (!todayExpanded) Int.MAX_VALUE else 6
        }
        todayExpanded = !todayExpanded
    }

    private fun toggleTomorrowLines() {
        requireView().findViewById<TextView>(Resources2.ViewIds.tomorrowForecastTextView).run {
            maxLines = if (!tomorrowExpanded) Int.MAX_VALUE else 6
        }
        tomorrowExpanded = !tomorrowExpanded
    }

    private fun setupTomorrowForecast() {
        if (SelectedLocation.INSTANCE.currentLocation.hasTwoDaysForecast) {
            // Hiding tomorrow's panel before fetching makes the visibility check in showForecast
            // start false, so the panel reappears only when a tomorrow result calls showTomorrow.
            requireView().findViewById<RelativeLayout>(Resources2.ViewIds.tomorrowParent).run {
                visibility = View.GONE
            }
            fetchForecast(false)
            fetchForecast(true)
        } else {
            // Single-day locations use the report call instead, and its result always ends with
            // the combined label.
            fetchTodayForecast()
        }
    }

    private fun showCombinedLabel() {
        requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastLabel)
            .run { text = getString(R.string.today) + ", " + getString(R.string.tomorrow) }
        requireView().findViewById<RelativeLayout>(Resources2.ViewIds.tomorrowParent).run {
            visibility = View.GONE
        }
    }

    private fun showTomorrow() {
        requireView().findViewById<RelativeLayout>(Resources2.ViewIds.tomorrowParent)
            .run { visibility = View.VISIBLE }
    }

    private fun fetchTodayForecast() {
        ForecastParser.fetchReport(SelectedLocation.INSTANCE.currentLocation.shmuTodayURL, object : Callback {
            override fun onResult(response: Any) {
                // Results that arrive once the fragment is no longer added are dropped.
                if (isAdded) {
                    // The response is shown whole, without the separator split that showForecast
                    // performs.
                    requireView().findViewById<TextView>(Resources2.ViewIds.todayForecastTextView)
                        .run { text = response as String }
                    showCombinedLabel()
                }
            }
        })
    }

    private fun fetchForecast(isTomorrow: Boolean) {
        ForecastParser.fetchSituation(
            SelectedLocation.INSTANCE.currentLocation.shmuTodayURL,
            isTomorrow,
            object : Callback {
                override fun onResult(response: Any) {
                    // The day flag captured at fetch time decides which branch of showForecast
                    // handles the result.
                    if (isAdded) showForecast(response as String, isTomorrow)
                }
            })
    }

    fun collapseForecasts() {
        // Setting each flag to true first makes the toggle that follows always collapse, whatever
        // the panel's previous state, and leaves both flags false.
        todayExpanded = true
        toggleTodayLines()
        tomorrowExpanded = true
        toggleTomorrowLines()
        setupTomorrowForecast()
    }
}
