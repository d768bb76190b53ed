package com.telbevia.idemhore.ui.home.forecast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import c.f.b.j;
import c.f.b.q;

import java.util.ArrayList;

public final class RadarFrameTarget extends com.bumptech.glide.f.a.f<Bitmap> {
   final int position;
   final RadarFragment fragment;
   final String urlPrefix;
   final String urlSuffix;
   final BitmapDrawable[] frames;
   final q.a_2 counter;
   final ArrayList frameList;

   @Override
   public void a(Bitmap resource, com.bumptech.glide.f.b.b_2<? super Bitmap> transition) {
      j.b(resource, "resource");
      // Each target writes only its own slot, so frames keep timestamp order even when downloads
      // finish out of order.
      this.frames[this.position] = new BitmapDrawable(this.fragment.u(), resource);
      ++this.counter.a;
      // Playback starts once the shared count reaches the timestamp count minus one. With 10
      // timestamps, that is after 9 callbacks, so one frame may still be loading and its slot
      // stays null.
      if(this.counter.a == this.frameList.size() - 1) {
         RadarFragment.onFramesLoaded(this.fragment, this.frames);
      }

   }

   @Override
   public void c(Drawable errorDrawable) {
      super.c(errorDrawable);
      // A failed load also advances the shared counter, so one broken frame cannot hold back
      // playback of the others.
      ++this.counter.a;
      if(this.counter.a == this.frameList.size() - 1) {
         RadarFragment.onFramesLoaded(this.fragment, this.frames);
      }

   }

   RadarFrameTarget(int position, RadarFragment fragment, String urlPrefix, String urlSuffix, BitmapDrawable[] frames, q.a_2 counter, ArrayList<String> frameList) {
      this.position = position;
      this.fragment = fragment;
      this.urlPrefix = urlPrefix;
      this.urlSuffix = urlSuffix;
      this.frames = frames;
      this.counter = counter;
      this.frameList = frameList;
   }
}
