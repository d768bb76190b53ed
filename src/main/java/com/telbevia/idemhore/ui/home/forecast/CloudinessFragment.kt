/*
 * Shows an hourly cloudiness forecast as a frame-by-frame image the user scrubs with a slider.
 * refresh either shows the mobile-data label (mobile data disallowed and no image yet) or starts
 * one Glide load per hourly key. Every load, whether it succeeds or fails, increments a shared
 * counter, and the load that finishes last builds the AnimationDrawable and configures the slider.
 * Moving the slider selects a frame and shows its date, which hideDateRunnable fades out through
 * the shared handler. Tapping the label starts the loads before hiding the label, so those loads
 * are not limited to the cache.
 */
package com.telbevia.idemhore.ui.home.forecast

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.slider.Slider
import com.telbevia.idemhore.MainActivity
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.ui.widget.NamedBitmapDrawable
import com.telbevia.idemhore.util.DateHelper
import kotlin.math.roundToInt

class CloudinessFragment : BaseFragment()  {
    override val layoutId: Int = R.layout.f_cloudiness

    // The views of f_cloudiness, looked up in the fragment's view (null once it is destroyed).
    private val cloudiness get() = view?.findViewById<ImageView>(Resources2.ViewIds.cloudiness)
    private val cloudinessDate get() = view?.findViewById<TextView>(Resources2.ViewIds.cloudinessDate)
    private val cloudinessMenu get() = view?.findViewById<ImageView>(Resources2.ViewIds.cloudinessMenu)
    private val cloudinessProgress get() = view?.findViewById<View>(Resources2.ViewIds.cloudinessProgress)
    private val cloudinessSlider get() = view?.findViewById<Slider>(Resources2.ViewIds.cloudinessSlider)
    private val mobileDataLabel get() = view?.findViewById<View>(Resources2.ViewIds.mobileDataLabel)

    /**
     * Schedules hideDateRunnable: each slider move removes the pending run and posts a new one, so
     * the date stays visible while the user keeps sliding.
     */
    private val handler: Handler = Handler()
    /**
     * Waits 200 ms, then fades the date to alpha 0 over 200 ms, and clears and collapses it only
     * when the fade ends.
     */
    private val hideDateRunnable: Runnable = object : Runnable {
        override fun run() {
            cloudinessDate!!.animate().setStartDelay(200).setInterpolator(
                DecelerateInterpolator()
            )
                .setDuration(200).alpha(0f)
                .setListener(object :
                    Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        cloudinessDate?.text = ""
                        cloudinessDate?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
        }
    }

    /**
     * Label visibility is settled first, so that a later refresh and the click handler both see
     * the current mobile-data state.
     */
    override fun setupListeners() {
        updateMobileDataLabel()

        mobileDataLabel!!.setOnClickListener {
            loadCloudinessImages()
            mobileDataLabel!!.visibility = View.GONE
        }

        cloudinessMenu!!.setOnClickListener { this.showSourceMenu(cloudinessMenu!!, "https://www.shmu.sk/sk/?page=1&id=meteo_num_obl") }
    }


    /**
     * Loads only when the label is not shown; while it is visible, images load only after the user
     * taps it.
     */
    override fun refresh() {
        if (!updateMobileDataLabel())
           loadCloudinessImages()
    }

    /**
     * Null slots from failed loads are skipped, so frame indices are compacted: 10 keys with 3
     * failures give 7 frames and a slider range of 0..6. Frames get 200 ms each, but the animation
     * is never started here; the slider picks the frame. With zero frames the progress view stays
     * visible.
     */
    private fun setupAnimation(frames: Array<BitmapDrawable?>) {
        val anim = AnimationDrawable()
        for (b in frames)
            if (b != null)
                anim.addFrame(b, 200)

        if (anim.numberOfFrames != 0)
            cloudinessProgress!!.visibility = View.GONE

        val imageView = cloudiness
        imageView!!.setImageDrawable(anim)

        val s = cloudinessSlider
        // Zero lies inside every range set below, so setting the value before the bounds cannot
        // leave it out of range.
        s!!.value = 0f
        s.valueFrom = 0f
        // No frames: valueTo becomes 1 so it stays above valueFrom, as Slider requires, while the
        // slider itself is hidden.
        s.valueTo = if (anim.numberOfFrames - 1 == -1) {
            s.visibility = View.GONE
            1f
        } else {
            s.visibility = View.VISIBLE
            (anim.numberOfFrames - 1).toFloat()
        }
        s.stepSize = 1f
        s.thumbRadius = 30
        s.thumbElevation = 5f
        s.thumbTintList = s.resources.getColorStateList(
            R.color.primary_overlay_changeable)
        s.tickTintList = s.resources.getColorStateList(R.color.black)
        // With stepSize 1 the value is a whole number, so it maps directly to a frame index.
        s.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            val view = cloudiness
            val d = view!!.drawable as AnimationDrawable
            d.selectDrawable(value.roundToInt())
            cloudinessDate!!.text = dateForFrame(value)
            cloudinessDate!!.alpha = 1f
            cloudinessDate!!.visibility = View.VISIBLE
            handler.removeCallbacks(hideDateRunnable)
            handler.postDelayed(hideDateRunnable, 500)
        })
    }

    /**
     * Reads the date from the frame itself rather than from the key list, because compaction
     * shifts indices. If the frame carries no name, the raw value is returned, e.g. "3.0".
     */
    private fun dateForFrame(value: Float): String {
        val d = (cloudiness!!.drawable as AnimationDrawable)
        val namedDrawable = d.getFrame(value.toInt()) as? NamedBitmapDrawable
        val name = namedDrawable?.name
        val date = name?.let { DateHelper.formatter.formatUtcToLocalDateTime(it) } ?: value.toString()

        return date
    }

    /**
     * Each bitmap is stored at its key's index, so frame order follows the keys whatever order the
     * loads complete in.
     */
    private fun loadCloudinessImages() {
        cloudinessDate!!.text = ""
        cloudinessDate!!.visibility = View.GONE
        cloudinessDate!!.alpha = 1f
        cloudinessProgress!!.visibility = View.VISIBLE
        val dates = DateHelper.formatter.hourlyKeys
        // A slot stays null when its load fails.
        val bitmaps: Array<BitmapDrawable?> = arrayOfNulls(dates.size)
        var counter = 0

        for ((index, date) in dates.withIndex()) {
            val url = "https://www.shmu.sk/data/datanwp/bigoblacnost//bigoblacnost_$date.png"
            var options = RequestOptions().timeout(5000)
            // Cache-only applies when mobile data is disallowed and the label is hidden, i.e. for
            // refreshes after an image already exists.
            if (!MainActivity.isMobileDataAllowed() && mobileDataLabel!!.visibility == View.GONE)
                options = options.onlyRetrieveFromCache(true)

            // Binding Glide to the fragment ties these requests to its lifecycle.
            Glide.with(this).asBitmap().load(url).apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        bitmaps[index] = NamedBitmapDrawable(resources, resource, date)
                        ++counter
                        // the animation is built once every image has loaded or failed
                        if (counter == dates.size)
                            setupAnimation(bitmaps)
                    }

                    // Failures also count toward the total, so the animation is still built from
                    // whatever loaded; if all loads fail, it has no frames.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        ++counter
                        if (counter == dates.size)
                            setupAnimation(bitmaps)
                    }
                })
        }
    }

    /**
     * Returns true only when the label was made visible. Once any AnimationDrawable has been set,
     * even an empty one, the drawable is non-null and the label stays hidden.
     */
    private fun updateMobileDataLabel(): Boolean {
        var isLabelVisible = false
        val downloadAllowed = MainActivity.isMobileDataAllowed()
        if (!downloadAllowed) {
            val hasImage = cloudiness!!.drawable != null
            if (!hasImage) {
                mobileDataLabel!!.visibility = View.VISIBLE
                isLabelVisible = true
            } else
                mobileDataLabel!!.visibility = View.GONE
        } else
            mobileDataLabel!!.visibility = View.GONE
        return isLabelVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending fade would find no date label once the view is gone.
        handler.removeCallbacks(hideDateRunnable)
    }
}
