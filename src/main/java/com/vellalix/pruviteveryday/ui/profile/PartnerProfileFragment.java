/*
 * Shows a partner's profile as tabbed pages, with the partner identified by the id in the
 * navigation arguments. The constructor sets up a lazily built view model whose creation reads
 * those arguments. onCreateView fills the binding, and onViewCreated attaches a tabs adapter and
 * links the tab strip to the pager. onStart then pushes the current profile into each tab page, so
 * it depends on onViewCreated having run first.
 */
package com.vellalix.pruviteveryday.ui.profile;

import kotlin.Lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import api.dto.Profile;

import app.delegates.ViewModelFactory;

import app.profile.requests.PartnerProfileFragmentArgs;
import app.profile.requests.PartnerProfileTabCallback;
import app.profile.requests.PartnerProfileViewModel;
import app.profile.requests.PartnerTabsAdapter;

import app.ui.binding.TabPagerBinding;
import app.ui.AppHelpers;

import androidx.navigation.NavArgsLazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.ui.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PartnerProfileFragment extends Fragment {

	/**
	 * Reading this value parses the arguments bundle into PartnerProfileFragmentArgs, and
	 * ArgumentsProvider throws if the fragment has no arguments.
	 */
	public final NavArgsLazy partnerViewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PartnerProfileFragmentArgs.class), new ArgumentsProvider(this));
	public TabPagerBinding binding;
	public final Lazy profileViewModel;
	public LinkedHashMap cache = new LinkedHashMap<>();
	public PartnerTabsAdapter tabsAdapter;
	public static final int DEFAULT_TAB_INDEX = 0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.partner_profile_fragment, null, false);
		// id tracks the lookup in progress, so the failure message names the first missing view;
		// for example, a found tab layout with no pager reports the pager's resource name.
		int id = R.id.requestsTabLayout;
		TabLayout tabLayout = (TabLayout) AppHelpers.findViewRecursive(view, R.id.requestsTabLayout);
		if (tabLayout != null) {
			id = R.id.viewPager;
			ViewPager2 viewPager = (ViewPager2) AppHelpers.findViewRecursive(view, R.id.viewPager);
			if (viewPager != null) {
				// The layout's root must be a ConstraintLayout, or this cast throws.
				ConstraintLayout root = (ConstraintLayout) view;
				binding = new TabPagerBinding(root, tabLayout, viewPager, 0);
				return root;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		binding = null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		cache.clear();
	}

	@Override
	public final void onStart() {
		super.onStart();
		PartnerProfileViewModel viewModel = getProfileViewModel();
		Profile profile = viewModel.pendingProfile;
		// A pending profile takes priority, and the accepted one is used only when there is no
		// pending profile; with neither, the method does nothing.
		if (profile == null) {
			profile = viewModel.acceptedProfile;
		}
		// The host activity must be a MainActivity for the subtitle cast, and null entries in the
		// adapter's page list are skipped.
		if (profile != null) {
			((MainActivity) requireActivity()).setSubtitle(profile.displayName);
			PartnerTabsAdapter tabsAdapter = this.tabsAdapter;
			if (tabsAdapter != null) {
				for (BaseFragment item : (ArrayList<BaseFragment>) tabsAdapter.fragments) {
					if (item != null) {
						item.bindItem(profile);
					}
				}
				return;
			}
			// tabsAdapter is only assigned in onViewCreated, so reaching this point before onViewCreated has run throws.
			Intrinsics.throwUninitializedPropertyAccessException("_tabsAdapter");
			throw null;
		}
	}

	public PartnerProfileFragment() {
		super();
		// Builds the view model from the partner passed in the navigation arguments.
		final class ViewModelCreator extends Lambda implements Function0 {
			@Override
			public final Object invoke() {
				// Runs once, on first access of profileViewModel, so the arguments are read at
				// creation time and the partner id stays fixed for this view model.
				return new PartnerProfileViewModel(((PartnerProfileFragmentArgs) PartnerProfileFragment.this.partnerViewModel.getValue()).partnerId);
			}

			public ViewModelCreator() {
				super(0);
			}
		}
		profileViewModel = LazyKt.lazy(new ViewModelCreator());
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		PartnerTabsAdapter partnerTabsAdapter = new PartnerTabsAdapter(this);
		tabsAdapter = partnerTabsAdapter;
		TabPagerBinding tabPagerBinding = this.binding;
		if (tabPagerBinding != null) {
			tabPagerBinding.viewPager.setAdapter(partnerTabsAdapter);
			// Keeps up to three pages on each side of the current one alive, so neighbouring tabs
			// are not rebuilt when swiping.
			tabPagerBinding.viewPager.setOffscreenPageLimit(3);
			// Turns off saving the pager's own state, so a recreated view starts from the adapter
			// without restoring the previous page.
			tabPagerBinding.viewPager.setSaveEnabled(false);
			TabLayoutMediator mediator = new TabLayoutMediator(tabPagerBinding.tabLayout, tabPagerBinding.viewPager, new TabConfigurator(this, 8));
			// attach links tab selection and page scrolling both ways and builds the tabs from the
			// adapter's item count.
			mediator.attach();
			PartnerProfileTabCallback tabCallback = new PartnerProfileTabCallback(this);
			tabPagerBinding.viewPager.registerOnPageChangeCallback(tabCallback);
		}
	}

	// Resolves the view model scoped to this fragment, using the lazily created instance as its factory.
	public final PartnerProfileViewModel getProfileViewModel() {
		Lazy profileLazy = profileViewModel;
		// The factory delegates to the constructor's lazy, so the view model is built only when
		// the store does not already hold one.
		Function0 factoryProvider = () -> new ViewModelFactory(profileLazy::getValue);
		OwnerFragmentProvider fragmentProvider = new OwnerFragmentProvider(this);
		Lazy profileStoreOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
		// Each call builds a new ViewModelLazy, but after the first call getValue returns the
		// instance already in the owner's store.
		Object viewModel = ((ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerProfileViewModel.class), new ViewModelStoreProvider(profileStoreOwner), new CreationExtrasProvider(profileStoreOwner), factoryProvider)).getValue();
		return (PartnerProfileViewModel) viewModel;
	}
}
