/*
 * Shows a weather radar image that starts as a still preview and becomes a looping animation when
 * the user taps it. initialize runs setupViews, which sets the night overlay and the source menu
 * and loads one preview frame, and then pausePlayback, which shows the play button. A tap goes
 * through onRadarClicked to togglePlayback. On resume, togglePlayback fetches one image per time
 * slot through RadarFrameTarget objects that share a frame array and a counter, and the last
 * target to finish hands the array to playFrames. The paused flag is read by playFrames, so a
 * pause during loading leaves the finished animation stopped.
 */
package com.telbevia.idemhore.ui.home.forecast;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.ui.window.WindowUtils;
import com.telbevia.idemhore.ui.widget.FontAwesomeTextView;
import com.telbevia.idemhore.util.DateHelper;
import com.telbevia.idemhore.Resources2.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RadarFragment extends BaseFragment {
   /**
    * Maps view ids to views found in the fragment's root; filled lazily by findViewById and
    * emptied in onDestroyView.
    */
   private HashMap viewCache;
   private int layoutId;
   /**
    * Starts true from the constructor, so the first tap resumes playback.
    */
   private boolean paused;

   /**
    * Static bridge that lets the tap listener reach the private togglePlayback.
    */
   public static final void onRadarClicked(RadarFragment fragment) {
      fragment.togglePlayback();
   }

   /**
    * Called by RadarFrameTarget once every request has finished; the array holds null where a load
    * failed.
    */
   public static final void onFramesLoaded(RadarFragment fragment, BitmapDrawable[] frames) {
      fragment.playFrames(frames);
   }

   /**
    * Frames stay in time-slot order because each target wrote only its own index, and each is
    * shown for 200 ms. For example, 6 slots with 2 failed loads give 4 frames and a 0.8 s loop.
    */
   private final void playFrames(final BitmapDrawable[] frames) {
      final AnimationDrawable drawable = new AnimationDrawable();

      for(BitmapDrawable frame : frames) {
         if(frame != null) {
            drawable.addFrame(frame, 200);
         }
      }

      // The spinner is hidden only when at least one frame loaded; with none, the radar gets an
      // empty drawable and the spinner stays.
      if(drawable.getNumberOfFrames() != 0) {
         ProgressBar progress = (ProgressBar)this.findViewById(ViewIds.radarProgress);
         Intrinsics.checkExpressionValueIsNotNull(progress, "radarProgress");
         progress.setVisibility(View.GONE);
      }

      ((ImageView)this.findViewById(ViewIds.radar)).setImageDrawable(drawable);
      // Frames that arrive after a tap to pause are shown still.
      if(!this.paused) {
         drawable.start();
      }
   }

   /**
    * Requires an attached fragment, since a null activity raises a NullPointerException.
    */
   private final void setupViews() {
      ImageView overlay = (ImageView)this.findViewById(ViewIds.radarOverlay);
      Intrinsics.checkExpressionValueIsNotNull(overlay, "radarOverlay");
      WindowUtils.Companion utils = WindowUtils.Companion;
      FragmentActivity activity = this.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      // The overlay image is shown only when WindowUtils reports night mode.
      overlay.setVisibility(utils.isNightMode(activity)?View.VISIBLE:View.GONE);
      ((ImageView)this.findViewById(ViewIds.radarMenu)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            RadarFragment fragment = RadarFragment.this;
            ImageView menu = (ImageView)RadarFragment.this.findViewById(ViewIds.radarMenu);
            Intrinsics.checkExpressionValueIsNotNull(menu, "radarMenu");
            fragment.showSourceMenu(menu, "https://www.shmu.sk/sk/?page=2322");
         }
      });
      this.loadLatestFrame();
   }

   // Shows the second-newest radar image as a still preview.
   private final void loadLatestFrame() {
      // Any exception while reading the slots or starting the request is caught, and the radar
      // keeps whatever it showed.
      try {
         // takeLast(2) then firstOrNull gives the second-to-last slot; with one slot it gives that
         // slot, and with none it gives null and nothing is loaded.
         String timestamp = (String) CollectionsKt.firstOrNull(CollectionsKt.takeLast((List) DateHelper.formatter.getRoundedTimeSlots(), 2));
         if (timestamp != null) {
            final AnimationDrawable animation = new AnimationDrawable();
            // The single bitmap goes into a one-frame AnimationDrawable, so pausePlayback can stop
            // it the same way as a full loop.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
               @Override
               public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  Intrinsics.checkParameterIsNotNull(resource, "resource");
                  animation.addFrame(new BitmapDrawable(RadarFragment.this.getResources(), resource), 200);
                  ((ImageView) RadarFragment.this.findViewById(ViewIds.radar)).setImageDrawable(animation);
                  animation.start();
               }
            };
            // Glide.with(this) ties the request to the fragment's lifecycle.
            Glide.with(this).asBitmap().load("https://www.shmu.sk/data/dataradary/data.cmax/cmax.kruh." + timestamp + ".0.png").into(target);
         }
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Pausing goes to pausePlayback. Resuming fades the button out over 200 ms after a 200 ms
    * delay, shows the spinner and requests every slot again, so each resume fetches fresh frames.
    */
   private final void togglePlayback() {
      boolean toggled;
      if(!this.paused) {
         toggled = true;
      } else {
         toggled = false;
      }

      this.paused = toggled;
      if(this.paused) {
         this.pausePlayback();
      } else {
         FontAwesomeTextView playPause = (FontAwesomeTextView)this.findViewById(ViewIds.radarPlayPause);
         Intrinsics.checkExpressionValueIsNotNull(playPause, "radarPlayPause");
         playPause.setText("\uf28b");
         ((FontAwesomeTextView)this.findViewById(ViewIds.radarPlayPause)).animate().setStartDelay(200L).setInterpolator(new DecelerateInterpolator()).setDuration(200L).alpha(0.0F).setListener(new AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
               // The null check covers an end callback that arrives after the view is gone.
               FontAwesomeTextView button = (FontAwesomeTextView)RadarFragment.this.findViewById(ViewIds.radarPlayPause);
               if(button != null) {
                  button.setVisibility(View.GONE);
               }

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
         }).start();
         ProgressBar progress = (ProgressBar)this.findViewById(ViewIds.radarProgress);
         Intrinsics.checkExpressionValueIsNotNull(progress, "radarProgress");
         int index = 0;
         progress.setVisibility(View.VISIBLE);
         // Slots are read again here, so the frame array and the targets match this list's size.
         ArrayList timestamps = DateHelper.formatter.getRoundedTimeSlots();
         int size = timestamps.size();
         // Each target fills only its own index, so the frame order does not depend on which
         // download finishes first.
         BitmapDrawable[] frames = new BitmapDrawable[size];

         for(int i = 0; i < size; ++i) {
            frames[i] = (BitmapDrawable)null;
         }

         // Counts finished requests, successes and failures alike; each target compares it with
         // the slot count.
         Ref.IntRef loadedCount = new Ref.IntRef();
         loadedCount.element = 0;
         Iterator iterator = timestamps.iterator();

         while(iterator.hasNext()) {
            int nextIndex = index + 1;
            if(index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            String url = "https://www.shmu.sk/data/dataradary/data.cmax/" + "cmax.kruh." + (String) iterator.next() + ".0.png";
            FragmentActivity activity = this.getActivity();
            if(activity == null) {
               Intrinsics.throwNpe();
            }

            // Each target gets its index plus the shared array, counter and slot list.
            Glide.with(this).asBitmap().load(url).into(new RadarFrameTarget(index, this, "https://www.shmu.sk/data/dataradary/data.cmax/" + "cmax.kruh.", ".0.png", frames, loadedCount, timestamps));
            index = nextIndex;
         }
      }

   }

   /**
    * Stops a running AnimationDrawable on the radar, which leaves its current frame on screen; any
    * other drawable, or none, is left untouched.
    */
   private final void pausePlayback() {
      this.paused = true;
      FontAwesomeTextView playPause = (FontAwesomeTextView)this.findViewById(ViewIds.radarPlayPause);
      Intrinsics.checkExpressionValueIsNotNull(playPause, "radarPlayPause");
      playPause.setText("\uf144");
      ImageView radar = (ImageView)this.findViewById(ViewIds.radar);
      Intrinsics.checkExpressionValueIsNotNull(radar, "radar");
      Drawable current = radar.getDrawable();
      boolean isAnimation;
      if(!(current instanceof AnimationDrawable)) {
         isAnimation = false;
      } else {
         isAnimation = true;
      }

      if(!isAnimation) {
         current = null;
      }

      AnimationDrawable animation = (AnimationDrawable)current;
      if(animation != null) {
         animation.stop();
      }

      FontAwesomeTextView button = (FontAwesomeTextView)this.findViewById(ViewIds.radarPlayPause);
      Intrinsics.checkExpressionValueIsNotNull(button, "radarPlayPause");
      // While paused, the button stays on screen at 45% opacity.
      // A fade-out still under way from the last resume is cancelled first; its end callback hides
      // the button before it is shown.
      button.animate().cancel();
      button.setVisibility(View.VISIBLE);
      FontAwesomeTextView faded = (FontAwesomeTextView)this.findViewById(ViewIds.radarPlayPause);
      Intrinsics.checkExpressionValueIsNotNull(faded, "radarPlayPause");
      faded.setAlpha(0.45F);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Returning to the fragment therefore shows the paused state and needs a tap to play again.
      this.pausePlayback();
   }

   @Override
   protected int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public void setupListeners() {
      ((FrameLayout)this.findViewById(ViewIds.radarWrapper)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            RadarFragment.onRadarClicked(RadarFragment.this);
         }
      });
   }

   @Override
   public View findViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.getView();
         if(view == null) {
            return null;
         } else {
            view = view.findViewById(id);
            this.viewCache.put(id, view);
            return view;
         }
      } else {
         return view;
      }
   }

   /**
    * Shows the preview first, then enters the paused state with the button at 45% opacity.
    */
   public void initialize() {
      this.setupViews();
      this.pausePlayback();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public RadarFragment() {
      this.layoutId = R.layout.f_radar;
      this.paused = true;
   }
}
