/*
 * Hosts the home screen: a drawer for choosing one of seven mountain regions, a vertical stack of
 * content fragments built from a saved tag list, and a network watcher that adjusts those
 * fragments. The chosen region is an index saved through PreferencesHelper and copied into
 * SelectedLocation.INSTANCE. The title, drawer check, sun times and every fragment are then
 * refreshed from that value, with each fragment found by the tag it was added under. The companion
 * object holds state shared with other code: the mobile-data flag, the refreshing flag and the tag
 * list. The night mode must be applied before super.onCreate, and the region and tags must be
 * loaded before views and fragments are built. The connectivity subscription lives only between
 * onResume and onPause.
 */
package com.telbevia.idemhore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.navigation.NavigationView
import com.telbevia.idemhore.forecast.BrowserBuilderHolder
import com.telbevia.idemhore.forecast.SunTimesLoader
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.location.LayerKeys
import com.telbevia.idemhore.ui.AboutActivity
import com.telbevia.idemhore.ui.BaseActivity
import com.telbevia.idemhore.ui.home.AvalancheFragment
import com.telbevia.idemhore.ui.home.CameraStripFragment
import com.telbevia.idemhore.ui.home.CommunityFragment
import com.telbevia.idemhore.ui.home.HideAdsDialog
import com.telbevia.idemhore.ui.home.MountainServiceFragment
import com.telbevia.idemhore.ui.home.WeatherSourcesFragment
import com.telbevia.idemhore.ui.home.forecast.CloudinessFragment
import com.telbevia.idemhore.ui.home.forecast.LightningFragment
import com.telbevia.idemhore.ui.home.forecast.MeteogramFragment
import com.telbevia.idemhore.ui.home.forecast.RadarFragment
import com.telbevia.idemhore.ui.home.forecast.WarningsFragment
import com.telbevia.idemhore.ui.home.forecast.WeatherFragment
import com.telbevia.idemhore.ui.home.forecast.WeatherWebViewFragment
import com.telbevia.idemhore.ui.settings.SettingsActivity
import com.telbevia.idemhore.ui.widget.FixedLineTextView
import com.telbevia.idemhore.ui.widget.MaterialNavigationView
import com.telbevia.idemhore.util.ConsentManager
import com.telbevia.idemhore.util.PreferencesHelper
import com.telbevia.idemhore.util.cache.CacheProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created anew in each onResume and disposed in onPause, so connectivity events are handled
     * only while the activity is in the foreground.
     */
    private var connectionSubscription: Disposable? = null

    /**
     * Runs on every connectivity event, including the first one. It refreshes only the fragments
     * whose content depends on the connection or the mobile-data rule. Each lookup is a safe cast,
     * so a fragment whose tag is disabled, and which was therefore never added, is simply skipped.
     */
    private fun updateDayFragments(){
        (supportFragmentManager.findFragmentByTag(LayerKeys.meteogramsKey) as? MeteogramFragment)?.refresh()
        (supportFragmentManager.findFragmentByTag(LayerKeys.webviewWeatherKey) as? WeatherWebViewFragment)?.initialize()
        (supportFragmentManager.findFragmentByTag(LayerKeys.cloudinessKey) as? CloudinessFragment)?.refresh()
        // The lightning page waits on the same mobile-data rule, known only after this event.
        (supportFragmentManager.findFragmentByTag(LayerKeys.lightningKey) as? LightningFragment)?.refresh()
    }

    /**
     * The region is reloaded from preferences first because the title, sun times and fragments all
     * read SelectedLocation. Calling the later steps before the reload would show the previous
     * region.
     */
    private fun refreshAll(){
        loadTatrasRegion()
        updateTitle()
        updateSunTimes()
        updateHomeFragments()
    }

    /**
     * Refreshes every fragment that addFragmentsFromTags can add, except the community fragment.
     * Its chips are refreshed only when the region changes in onNavigationItemSelected.
     * userRefresh calls this directly, without reloading the region.
     */
    private fun updateHomeFragments(){
        (supportFragmentManager.findFragmentByTag(LayerKeys.camStripKey) as? CameraStripFragment)?.refreshCameras()
        (supportFragmentManager.findFragmentByTag(LayerKeys.shmuWeatherKey) as? WeatherFragment)?.collapseForecasts()
        (supportFragmentManager.findFragmentByTag(LayerKeys.otherWeatherKey) as? WeatherSourcesFragment)?.refreshChips()
        (supportFragmentManager.findFragmentByTag(LayerKeys.warningsKey) as? WarningsFragment)?.initialize()
        (supportFragmentManager.findFragmentByTag(LayerKeys.webviewWeatherKey) as? WeatherWebViewFragment)?.initialize()
        (supportFragmentManager.findFragmentByTag(LayerKeys.meteogramsKey) as? MeteogramFragment)?.refresh()
        (supportFragmentManager.findFragmentByTag(LayerKeys.radarKey) as? RadarFragment)?.initialize()
        (supportFragmentManager.findFragmentByTag(LayerKeys.lightningKey) as? LightningFragment)?.refresh()
        (supportFragmentManager.findFragmentByTag(LayerKeys.mountainServiceKey) as? MountainServiceFragment)?.refresh()
        (supportFragmentManager.findFragmentByTag(LayerKeys.avalancheKey) as? AvalancheFragment)?.refresh()
        (supportFragmentManager.findFragmentByTag(LayerKeys.cloudinessKey) as? CloudinessFragment)?.refresh()
    }

    /**
     * Maps the stored choice to a mode: "0" is auto-time, "1" is always night and "2" is never
     * night. The default "-1", or any other value, leaves the current mode as it is. Each branch
     * sets the mode only when it differs, so an unchanged setting causes no mode change.
     */
    private fun applyNightMode(preferences: SharedPreferences){
        when(preferences.getString("night_mode", "-1") ?: return){
            "0" -> if(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_AUTO_TIME) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME)
            }
            "1" -> if(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            "2" -> if(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    /**
     * The flag passed in is true when the network type is not Wi-Fi (see onResume). On such a
     * network the preference decides: "0" forbids mobile data, and "1" (the default) allows it.
     * Any other value leaves the flag unchanged. For example, a mobile connection with the
     * preference "0" gives mobileDataAllowed false. On Wi-Fi, data is always allowed, and
     * connectionChecked is left untouched.
     */
    private fun updateMobileDataMode(allowed: Boolean){
        if(allowed) {
            connectionChecked = true
            when(PreferenceManager.getDefaultSharedPreferences(this).getString("mobile_data_mode", "1") ?: return){
                "0" -> mobileDataAllowed = false
                "1" -> mobileDataAllowed = true
            }
        }else{
            mobileDataAllowed = true
        }
    }

    /**
     * Each tag is a fragment key followed by one flag character, and only "1" means the fragment
     * is shown. Fragments are added in list order into one container, so the order of the tag list
     * is the on-screen order. Each add is committed in its own transaction.
     */
    private fun addFragmentsFromTags(){            //initialize fragments based on their tags
        for(tag in fragmentTags){
            // Removing the last character leaves the bare key, which becomes the fragment tag used
            // by every later findFragmentByTag lookup.
            val fragmentKey = tag.dropLast(1)
            if(tag.last().toString() == "1") {
                val fragment = when (fragmentKey) {
                    LayerKeys.camStripKey -> CameraStripFragment()
                    LayerKeys.shmuWeatherKey -> WeatherFragment()
                    LayerKeys.otherWeatherKey -> WeatherSourcesFragment()
                    LayerKeys.warningsKey -> WarningsFragment()
                    LayerKeys.webviewWeatherKey -> WeatherWebViewFragment()
                    LayerKeys.meteogramsKey -> MeteogramFragment()
                    LayerKeys.communityKey -> CommunityFragment()
                    LayerKeys.lightningKey -> LightningFragment()
                    LayerKeys.cloudinessKey -> CloudinessFragment()
                    LayerKeys.mountainServiceKey -> MountainServiceFragment()
                    LayerKeys.avalancheKey -> AvalancheFragment()
                    LayerKeys.radarKey -> RadarFragment()
                    else -> null
                }
                // Precondition: every enabled tag must carry one of the twelve keys above. Any
                // other key yields null, and the non-null assertion throws.
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!, fragmentKey).commit()
            }
        }
    }

    /**
     * Removes every fragment currently attached, each in its own transaction. onResume uses it
     * before rebuilding the stack from the tags after a layout change.
     */
    private fun removeFragments(){
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * When nothing is saved, the companion list keeps its current value, which starts as the
     * defaults from buildDefaultTags.
     */
    private fun loadFragmentTags(){     //load saved fragment tags
        val savedTags = PreferencesHelper.loadFragmentTags(this)
        if(savedTags != null){
            fragmentTags = savedTags
        }
    }

    /**
     * Passes the sunrise and sunset text views to the shared loader, which fills them.
     */
    private fun updateSunTimes(){         //loads sunset/sunrise times
        SunTimesLoader.factory.loadSunTimes(findViewById(R.id.sunriseTime), findViewById(R.id.sunsetTime))
    }

    /**
     * Index 0–6 maps to the drawer items in the same order that onNavigationItemSelected saves
     * them. Any other index yields 0.
     */
    private fun checkNavItem(){
        val selectedItem = when(SelectedLocation.INSTANCE.selectedLocation){
            0 -> R.id.nav_high_tatras
            1 -> R.id.nav_low_tatras
            2 -> R.id.nav_western_tatras
            3 -> R.id.nav_small_fatra
            4 -> R.id.nav_great_fatra
            5 -> R.id.nav_lucanska_small_fatra
            6 -> R.id.nav_slovak_paradise
            else -> 0
        }
        findViewById<MaterialNavigationView>(R.id.nav_view).setCheckedItem(selectedItem)
    }

    /**
     * Uses the same 0–6 order as checkNavItem and the saveLocation calls. The three mappings must
     * change together.
     */
    private fun updateTitle(){            //selects the correct title when chaging locations
        val toolbarTitle = when(SelectedLocation.INSTANCE.selectedLocation){
            0 -> R.string.high_tatras
            1 -> R.string.low_tatras
            2 -> R.string.western_tatras
            3 -> R.string.small_fatra
            4 -> R.string.great_fatra
            5 -> R.string.lucanska_small_fatra
            6 -> R.string.slovak_paradise
            else -> 0
        }
        findViewById<FixedLineTextView>(R.id.toolbarTitle).text = getText(toolbarTitle)
    }

    /**
     * Copies the persisted region index into the SelectedLocation singleton, which the title,
     * drawer and fragments read.
     */
    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun loadTatrasRegion(){
        SelectedLocation.INSTANCE.selectedLocation = PreferencesHelper.loadLocation(this)
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject is filled
     * in beforehand.
     */
    private fun sendContactEmail(){     //sends E-mail to developer
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.fromParts("mailto", "contact@app.example", null)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Idem Hore App")
        startActivity(intent)
    }

    /**
     * Settings is opened with request code 123, which onActivityResult checks. For a region item,
     * the index is saved before refreshAll, because refreshAll reads the region back from
     * preferences. Returning true marks the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {      //manages navigation drawer items
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_settings -> startActivityForResult(Intent(this, SettingsActivity::class.java), 123)
            R.id.nav_contact -> sendContactEmail()

            R.id.nav_about -> startActivity(Intent(this, AboutActivity::class.java))

            R.id.nav_remove_ads -> HideAdsDialog().show(this)

            // Each region item passes its fixed index; for example, High Tatras saves 0, which
            // updateTitle maps back to the matching title.
            R.id.nav_high_tatras ->{
                PreferencesHelper.saveLocation(0, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed

            }
            R.id.nav_low_tatras ->{
                PreferencesHelper.saveLocation(1, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }
            R.id.nav_western_tatras ->{
                PreferencesHelper.saveLocation(2, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }

            R.id.nav_small_fatra ->{
                PreferencesHelper.saveLocation(3, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }
            R.id.nav_great_fatra ->{
                PreferencesHelper.saveLocation(4, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }
            R.id.nav_lucanska_small_fatra ->{
                PreferencesHelper.saveLocation(5, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }
            R.id.nav_slovak_paradise ->{
                PreferencesHelper.saveLocation(6, this)
                refreshAll()
                (supportFragmentManager.findFragmentByTag(LayerKeys.communityKey) as? CommunityFragment)?.refreshChips()   //refresh Community data, because location changed
            }
        }

        // Closing the drawer is posted to the main looper, so it runs after this handler returns,
        // for every item.
        Handler().post {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawer.closeDrawer(GravityCompat.START)
        }

        return true
    }

    /**
     * Does nothing while refreshing is true, which onResume sets while the network is
     * disconnected. The Glide disk cache is cleared on the IO dispatcher, because Glide requires a
     * background thread for that call.
     */
    fun userRefresh(){
        if (refreshing) return

        CoroutineScope(Dispatchers.IO).launch {
            Glide.get(this@MainActivity).clearDiskCache()

            withContext(Dispatchers.IO){
                // Any failure while clearing the app cache is swallowed. The memory clear is then
                // skipped, but the refresh below still runs. Glide's memory clear must run on the
                // main thread, which is why it switches back to Main.
                try {
                    val provider = CacheProvider.getCache()
                    provider?.clear()
                    withContext(Dispatchers.Main){
                       Glide.get(this@MainActivity).clearMemory()
                    }
                }catch (e: Exception){

                }
            }

            // View updates run on the main thread. The fragment refresh is posted to run 100 ms
            // after the sun times are updated.
            withContext(Dispatchers.Main){
                updateSunTimes()
                Handler().postDelayed({
                    updateHomeFragments()
                }, 100)
            }
        }
    }

    /**
     * Reacts only to request 123 (Settings) with RESULT_OK. If the returned "changed" extra is
     * true, the activity is recreated so that onCreate reapplies night mode, tags and region. An
     * OK result without data would fail on the non-null assertion.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {   //manages actions when returning from Settings Activity
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                val activityChanged = data!!.getBooleanExtra("changed", false)          //if returning result is true, recreate the activity
                if(activityChanged){
                    this.recreate()
                }
            }
        }
    }

    /**
     * The first back press closes an open drawer, and only a press with the drawer closed performs
     * the default back action.
     */
    override fun onBackPressed() {            //back button for closing the navigation drawer
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context: Context = this
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Applied before super.onCreate so that the first views inflated already use the
            // chosen night mode.
            applyNightMode(sharedPrefs)
        super.onCreate(savedInstanceState)
        // The region and tag list are loaded before the layout, the title and the fragments, all
        // of which depend on them.
        loadTatrasRegion()
        loadFragmentTags()
        setContentView(R.layout.activity_main)
        updateTitle()
        // Fragments are added only on a fresh start. After recreation, the FragmentManager
        // restores them itself, and adding them again would duplicate them under the same tags.
        if(savedInstanceState == null) {
            addFragmentsFromTags()
        }

        //NavigationView injection ------------------------------------------------------------------

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)                       //navigation view setup
        // Ties the toolbar's drawer icon to the drawer, and syncState sets the icon to match the
        // drawer's current state.
        val toggle = ActionBarDrawerToggle(
                this, drawer, findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.setDrawerListener(toggle)
        toggle.syncState()

        val navigationView = findViewById<MaterialNavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        checkNavItem()

        //--------------------------------------------------------------------------------------------

        try {
            // A failed cache setup is ignored. userRefresh later uses a safe call on
            // CacheProvider.getCache(), so a null result there skips the clear.
            CacheProvider.init(this)
        }catch (e: Exception){

        }
        BrowserBuilderHolder.factory.builder.setToolbarColor(resources.getColor(R.color.white))

        //-------------------------------------------------------------------------------------------

        updateSunTimes()

        //Scaling shadow on edges update
        findViewById<ScrollView>(R.id.scrollView).setOnScrollChangeListener { _, _, yPos, _, _ ->
            val elevation = if(yPos == 0) 0f else 30f
            // For example, yPos 0 (scrolled to the top) gives no elevation, and any other offset
            // gives 30.
            findViewById<Toolbar>(R.id.toolbar).elevation = elevation
        }

        // Consent is requested here for the ad view, and again on every connectivity event in
        // onResume.
        ConsentManager.INSTANCE.requestConsentInfo(findViewById(R.id.adView), context, false)

        // Opens the same dialog as the drawer's remove-ads item.
        findViewById<TextView>(R.id.hideAds).setOnClickListener {
            HideAdsDialog().show(this)
        }
    }

    /**
     * Disposes the subscription unless it is already disposed, so no connectivity callbacks run
     * while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        connectionSubscription?.let {
            if(it.isDisposed) return
            it.dispose()
        }
    }

    override fun onResume() {
        super.onResume()

        val context: Context = this

        // doOnNext handles every emission, including the first. skip(1) then drops that first
        // emission before subscribe, so refreshAll runs only on later changes to a CONNECTED
        // state. The first refresh after resume comes from the block below instead.
        connectionSubscription = ReactiveNetwork.observeNetworkConnectivity(context)
        .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            // While disconnected, refreshing stays true, which makes userRefresh return at once.
            refreshing = (it.state() == NetworkInfo.State.DISCONNECTED)
            // Any type name other than "wifi", compared in lower case, counts as mobile. For
            // example, "MOBILE" passes true, so the mobile-data preference applies.
            updateMobileDataMode(it.typeName().toLowerCase() != "wifi")
            updateDayFragments()
                ConsentManager.INSTANCE.requestConsentInfo(findViewById(R.id.adView), context, false)
        }
            .skip(1)
            .subscribe {
                if(it?.state() == NetworkInfo.State.CONNECTED){
                    refreshAll()
                }
            }

        // After a layout change made elsewhere, the stack is rebuilt from the current tags and the
        // flag is cleared. refreshAll is then posted 500 ms later. Without a layout change,
        // refreshAll runs at once.
        if(PreferencesHelper.isLayoutChanged(context)){                       //refresh when layout was changed
            removeFragments()
            addFragmentsFromTags()
            PreferencesHelper.setLayoutChanged(false, context)
            Handler().postDelayed({
                refreshAll()
            }, 500)
        }else {
            refreshAll()
        }
    }

    /**
     * Held in the companion so that the values outlive recreate() and can be read by other classes
     * through the accessors below.
     */
    companion object {
        /**
         * Decided by updateMobileDataMode on each connectivity event. It starts false until the
         * first event arrives.
         */
        private var mobileDataAllowed = false
        /**
         * Becomes true after the first non-Wi-Fi event and is never reset in this class.
         */
        private var connectionChecked = false
        private var refreshing = false

        /**
         * Starts with all twelve fragments enabled. loadFragmentTags replaces it when a saved list
         * exists.
         */
        private var fragmentTags: ArrayList<String> = buildDefaultTags()

        fun isMobileDataAllowed(): Boolean{
            return mobileDataAllowed
        }

        fun setMobileDataAllowed(state: Boolean){
            mobileDataAllowed = state
        }

        fun isConnectionChecked(): Boolean{
            return connectionChecked
        }

        fun setRefreshing(isRefreshing: Boolean){
            refreshing = isRefreshing
        }

        fun isRefreshing(): Boolean{
            return refreshing
        }

        fun getFragmentTags(): ArrayList<String>{
            return fragmentTags
        }

        /**
         * Replaces the list reference. The new order and flags take effect the next time
         * addFragmentsFromTags runs.
         */
        fun setFragmentTags(tags: ArrayList<String>){
            fragmentTags = tags
        }

        fun resetFragmentTags(){
            fragmentTags = buildDefaultTags()
        }

        /**
         * Every key is given the flag "1", so all fragments are shown, in this order from camera
         * strip to community.
         */
        private fun buildDefaultTags(): ArrayList<String>{
            val tags = ArrayList<String>()
            tags.add(LayerKeys.camStripKey + "1")
            tags.add(LayerKeys.shmuWeatherKey + "1")
            tags.add(LayerKeys.otherWeatherKey + "1")
            tags.add(LayerKeys.warningsKey + "1")
            tags.add(LayerKeys.webviewWeatherKey + "1")
            tags.add(LayerKeys.meteogramsKey + "1")
            tags.add(LayerKeys.radarKey + "1")
            tags.add(LayerKeys.lightningKey + "1")
            tags.add(LayerKeys.cloudinessKey + "1")
            tags.add(LayerKeys.mountainServiceKey + "1")
            tags.add(LayerKeys.avalancheKey + "1")
            tags.add(LayerKeys.communityKey + "1")
            return tags
        }

    }
}
