/*
 * Shows the weather warnings for the currently selected location as a list of expandable cards.
 * initialize calls loadWarnings, which asks ForecastParser for the events at the location's
 * warnings URL. In the callback it rebuilds the container from the result, one card per warning:
 * type and level, a duration whose dates markRelativeDates labels as today or tomorrow, the event
 * text, an icon, and a label colour chosen by level. An empty result produces a single card with
 * the no-warnings text.
 */
package com.telbevia.idemhore.ui.home.forecast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.forecast.ForecastParser;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.forecast2.WarningEvent;
import com.telbevia.idemhore.ui.widget.ExpandableWarningView;
import com.telbevia.idemhore.util.DateHelper;
import com.telbevia.idemhore.Resources2.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WarningsFragment extends BaseFragment {
   /**
    * Views found in the fragment root by id; cleared in onDestroyView so no view of an old layout
    * is returned.
    */
   private HashMap viewCache;
   private int layoutId;

   private final void loadWarnings() {
      ForecastParser.Companion.fetchEvents(SelectedLocation.INSTANCE.getCurrentLocation().getShmuWarningsURL(), (Callback)(new Callback() {
         @Override
         public void onResult(Object response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            // The result may arrive after the fragment has left its activity, so views are touched
            // only while isAdded holds.
            if(WarningsFragment.this.isAdded()) {
               ((LinearLayout)WarningsFragment.this.findViewById(ViewIds.warningsContainer)).removeAllViews();
               // The response is taken to be an ArrayList of WarningEvent; another type fails here
               // with a ClassCastException.
               ArrayList warnings = (ArrayList)response;
               Iterator iterator = warnings.iterator();

               while(iterator.hasNext()) {
                  WarningEvent warning = (WarningEvent)iterator.next();
                  // With isAdded true an activity is expected; a null one raises a
                  // NullPointerException.
                  FragmentActivity activity = WarningsFragment.this.getActivity();
                  if(activity == null) {
                     Intrinsics.throwNpe();
                  }

                  Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                  final ExpandableWarningView warningView = new ExpandableWarningView((Context)activity);
                  TextView typeAndLevel = (TextView)warningView.findCachedView(ViewIds.warningTypeAndLevel);
                  Intrinsics.checkExpressionValueIsNotNull(typeAndLevel, "warningView.warningTypeAndLevel");
                  typeAndLevel.setText((CharSequence)(warning.getType() + " " + warning.getLevel()));
                  TextView duration = (TextView)warningView.findCachedView(ViewIds.warningDuration);
                  Intrinsics.checkExpressionValueIsNotNull(duration, "warningView.warningDuration");
                  WarningsFragment fragment = WarningsFragment.this;
                  // Dates in the duration text are labelled as today or tomorrow through
                  // highlightDates.
                  duration.setText((CharSequence)WarningsFragment.highlightDates(fragment, warning.getEventDuration()));
                  TextView event = (TextView)warningView.findCachedView(ViewIds.event);
                  Intrinsics.checkExpressionValueIsNotNull(event, "warningView.event");
                  event.setText((CharSequence)warning.getEvent());
                  ((ImageView)warningView.findCachedView(ViewIds.warningMenu)).setOnClickListener((OnClickListener)(new OnClickListener() {
                     @Override
                     public final void onClick(View clicked) {
                        WarningsFragment target = WarningsFragment.this;
                        ImageView menu = (ImageView)warningView.findCachedView(ViewIds.warningMenu);
                        Intrinsics.checkExpressionValueIsNotNull(menu, "warningView.warningMenu");
                        // Each card's menu opens the shared source menu for the warnings source
                        // page.
                        target.showSourceMenu((View)menu, "https://www.shmu.sk/sk/?page=987");
                     }
                  }));
                  ((ImageView)warningView.findCachedView(ViewIds.icon)).setImageResource(warning.getPriority());
                  // The colour is chosen by substring, tested for 1, then 2, then 3, so a level
                  // containing several of these digits takes the first match. For example, a level
                  // containing only 2 gets the orange label and a black icon tint. A level with
                  // none of them gets no label background or tint here.
                  if(StringsKt.contains((CharSequence)warning.getLevel(), (CharSequence)"1", false)) {
                     ((FrameLayout)warningView.findCachedView(ViewIds.colorLabel)).setBackgroundResource(R.drawable.rounded_border_filled_yellow);
                     ((ImageView)warningView.findCachedView(ViewIds.icon)).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                  } else if(StringsKt.contains((CharSequence)warning.getLevel(), (CharSequence)"2", false)) {
                     ((FrameLayout)warningView.findCachedView(ViewIds.colorLabel)).setBackgroundResource(R.drawable.rounded_border_filled_orange);
                     ((ImageView)warningView.findCachedView(ViewIds.icon)).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                  } else if(StringsKt.contains((CharSequence)warning.getLevel(), (CharSequence)"3", false)) {
                     ((FrameLayout)warningView.findCachedView(ViewIds.colorLabel)).setBackgroundResource(R.drawable.rounded_border_filled_red);
                     ((ImageView)warningView.findCachedView(ViewIds.icon)).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                  }

                  ((LinearLayout)WarningsFragment.this.findViewById(ViewIds.warningsContainer)).addView((View)warningView);
               }

               // The placeholder hides the event text and icon, but its menu still opens the
               // source menu.
               if(warnings.isEmpty()) {
                  FragmentActivity activity = WarningsFragment.this.getActivity();
                  if(activity == null) {
                     Intrinsics.throwNpe();
                  }

                  Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                  final ExpandableWarningView emptyView = new ExpandableWarningView((Context)activity);
                  TextView typeAndLevel = (TextView)emptyView.findCachedView(ViewIds.warningTypeAndLevel);
                  Intrinsics.checkExpressionValueIsNotNull(typeAndLevel, "warningView.warningTypeAndLevel");
                  typeAndLevel.setText((CharSequence)WarningsFragment.this.getString(R.string.no_warnings));
                  TextView event = (TextView)emptyView.findCachedView(ViewIds.event);
                  Intrinsics.checkExpressionValueIsNotNull(event, "warningView.event");
                  event.setVisibility(View.GONE);
                  ImageView icon = (ImageView)emptyView.findCachedView(ViewIds.icon);
                  Intrinsics.checkExpressionValueIsNotNull(icon, "warningView.icon");
                  icon.setVisibility(View.GONE);
                  ((ImageView)emptyView.findCachedView(ViewIds.warningMenu)).setOnClickListener((OnClickListener)(new OnClickListener() {
                     @Override
                     public final void onClick(View clicked) {
                        WarningsFragment target = WarningsFragment.this;
                        ImageView menu = (ImageView)emptyView.findCachedView(ViewIds.warningMenu);
                        Intrinsics.checkExpressionValueIsNotNull(menu, "warningView.warningMenu");
                        target.showSourceMenu((View)menu, "https://www.shmu.sk/sk/?page=987");
                     }
                  }));
                  ((LinearLayout)WarningsFragment.this.findViewById(ViewIds.warningsContainer)).addView((View)emptyView);
               }
            }

         }
      }));
   }

   // Appends "(today)" or "(tomorrow)" after matching dd.MM.yyyy dates.
   private final String markRelativeDates(String text) {
      // The pattern is two digits, a dot, two digits, a dot and four digits. The matcher keeps
      // scanning the original string, so reassigning text below does not change which dates are
      // found. A replace marks every copy of a date, so a date found again is skipped.
      Matcher matcher = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d\\d\\d\\d", Pattern.DOTALL).matcher(text);
      HashSet<String> marked = new HashSet<>();

      while(matcher.find()) {
         // group(0) is the whole match, the full dd.MM.yyyy text.
         String date = matcher.group(0);
         if(!marked.add(date)) {
            continue;
         }
         // A date equal to formatDisplayDate(false) gets the today label, and one equal to
         // formatDisplayDate(true) gets the tomorrow label. A date matching neither is left as it
         // is but still counts as seen.
         if(Intrinsics.areEqual(date, DateHelper.formatter.formatDisplayDate(false))) {
            text = StringsKt.replace(text, date, date + " (" + this.getResources().getString(R.string.today) + ")", false);
         } else {
            if(Intrinsics.areEqual(date, DateHelper.formatter.formatDisplayDate(true))) {
               text = StringsKt.replace(text, date, date + " (" + this.getResources().getString(R.string.tomorrow) + ")", false);
            }
         }
      }

      // Text without a matching date comes back unchanged.
      return text;
   }

   @Override
   protected int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public void setupListeners() {
   }

   /**
    * Same lazy cache as RadarFragment: null before the root view exists, otherwise the root's
    * lookup, cached by id.
    */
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
    * Each call starts a new load, and the container is rebuilt when the result arrives.
    */
   public void initialize() {
      this.loadWarnings();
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
      // The cache is emptied once the views are destroyed, so a later layout is looked up fresh.
      this.clearViewCache();
   }

   /**
    * Static bridge that lets the load callback reach the private markRelativeDates.
    */
   public static final String highlightDates(WarningsFragment fragment, String text) {
      return fragment.markRelativeDates(text);
   }

   public WarningsFragment() {
      this.layoutId = R.layout.f_warnings;
   }
}
