/*
 * Shows the selected location's cameras as a list of image items sized from the screen width, with
 * one button that opens the camera screen and one that asks the main activity to refresh.
 * onActivityCreated calls bindClickListeners, which also builds the adapter, so refreshCameras can
 * only refill the list after that first setup. refreshCameras first writes newly loaded image URLs
 * into the location's thumbnail list and then rebuilds every item from it, so the thumbnail list
 * is the state both paths share.
 */
package com.telbevia.idemhore.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telbevia.idemhore.MainActivity
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.locations.SelectedLocation
import com.telbevia.idemhore.ui.cameras.CamerasActivity
import com.telbevia.idemhore.ui.home.model.CameraItem
import com.telbevia.idemhore.ui.window.WindowUtils

class CameraStripFragment : Fragment() {

    /**
     * Appends one item per thumbnail and reads the name, video and website lists at the same
     * index, so each of those lists must be at least as long as the thumbnail list or indexing
     * throws. The given list is changed and returned, and callers pass a new empty list so items
     * are never doubled.
     */
    private fun buildCameras(
        cameras: ArrayList<CameraItem>
    ): ArrayList<CameraItem> {
        val cams = SelectedLocation.INSTANCE.currentLocation.cameras
        for ((index, thumb) in cams.cameraThumbsList.withIndex()) {
            cameras.add(CameraItem(
                index,
                cams.cameraNamesList[index],
                thumb,
                cams.cameraVideoUrlList[index],
                false,
                cams.originalWebsiteUrlList[index]
            ))
        }
        return cameras
    }

    private fun bindClickListeners() {
        setupRecyclerView()
        requireView().findViewById<TextView>(Resources2.ViewIds.open).setOnClickListener {
            activity!!.startActivity(Intent(activity, CamerasActivity::class.java))
        }
        requireView().findViewById<TextView>(Resources2.ViewIds.refresh).setOnClickListener {
            (activity as MainActivity).userRefresh()
            // The button is re-enabled 3000 ms later, so taps in that window do nothing.
            it.isEnabled = false
            Handler().postDelayed({
                it.isEnabled = true
            }, 3000)
        }
    }

    private fun setupRecyclerView() {
        // Item width: half the screen width minus a 25dp margin, halved again on tablets; height keeps a 16:10 ratio
        val screenSize = WindowUtils.Companion.getScreenSize(activity!!)
        val space = WindowUtils.Companion.dpToPx(25f, activity!!)
        val currentWidth = if (resources.getBoolean(R.bool.isTablet)) {
            ((screenSize[0] / 2) - space.toInt()) / 2
        } else {
            (screenSize[0] / 2) - space.toInt()
        }
        // Integer division comes before the multiplication, so the height is truncated. For
        // example, a 1080 px screen with 25 dp at density 3 (75 px) gives a phone width of 540 -
        // 75 = 465 and a height of 29 * 10 = 290. A tablet gets a width of 232 and a height of 14
        // * 10 = 140.
        val currentHeight = (currentWidth / 16) * 10
        requireView().findViewById<RecyclerView>(Resources2.ViewIds.mHomeCamerasRecyclerView).adapter =
            CameraStripAdapter(buildCameras(ArrayList()), currentWidth, currentHeight)
        // Scroll gestures on this list are not passed on as nested scrolling to a scrolling
        // parent.
        requireView().findViewById<RecyclerView>(Resources2.ViewIds.mHomeCamerasRecyclerView).isNestedScrollingEnabled =
            false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_cameras_strip, container, false)
    }

    /**
     * A null images list leaves the thumbnails unchanged, and each positionInList must be a valid
     * index into the thumbnail list. The rebuild is posted to the list's queue and looks up the
     * view again there, because the fragment may have lost its view by the time the action runs.
     * In that case, or if no adapter has been set yet, only the thumbnail list changes, and the
     * next build shows the new URLs.
     */
    fun refreshCameras() {
        val cams = SelectedLocation.INSTANCE.currentLocation.cameras
        cams.images?.let {
            for (image in it) {
                cams.cameraThumbsList[image.positionInList] = image.url
            }
        }
        val cameraRecyclerView = view?.findViewById<RecyclerView?>(Resources2.ViewIds.mHomeCamerasRecyclerView)
        cameraRecyclerView?.post {
            val cameraStrip: RecyclerView? = view?.findViewById(Resources2.ViewIds.mHomeCamerasRecyclerView)
            cameraStrip?.let {
                val adapter = it.adapter
                adapter?.let {
                    (adapter as CameraStripAdapter).setItems(buildCameras(ArrayList()))
                    adapter.notifyDataSetChanged()
                    view?.findViewById<RecyclerView?>(Resources2.ViewIds.mHomeCamerasRecyclerView)?.
                            layoutManager?.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The view exists by this point, so requireView in bindClickListeners does not throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
