/*
 * Downloads weather pages, scrapes text or warning events out of their HTML with regular
 * expressions, and passes the result to a Callback while storing it in a cache under a request key
 * plus a second key with "timestamp" appended. Each public fetch method first reads both cache
 * entries; if the stored timestamp falls in the current ten-minute slot, the cached value goes
 * straight to the listener. Otherwise a request runs on the io scheduler, and its response reaches
 * a consumer class on the Android main thread, which calls the matching private parser. On
 * failure, reports and situations fall back to cached text, while events only print the stack
 * trace.
 */
package com.telbevia.idemhore.forecast

import android.text.Html
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telbevia.idemhore.R
import com.telbevia.idemhore.api.DownloadApi
import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.forecast2.WarningEvent
import com.telbevia.idemhore.forecast2.WeatherType
import com.telbevia.idemhore.util.DateHelper
import com.telbevia.idemhore.util.cache.Cache
import com.telbevia.idemhore.util.cache.CacheProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import java.lang.reflect.Type
import java.text.Normalizer
import java.util.regex.Pattern

class ForecastParser {


    companion object {
        /**
         * Joins the today and tomorrow sections of a situation result, so the same marker also
         * sits inside the cached string that callers split.
         */
        val separator = "|SEPARATOR|"
        /**
         * The outer match is greedy with DOTALL, so it runs from the first "cia</h2>" to the last
         * "small" in the page. errorCallback is true only when nothing was cached, so a page that
         * does not match sends an empty result only to callers with no earlier data.
         */
        private fun parseSituation(response: Response<ResponseBody>?, cache: Cache?, callback: Callback, requestId: String, errorCallback: Boolean) {
            val pattern = Pattern.compile("cia</h2>.*small", Pattern.DOTALL)

            val html = String(response?.body()!!.bytes())
            val matcher = pattern.matcher(html)
            if (matcher.find()) {
                val data = matcher.group(0)
                // Greedy again: today's text ends at the last "<h2" inside the block, not the
                // first.
                val todayPattern = Pattern.compile("cia</h2>.*<h2", Pattern.DOTALL)
                val todayMatcher = todayPattern.matcher(data)
                var todayInfo = ""
                if (todayMatcher.find()) {
                    todayInfo = todayMatcher.group(0).replace("cia</h2>", "").replace("<h2", "").replace("<br />", "\n ").replace("<br/>", "\n ")
                    todayInfo = Html.fromHtml(todayInfo).toString()
                    todayInfo = todayInfo.trim()
                }

                val tomorrowPattern = Pattern.compile("<h2>Pred.*small", Pattern.DOTALL)
                val tomorrowMatcher = tomorrowPattern.matcher(data)
                var tomorrowInfo = ""
                if (tomorrowMatcher.find()) {
                    // Every newline, whether it came from a br tag or from the page source,
                    // becomes "@" so it survives Html.fromHtml, which folds raw newlines into
                    // whitespace.
                    tomorrowInfo = tomorrowMatcher.group(0).replace("<h3\">","").replace("</p><p class=\"small", "").replace("<p>", "").replace("<h2>", "").replace("</h2>", "").replace("<br />", "\n").replace("<br/>", "\n").replace("\n", "@")
                    tomorrowInfo = Html.fromHtml(tomorrowInfo).toString()
                    // Runs of line markers collapse into a single line break
                    tomorrowInfo = tomorrowInfo.replace(("(@)\\1+").toRegex(), "\n")
                    // Only runs of two or more "@" become a line break; a lone "@" is deleted. For
                    // example, "a@@b" turns into "a\nb", but "a@b" turns into "ab".
                    tomorrowInfo = tomorrowInfo.replace("@", "").trim()
                }

                // In this branch the separator is always present, even if one or both sections
                // came out empty.
                val result = todayInfo + separator + tomorrowInfo
                callback.onResult(result)
                cache?.put(requestId, result)
                // Stored as epoch milliseconds in text, which isStale reads back with toLong.
                cache?.put(requestId + "timestamp", System.currentTimeMillis().toString())
            } else {
                if(errorCallback) callback.onResult("")
            }
        }

        // Cached data counts as fresh while it falls into the current 10-minute slot
        private fun isStale(currentTimestamp: Cache.CacheEntry?): Boolean {
            var result = true
            currentTimestamp?.let {
                // Both times are divided by 600000 with integer division. A value stored at
                // 1,200,000 ms is in slot 2 and stays fresh until 1,799,999 ms; at 1,800,000 ms it
                // is in slot 3 and counts as stale. An entry written just before a boundary
                // therefore goes stale almost at once. A missing timestamp also counts as stale.
                if (it.string.toLong() / (10 * 60 * 1000) == (System.currentTimeMillis() / (10 * 60 * 1000))) {
                    result = false
                }
            }
            return result
        }

        private fun parseReport(response: Response<ResponseBody>?, cache: Cache?, callback: Callback, requestId: String, errorCallback: Boolean) {
            // Greedy DOTALL match from the pre tag to the last "<p>Pred" in the page.
            val pattern = ("<pre class=\"noborder\".*<p>Pred").toPattern(Pattern.DOTALL)
            val report: String?

            val html = String(response?.body()!!.bytes())
            val matcher = pattern.matcher(html)
            if (matcher.find()) {
                // The opening pre tag is removed only when its attributes match this exact text.
                // Newlines are protected as "@@@" through Html.fromHtml and restored afterwards,
                // then runs of two or more hyphens are dropped, while single hyphens stay.
                report = Html.fromHtml(matcher.group(0).replace("<pre class=\"noborder\" style=\"width:500px; overflow-x:hidden;\">", "").replace("<p>Pred", "").replace("<br />", "\n ").replace("<br/>", "\n ").replace("\n", "@@@"))
                        .toString()
                        .replace("@@@", "\n")
                        .replace("(-)\\1+".toRegex(), "")
                        .trim()

                callback.onResult(report)
                cache?.put(requestId, report)
                cache?.put(requestId + "timestamp", System.currentTimeMillis().toString())
            } else {
                if(errorCallback) callback.onResult("")
            }
        }

        /**
         * There is no errorCallback here: when nothing matches, the callback still gets an empty
         * list, and that empty list is cached.
         */
        private fun parseEvents(response: Response<ResponseBody>?, cache: Cache?, callback: Callback, requestId: String) {
            val levelPattern = ("<strong>.*</strong>").toPattern()
            val html = String(response?.body()!!.bytes())
            val levelMatcher = levelPattern.matcher(html)

            val levels = arrayListOf<String>()
            val timeFroms = arrayListOf<String>()
            val timeTos = arrayListOf<String>()
            val ceets = arrayListOf<String>()
            var index = 0
            while (levelMatcher.find()) {
                var level = levelMatcher.group(0)
                level = level.replace("<strong>", "")
                level = level.replace("</strong>", "")

                // Strong values are dealt out in turn as level, start time, end time. For example,
                // "A", "10:00", "18:00", "B" puts A and B in levels, 10:00 in timeFroms and 18:00
                // in timeTos.
                when (index % 3) {
                    0 -> {
                        levels.add(level)
                    }
                    1 -> {
                        timeFroms.add(level)
                    }
                    2 -> {
                        timeTos.add(level)
                    }
                }
                index++
            }

            // The reluctant ".*?" stops each match at the nearest "</td>", so each cell yields its
            // own entry.
            val ceetsPattern = "straha:.*?</td>".toPattern(Pattern.DOTALL)
            val ceetsMatcher = ceetsPattern.matcher(html)
            while (ceetsMatcher.find()) {
                var c = ceetsMatcher.group(0)
                c = c.replace("straha:", "").replace("</td>", "")
                c = Html.fromHtml(c).toString().replace("\n", " ").trim()
                ceets.add(c)
            }

            val result = arrayListOf<WarningEvent>()
            index = 0
            levels.forEach {
                // Entries are paired by position. ceets, timeTos and timeFroms must each hold at
                // least as many items as levels, or the lookup throws IndexOutOfBoundsException.
                result.add(WarningEvent(it, ceets[index], timeTos[index], timeFroms[index], findLevelIcon(it)))
                index++
            }

            callback.onResult(result)
            // The list is stored as JSON so that fetchEvents can rebuild it with
            // EventListTypeToken.
            cache?.put(requestId, Gson().toJson(result))
            cache?.put(requestId + "timestamp", System.currentTimeMillis().toString())
        }

        private fun findLevelIcon(level: String): Int {
            // The level is lowercased, trimmed, stripped of spaces and of accents, then compared
            // with each label, which is only lowercased. For example, "Heavy Rain" becomes
            // "heavyrain", which matches only a label that lowercases to "heavyrain". If several
            // labels match, the last one wins; if none match, the warning drawable is kept.
            val input = stripAccents(level.toLowerCase().trim().replace(" ", ""))
            var result = R.drawable.warning
            try {
                WeatherType.values().forEach {
                    val label = it.label.toLowerCase()
                    if (label == input) {
                        result = it.iconResId
                    }
                }
            } catch (expected: Exception) {

            }
            return result
        }

        // Removes combining diacritical marks after NFD decomposition
        private fun stripAccents(s: String?): String {
            if (s == null || s.trim { it <= ' ' }.isEmpty()) {
                return ""
            }
            // NFD splits a letter such as "é" into "e" plus U+0301, and the regex then removes the
            // mark.
            val normalized = Normalizer.normalize(s, Normalizer.Form.NFD)
            return Regex("[\u0300-\u036f]").replace(normalized, "")
        }

        fun fetchReport(url: String, responseListener: Callback) {
            val cache = CacheProvider.getCache()
            val data = cache?.get(url)
            val dataTimestamp = cache?.get(url + "timestamp")

            // The comparison is true only when data exists and its timestamp is fresh. With no
            // data, the let returns null, which is not false, so a download follows.
            if (data?.let { isStale(dataTimestamp) } == false) {
                responseListener.onResult(data.string)
            } else {
                // subscribeOn moves the request off the main thread, and observeOn delivers both
                // the consumer and the error handler on the main thread, so parsing runs there
                // too.
                DownloadApi.ApiFactory.createApi().fetch(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ReportConsumer(cache, responseListener, url, data), FallbackErrorHandler(data, responseListener))
            }
        }

        fun fetchSituation(url: String, tomorrow: Boolean, responseListener: Callback) {
            val cache = CacheProvider.getCache()
            // The day-start epoch for today or tomorrow is appended to the URL. The combined id is
            // both the cache key and the address actually fetched.
            val id = url + DateHelper.formatter.getDayStartEpoch(tomorrow)
            val data = cache?.get(id)
            val dataTimestamp = cache?.get(id + "timestamp")

            if (data?.let { isStale(dataTimestamp) } == false) {
                responseListener.onResult(data.string)
            } else {
                DownloadApi.ApiFactory.createApi().fetch(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(SituationConsumer(cache, responseListener, id, data), CachedErrorHandler(data, responseListener))
            }
        }

        fun fetchEvents(url: String, responseListener: Callback) {
            val cache = CacheProvider.getCache()
            val data = cache?.get(url)
            val dataTimestamp = cache?.get(url + "timestamp")

            if (data?.let { isStale(dataTimestamp) } == false) {
                val type: Type = EventListTypeToken().type
                // Cached events are JSON written by parseEvents; the type token tells Gson to
                // rebuild them as ArrayList<WarningEvent>.
                responseListener.onResult(Gson().fromJson<ArrayList<WarningEvent>>(data.string, type))
            } else {
                DownloadApi.ApiFactory.createApi().fetch(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(EventsConsumer(cache, responseListener, url), PrintErrorHandler)
            }
        }

        private object PrintErrorHandler : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        private class EventsConsumer(val cache: Cache?, val callback: Callback, val requestId: String) : Consumer<Response<ResponseBody>> {
            override fun accept(responseBody: Response<ResponseBody>?) {
                parseEvents(responseBody, cache, callback, requestId)
            }
        }

        private class FallbackErrorHandler(val data:Cache.CacheEntry?, val callback: Callback) : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                throwable.printStackTrace()
                // The cached entry is sent even when stale, and an empty result only when nothing
                // was cached.
                callback.onResult(data?.string ?: "")
            }
        }

        private class ReportConsumer(val cache: Cache?, val callback: Callback, val requestId: String, val data: Cache.CacheEntry?) : Consumer<Response<ResponseBody>> {
            override fun accept(responseBody: Response<ResponseBody>?) {
                // A null cached entry is what enables the empty-string result on a page that does
                // not match.
                parseReport(responseBody, cache, callback, requestId, data == null)
            }

        }
        /**
         * Subclassing TypeToken keeps the generic list type at runtime for Gson, since type
         * erasure would otherwise lose it.
         */
        class EventListTypeToken : TypeToken<ArrayList<WarningEvent>>()

        private class SituationConsumer(val cache: Cache?, val callback: Callback, val requestId: String, val data: Cache.CacheEntry?) : Consumer<Response<ResponseBody>> {
            override fun accept(responseBody: Response<ResponseBody>?) {
                // As with reports, the empty result is allowed only when nothing was cached.
                parseSituation(responseBody, cache, callback, requestId, data == null)
            }

        }
        private class CachedErrorHandler(val data: Cache.CacheEntry?, val callback: Callback) : Consumer<Throwable> {

            override fun accept(t: Throwable) {
                t.printStackTrace()
                // Same rule as the fallback: the cached entry, or an empty string without one.
                callback.onResult(data?.string ?: "")
            }

        }
    }
}
