/*
 * Titles each tab of the two profile pagers by position; kind picks the title set and is read
 * again on every call.
 */
package com.vellalix.pruviteveryday.ui.profile;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.R;

/**
 * Tab titles of the partner profile pager (kind 8: today, streak, profile) and of the requests
 * pager (any other kind: received, sent).
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;
    public final int kind;

    public TabConfigurator(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        int title;
        if (kind == 8) {
            // With kind 8, position 0 gives today, 1 gives streak, and 2 or more gives profile.
            title = position == 0 ? R.string.partners_tab_today
                    : position == 1 ? R.string.partners_tab_streak : R.string.partners_tab_profile;
        } else {
            // Every nonzero position gets the sent title.
            title = position == 0 ? R.string.partners_tab_received : R.string.partners_tab_sent;
        }
        // getString needs the fragment attached and throws IllegalStateException otherwise.
        tab.setText(fragment.getString(title));
    }
}
