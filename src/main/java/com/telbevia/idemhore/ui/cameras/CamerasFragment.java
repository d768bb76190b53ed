/*
 * Lists the current location's cameras and turns taps and long presses on rows into navigation.
 * Rows come from three parallel lists of the shared selected location: names, thumbnails and video
 * URLs. A touch listener records the row under the finger and uses that index to read the same
 * lists again. A tap opens the video player or an image preview, and a long press opens the
 * camera's website.
 */
package com.telbevia.idemhore.ui.cameras;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.forecast.BrowserBuilderHolder;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.home.viewholder.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class CamerasFragment extends Fragment {
    /**
     * Saving views referenced using {@link View#findViewById} to cache here.
     * {@link View#findViewById} search the entire hierarchy from where we are looking viewId,
     * can negatively hit phone's performances.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cameras, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The recycler is set up here rather than in onCreateView, because findViewCached needs
        // getView(), which is non-null only after onCreateView has returned.
        super.onActivityCreated(savedInstanceState);
        setupRecycler();
    }

    /**
     * Getting view from cache, if is not cached then it will be get with {@link View#findViewById} and saved to cache
     * (can be null)
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the layout exists nothing is cached, so a later call can still find the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null lookup result is stored too, but since get returns null for it, the next call
            // searches the layout again.
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to views of the destroyed layout so a recreated layout does not receive
        // stale ones.
        clearViewCache();
    }

    private void setupRecycler() {
        WebCamAdapter adapter = new WebCamAdapter(buildCameraItems());
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.mCamerasRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        setupTouchListener();
    }

    private ArrayList<CameraItem> buildCameraItems() {
        ArrayList<CameraItem> cameraItems = new ArrayList<>();
        // The names list sets the row count. The thumbnail and video URL lists must be at least as
        // long, or get(index) throws.
        int count = SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraNamesList().size();
        for (int index = 0; index < count; index++) {
            cameraItems.add(new CameraItem(
                    SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraNamesList().get(index),
                    SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().get(index),
                    SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraVideoUrlList().get(index)
            ));
        }
        return cameraItems;
    }

    private void setupTouchListener() {
        // Uses a one-element array so the anonymous listener classes can update the position,
        // which a captured plain local variable would not allow.
        final int[] selectedPosition = {-1};
        ((RecyclerView) findViewCached(R.id.mCamerasRecyclerView)).addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(CamerasFragment.this.getActivity(),
                    new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // -1 is both the initial value and RecyclerView.NO_POSITION, which is returned
                    // when the touched child has no adapter position.
                    if (selectedPosition[0] != -1) {
                        String videoUrl = SelectedLocation.INSTANCE.getCurrentLocation().getCameras()
                                .getCameraVideoUrlList().get(selectedPosition[0]);

                        // A non-empty video URL opens the fullscreen player under the "URL" extra.
                        // Otherwise, for a tap on row 2, say, the preview gets thumbnail 2 as
                        // "URL" and name 2 as "TITLE".
                        if (!videoUrl.equals("")) {
                            Intent intent = new Intent(CamerasFragment.this.getActivity(), WebCamFullscreenActivity.class);
                            intent.putExtra("URL", videoUrl);
                            CamerasFragment.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(CamerasFragment.this.getActivity(), ImagePreviewActivity.class);
                            intent.putExtra("URL", SelectedLocation.INSTANCE.getCurrentLocation().getCameras()
                                    .getCameraThumbsList().get(selectedPosition[0]));
                            intent.putExtra("TITLE", SelectedLocation.INSTANCE.getCurrentLocation().getCameras()
                                    .getCameraNamesList().get(selectedPosition[0]));
                            CamerasFragment.this.startActivity(intent);
                        }
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (selectedPosition[0] != -1) {
                        // Opens the original website URL at the same index through launchUrl,
                        // which catches any failure.
                        launchUrl(SelectedLocation.INSTANCE.getCurrentLocation().getCameras()
                                .getOriginalWebsiteUrlList().get(selectedPosition[0]));
                    }
                    super.onLongPress(e);
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only events that land on a child update the position and reach the gesture
                // detector. Returning false leaves scrolling and other handling to the
                // RecyclerView.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    selectedPosition[0] = rv.getChildAdapterPosition(child);
                    gestureDetector.onTouchEvent(e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
    }

    private void launchUrl(String url) {
        try {
            // Any exception from building the client or launching the URL is printed and ignored,
            // so a bad URL does not end the fragment.
            BrowserBuilderHolder.factory.buildClient().launchUrl(requireContext(), Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
