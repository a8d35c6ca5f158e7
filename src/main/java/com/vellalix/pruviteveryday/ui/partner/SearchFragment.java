/*
 * Lets the user search for accountability partners and send them invitations. A SearchViewModel,
 * kept in this fragment's own ViewModelStore through the provider classes in this package, holds
 * the search results, sent invitations and last error as LiveData. Submitting the SearchView
 * launches SearchUsersTask in the view model's scope, and tapping a result launches
 * SendInvitationTask. onCreateView builds the binding, onViewCreated builds the
 * PartnerSearchAdapter and resets the screen to its prompt state, and onStart registers the
 * LiveData observers once. updateResults and clearViews redraw from the view model and need the
 * adapter created in onViewCreated.
 */
package com.vellalix.pruviteveryday.ui.partner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.ui.binding.AccountabilityPartnersBinding;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import app.ui.AppHelpers;
import app.leaderboard.ErrorObserver;
import app.leaderboard.ObserverDispatcher;
import api.dto.Profile;
import api.dto.TodayProgress;
import api.dto.AccountabilityPartnerSearch;
import app.main.ui.FragmentObserver;
import androidx.lifecycle.ViewModelKt;
import app.partner.ui.OnItemClickListener;
import app.partner.ui.PartnerSearchAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;
import java.util.List;

public final class SearchFragment extends Fragment implements SearchView.OnQueryTextListener, OnItemClickListener {


	/**
	 * Holds the search state across view recreation; the repository comes from Koin and is
	 * resolved only on the first getRepository call.
	 */
	public static final class SearchViewModel extends ViewModel implements KoinComponent {
		public final Lazy repositoryLazy;
		public final MutableLiveData<List<Profile>> partners;

		public final MutableLiveData<List<AccountabilityPartnerSearch>> searchResults;

		public final MutableLiveData<Throwable> errorMessage;

		public final UserDomainService getRepository()
		{ return (UserDomainService)this.repositoryLazy.getValue(); }

		public SearchViewModel()
		{
			// This must come before the partners line, which calls getRepository and would
			// otherwise read a null lazy field.
			this.repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SearchRepositoryProvider(this));
			this.searchResults = new MutableLiveData<>();
			// partners is taken from the repository store rather than created here, so it follows
			// that store's invitations-sent data.
			this.partners = getRepository().getStore().getStoreLiveData().getInvitationsSent();
			// Starts with no error; onQueryTextSubmit sets it back to null before each search.
			this.errorMessage = new MutableLiveData<>(null);
		}
		/**
		 * While the LiveData has no value yet, this falls back to the repository cache's pending
		 * requests. The result can still be null, and callers replace null with an empty list.
		 */
		public final List<Profile> getPartnersOrDefault() {
			List<Profile> list = this.partners.getValue();
			return list == null ? this.getRepository().getCache().getPendingRequests() : list;
		}
		@Override
		public final Koin getKoin() {
			return KoinComponent.DefaultImpls.getKoin(this);
		}
		/**
		 * Returns null until a first result is posted, because searchResults is created with no
		 * initial value.
		 */
		public final List<AccountabilityPartnerSearch> getSearchResults() {
			return this.searchResults.getValue();
		}

	}


	public PartnerSearchAdapter searchResultsAdapter;
	public AccountabilityPartnersBinding binding;
	/**
	 * Created in the constructor; getValue creates or fetches the view model on first use.
	 */
	public final ViewModelLazy viewModel;


	public static final int ZERO = 0;
	public LinkedHashMap cache = new LinkedHashMap();

	/**
	 * Stays true until onStart has registered the observers, so they are not registered twice.
	 */
	public boolean pendingLoad = true;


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
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		View view = inflater.inflate(R.layout.search_fragment, null, false);
		int id = R.id.noSearchResultsLabel;
		TextView noSearchResultsLabel = (TextView) AppHelpers.findViewRecursive(view, R.id.noSearchResultsLabel);
		if (noSearchResultsLabel != null) {
			id = R.id.partnerSearchView;
			SearchView partnerSearchView = (SearchView) AppHelpers.findViewRecursive(view, R.id.partnerSearchView);
			if (partnerSearchView != null) {
				id = R.id.searchFindPartners;
				TextView searchFindPartners = (TextView) AppHelpers.findViewRecursive(view, R.id.searchFindPartners);
				if (searchFindPartners != null) {
					id = R.id.searchResultsRecyclerView;
					RecyclerView searchResultsRecyclerView = (RecyclerView) AppHelpers.findViewRecursive(view,
							R.id.searchResultsRecyclerView);
					if (searchResultsRecyclerView != null) {
						id = R.id.searchSpinner;
						ProgressBar searchSpinner = (ProgressBar) AppHelpers.findViewRecursive(view, R.id.searchSpinner);
						if (searchSpinner != null) {
							id = R.id.searchViewHolder;
							ConstraintLayout searchViewHolder = (ConstraintLayout) AppHelpers.findViewRecursive(view,
									R.id.searchViewHolder);
							if (searchViewHolder != null) {
								binding = new AccountabilityPartnersBinding((ConstraintLayout) view, noSearchResultsLabel, partnerSearchView, searchFindPartners, searchResultsRecyclerView, searchSpinner, searchViewHolder);
								return binding.getRoot();
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}


	/**
	 * Body of resultsObserver. It observes with the fragment, not the view's lifecycle, so the
	 * observer survives view recreation, which is why registering once is enough.
	 */
	static final class ResultsObserverAction extends Lambda implements Function0 {
		final SearchFragment fragment;
		@Override
		public final Object invoke() {
			LiveData liveData = this.fragment.getViewModel().searchResults;
			SearchFragment fragment = this.fragment;
			liveData.observe(fragment, new ObserverDispatcher(fragment, 4));
			return Unit.INSTANCE;
		}
		public ResultsObserverAction(final SearchFragment fragment) {
			super(0);
			this.fragment = fragment;
		}
	}


	static final class PartnersObserverAction extends Lambda implements Function0 {
		final SearchFragment fragment;
		@Override
		public final Object invoke() {
			LiveData liveData = this.fragment.getViewModel().partners;
			SearchFragment fragment = this.fragment;
			liveData.observe(fragment, new FragmentObserver(fragment, 6));
			return Unit.INSTANCE;
		}
		public PartnersObserverAction(final SearchFragment fragment) {
			super(0);
			this.fragment = fragment;
		}
	}


	static final class ErrorObserverAction extends Lambda implements Function0 {
		final SearchFragment fragment;
		@Override
		public final Object invoke() {
			LiveData liveData = this.fragment.getViewModel().errorMessage;
			liveData.observe(this.fragment, ErrorObserver.errorLogger);
			return Unit.INSTANCE;
		}
		public ErrorObserverAction(final SearchFragment fragment) {
			super(0);
			this.fragment = fragment;
		}
	}

	/**
	 * Each lazy runs its action only once, so the first getValue registers the observer and later
	 * calls do nothing.
	 */
	public final Lazy resultsObserver = LazyKt.lazy(new ResultsObserverAction(this));

	public final Lazy partnersObserver = LazyKt.lazy(new PartnersObserverAction(this));

	public final Lazy errorObserver = LazyKt.lazy(new ErrorObserverAction(this));

	/**
	 * All three providers read the same ownerLazy, whose chain ends in FragmentOwnerProvider, so
	 * the view model store, creation extras and factory all come from this fragment. The lazy uses
	 * LazyThreadSafetyMode.NONE, so it does no locking.
	 */
	public SearchFragment() {
        super();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
		this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
	}

	public final void clearViews() {
		AccountabilityPartnersBinding binding = this.binding;
		if (binding == null) {
			return;
		}
		// Throws if onViewCreated has not yet created the adapter.
		PartnerSearchAdapter searchResultsAdapter = this.searchResultsAdapter;
		if (searchResultsAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
			throw null;
		}
		searchResultsAdapter.searchResults = EmptyList.INSTANCE;
		if (searchResultsAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
			throw null;
		}
		searchResultsAdapter.notifyDataSetChanged();
		// Returns to the prompt state: title shown and no-results label hidden.
		binding.addNewPartnerTitle.setVisibility(View.VISIBLE);
		binding.label.setVisibility(View.GONE);
	}

	@Override
	public final void onResume() {
		super.onResume();
		Analytics.logScreen("Add new partner Screen");
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Subscribe to the view model's live data only once
		if (this.pendingLoad) {
			this.errorObserver.getValue();
			this.resultsObserver.getValue();
			this.partnersObserver.getValue();
			this.pendingLoad = false;
		}
	}

	public final SearchViewModel getViewModel() {
		return (SearchViewModel) this.viewModel.getValue();
	}

	/**
	 * Redraws the list from the view model. With results [] the list and the no-results label are
	 * shown; with results [a, b] the list is shown and the label is hidden; with null results the
	 * redraw is skipped and only the final notify runs. Throws if onViewCreated has not yet
	 * created the adapter.
	 */
	public static final void updateResults(SearchFragment self) {
		if (self.getViewModel().getSearchResults() != null) {
			AccountabilityPartnersBinding binding = self.binding;
			if (binding != null) {
				binding.addNewPartnerIcon.setVisibility(View.GONE);
				binding.label.setVisibility(View.GONE);
				PartnerSearchAdapter searchResultsAdapter = self.searchResultsAdapter;
				if (searchResultsAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
					throw null;
				}
				List<AccountabilityPartnerSearch> searchResults = self.getViewModel().getSearchResults();
				// Both the results and the sent invitations are set before a single
				// notifyDataSetChanged.
				searchResultsAdapter.searchResults = searchResults == null ? EmptyList.INSTANCE : searchResults;
				PartnerSearchAdapter searchResultsAdapter2 = self.searchResultsAdapter;
				if (searchResultsAdapter2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
					throw null;
				}
				List<Profile> partnersOrDefault = self.getViewModel().getPartnersOrDefault();
				searchResultsAdapter2.sentInvitations = partnersOrDefault == null ? EmptyList.INSTANCE : partnersOrDefault;
				RecyclerView.Adapter searchResultsAdapter3 = self.searchResultsAdapter;
				if (searchResultsAdapter3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
					throw null;
				}
				searchResultsAdapter3.notifyDataSetChanged();
				binding.addNewPartnerTitle.setVisibility(View.GONE);
				List<AccountabilityPartnerSearch> latestResults = self.getViewModel().getSearchResults();
				// The "no results" label is shown only for an empty, non-null result list
				if (latestResults != null && latestResults.isEmpty()) {
					binding.label.setVisibility(View.VISIBLE);
				}
				binding.partnersList.setVisibility(View.VISIBLE);
			}
		}
		// This runs even when there are no results or no binding.
		RecyclerView.Adapter adapter = self.searchResultsAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
			throw null;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemClick(final int position) {
		// position indexes the view model's current list, so it must match what the adapter shows;
		// an out-of-range position throws from get.
		List<AccountabilityPartnerSearch> results = this.getViewModel().getSearchResults();
		if (results != null) {
			AccountabilityPartnerSearch result = results.get(position);
			if (result != null) {
				Analytics.logEvent("Add Partner/Invite");
				SearchViewModel model = this.getViewModel();
				Profile profile = result.profile;
				// Launched in GlobalScope, unlike the search, so it is not cancelled when the view
				// model is cleared.
				BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SendInvitationTask(model, profile, null));
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		((MainActivity) requireActivity()).setSubtitle(getString(R.string.ProfileScreen_Action_addNewPartner));
		Context context = requireContext();
		// Each list the adapter starts with falls back to an empty list when its source is null.
		List searchResults = this.getViewModel().getSearchResults();
		List results = searchResults;
		if (searchResults == null) {
			results = EmptyList.INSTANCE;
		}
		List partnersOrDefault = this.getViewModel().getPartnersOrDefault();
		List sentInvitations = partnersOrDefault;
		if (partnersOrDefault == null) {
			sentInvitations = EmptyList.INSTANCE;
		}
		// Existing partners come from today's progress value; if there is no value or no partners
		// list, an empty list is used.
		TodayProgress todayProgress = (TodayProgress)getViewModel().getRepository().getStore().getStoreLiveData().getTodayProgress().getValue();
		List partners;
		if (todayProgress == null || (partners = todayProgress.partners) == null) {
			partners = EmptyList.INSTANCE;
		}
		this.searchResultsAdapter = new PartnerSearchAdapter(context, results, sentInvitations, partners, this);
		AccountabilityPartnersBinding binding = this.binding;
		if (binding != null) {
			binding.addNewPartnerIcon.setVisibility(View.GONE);
			((SearchView)binding.skeleton).setOnQueryTextListener(this);
			RecyclerView partnersList = binding.partnersList;
			PartnerSearchAdapter searchResultsAdapter = this.searchResultsAdapter;
			if (searchResultsAdapter != null) {
				partnersList.setAdapter(searchResultsAdapter);
				binding.partnersList.setLayoutManager(new LinearLayoutManager(context));
				// Initial state: the list stays hidden until results arrive, and the prompt title
				// is shown.
				binding.partnersList.setVisibility(View.GONE);
				binding.addNewPartnerTitle.setVisibility(View.VISIBLE);
				binding.label.setVisibility(View.GONE);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("_searchResultsAdapter");
				throw null;
			}
		}
	}

	@Override
	public final boolean onQueryTextSubmit(String newText) {
		AccountabilityPartnersBinding binding = this.binding;
		if (binding != null) {
			binding.addNewPartnerIcon.setVisibility(View.VISIBLE);
			binding.addNewPartnerTitle.setVisibility(View.GONE);
			binding.label.setVisibility(View.GONE);
		}
		// A null query changes visibility but starts no search.
		if (newText != null) {
			SearchViewModel model = this.getViewModel();
			// Clears any earlier error before the new search. LiveData.setValue is allowed here
			// because SearchView calls this listener on the main thread.
			model.errorMessage.setValue(null);
			// viewModelScope cancels the search if the view model is cleared.
			BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchUsersTask(model, newText, null));
			Analytics.logEvent("Add Partner/Search");
		}
		// Returning false lets the SearchView also perform its default submit action.
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Returning false leaves text changes to the SearchView, so nothing is searched while the
		// user types.
		return false;
	}
}
