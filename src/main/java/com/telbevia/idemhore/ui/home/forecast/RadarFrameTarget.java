/*
 * Receives one radar frame download, stores its bitmap at its own position in a frame array shared
 * with the other targets of the same batch, and counts the request as finished in a shared
 * counter. Success and failure both advance the counter. Whichever target brings it to the number
 * of time slots hands the array to RadarFragment.onFramesLoaded.
 */
package com.telbevia.idemhore.ui.home.forecast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class RadarFrameTarget extends SimpleTarget<Bitmap> {
   /**
    * Index into frames, equal to the slot's place in timestamps.
    */
   final int position;
   final RadarFragment fragment;
   final String urlPrefix;
   final String urlSuffix;
   final BitmapDrawable[] frames;
   final Ref.IntRef counter;
   final ArrayList timestamps;

   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Intrinsics.checkParameterIsNotNull(resource, "resource");
      this.frames[this.position] = new BitmapDrawable(this.fragment.getResources(), resource);
      ++this.counter.element;
      // Playback starts once the shared count reaches the timestamp count, so every frame has
      // either arrived or failed.
      if(this.counter.element == this.timestamps.size()) {
         RadarFragment.onFramesLoaded(this.fragment, this.frames);
      }

   }

   @Override
   public void onLoadFailed(Drawable errorDrawable) {
      // A failed load leaves its slot null, and playFrames skips it.
      super.onLoadFailed(errorDrawable);
      ++this.counter.element;
      if(this.counter.element == this.timestamps.size()) {
         RadarFragment.onFramesLoaded(this.fragment, this.frames);
      }

   }

   RadarFrameTarget(int position, RadarFragment fragment, String urlPrefix, String urlSuffix, BitmapDrawable[] frames, Ref.IntRef counter, ArrayList<String> timestamps) {
      this.position = position;
      this.fragment = fragment;
      this.urlPrefix = urlPrefix;
      this.urlSuffix = urlSuffix;
      this.frames = frames;
      this.counter = counter;
      this.timestamps = timestamps;
   }
}
