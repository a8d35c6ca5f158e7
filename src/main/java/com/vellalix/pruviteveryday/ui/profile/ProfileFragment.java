package com.vellalix.pruviteveryday.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.m;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.AccountabilityPartner;
import api.dto.OperationLevel;
import api.dto.ReceivedInvitations;
import api.dto.RequestsSummary;
import api.dto.Streak;
import api.dto.User;

import app.analytics.Analytics;

import app.support.AppHelpers;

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

import app.support.h0_2;
import app.support.y_2;

import j9.l_2;

import t9.i_2;
import t9.u_2;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Profile screen showing contact data, streak stats, accountability partners and a badge with the
 * number of received invitations. Each value is read from live data first and falls back to the
 * repository cache when that is null.
 */
public final class ProfileFragment extends Fragment implements ItemClickListener, View.OnClickListener
{

	public static final int initialIndex = 0;

	public ProfileFragmentBinding binding;

	/**
	 * Only ever emptied in U; nothing in this class adds entries.
	 */
	public LinkedHashMap cache = new LinkedHashMap();

	/**
	 * True until d0 runs the observer wrappers, then false so later starts don't hand out a second
	 * set of observers.
	 */
	public boolean observersAttached = true;

	public final ViewModelLazy viewModel;

	public final l_2 profileObserver;

	public final l_2 statsObserver;

	public final l_2 partnersObserver;

	public final l_2 requestsObserver;

	public final l_2 statusObserver;

	public final l_2 loadingObserver;

	public final l_2 errorObserver;

	public StatAdapter statsAdapter;

	public PartnerAdapter profilesAdapter;

	/**
	 * Kept as the same list as profilesAdapter.partners, because onItemClick turns an adapter
	 * position into an index here.
	 */
	public List<AccountabilityPartner> partners;

	/**
	 * Skeleton placeholders; they stay null until the first loading state, which is why hiding
	 * them checks for null.
	 */
	public d3.a_2 statsRowBinder;

	public d3.a_2 partnersRowBinder;

	public ProfileFragment()
	{
		super();

		this.partners = k9.n_2.l;

		// The fragment itself is the store owner, so the view model is scoped to this fragment,
		// not to its activity.
		OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
		j9.f_2 ownerLazy = e4.d_2.e(3, new StoreOwnerProvider(ownerProvider));
		this.viewModel = (ViewModelLazy) p0_2.e(this, u_2.a(ProfileViewModel.class),
			new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy),
			new ViewModelFactoryProvider(this, ownerLazy));

		// Each wrapper hands one live-data field an observer tied to this fragment; all seven are
		// run from d0 on the first start only.
		final class ObserveProfileLambda extends i_2 implements s9.a_2
		{
			ObserveProfileLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flProfile
					.e(ProfileFragment.this, new ProfileUpdateObserver(ProfileFragment.this, 0));
				return j9.n_2.a;
			}
		}

		this.profileObserver = new l_2<>(new ObserveProfileLambda());

		final class ObserveStatsLambda extends i_2 implements s9.a_2
		{
			ObserveStatsLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flStreaks
					.e(ProfileFragment.this, new ProfileUpdateObserver(ProfileFragment.this, 1));
				return j9.n_2.a;
			}
		}

		this.statsObserver = new l_2<>(new ObserveStatsLambda());

		final class ObservePartnersLambda extends i_2 implements s9.a_2
		{
			ObservePartnersLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flPartners
					.e(ProfileFragment.this, new ProfileListObserver(ProfileFragment.this, 0));
				return j9.n_2.a;
			}
		}

		this.partnersObserver = new l_2<>(new ObservePartnersLambda());

		final class ObserveRequestsLambda extends i_2 implements s9.a_2
		{
			ObserveRequestsLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flRequests
					.e(ProfileFragment.this, new ProfileListObserver(ProfileFragment.this, 1));
				return j9.n_2.a;
			}
		}

		this.requestsObserver = new l_2<>(new ObserveRequestsLambda());

		final class ObserveStatusLambda extends i_2 implements s9.a_2
		{
			ObserveStatusLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flStatus
					.e(ProfileFragment.this, new StateObserver(ProfileFragment.this, 5));
				return j9.n_2.a;
			}
		}

		this.statusObserver = new l_2<>(new ObserveStatusLambda());

		final class ObserveLoadingLambda extends i_2 implements s9.a_2
		{
			ObserveLoadingLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flIsLoading
					.e(ProfileFragment.this, new ObserverDispatcher(ProfileFragment.this, 5));
				return j9.n_2.a;
			}
		}

		this.loadingObserver = new l_2<>(new ObserveLoadingLambda());

		final class ObserveErrorLambda extends i_2 implements s9.a_2
		{
			ObserveErrorLambda()
			{
				super(0);
			}

			@Override
			public final Object b()
			{
				ProfileFragment.this.getViewModel().flError
					.e(ProfileFragment.this, ErrorHandler.OBSERVER);
				return j9.n_2.a;
			}
		}

		this.errorObserver = new l_2<>(new ObserveErrorLambda());
	}

	/**
	 * Works without a view: the binding parts are skipped. statsAdapter and profilesAdapter must
	 * already exist, because they are used here without null checks.
	 */
	public final void updateUi()
	{
		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			User profile = this.getViewModel().getProfile();
			if (profile != null)
			{
				// With no avatar URL the image view keeps whatever it showed before.
				String avatar = profile.avatar;
				if (avatar != null)
				{
					((RequestBuilder) c.b_2.a((RequestBuilder) ((RequestBuilder) Glide.h(this).n(Uri.parse(avatar))
						.i(R.drawable.user_avatar_icon))
						.e(R.drawable.user_avatar_icon), true))
						.x(binding.profileAvatar);
				}

				binding.profileName.setText(profile.displayName);
				binding.operatingLevelLabel.setText(profile.operationLevel.title);
				ContactInfoBinding userData = binding.userData;
				String phone = profile.phone;
				// Email starts in the link color and only drops to the plain label color when
				// missing; the phone color is chosen in both branches.
				int emailColor = R.color.blue_label;
				int phoneColor;
				if (phone != null)
				{
					userData.phoneText.setText(phone);
					userData.phoneText.setOnClickListener(new PhoneCallClickListener(this, phone));
					phoneColor = R.color.blue_label;
				}
				else
				{
					userData.phoneText.setText(G(R.string.Not_provided));
					// Clear the listener so a reused view whose phone was removed no longer acts
					// on the old number.
					userData.phoneText.setOnClickListener(null);
					phoneColor = R.color.label;
				}

				userData.phoneText.setTextColor(z.a_2.b(userData.root.getContext(), phoneColor));
				String email = profile.email;
				if (email != null)
				{
					userData.emailText.setText(email);
					userData.emailText.setOnClickListener(new ContactActionListener(this, email, 2));
				}
				else
				{
					userData.emailText.setText(G(R.string.Not_provided));
					userData.emailText.setOnClickListener(null);
					emailColor = R.color.label;
				}

				userData.emailText.setTextColor(z.a_2.b(userData.root.getContext(), emailColor));
				TextView locationText = userData.locationText;
				String countryCode = profile.countryCode;
				String location;
				// Falls back to Not provided both when no country code is set and when y_2.p gives
				// null for it.
				if (countryCode == null || (location = y_2.p(countryCode)) == null)
				{
					location = G(R.string.Not_provided);
				}

				locationText.setText(location);
			}
		}

		ProfileViewModel model = this.getViewModel();
		List<Streak> streaks = model.flStreaks.d();
		if (streaks == null)
		{
			streaks = (List) model.getRepository().cache.store.data().streaks().d();
		}

		// With no streaks in either source, the adapter keeps its previous rows.
		if (streaks != null)
		{
			this.statsAdapter.setStats(streaks);
		}

		List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
		if (partnerList != null)
		{
			// Assign both references so onItemClick indexes the same list the adapter shows.
			this.partners = partnerList;
			this.profilesAdapter.partners = partnerList;
			this.profilesAdapter.f();
		}

		ProfileViewModel requestsModel = this.getViewModel();
		ReceivedInvitations invitations = requestsModel.flRequests.d();
		if (invitations == null)
		{
			invitations = requestsModel.getRepository().cache.receivedInvitations();
		}

		int requestsCount;
		if (invitations != null)
		{
			requestsCount = invitations.invitations.size();
		}
		else
		{
			requestsCount = 0;
		}

		// The badge is only shown once the requests summary is loaded and there is something to show
		int badgeVisibility = requestsCount > 0 && this.getViewModel().getRequestsSummary() != null ? 0 : 8;
		Resources resources = this.F();
		// The label is dimmed while no requests summary exists, matching the loading indicator
		// below and onClick ignoring taps on requests.
		int labelColorRes = this.getViewModel().getRequestsSummary() == null ? R.color.secondaryLabel : R.color.label;
		Context context = this.y();
		int labelColor = b0.f_2.a(resources, labelColorRes, context != null ? context.getTheme() : null);
		ProfileFragmentBinding requestsBinding = this.binding;
		if (requestsBinding != null)
		{
			requestsBinding.requestsNumberBadge.setText(String.valueOf(requestsCount));
			requestsBinding.requestsNumberBadge.setVisibility(badgeVisibility);
			View indicator = requestsBinding.requestsLoadingIndicator;
			indicator.setVisibility(this.getViewModel().getRequestsSummary() == null ? 0 : 8);
			requestsBinding.lblRequests.setTextColor(labelColor);
		}

	}

	/**
	 * The partner section only changes visibility once flIsLoading is false. Null or true leaves
	 * it as it is, so it stays hidden during loading.
	 */
	public final void updatePartners()
	{
		List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
		if (partnerList != null)
		{
			this.partners = partnerList;
			this.profilesAdapter.partners = partnerList;
			this.profilesAdapter.f();
		}

		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			int visibility;
			// View.VISIBLE is 0 and View.GONE is 8; an empty list removes both the label and the
			// list from layout.
			if (!this.partners.isEmpty())
			{
				visibility = 0;
			}
			else
			{
				visibility = 8;
			}

			Boolean isLoading = this.getViewModel().flIsLoading.d();
			if (isLoading != null && !isLoading.booleanValue())
			{
				binding.accountabilityPartnersLabel.setVisibility(visibility);
				binding.accountabilityPartnersRecyclerView.setVisibility(visibility);
			}
		}

	}

	@Override
	public final View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.binding = ProfileFragmentBinding.inflate(inflater);
		View operatingLevelLayout = this.binding.operatingLevelLayout;
		// The binding field can be null, so the listener is attached only when the layout exists.
		if (operatingLevelLayout != null)
		{
			operatingLevelLayout.setOnClickListener(ProfileClickListener.profileCard);
		}

		ProfileFragmentBinding binding = this.binding;
		return binding != null ? binding.scrollView : null;
	}

	@Override
	public final void T()
	{
		P = true;
		// After this, updateUi, updatePartners and setLoading skip all view work until a new
		// binding is inflated.
		this.binding = null;
	}

	@Override
	public final void U()
	{
		P = true;
		this.cache.clear();
	}

	@Override
	public final void b0()
	{
		P = true;
		// Reload the profile when the shared state asks for it
		if (((ProfileState) this.getViewModel().state.getValue()).needsReload)
		{
			((ProfileState) this.getViewModel().state.getValue()).needsReload = false;
			ProfileViewModel model = this.getViewModel();
			// Reset the error and set loading before the coroutine starts, so observers see
			// loading before any result or failure.
			model.flError.k(null);
			model.flIsLoading.k(Boolean.TRUE);
			e6.a_2.u(c.c_2.i(model), h0_2.a, new LoadDataCoroutine(model, null), 2);
		}

		Analytics.logScreen("Profile Screen");
	}

	@Override
	public final void d0()
	{
		P = true;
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

		// Refresh from the current values on every start, then apply the loading state so the
		// skeletons match it.
		this.updateUi();
		this.updatePartners();
		Boolean isLoading = this.getViewModel().flIsLoading.d();
		this.setLoading(isLoading);
	}

	@Override
	public final void f0(View view)
	{
		// Builds both adapters; this must run before updateUi and updatePartners. profilesAdapter
		// starts with this.partners so both share one list.
		Context context = this.k0();
		this.statsAdapter = new StatAdapter(context);
		this.profilesAdapter = new PartnerAdapter(context, this.partners, this);
		ProfileFragmentBinding binding = this.binding;
		if (binding != null)
		{
			RecyclerView statsRecyclerView = binding.statsRecyclerView;
			statsRecyclerView.setAdapter(this.statsAdapter);
			binding.statsRecyclerView.setLayoutManager(new LinearLayoutManager(1));
			RecyclerView partnersRecyclerView = binding.accountabilityPartnersRecyclerView;
			partnersRecyclerView.setAdapter(this.profilesAdapter);
			binding.accountabilityPartnersRecyclerView.setLayoutManager(new LinearLayoutManager(1));
			binding.requestsLayout.setOnClickListener(this);
			binding.btnOperationLevelInfo.setOnClickListener(this);
		}
	}

	@Override
	public final void onItemClick(int position)
	{
		// position must index the same list the adapter shows, or the wrong partner id is sent to
		// the partner profile screen.
		String partnerId = this.partners.get(position).partner.id;
		Bundle bundle = m.e(new j9.i_2<>("partnerId", partnerId));
		Analytics.logEvent("Profile/Accountability Partner");
		AppHelpers.findNavController(this).o(R.id.viewPartnerProfileAction, bundle);
	}

	/**
	 * Null changes nothing. True masks both cards and shows skeleton rows. False removes them and
	 * reapplies the partner section visibility.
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
					Context context = this.k0();
					it.operatingLevelLayoutMaskingView.c();
					it.requestsButtonMaskingView.c();
					int rowColor = b0.f_2.a(context.getResources(), R.color.systemBackgroundSecond, context.getTheme());
					RecyclerView statsRecyclerView = it.statsRecyclerView;
					// Stats always get three placeholder rows.
					this.statsRowBinder = (d3.a_2) AppHelpers.createSkeleton(statsRecyclerView, R.layout.profile_stats_row, 3, rowColor, 0.0F, 112);
					this.statsRowBinder.d();

					List<AccountabilityPartner> partnerList = this.getViewModel().getPartners();
					// One placeholder per known partner, or four when none are known: 2 partners
					// give 2 rows; an empty or null list gives 4.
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

					RecyclerView partnersRecyclerView = it.accountabilityPartnersRecyclerView;
					this.partnersRowBinder = (d3.a_2) AppHelpers.createSkeleton(partnersRecyclerView, R.layout.accountability_partner_row, partnersCount, rowColor, 0.0F, 112);
					this.partnersRowBinder.d();
				}
			}
			else
			{
				ProfileFragmentBinding it = this.binding;
				if (it != null)
				{
					it.operatingLevelLayoutMaskingView.a();
					d3.a_2 rowBinder = this.statsRowBinder;
					if (rowBinder != null)
					{
						rowBinder.a();
					}

					it.requestsButtonMaskingView.a();
					rowBinder = this.partnersRowBinder;
					if (rowBinder != null)
					{
						rowBinder.a();
					}

					// Reapply the partner visibility now that loading is off; updatePartners only
					// does so when flIsLoading is already false.
					this.updatePartners();
				}
			}
		}

	}

	public final ProfileViewModel getViewModel()
	{
		return (ProfileViewModel) this.viewModel.getValue();
	}

	@Override
	public final void onClick(View view)
	{
		Integer id;
		if (view != null)
		{
			id = view.getId();
		}
		else
		{
			id = null;
		}

		// view may be null, so the id is boxed and compared only when present.
		if (id != null && id.intValue() == R.id.btnOperationLevelInfo)
		{
			Context context = this.k0();
			User profile = this.getViewModel().getProfile();
			OperationLevel level;
			if (profile != null)
			{
				level = profile.operationLevel;
			}
			else
			{
				level = null;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
			// With no profile, level is null and the dialog still opens with null text.
			String title = level != null ? level.title : null;
			AlertController.AlertParams params = builder.a;
			params.d = title;
			params.f = level != null ? level.description : null;
			builder.c(R.string.InfoAlert_Action_close, null);
			builder.d();
			Analytics.logEvent("Profile Operation Level");
		}
		else if (id != null && id.intValue() == R.id.requestsLayout)
		{
			Analytics.logEvent("Profile/Requests");
			// The tap is logged even when ignored; navigation waits until a requests summary
			// exists.
			if (this.getViewModel().getRequestsSummary() == null)
			{
				return;
			}

			AppHelpers.findNavController(this).o(R.id.action_profileFragment_to_requestsFragment, null);
		}

	}

	/**
	 * repository must stay declared above the fl* fields, because their initializers call
	 * getRepository() and would otherwise read a null field. Only flError and flIsLoading are
	 * created here; the rest come from the repository store.
	 */
	public static final class ProfileViewModel extends ViewModel implements bb.a_2
	{

		public final j9.f_2 repository = e4.d_2.e(1, new ProfileRepositoryProvider(this));

		public final j9.f_2 state = e4.d_2.e(1, new ProfileStateProvider(this));

		public final MutableLiveData<User> flProfile = this.getRepository().store.profile();

		public final MutableLiveData<List<Streak>> flStreaks = this.getRepository().store.data().streaks();

		public final MutableLiveData<List<AccountabilityPartner>> flPartners = this.getRepository().store.data().partners();

		public final MutableLiveData<ReceivedInvitations> flRequests = this.getRepository().store.data().receivedInvitations();

		public final MutableLiveData<RequestsSummary> flStatus = this.getRepository().store.data().requestsSummary();

		public final MutableLiveData<Throwable> flError = new MutableLiveData<>(null);

		public final MutableLiveData<Boolean> flIsLoading = new MutableLiveData<>(null);

		/**
		 * Each getter prefers the live value and falls back to the repository cache, so null means
		 * neither has data.
		 */
		public final List<AccountabilityPartner> getPartners()
		{
			List<AccountabilityPartner> partners = this.flPartners.d();
			return partners == null ? this.getRepository().cache.partners() : partners;
		}

		public final User getProfile()
		{
			User profile = this.flProfile.d();
			return profile == null ? this.getRepository().cache.profile() : profile;
		}

		public final RequestsSummary getRequestsSummary()
		{
			RequestsSummary summary = this.flStatus.d();
			return summary == null ? this.getRepository().cache.requestsSummary() : summary;
		}

		@Override
		public final p.c_2 a()
		{
			return bb.a_2.a_3.a(this);
		}

		public final UserDomainService getRepository()
		{
			return (UserDomainService) this.repository.getValue();
		}
	}

}
