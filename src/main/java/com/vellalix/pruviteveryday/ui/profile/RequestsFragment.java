/*
 * Shows a tab strip above a swipeable pager of request pages, and puts the "Requests" string in
 * the host activity's subtitle. onCreateView inflates the layout, finds the tab layout and the
 * pager, and keeps them in binding. onViewCreated then gives the pager a RequestsPagerAdapter and
 * links each tab to its page through a TabLayoutMediator, which gets its labels from
 * TabConfigurator. The host activity must be a MainActivity, or the cast in onViewCreated fails.
 */
package com.vellalix.pruviteveryday.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.TabPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.profile.requests.RequestsPagerAdapter;


public final class RequestsFragment extends Fragment {
    /**
     * Always 0; it is assigned once, in the static initializer.
     */
    public static final int defaultTabIndex;

    /**
     * Holds the root, the tab layout and the pager found in onCreateView; it is null before the
     * first view is made and after onDestroy.
     */
    public TabPagerBinding binding;

    public LinkedHashMap viewCache;

    public RequestsFragment() {
        this.viewCache = new java.util.LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding. After this, onViewCreated skips the pager setup but still sets the subtitle.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated with no parent and attachToRoot false, so the framework attaches
        // the returned root itself.
        View view = inflater.inflate(R.layout.requests_fragment, null, false);
        // id follows the view being looked up, so that a failed lookup names the right resource in
        // the exception below.
        int id = R.id.requestsTabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.requestsTabLayout);
        if (tabLayout != null) {
            id = R.id.viewPager2;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager2);
            if (viewPager != null) {
                binding = new TabPagerBinding((ConstraintLayout) view, tabLayout, viewPager, 0);
                return binding.root;
            }
        }

        // Reached only when one of the two required children is absent; the message carries the
        // resource name of the last id tried.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new adapter tied to this fragment is built on every view creation.
        RequestsPagerAdapter pagerAdapter = new RequestsPagerAdapter(this);
        TabPagerBinding bindingVal = binding;
        // When binding is set, the pager keeps up to two pages on each side built off screen and
        // does not save or restore its own view state, and the mediator makes one tab per adapter
        // page.
        if (bindingVal != null) {
            ((ViewPager2) bindingVal.viewPager).setAdapter(pagerAdapter);
            ((ViewPager2) bindingVal.viewPager).setOffscreenPageLimit(2);
            ((ViewPager2) bindingVal.viewPager).setSaveEnabled(false);
            (new TabLayoutMediator((TabLayout) bindingVal.tabLayout, (ViewPager2) bindingVal.viewPager, new TabConfigurator(this, 0))).attach();
        }

        // getString gives a non-null string here; the check only satisfies the Kotlin non-null
        // contract.
        String combinedRequest = this.getString(R.string.Requests);
        Intrinsics.checkNotNullExpressionValue(combinedRequest, "getString(R.string.Requests)");
        ((MainActivity) this.requireActivity()).setSubtitle(combinedRequest);
    }

    static {
        defaultTabIndex = 0;
    }
}
