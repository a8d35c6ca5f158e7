/*
 * Shows the current user's profile screen: avatar, name, operation level, contact details, streak
 * stats, accountability partners and a received-requests badge. The nested ProfileViewModel
 * exposes live data read from the UserDomainService store obtained through Koin. Its getters fall
 * back to the repository cache while a live value is null. On the first start the fragment
 * attaches its observers, and on every start it rebuilds the screen from current values through
 * updateUi, updatePartners and setLoading. onResume starts a reload coroutine when the shared
 * ProfileState asks for one, and clicks open a partner's profile, the requests screen or an
 * operation-level dialog.
 */
package com.vellalix.pruviteveryday.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.AccountabilityPartner;
import api.dto.OperationLevel;
import api.dto.ReceivedInvitations;
import api.dto.TodayProgress;
import api.dto.Streak;
import api.dto.User;

import app.analytics.Analytics;

import app.ui.AppHelpers;

import app.state.ProfileState;

import app.ui.binding.ContactInfoBinding;
import app.ui.binding.ProfileFragmentBinding;

import app.user.UserDomainService;

import app.leaderboard.ContactActionListener;
import app.leaderboard.ErrorHandler;
import app.leaderboard.ObserverDispatcher;
import app.leaderboard.StateObserver;

import app.partner.ProfileClickListener;

import app.profile.requests.PhoneCallClickListener;
import app.profile.requests.ProfileListObserver;
import app.profile.requests.ProfileUpdateObserver;

import app.profile.adapters.ItemClickListener;
import app.profile.adapters.PartnerAdapter;
import app.profile.adapters.StatAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.vellalix.pruviteveryday.R;

import app.support.AppUtils;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import java.util.List;

/**
 * The fragment is its own click listener for the requests row and the operation-level info button
 * (onClick), and the partner adapter reports row taps to it through onItemClick.
 */
public final class ProfileFragment extends Fragment implements ItemClickListener, View.OnClickListener
{

	public static final int initialIndex = 0;

	/**
	 * Set in onCreateView and cleared in onDestroy; updateUi, updatePartners, setLoading and
	 * onViewCreated skip their view work while it is null.
	 */
	public ProfileFragmentBinding binding;

	/**
	 * Only ever emptied in onDestroyView; nothing in this class adds entries.
	 */
	public LinkedHashMap cache = new LinkedHashMap();

	/**
	 * True until onStart runs the observer wrappers, then false so later starts don't hand out a second
	 * set of observers.
	 */
	public boolean observersAttached = true;

	/**
	 * Resolved on the first getViewModel call through the store, extras and factory providers,
	 * which all read the same owner lazy, and that owner is this fragment, so the model lives in
	 * the fragment's own ViewModelStore.
	 */
	public final ViewModelLazy viewModel;

	/**
	 * Each of these seven lazies yields Unit; the first read of its value runs the wrapper that
	 * attaches one observer, and later reads return the cached Unit without observing again.
	 */
	public final Lazy profileObserver;

	public final Lazy statsObserver;

	public final Lazy partnersObserver;

	public final Lazy requestsObserver;

	public final Lazy statusObserver;

	public final Lazy loadingObserver;

	public final Lazy errorObserver;

	/**
	 * Created in onViewCreated, which must run before updateUi or updatePartners because both
	 * write to the adapters directly.
	 */
	public StatAdapter statsAdapter;

	public PartnerAdapter profilesAdapter;

	/**
	 * The last partner list given to the adapter; it starts as the empty list so onViewCreated and
	 * onItemClick have a non-null list before any data arrives.
	 */
	public List<AccountabilityPartner> partners;

	/**
	 * Skeleton wrappers over the two recycler views, built by setLoading the first time loading is
	 * shown and set back to null in onDestroyView so the next view gets new ones.
	 */
	public Skeleton statsRowBinder;

	public Skeleton partnersRowBinder;

	public ProfileFragment()
	{
		super();

		this.partners = EmptyList.INSTANCE;

		OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
		// LazyThreadSafetyMode.NONE does no locking, so this owner lazy is only meant to be read
		// from one thread at a time.
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
		// createViewModelLazy defers building ProfileViewModel until getViewModel is first called,
		// and the model then stays in the store across view re-creation.
		this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
			new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy),
			new ViewModelFactoryProvider(this, ownerLazy));

		// Each wrapper hands one live-data field an observer tied to this fragment; all seven are
		// run from onStart on the first start only.
		final class ObserveProfileLambda extends Lambda implements Function0
		{
			ObserveProfileLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				// Observing with the fragment as lifecycle owner means values arrive only while
				// the fragment is at least started, and the observer is removed when the fragment
				// is destroyed.
				ProfileFragment.this.getViewModel().flProfile
					.observe(ProfileFragment.this, new ProfileUpdateObserver(ProfileFragment.this, 0));
				return Unit.INSTANCE;
			}
		}

		this.profileObserver = LazyKt.lazy(new ObserveProfileLambda());

		final class ObserveStatsLambda extends Lambda implements Function0
		{
			ObserveStatsLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flStreaks
					.observe(ProfileFragment.this, new ProfileUpdateObserver(ProfileFragment.this, 1));
				return Unit.INSTANCE;
			}
		}

		this.statsObserver = LazyKt.lazy(new ObserveStatsLambda());

		final class ObservePartnersLambda extends Lambda implements Function0
		{
			ObservePartnersLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flPartners
					.observe(ProfileFragment.this, new ProfileListObserver(ProfileFragment.this, 0));
				return Unit.INSTANCE;
			}
		}

		this.partnersObserver = LazyKt.lazy(new ObservePartnersLambda());

		final class ObserveRequestsLambda extends Lambda implements Function0
		{
			ObserveRequestsLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flRequests
					.observe(ProfileFragment.this, new ProfileListObserver(ProfileFragment.this, 1));
				return Unit.INSTANCE;
			}
		}

		this.requestsObserver = LazyKt.lazy(new ObserveRequestsLambda());

		final class ObserveStatusLambda extends Lambda implements Function0
		{
			ObserveStatusLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flStatus
					.observe(ProfileFragment.this, new StateObserver(ProfileFragment.this, 5));
				return Unit.INSTANCE;
			}
		}

		this.statusObserver = LazyKt.lazy(new ObserveStatusLambda());

		final class ObserveLoadingLambda extends Lambda implements Function0
		{
			ObserveLoadingLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flIsLoading
					.observe(ProfileFragment.this, new ObserverDispatcher(ProfileFragment.this, 5));
				return Unit.INSTANCE;
			}
		}

		this.loadingObserver = LazyKt.lazy(new ObserveLoadingLambda());

		final class ObserveErrorLambda extends Lambda implements Function0
		{
			ObserveErrorLambda()
			{
				super(0);
			}

			@Override
			public final Object invoke()
			{
				ProfileFragment.this.getViewModel().flError
					.observe(ProfileFragment.this, ErrorHandler.DEFAULT);
				return Unit.INSTANCE;
			}
		}

		this.errorObserver = LazyKt.lazy(new ObserveErrorLambda());
	}

	/**
	 * Rebinds each section from the view model's current values, each getter falling back to the
	 * repository cache. Profile fields and the requests row are written only while the binding
	 * exists, but the stats and partner adapters are updated either way.
	 */
	public final void updateUi()
	{
		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			User profile = this.getViewModel().getProfile();
			if (profile != null)
			{
				String avatar = profile.avatar;
				if (avatar != null)
				{
					// Glide loads the avatar asynchronously, showing the default avatar icon while
					// loading and on failure, cropped to a circle; with a null avatar the image
					// view is left as it was.
					Glide.with(this).load(Uri.parse(avatar))
						.placeholder(R.drawable.user_avatar_icon)
						.error(R.drawable.user_avatar_icon).circleCrop()
						.into(binding.profileAvatar);
				}

				binding.profileName.setText(profile.displayName);
				binding.operatingLevelLabel.setText(profile.currentOperationLevel.title);
				ContactInfoBinding userData = binding.userData;
				String phone = profile.displayPhone;
				// Email color starts as the link blue and changes to the plain label color only
				// when there is no email, while the phone color is chosen in each branch.
				int emailColor = R.color.blue_label;
				int phoneColor;
				if (phone != null)
				{
					userData.phoneText.setText(phone);
					// A present number gets a listener built with that number; the else branch
					// removes the listener so one from an earlier bind doesn't survive a rebind
					// with no number.
					userData.phoneText.setOnClickListener(new PhoneCallClickListener(this, phone));
					phoneColor = R.color.blue_label;
				}
				else
				{
					userData.phoneText.setText(getString(R.string.Not_provided));
					userData.phoneText.setOnClickListener(null);
					phoneColor = R.color.label;
				}

				userData.phoneText.setTextColor(ContextCompat.getColor(userData.root.getContext(), phoneColor));
				String email = profile.email;
				if (email != null)
				{
					userData.emailText.setText(email);
					userData.emailText.setOnClickListener(new ContactActionListener(this, email, 2));
				}
				else
				{
					userData.emailText.setText(getString(R.string.Not_provided));
					userData.emailText.setOnClickListener(null);
					emailColor = R.color.label;
				}

				userData.emailText.setTextColor(ContextCompat.getColor(userData.root.getContext(), emailColor));
				TextView locationText = userData.locationText;
				String countryCode = profile.countryCode;
				String location;
				// Falls back to Not provided both when no country code is set and when countryFlagWithName gives
				// null for it.
				if (countryCode == null || (location = AppUtils.countryFlagWithName(countryCode)) == null)
				{
					location = getString(R.string.Not_provided);
				}

				locationText.setText(location);
			}
		}

		ProfileViewModel model = this.getViewModel();
		// When neither read yields stats, the adapter keeps whatever rows it already had.
		List<Streak> streaks = model.flStreaks.getValue();
		if (streaks == null)
		{
			streaks = (List) model.getRepository().getStore().getStoreLiveData().getStatistics().getValue();
		}

		if (streaks != null)
		{
			this.statsAdapter.setStats(streaks);
		}

		// Same partner refresh as updatePartners, so the partners field and the adapter's list
		// stay identical, which onItemClick relies on.
		List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
		if (partnerList != null)
		{
			this.partners = partnerList;
			this.profilesAdapter.partners = partnerList;
			this.profilesAdapter.notifyDataSetChanged();
		}

		ProfileViewModel requestsModel = this.getViewModel();
		ReceivedInvitations invitations = requestsModel.flRequests.getValue();
		if (invitations == null)
		{
			invitations = requestsModel.getRepository().getCache().getReceivedInvitations();
		}

		int requestsCount;
		if (invitations != null)
		{
			// For example, three received invitations give requestsCount 3, and a missing
			// invitations object gives 0.
			requestsCount = invitations.invitations.size();
		}
		else
		{
			requestsCount = 0;
		}

		// The badge is only shown once the requests summary is loaded and there is something to show
		int badgeVisibility = requestsCount > 0 && this.getViewModel().getRequestsSummary() != null ? View.VISIBLE : View.GONE;
		Resources resources = this.getResources();
		// Until getRequestsSummary returns non-null the requests row looks pending, with the
		// secondary label color and a visible loading indicator. With 3 invitations and no summary
		// yet the badge stays hidden; once a summary exists it shows 3.
		int labelColorRes = this.getViewModel().getRequestsSummary() == null ? R.color.secondaryLabel : R.color.label;
		Context context = this.getContext();
		int labelColor = ResourcesCompat.getColor(resources, labelColorRes, context != null ? context.getTheme() : null);
		ProfileFragmentBinding requestsBinding = this.binding;
		if (requestsBinding != null)
		{
			requestsBinding.requestsNumberBadge.setText(String.valueOf(requestsCount));
			requestsBinding.requestsNumberBadge.setVisibility(badgeVisibility);
			View indicator = requestsBinding.requestsLoadingIndicator;
			indicator.setVisibility(this.getViewModel().getRequestsSummary() == null ? View.VISIBLE : View.GONE);
			requestsBinding.lblRequests.setTextColor(labelColor);
		}

	}

	/**
	 * Pushes the current partner list to the adapter, then sets the partner label and list
	 * visibility. Visibility changes only once flIsLoading is explicitly false, so before any load
	 * (null) or during one (true) the views keep their current state.
	 */
	public final void updatePartners()
	{
		List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
		if (partnerList != null)
		{
			this.partners = partnerList;
			this.profilesAdapter.partners = partnerList;
			this.profilesAdapter.notifyDataSetChanged();
		}

		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			int visibility;
			// An empty list removes both the label and the list from layout.
			if (!this.partners.isEmpty())
			{
				visibility = View.VISIBLE;
			}
			else
			{
				visibility = View.GONE;
			}

			Boolean isLoading = this.getViewModel().flIsLoading.getValue();
			if (isLoading != null && !isLoading.booleanValue())
			{
				binding.accountabilityPartnersLabel.setVisibility(visibility);
				binding.partnersRecyclerView.setVisibility(visibility);
			}
		}

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Returns the binding's scroll view, not some other container, as the fragment's root
		// view.
		this.binding = ProfileFragmentBinding.inflate(inflater);
		View operatingLevelLayout = this.binding.operatingLevelLayout;
		if (operatingLevelLayout != null)
		{
			operatingLevelLayout.setOnClickListener(ProfileClickListener.profileCard);
		}

		ProfileFragmentBinding binding = this.binding;
		return binding != null ? binding.scrollView : null;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		this.binding = null;
	}

	/**
	 * Dropping the skeletons here makes setLoading apply new ones to the next view's recycler
	 * views rather than reuse wrappers built around the old ones.
	 */
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		this.cache.clear();
		this.statsRowBinder = null;
		this.partnersRowBinder = null;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Reload the profile when the shared state asks for it
		if (((ProfileState) this.getViewModel().state.getValue()).needsReload)
		{
			((ProfileState) this.getViewModel().state.getValue()).needsReload = false;
			ProfileViewModel model = this.getViewModel();
			// Clears any earlier error and sets loading to true before the coroutine starts, so
			// the loading observer sees true first.
			model.flError.setValue(null);
			model.flIsLoading.setValue(Boolean.TRUE);
			// LoadDataCoroutine runs on the default dispatcher in the view model's scope, so it is
			// cancelled when the model is cleared, not when the fragment pauses or its view is
			// destroyed.
			BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadDataCoroutine(model, null));
		}

		Analytics.logScreen("Profile Screen");
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// The observers are attached once, on the first start
		if (this.observersAttached)
		{
			this.errorObserver.getValue();
			this.loadingObserver.getValue();
			this.profileObserver.getValue();
			this.statsObserver.getValue();
			this.partnersObserver.getValue();
			this.requestsObserver.getValue();
			this.statusObserver.getValue();
			this.observersAttached = false;
		}

		// Rebuilding from current values on every start keeps the screen correct even when no live
		// data emits a new value.
		this.updateUi();
		this.updatePartners();
		// Before any load has started flIsLoading is null, and setLoading then does nothing.
		Boolean isLoading = this.getViewModel().flIsLoading.getValue();
		this.setLoading(isLoading);
	}

	/**
	 * Adapters are rebuilt for each new view. The partner adapter starts with the last known
	 * partners list and reports taps back to onItemClick.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		Context context = this.requireContext();
		this.statsAdapter = new StatAdapter(context);
		this.profilesAdapter = new PartnerAdapter(context, this.partners, this);
		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			RecyclerView statsRecyclerView = binding.statsRecyclerView;
			statsRecyclerView.setAdapter(this.statsAdapter);
			binding.statsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
			RecyclerView partnersRecyclerView = binding.partnersRecyclerView;
			partnersRecyclerView.setAdapter(this.profilesAdapter);
			binding.partnersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
			binding.requestsLayout.setOnClickListener(this);
			binding.btnOperationLevelInfo.setOnClickListener(this);
		}
	}

	@Override
	public final void onItemClick(int position)
	{
		// position indexes the partners field, which matches the adapter's list because both are
		// always assigned together; the partner's profile id travels as the partnerId navigation
		// argument.
		String partnerId = this.partners.get(position).profile.id;
		Bundle bundle = BundleKt.bundleOf(new Pair<>("partnerId", partnerId));
		Analytics.logEvent("Profile/Accountability Partner");
		AppHelpers.findNavController(this).navigate(R.id.viewPartnerProfileAction, bundle);
	}

	/**
	 * A null value leaves everything unchanged. True masks the level card, the requests button and
	 * both lists with skeletons. False reveals them and then calls updatePartners, which applies
	 * partner visibility only when flIsLoading is false.
	 */
	public final void setLoading(Boolean isLoading)
	{
		if (isLoading != null)
		{
			if (isLoading.booleanValue())
			{
				ProfileFragmentBinding it = this.binding;
				if (it != null)
				{
					Context context = this.requireContext();
					it.operatingLevelLayoutMaskingView.showSkeleton();
					it.requestsButtonMaskingView.showSkeleton();
					// The mask color is resolved against the current theme so the placeholder rows
					// use the secondary system background.
					int rowColor = ResourcesCompat.getColor(context.getResources(), R.color.systemBackgroundSecond, context.getTheme());
					RecyclerView statsRecyclerView = it.statsRecyclerView;
					// Stats always get three placeholder rows.
					// The skeletons are made once per view; applying one again would wrap the skeleton
					// adapter instead of the list's own.
					if (this.statsRowBinder == null)
					{
						this.statsRowBinder = SkeletonLayoutUtils.applySkeleton(statsRecyclerView, R.layout.profile_stats_row, 3);
						this.statsRowBinder.setMaskColor(rowColor);
					}
					this.statsRowBinder.showSkeleton();

					List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
					// The partner skeleton matches the known partner count: for example, 2
					// partners give 2 placeholder rows, and an empty or missing list gives 4. The
					// skeleton is built once per view, so a later change in count doesn't resize
					// it.
					int partnersCount;
					if (partnerList != null)
					{
						if (!partnerList.isEmpty())
						{
							partnersCount = partnerList.size();
						}
						else
						{
							partnersCount = 4;
						}
					}
					else
					{
						partnersCount = 4;
					}

					RecyclerView partnersRecyclerView = it.partnersRecyclerView;
					if (this.partnersRowBinder == null)
					{
						this.partnersRowBinder = SkeletonLayoutUtils.applySkeleton(partnersRecyclerView, R.layout.accountability_partner_row, partnersCount);
						this.partnersRowBinder.setMaskColor(rowColor);
					}
					this.partnersRowBinder.showSkeleton();
				}
			}
			else
			{
				ProfileFragmentBinding it = this.binding;
				if (it != null)
				{
					it.operatingLevelLayoutMaskingView.showOriginal();
					Skeleton rowBinder = this.statsRowBinder;
					if (rowBinder != null)
					{
						rowBinder.showOriginal();
					}

					it.requestsButtonMaskingView.showOriginal();
					rowBinder = this.partnersRowBinder;
					if (rowBinder != null)
					{
						rowBinder.showOriginal();
					}

					this.updatePartners();
				}
			}
		}

	}

	/**
	 * The first call creates or fetches the model from the fragment's ViewModelStore, and later
	 * calls return that same instance.
	 */
	public final ProfileViewModel getViewModel()
	{
		return (ProfileViewModel) this.viewModel.getValue();
	}

	@Override
	public final void onClick(View view)
	{
		// The click is handled by view id; a null view or any other id does nothing.
		Integer id;
		if (view != null)
		{
			id = view.getId();
		}
		else
		{
			id = null;
		}

		if (id != null && id.intValue() == R.id.btnOperationLevelInfo)
		{
			Context context = this.requireContext();
			User profile = this.getViewModel().getProfile();
			OperationLevel level;
			if (profile != null)
			{
				level = profile.currentOperationLevel;
			}
			else
			{
				level = null;
			}

			// With no profile loaded, the dialog still opens, with a null title and message.
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
			String title = level != null ? level.title : null;
			builder.setTitle(title);
			builder.setMessage(level != null ? level.description : null);
			builder.setPositiveButton(R.string.InfoAlert_Action_close, null);
			builder.show();
			Analytics.logEvent("Profile Operation Level");
		}
		else if (id != null && id.intValue() == R.id.requestsLayout)
		{
			Analytics.logEvent("Profile/Requests");
			// The tap is logged even while the summary is pending, but navigation happens only
			// once a summary exists.
			if (this.getViewModel().getRequestsSummary() == null)
			{
				return;
			}

			AppHelpers.findNavController(this).navigate(R.id.action_profileFragment_to_requestsFragment, null);
		}

	}

	/**
	 * A Koin component so its provider lambdas can fetch UserDomainService and ProfileState from
	 * the root scope. Five of its data fields are read from the repository's store during
	 * construction; error and loading are its own and start null.
	 */
	public static final class ProfileViewModel extends ViewModel implements KoinComponent
	{

		/**
		 * SYNCHRONIZED resolves the repository once, with locking. The field initializers below
		 * call getRepository, so this field must stay declared before them or it would still be
		 * null when they run.
		 */
		public final Lazy repository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProfileRepositoryProvider(this));

		public final Lazy state = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProfileStateProvider(this));

		public final MutableLiveData<User> flProfile = this.getRepository().getStore().getCurrentUser();

		public final MutableLiveData<List<Streak>> flStreaks = this.getRepository().getStore().getStoreLiveData().getStatistics();

		public final MutableLiveData<List<AccountabilityPartner>> flPartners = this.getRepository().getStore().getStoreLiveData().getAccountabilityProfiles();

		public final MutableLiveData<ReceivedInvitations> flRequests = this.getRepository().getStore().getStoreLiveData().getReceivedInvitations();

		public final MutableLiveData<TodayProgress> flStatus = this.getRepository().getStore().getStoreLiveData().getTodayProgress();

		public final MutableLiveData<Throwable> flError = new MutableLiveData<>(null);

		/**
		 * A null value means no load has started, and both setLoading and updatePartners then skip
		 * their work.
		 */
		public final MutableLiveData<Boolean> flIsLoading = new MutableLiveData<>(null);

		public final List<AccountabilityPartner> getPartners()
		{
			List<AccountabilityPartner> partners = this.flPartners.getValue();
			// Only a null live list falls back to the cache's getInvitationEvents; an empty live
			// list is returned as it is.
			return partners == null ? this.getRepository().getCache().getInvitationEvents() : partners;
		}

		public final User getProfile()
		{
			User profile = this.flProfile.getValue();
			return profile == null ? this.getRepository().getCache().getCurrentProfile() : profile;
		}

		public final TodayProgress getRequestsSummary()
		{
			TodayProgress summary = this.flStatus.getValue();
			// When both are null, the fragment keeps the requests row in its pending state and
			// blocks navigation to the requests screen.
			return summary == null ? this.getRepository().getCache().getCurrentProgress() : summary;
		}

		@Override
		public final Koin getKoin()
		{
			// Uses Koin's default global context.
			return KoinComponent.DefaultImpls.getKoin(this);
		}

		public final UserDomainService getRepository()
		{
			return (UserDomainService) this.repository.getValue();
		}
	}

}
