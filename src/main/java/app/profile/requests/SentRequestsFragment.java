/*
 * Lists the partner requests the user has sent and asks for confirmation before acting on a row.
 * The view model is created lazily through three producers sharing one owner Lazy. On the first
 * onStart the fragment subscribes to pendingProfilesData. Every onStart then hands the current
 * pending list to the adapter and toggles the empty label. The adapter is built in onViewCreated
 * only when onCreateView has set the binding.
 */
package app.profile.requests;

import app.main.ui.FragmentObserver;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalix.pruviteveryday.R;

import app.analytics.Analytics;
import app.ui.binding.PartnerRequestsFragmentBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import api.dto.Profile;

import java.util.LinkedHashMap;
import java.util.List;

public final class SentRequestsFragment extends Fragment implements RequestsClickListener {

    public LinkedHashMap entries = new LinkedHashMap();

    public PartnerRequestsFragmentBinding binding;

    public final ViewModelLazy viewModel;

    public boolean needsObserve = true;

    /**
     * Evaluating this Lazy subscribes to pendingProfilesData, and its Unit value is never read.
     */
    public final Lazy observeLazy = LazyKt.lazy(new ObservePendingProfiles());

    /**
     * Null until onViewCreated runs with a binding, and refreshState skips it while null.
     */
    public RequestsAdapter adapter;

    public static final int SENT_TAB_INDEX = 0;

    public SentRequestsFragment() {
        // The store, extras and factory producers share one lazily resolved owner
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SentRequestsStoreOwnerProvider(new SentRequestsFragmentOwner(this)));
        // All three producers receive the same owner, so the store, extras and factory come from
        // this fragment.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RequestsPageViewModel.class), new SentRequestsStoreProvider(owner), new SentRequestsExtrasProvider(owner), new SentRequestsFactoryProvider(this, owner));
    }

    /**
     * Body of observeLazy. It registers a FragmentObserver on the view model's pendingProfilesData
     * with this fragment as lifecycle owner, so the observer lasts until the fragment is
     * destroyed, not just its view.
     */
    final class ObservePendingProfiles extends Lambda implements Function0 {
        ObservePendingProfiles() {
            super(0);
        }

        @Override
        public final Object invoke() {
            LiveData pendingProfiles = SentRequestsFragment.this.getViewModel().pendingProfilesData;
            pendingProfiles.observe(SentRequestsFragment.this, new FragmentObserver(SentRequestsFragment.this, 7));
            return Unit.INSTANCE;
        }
    }

    public final RequestsPageViewModel getViewModel() {
        // The first call pulls the store from this fragment, so it must happen while the fragment
        // is attached.
        return (RequestsPageViewModel) this.viewModel.getValue();
    }

    // Releases the binding.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    // Clears the cached entries.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.entries.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fires on every resume, so each return to the tab is tracked again.
        Analytics.trackScreen("Sent Requests Screen");
    }

    // Starts observing once, then refreshes the list.
    @Override
    public final void onStart() {
        super.onStart();
        if (this.needsObserve) {
            // Reading the value runs ObservePendingProfiles, and the flag stops later starts from
            // adding another observer.
            this.observeLazy.getValue();
            this.needsObserve = false;
        }
        // Runs on every start, so the rows match the current list even before the LiveData
        // delivers.
        refreshState();
    }

    // Sets up the request list.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        PartnerRequestsFragmentBinding binding = this.binding;
        // Without a binding no adapter is created, and refreshState then only skips its steps.
        if (binding != null) {
            Context context = requireContext();
            List<Profile> pendingProfiles = getViewModel().getPendingProfiles();
            // The adapter receives the list present now, and later lists reach it only through
            // refreshState.
            RequestsAdapter requestsAdapter = adapter = new RequestsAdapter(context, pendingProfiles, this);
            binding.requestsList.setAdapter(requestsAdapter);
            RecyclerView recyclerView = binding.requestsList;
            // Fails fast when the fragment is detached
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    public final void refreshState() {
        RequestsAdapter requestsAdapter = adapter;
        if (requestsAdapter != null) {
            List<Profile> pendingProfiles = getViewModel().getPendingProfiles();
            // getPendingProfiles must not return null here, because the empty check below calls
            // isEmpty on it.
            requestsAdapter.items = pendingProfiles;
        }
        RecyclerView.Adapter adapter2 = adapter;
        if (adapter2 != null) {
            // Rebinds every row, since no finer change is reported.
            adapter2.notifyDataSetChanged();
        }
        PartnerRequestsFragmentBinding binding = this.binding;
        View view = binding != null ? binding.noResultsLabel : null;
        if (view != null) {
            // The empty-state label is hidden while there are pending requests
            view.setVisibility(!getViewModel().getPendingProfiles().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PartnerRequestsFragmentBinding.inflate(inflater);
        // The binding stays in the field so onViewCreated and refreshState can use its views.
        View root = this.binding.getRoot();
        return root;
    }

    /**
     * Builds a dialog without showing it, with the given strings and a Cancel button that only
     * dismisses. It returns null without a context, so callers check for null and add a positive
     * button.
     */
    public final AlertDialog.Builder createAlertDialog(int titleResId, int messageResId) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
        String title = getString(titleResId);
        builder.setTitle(title);
        String message = getString(messageResId);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.Cancel, null);
        return builder;
    }

    /**
     * The sent tab shows no info dialog.
     */
    @Override
    public final void onInfoClick() {
    }

    /**
     * The accept action runs in RequestAcceptDialogListener only after the user confirms, and
     * nothing appears while the fragment is detached.
     */
    @Override
    public final void onAcceptClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_AcceptAlert_title, R.string.RequestsScreen_AcceptAlert_message);
        if (builder != null) {
            builder.setPositiveButton(R.string.Accept, new RequestAcceptDialogListener(this, index, 1));
            builder.show();
        }
    }

    /**
     * Decline and ignore share the same texts and Ignore button, differing only in the listener
     * used on confirm.
     */
    @Override
    public final void onDeclineClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_DeclineAlert_title, R.string.RequestsScreen_DeclineAlert_message);
        if (builder != null) {
            builder.setPositiveButton(R.string.Ignore, new RequestDeclineDialogListener(this, index, 1));
            builder.show();
        }
    }

    @Override
    public final void onIgnoreClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_DeclineAlert_title, R.string.RequestsScreen_DeclineAlert_message);
        if (builder != null) {
            // IgnoreRequestListener reads the profile by index from this fragment's pending list
            // when the button is clicked.
            builder.setPositiveButton(R.string.Ignore, new IgnoreRequestListener(this, index));
            builder.show();
        }
    }
}
