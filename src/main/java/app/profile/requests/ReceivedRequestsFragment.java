/*
 * Lists the partner requests the user has received and turns row actions into confirmation
 * dialogs. The view model is built lazily from three producers that share one owner Lazy. On the
 * first onStart the summaryData LiveData is observed. Every onStart then pushes the current
 * summary into the adapter and shows or hides the empty label. onCreateView must run before
 * onViewCreated, because the adapter is only built when a binding exists. refreshState tolerates a
 * missing adapter or binding.
 */
package app.profile.requests;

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
import app.leaderboard.ObserverDispatcher;
import api.dto.ReceivedInvitations;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ReceivedRequestsFragment extends Fragment implements RequestsClickListener {

    public static final int RECEIVED_TAB_INDEX = 0;

    public LinkedHashMap entries = new LinkedHashMap();

    public PartnerRequestsFragmentBinding binding;

    /**
     * Nothing is created until the first getValue, and the result is kept in the store of the
     * owner, which is this fragment.
     */
    public final ViewModelLazy viewModel;

    /**
     * Paired with observeLazy, this keeps later start cycles from registering a second observer on
     * summaryData.
     */
    public boolean needsObserve = true;

    /**
     * Evaluating this Lazy registers the observer, and its Unit value is never read.
     */
    public final Lazy observeLazy = LazyKt.lazy(new ObserveSummary());

    /**
     * Stays null until onViewCreated runs with a binding, and refreshState skips the adapter while
     * it is null.
     */
    public ReceivedRequestsAdapter adapter;

    public ReceivedRequestsFragment() {
        // The store, extras and factory producers share one lazily resolved owner
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReceivedRequestsStoreOwnerProvider(new ReceivedRequestsFragmentOwner(this)));
        // Arguments are the fragment, the view model class, the store producer, the extras
        // producer and the factory producer, all tied to the same owner.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RequestsPageViewModel.class), new ReceivedRequestsStoreProvider(owner), new ReceivedRequestsExtrasProvider(owner), new ReceivedRequestsFactoryProvider(this, owner));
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
        // Fires on every resume, so coming back to the tab counts as another screen view.
        Analytics.trackScreen("Received Requests Screen");
    }

    // Starts observing once, then refreshes the list.
    @Override
    public final void onStart() {
        super.onStart();
        if (this.needsObserve) {
            // Reading the value runs ObserveSummary, and the flag stops it from being read again.
            this.observeLazy.getValue();
            this.needsObserve = false;
        }
        // Runs on every start, including the first, so the list matches the current summary even
        // before any LiveData change arrives.
        refreshState();
    }

    // Sets up the request list.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getViewModel().getSummary();
        PartnerRequestsFragmentBinding binding = this.binding;
        // Without a binding no adapter is set, and refreshState then only skips its steps.
        if (binding != null) {
            Context context = requireContext();
            ReceivedInvitations summary = getViewModel().getSummary();
            // The adapter holds the summary taken at this moment. Later values reach it only
            // through refreshState replacing its requests field.
            ReceivedRequestsAdapter receivedRequestsAdapter = adapter = new ReceivedRequestsAdapter(context, summary, this);
            binding.requestsList.setAdapter(receivedRequestsAdapter);
            RecyclerView recyclerView = binding.requestsList;
            // Fails fast when the fragment is detached
            requireContext();
            // The default LinearLayoutManager stacks the rows vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    public final void refreshState() {
        ReceivedRequestsAdapter requestsAdapter = adapter;
        if (requestsAdapter != null) {
            // The whole summary object is handed over, and it may be null.
            ReceivedInvitations summary = getViewModel().getSummary();
            requestsAdapter.requests = summary;
        }
        RecyclerView.Adapter adapter2 = adapter;
        if (adapter2 != null) {
            // Every visible row is rebound, since no per-item change is reported.
            adapter2.notifyDataSetChanged();
        }
        PartnerRequestsFragmentBinding binding = this.binding;
        View noResultsLabel = binding != null ? binding.noResultsLabel : null;
        if (noResultsLabel != null) {
            ReceivedInvitations receivedInvitations = getViewModel().getSummary();
            Collection invitations;
            // For example, a null summary, null invitations or an empty collection all give false
            // and show the label, while one invitation gives true and hides it.
            boolean hasInvitations = receivedInvitations != null
                    && (invitations = receivedInvitations.invitations) != null
                    && !invitations.isEmpty();
            // The empty-state label is hidden while there are invitations
            noResultsLabel.setVisibility(hasInvitations ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PartnerRequestsFragmentBinding.inflate(inflater);
        // The binding stays in the field so that onViewCreated and refreshState can reach its
        // views.
        View root = this.binding.getRoot();
        return root;
    }

    /**
     * Builds a dialog without showing it, with the given title and message strings and a Cancel
     * button. It returns null when the fragment has no context, so callers must check for null and
     * then add their own positive button.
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
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.Cancel, null);
        return builder;
    }

    /**
     * Explains a partner limit. When the summary reports that the current user has reached the
     * limit, the "You reached" texts are shown. Otherwise the "User reached" texts are shown,
     * including when the summary is null.
     */
    @Override
    public final void onInfoClick() {
        // Logged before the context check, so the event is recorded even when no dialog can
        // appear.
        Analytics.trackEvent("Received/Info");

        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
        int messageId;
        ReceivedInvitations summary = getViewModel().getSummary();
        if (summary != null && summary.currentUserLimitIsReached) {
            String title = context.getString(R.string.You_reached_maximum_partners_title);
            builder.setTitle(title);
            messageId = R.string.You_reached_maximum_partners_message;
        } else {
            String title = context.getString(R.string.User_reached_maximum_partners_title);
            builder.setTitle(title);
            messageId = R.string.User_reached_maximum_partners_message;
        }
        String message = context.getString(messageId);
        builder.setMessage(message);
        // The close button has no listener, so it only dismisses the dialog.
        builder.setPositiveButton(R.string.InfoAlert_Action_close, null);
        builder.show();
    }

    /**
     * The accept action runs in RequestAcceptDialogListener only after the user confirms, and no
     * dialog appears while the fragment is detached.
     */
    @Override
    public final void onAcceptClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_AcceptAlert_title, R.string.RequestsScreen_AcceptAlert_message);
        if (builder != null) {
            builder.setPositiveButton(R.string.Accept, new RequestAcceptDialogListener(this, index, 0));
            builder.show();
        }
    }

    /**
     * Decline and ignore show the same texts and Ignore button, and they differ only in the
     * listener that runs on confirm.
     */
    @Override
    public final void onDeclineClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_DeclineAlert_title, R.string.RequestsScreen_DeclineAlert_message);
        if (builder != null) {
            builder.setPositiveButton(R.string.Ignore, new SentRequestWithdrawListener(this, index));
            builder.show();
        }
    }

    /**
     * Confirming here goes to RequestDeclineDialogListener with this row's index.
     */
    @Override
    public final void onIgnoreClick(int index) {
        AlertDialog.Builder builder = createAlertDialog(R.string.RequestsScreen_DeclineAlert_title, R.string.RequestsScreen_DeclineAlert_message);
        if (builder != null) {
            builder.setPositiveButton(R.string.Ignore, new RequestDeclineDialogListener(this, index, 0));
            builder.show();
        }
    }

    /**
     * Body of observeLazy. It subscribes an ObserverDispatcher to the view model's summaryData
     * with this fragment as the lifecycle owner. The observer therefore lives until the fragment
     * itself is destroyed, not just its view.
     */
    final class ObserveSummary extends Lambda implements Function0 {
        ObserveSummary() {
            super(0);
        }

        @Override
        public final Object invoke() {
            LiveData summary = ReceivedRequestsFragment.this.getViewModel().summaryData;
            summary.observe(ReceivedRequestsFragment.this, new ObserverDispatcher(ReceivedRequestsFragment.this, 6));
            return Unit.INSTANCE;
        }
    }
}
