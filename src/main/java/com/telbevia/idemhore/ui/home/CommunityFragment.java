/*
 * Shows a community screen of chips that open web pages in a custom tab. Four fixed chips get
 * their links, background and text colors in setupChips once the activity is created. refreshChips
 * fills a chip group from the selected location's social network names, and each chip opens the
 * link at the same index in the location's link list. Child views come from findCachedView, which
 * caches lookups by id in viewCache, and onDestroyView clears that cache so the next view
 * hierarchy is looked up afresh. refreshChips runs from onViewCreated and is public, so it can be
 * called again to rebuild the group.
 */
package com.telbevia.idemhore.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.forecast.BrowserBuilderHolder;
import com.telbevia.idemhore.locations.SelectedLocation;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommunityFragment extends Fragment {
    /**
     * Maps view ids to views found under the fragment's root; stays null until the first lookup.
     */
    private HashMap viewCache;

    /**
     * Builds a fresh custom tabs intent from the shared builder holder for each launch; if the
     * fragment has no activity, a NullPointerException is thrown here and nothing is launched.
     */
    private final void launchUrl(String url) {
        CustomTabsIntent launcher = BrowserBuilderHolder.factory.buildClient();
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        launcher.launchUrl(activity, Uri.parse(url));
    }

    /**
     * The four fixed chips must exist in the layout; this runs from onActivityCreated, after the
     * view exists, because findCachedView returns null before then.
     */
    private final void setupChips() {
        ((Chip)this.findCachedView(Resources2.ViewIds.chip1)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CommunityFragment.openUrl(CommunityFragment.this, "https://www.facebook.com/AktualnePodmienkyNaHorach/");
            }
        });
        ((Chip)this.findCachedView(Resources2.ViewIds.chip2)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CommunityFragment.openUrl(CommunityFragment.this, "https://www.facebook.com/groups/AktualnePodmienkyZoSlovenskychHor/");
            }
        });
        ((Chip)this.findCachedView(Resources2.ViewIds.chip3)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CommunityFragment.openUrl(CommunityFragment.this, "https://www.facebook.com/groups/dotatier/");
            }
        });
        ((Chip)this.findCachedView(Resources2.ViewIds.chip4)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CommunityFragment.openUrl(CommunityFragment.this, "https://www.facebook.com/groups/82618591890/");
            }
        });
        // Each fixed chip gets the same night background color state list and black text; every
        // lookup after the first comes from the cache.
        Chip chip = (Chip)this.findCachedView(Resources2.ViewIds.chip1);
        Intrinsics.checkExpressionValueIsNotNull((Object)chip, "chip1");
        chip.setChipBackgroundColor(this.getResources().getColorStateList(R.color.chip_night));
        ((Chip)this.findCachedView(Resources2.ViewIds.chip1)).setTextColor(this.getResources().getColorStateList(R.color.black));
        Chip chip2 = (Chip)this.findCachedView(Resources2.ViewIds.chip2);
        Intrinsics.checkExpressionValueIsNotNull((Object)chip2, "chip2");
        chip2.setChipBackgroundColor(this.getResources().getColorStateList(R.color.chip_night));
        ((Chip)this.findCachedView(Resources2.ViewIds.chip2)).setTextColor(this.getResources().getColorStateList(R.color.black));
        Chip chip3 = (Chip)this.findCachedView(Resources2.ViewIds.chip3);
        Intrinsics.checkExpressionValueIsNotNull((Object)chip3, "chip3");
        chip3.setChipBackgroundColor(this.getResources().getColorStateList(R.color.chip_night));
        ((Chip)this.findCachedView(Resources2.ViewIds.chip3)).setTextColor(this.getResources().getColorStateList(R.color.black));
        Chip chip4 = (Chip)this.findCachedView(Resources2.ViewIds.chip4);
        Intrinsics.checkExpressionValueIsNotNull((Object)chip4, "chip4");
        chip4.setChipBackgroundColor(this.getResources().getColorStateList(R.color.chip_night));
        ((Chip)this.findCachedView(Resources2.ViewIds.chip4)).setTextColor(this.getResources().getColorStateList(R.color.black));
    }

    public CommunityFragment() {
        super();
    }

    /**
     * Reads the names from the current location twice; a null name list adds no chips. Each chip
     * is inserted at its list index, and since refreshChips empties the group first, that index is
     * the current end of the group, so names [A, B] give A at 0 and B at 1.
     */
    private final void addCommunityChips() {
        if (SelectedLocation.INSTANCE.getCurrentLocation().getSocialNetworkNames() != null) {
            ArrayList<String> names = SelectedLocation.INSTANCE.getCurrentLocation().getSocialNetworkNames();
            Iterable<IndexedValue<String>> iterable;
            if (names != null) {
                iterable = CollectionsKt.withIndex(names);
            } else {
                iterable = null;
            }
            if (iterable == null) {
                Intrinsics.throwNpe();
            }
            for (IndexedValue<String> indexedValue : iterable) {
                int index = indexedValue.getIndex();
                String name = indexedValue.getValue();
                // Chips built in code get the same colors as the fixed chips, plus an icon and a
                // text style.
                Chip chip = new Chip(this.getContext());
                chip.setChipBackgroundColor(this.getResources().getColorStateList(R.color.chip_night));
                chip.setText(name);
                chip.setTextColor(this.getResources().getColorStateList(R.color.black));
                chip.setClickable(true);
                // the link at the same index as the chip's name is opened
                chip.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        ArrayList<String> links = SelectedLocation.INSTANCE.getCurrentLocation().getSocialNetworkLinks();
                        if (links == null) {
                            Intrinsics.throwNpe();
                        }
                        String link = links.get(index);
                        Intrinsics.checkExpressionValueIsNotNull(link, "LocationProvider.getSele\u2026cialNetworkLinks!![index]");
                        CommunityFragment.openUrl(CommunityFragment.this, link);
                    }
                });
                chip.setChipIcon(this.getResources().getDrawable(R.drawable.fb));
                chip.setTextAppearance(R.style.chipTextAppearance);
                ((ChipGroup)this.findCachedView(Resources2.ViewIds.chipGroupCommunity)).addView(chip, index);
            }
        }
    }

    public static final void openUrl(CommunityFragment communityFragment, String url) {
        communityFragment.launchUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.f_community, viewGroup, false);
    }

    /**
     * Does nothing before the view exists, because the group lookup then returns null. Otherwise
     * it removes every child of the group and adds one chip per current name, so repeated calls do
     * not duplicate chips.
     */
    public final void refreshChips() {
        View view = this.findCachedView(Resources2.ViewIds.chipGroupCommunity);
        if (view != null) {
            ChipGroup chipGroup = (ChipGroup)this.findCachedView(Resources2.ViewIds.chipGroupCommunity);
            Intrinsics.checkExpressionValueIsNotNull((Object)chipGroup, "chipGroupCommunity");
            if (chipGroup.getChildCount() > 0) {
                ((ChipGroup)this.findCachedView(Resources2.ViewIds.chipGroupCommunity)).removeAllViews();
            }
            this.addCommunityChips();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Location chips are built as soon as the view exists, while the fixed chips wait for
        // onActivityCreated.
        this.refreshChips();
    }

    /**
     * Empties the map instead of discarding it, so the same map is reused for the next view.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.setupChips();
    }

    // views are looked up once and cached until the view is destroyed
    public View findCachedView(int id) {
        // A missing id is cached as null and so is looked up again on the next call; with no root
        // view the method returns null and caches nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from returning views of the old
        // hierarchy once a new one is created.
        this.clearViewCache();
    }
}
