/*
 * Builds and shows a one-button AlertDialog on the given activity; every call creates a new dialog
 * and nothing is kept between calls.
 */
package com.telbevia.idemhore.ui.home;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.telbevia.idemhore.R;

/**
 * The dialog behind the drawer's "remove ads" item and every "hide ads" link: it explains how the
 * ads can be hidden.
 */
public final class HideAdsDialog {

    public void show(FragmentActivity activity) {
        // A null listener still closes the dialog when the Close button is tapped.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hide_ads_title)
                .setMessage(R.string.hide_ads_message)
                .setPositiveButton(R.string.close, null)
                .show();
    }
}
