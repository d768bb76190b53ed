/*
 * Supplies Avalanche data scraped from a web page, using the cached copy if it is recent and
 * downloading the page otherwise. On a cache hit, load reparses the stored body HTML and calls
 * back on the caller's thread. On a miss, a coroutine on the IO dispatcher fetches and parses the
 * page, stores the body and a timestamp, and calls back on the main dispatcher.
 */
package com.telbevia.idemhore.forecast

import com.telbevia.idemhore.callbacks.Callback
import com.telbevia.idemhore.forecast2.Avalanche
import com.telbevia.idemhore.util.cache.Cache
import com.telbevia.idemhore.util.cache.Cache.CacheEntry
import com.telbevia.idemhore.util.cache.CacheProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class AvalancheInfoProvider {

    companion object {

        /**
         * Parse errors are swallowed, so fields set before the failing step keep their values and
         * later fields stay at their defaults.
         */
        private fun parseDocument(root: Element, avalanche: Avalanche) {
            try {
                avalanche.title = root.getElementById("content").getElementsByClass("cms_title")[0].text().trim()
                avalanche.dangerSlopes = root.getElementById("tabs-1-pm").getElementsByClass("compass_area")[0].children().map {
                    it.attr("class").replace("compass_area_", "")
                }
                // Skips the first five elements that have a src attribute and reads each remaining
                // alt text, minus its first character, as an integer, so "x3" gives 3; any
                // non-numeric value throws and leaves this field unset.
                avalanche.nextDayRiskLevelDesc = root.getElementById("hzs_table").getElementsByAttribute("src").drop(5).map {
                    it.attributes().get("alt").drop(1).toInt()
                }
            } catch (ignored: Exception) {
            }
        }

        // Cached data stays fresh while it was stored within the current 10-minute interval
        private fun isStale(timeStamp: CacheEntry?): Boolean {
            // A null timestamp counts as stale; a stored 1,200,000 and a current 1,799,999 both
            // fall in bucket 2 and are fresh, but a current 1,800,000 falls in bucket 3.
            return !(timeStamp != null && timeStamp.string.toLong() / 600000L == System.currentTimeMillis() / 600000L)
        }

        fun load(responseListener: Callback) {
            val cache = CacheProvider.getCache()
            val additionalAvalanche = cache?.get("additionalAvalanche")
            val timeStamp = cache?.get("additionalAvalancheTimestamp")
            if (additionalAvalanche != null && !isStale(timeStamp)) {
                val avalanche = Avalanche()
                val body = Element("body")
                body.append(additionalAvalanche.string)
                parseDocument(body, avalanche)
                responseListener.onResult(avalanche)
            } else {
                launchDownload(responseListener, cache)
            }
        }

        private fun launchDownload(responseListener: Callback, cache: Cache?) {
            GlobalScope.launch(Dispatchers.IO) {
                val avalanche = Avalanche()
                try {
                    val document = Jsoup.connect("http://www.laviny.sk")?.get()
                    val body = document?.body()
                    if (document != null) {
                        parseDocument(body!!, avalanche)
                    }
                    cache?.put("additionalAvalanche", body.toString())
                    cache?.put("additionalAvalancheTimestamp", "${System.currentTimeMillis()}")
                } catch (ignored: Exception) {
                }
                // This call is outside the try, so the listener is called even when the download
                // or parsing fails, with whatever the Avalanche holds by then.
                withContext(Dispatchers.Main) {
                    responseListener.onResult(avalanche)
                }
            }
        }
    }
}
