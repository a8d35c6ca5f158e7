/*
 * Shows a partner's profile as tabbed pages. NavArgsLazy parses the navigation arguments from the
 * fragment's Bundle on first use. onCreateView builds a TabPagerBinding, and onViewCreated creates
 * the TabsAdapter and connects the pager to the tabs and to a TabPageChangeListener. onStart,
 * which comes after both, sets the activity subtitle to the partner's name and asks each page
 * fragment to load that partner's profile. So each time the fragment starts again, the profile is
 * reloaded in every page the adapter holds.
 */
package com.vellalix.pruviteveryday.ui.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.ProfileTabStrategy;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.TabPagerBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.leaderboard.BaseFragment;
import app.leaderboard.TabPageChangeListener;
import app.leaderboard.TabsAdapter;
import app.leaderboard.UserProfileFragmentArgs;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class UserProfileFragment extends Fragment {

	/**
	 * Parses UserProfileFragmentArgs once from the Bundle that ProfileArgumentsProvider supplies
	 * and caches the result; a fragment with no arguments throws on first access.
	 */
	public final NavArgsLazy argsLazy = new NavArgsLazy<>(
			Reflection.getOrCreateKotlinClass(UserProfileFragmentArgs.class), new ProfileArgumentsProvider(this));

	public final UserProfileFragmentArgs getProfileArgs() {
		return (UserProfileFragmentArgs) this.argsLazy.getValue();
	}

	public TabsAdapter tabsAdapter;
	public TabPagerBinding binding;


	public static final int initialTab = 0;
	public LinkedHashMap cache = new LinkedHashMap();


	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.binding = null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.cache.clear();
	}

	@Override
	public final void onStart() {
		super.onStart();
		((MainActivity) requireActivity()).setSubtitle(this.getProfileArgs().partnerName);
		// tabsAdapter is only created in onViewCreated. Reaching this line before it has run throws, naming
		// "_tabsAdapter".
		TabsAdapter tabsAdapter = this.tabsAdapter;
		if (tabsAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("_tabsAdapter");
			throw null;
		}
		// Only entries in the adapter's fragments list are loaded, and null entries are skipped.
		Iterator<BaseFragment> iterator = ((ArrayList) tabsAdapter.fragments).iterator();
		while (iterator.hasNext()) {
			BaseFragment next = iterator.next();
			if (next == null) continue;
			// After the first call, getProfileArgs returns the cached args, so the repeated calls
			// for each page do not parse the Bundle again.
			next.loadProfile(this.getProfileArgs().partnerId, this.getProfileArgs().partnerAvatar);
		}
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.user_profile_fragment, null, false);
		// id follows each lookup, so the exception below names the first required view that is
		// missing.
		int id = R.id.requestsTabLayout;
		TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(v, R.id.requestsTabLayout);
		if (tabLayout != null) {
			id = R.id.viewPager;
			ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(v, R.id.viewPager);
			if (viewPager != null) {
				ConstraintLayout root = (ConstraintLayout) v;
				this.binding = new TabPagerBinding(root, tabLayout, viewPager, 1);
				return root;
			}
		}
		String resourceName = v.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// A new adapter is created each time the view is created, and it replaces the one onStart
		// reads.
		TabsAdapter tabsAdapter = this.tabsAdapter = new TabsAdapter(this);
		TabPagerBinding binding = this.binding;
		if (binding != null) {
			binding.viewPager.setAdapter(tabsAdapter);
			// Keeps up to three pages on each side of the current page alive instead of letting
			// the pager drop them.
			binding.viewPager.setOffscreenPageLimit(3);
			// Pager state is not saved, so the selected tab is not restored when the view is
			// recreated.
			binding.viewPager.setSaveEnabled(false);
			new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ProfileTabStrategy(this, 6)).attach();
			binding.viewPager.registerOnPageChangeCallback(new TabPageChangeListener(this));
		}
	}
}
