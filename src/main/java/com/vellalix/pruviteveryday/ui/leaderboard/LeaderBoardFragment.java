/*
 * Shows a two-page leaderboard inside a tab host. onCreateView inflates the layout, finds the tab
 * layout, title and pager, stores them in a TabHostBinding and turns on the options menu.
 * onViewCreated then puts a LeaderBoardPagerAdapter in the pager and lets a TabLayoutMediator with
 * LeaderboardTabStrategy label the tabs. Both pages are LeaderboardFragment instances that differ
 * only in boardType. The binding is set in onCreateView and cleared in onDestroy, and each resume
 * logs the screen to analytics.
 */
package com.vellalix.pruviteveryday.ui.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.TabHostBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;

import app.leaderboard.LeaderboardFragment;
import strategies.LeaderboardTabStrategy;

public final class LeaderBoardFragment extends Fragment {

	public static final int initialTab = 0;
	public LinkedHashMap cache = new LinkedHashMap();
	public TabHostBinding binding;
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The binding is dropped here, so every later use of it has to check for null, as onViewCreated and
		// onCreateView do.
		this.binding = null;
	}
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.cache.clear();
	}
	@Override
	public final void onResume() {
		super.onResume();
		// This runs on every resume, not only on first creation, so each return to this screen is
		// logged again.
		Analytics.logScreen("Leaderboard Screen");
	}
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Android calls this only because onCreateView calls setHasOptionsMenu(true); the items
		// come from the leaderboards_menu resource.
		inflater.inflate(R.menu.leaderboards_menu, menu);
	}
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		TabHostBinding binding = this.binding;
		// binding is null once onDestroy has run; in that case no adapter or tabs are set up.
		if (binding != null) {
			((ViewPager2) binding.pager).setAdapter(new LeaderBoardPagerAdapter(this));
			((ViewPager2) binding.pager).setSaveEnabled(false);
			// The mediator reads the tab count from the adapter, so two tabs appear. attach() must
			// come after setAdapter, because the mediator needs an adapter on the pager when it
			// attaches.
			new TabLayoutMediator((TabLayout) binding.tabLayout, (ViewPager2) binding.pager, new LeaderboardTabStrategy(this, 6)).attach();
		}
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		// The layout is inflated without a parent and is not attached; the fragment manager adds
		// the returned root to the container.
		View view = inflater.inflate(R.layout.leaderboard_fragment, null, false);
		// id always holds the view currently being looked up, so a failed lookup names that view.
		// For example, if tabLayout is found but title is not, id is R.id.title and the exception
		// message ends with the title's resource name.
		int id = R.id.tabLayout;
		TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
		if (tabLayout != null) {
			id = R.id.title;
			TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
			if (title != null) {
				id = R.id.viewPager2;
				ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager2);
				if (viewPager2 != null) {
					this.binding = new TabHostBinding((ConstraintLayout) view, tabLayout, title, viewPager2);
					// setHasOptionsMenu runs only after all three views were found and the binding is set.
					setHasOptionsMenu(true);
					TabHostBinding binding = this.binding;
					return binding != null ? binding.getRoot() : null;
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Supplies the pager's pages. FragmentStateAdapter creates a page through createFragment when
	 * it is first needed and may destroy and recreate it later, so each page is built from its
	 * position alone.
	 */
	public static final class LeaderBoardPagerAdapter extends FragmentStateAdapter {
		public LeaderBoardPagerAdapter(Fragment fragment) {
			super(fragment);
			Intrinsics.checkNotNullParameter(fragment, "fragment");
		}
		@Override
		public final int getItemCount() {
			// There are two pages, at positions 0 and 1.
			return 2;
		}
		@Override
		public final Fragment createFragment(int position) {
			LeaderboardFragment fragment = new LeaderboardFragment();
			// Position 0 keeps the fragment's default boardType; only position 1 sets it to 1.
			if (position == 1) {
				fragment.boardType = 1;
			}
			return fragment;
		}
	}


}
