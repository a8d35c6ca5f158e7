/*
 * Shows one leaderboard list, team or personal, from a LeaderboardViewModel kept in the activity's
 * store, keeping a skeleton placeholder and an empty-state label in step with it. The constructor
 * only prepares lazies; onCreateView builds the binding, onViewCreated attaches the adapter and
 * then registers the ranking and loading observers, and onResume starts a load task when the
 * active board was flagged as changed or the model asks for an initial load. The observers drive
 * updateEmptyState and setLoading, and the adapter reads rows from the model on every count and
 * bind, so boardType must be 1 or 2 before the list is drawn.
 */
package app.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView;

import api.dto.LeaderBoards;
import app.support.AppUtils;
import app.ui.binding.PartnerCardBinding;
import app.ui.binding.PartnerRequestsFragmentBinding;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Shows the team (boardType 1) or personal (boardType 2) leaderboard in a
 * RecyclerView. A small empty-state label is shown when the active list is
 * empty.
 */
public final class LeaderboardFragment extends Fragment {
    public static final int ZERO;
    /**
     * Holds the inflated views from onCreateView until onDestroy; every use checks it for null, so
     * view work is skipped while it is null.
     */
    public PartnerRequestsFragmentBinding binding;
    /**
     * Placeholder drawn over the list during loading; built lazily by setLoading and reset in
     * onCreateView so a new view never reuses one tied to the old list.
     */
    public Skeleton skeleton;
    public LinkedHashMap viewCache;
    /**
     * 1 selects the team list, 2 the personal list; the default is 2. Any other value leaves the
     * empty label hidden and makes the adapter throw IllegalArgumentException on count or bind.
     */
    public int boardType = 2;
    /**
     * Resolved on first getValue through the three activity-scoped suppliers passed in the
     * constructor, so the model is shared with the activity.
     */
    public final ViewModelLazy viewModel;
    /**
     * Each of these three lazies registers one observer when first read, and a Kotlin lazy runs
     * its block once, so reading it again after the view is recreated adds no second observer; the
     * registrations use the fragment, not its view, as lifecycle owner.
     */
    public final Lazy rankingObserver;
    public final Lazy loadingObserver;
    public final Lazy errorObserver;

    static {
        ZERO = 0;
    }

    public LeaderboardFragment() {

        viewCache = new LinkedHashMap<>();
        // The store, creation-extras and factory suppliers all come from the activity, so the
        // requireActivity call inside each needs the fragment attached when the lazy is first
        // read.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LeaderboardViewModel.class), new LeaderboardOwnerStore(this), new LeaderboardOwnerFactory(this), new LeaderboardDefaultFactory(this));
        // Registers a FragmentObserver of kind 0 on leaderBoardsData with this fragment as owner, so each
        // new value reruns updateEmptyState.
        final class RankingObserverBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LeaderboardFragment fragment = LeaderboardFragment.this;
                LiveData leaderBoardsData = fragment.getViewModel().leaderBoardsData;
                LeaderboardFragment owner = LeaderboardFragment.this;
                leaderBoardsData.observe(owner, new FragmentObserver(owner, 0));
                return Unit.INSTANCE;
            }

            public RankingObserverBlock() {
                super(0);
            }
        }
        RankingObserverBlock rankingBlock = new RankingObserverBlock();
        rankingObserver = LazyKt.lazy(rankingBlock);
        final class LoadingObserverBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LeaderboardFragment fragment = LeaderboardFragment.this;
                LiveData loading = fragment.getViewModel().loadingData;
                LeaderboardFragment owner = LeaderboardFragment.this;
                // Kind 0 of StateObserver forwards each loading flag to setLoading.
                loading.observe(owner, new StateObserver(owner, 0));
                return Unit.INSTANCE;
            }

            public LoadingObserverBlock() {
                super(0);
            }
        }
        LoadingObserverBlock loadingBlock = new LoadingObserverBlock();
        loadingObserver = LazyKt.lazy(loadingBlock);
        // Errors go to the shared ErrorLogObserver.INSTANCE_ALPHA, not to a per-fragment observer.
        // Nothing reads this lazy: both pages share the activity's view model, and a second
        // registration of the same observer under another fragment would throw.
        final class ErrorObserverBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LeaderboardFragment fragment = LeaderboardFragment.this;
                fragment.getViewModel().errorData.observe(LeaderboardFragment.this, ErrorLogObserver.INSTANCE_ALPHA);
                return Unit.INSTANCE;
            }

            public ErrorObserverBlock() {
                super(0);
            }
        }
        ErrorObserverBlock errorBlock = new ErrorObserverBlock();
        errorObserver = LazyKt.lazy(errorBlock);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A fresh view means a fresh RecyclerView, so the old skeleton is dropped and setLoading
        // builds a new one.
        skeleton = null;
        // Inflated without a parent; the container argument is not used, so the root gets no
        // layout params from it.
        View root = inflater.inflate(R.layout.leaderboard_users_fragment, null, false);
        // id always names the view being looked up, so the exception at the end reports the first
        // one missing.
        int id = R.id.noResultsLabel;
        TextView noResultsLabel =
                (TextView) ViewBindings.findChildViewById(root, R.id.noResultsLabel);
        if (noResultsLabel != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView =
                    (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
            if (recyclerView != null) {
                this.binding = new PartnerRequestsFragmentBinding((ConstraintLayout) root,
                        noResultsLabel, recyclerView, 0);
                root = this.binding.getRoot();
                return root;
            }
        }
        // Reached only when a required child is absent; getResourceName turns the id into a
        // readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The view is gone: drop the binding
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is dropped here; the binding is released separately in onDestroy.
        viewCache.clear();
    }

    // Reloads the boards when the active one was marked as changed
    @Override
    public final void onResume() {
        // Example: boardType 2 with personalChanged set clears the flag and sets initialLoad, so
        // the block below clears any error, marks loading and launches the load; with no flag set
        // and initialLoad false, only updateEmptyState runs.
        super.onResume();
        int type = boardType;
        // Each flag is consumed only by the board type it belongs to; a team change seen while
        // showing the personal board stays set.
        if (type != 1) {
            if (type == 2 && getViewModel().getDataComponent().personalChanged) {
                getViewModel().getDataComponent().personalChanged = false;
                getViewModel().initialLoad = true;
            }
        } else if (getViewModel().getDataComponent().teamChanged) {
            getViewModel().getDataComponent().teamChanged = false;
            getViewModel().initialLoad = true;
        }
        LeaderboardViewModel model = getViewModel();
        if (model.initialLoad) {
            model.initialLoad = false;
            // The error is cleared and loading set before the task starts, so observers see the
            // loading state before any result; setValue here runs on the main thread, where
            // onResume is called.
            model.errorData.setValue(null);
            model.loadingData.setValue(Boolean.TRUE);
            // The load runs in GlobalScope on the default dispatcher, so it is not tied to this
            // fragment and continues if the fragment goes away.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadLeaderboardsTask(model, null));
        }
        // Runs on every resume, so the skeleton and empty label reflect the current model even
        // when no load starts.
        updateEmptyState();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The list and its adapter are set up before the observers are registered, so the first
        // delivered values find an adapter to notify.
        RecyclerView list = null;
        if (this.binding != null) {
            list = this.binding.requestsList;
        } else {
            list = null;
        }

        if (list != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            list.setLayoutManager(layoutManager);
        }
        RecyclerView recycler = null;
        if (this.binding != null) {
            recycler = this.binding.requestsList;
        } else {
            recycler = null;
        }
        if (recycler != null) {
            recycler.setAdapter(new LeaderboardAdapter());
        }
        // Reading the lazies registers the observers on the first view only; later views rely on
        // the registrations that already exist.
        rankingObserver.getValue();
        loadingObserver.getValue();
    }

    public final void updateEmptyState() {
        // A null loading flag, before the model has set one, counts as not loading.
        final Boolean loading = getViewModel().loadingData.getValue();
        // Runs setLoading on every board update, so a new board set also hides the skeleton and
        // refreshes the adapter when loading is over.
        setLoading(loading != null ? loading : Boolean.FALSE);
        View emptyLabel = null;
        if (this.binding != null) {
            emptyLabel = this.binding.noResultsLabel;
        } else {
            emptyLabel = null;
        }
        if (emptyLabel != null) {
            // Gone by default. The label appears only when the active list is
            // null or empty, and stays gone for unsupported board types.
            int visible = View.GONE;
            // Example: boardType 1 with a team list of 3 keeps the label gone; a null board set, a
            // null team list or an empty one all give count 0 and show it.
            int type = boardType;
            if (type != 1) {
                if (type == 2) {
                    int count = 0;
                    final LeaderBoards leaderBoards = getViewModel().getLeaderBoards();
                    if (leaderBoards != null) {
                        final List personal = leaderBoards.personal;
                        if (personal != null) {
                            count = personal.size();
                        }
                    }
                    if (count <= 0) {
                        visible = View.VISIBLE;
                    }

                }
            } else {
                int count = 0;
                final LeaderBoards leaderBoards = getViewModel().getLeaderBoards();
                if (leaderBoards != null) {
                    final List team = leaderBoards.team;
                    if (team != null) {
                        count = team.size();
                    }
                }
                if (count <= 0) {
                    visible = View.VISIBLE;
                }

            }
            emptyLabel.setVisibility(visible);
        }
    }

    public final LeaderboardViewModel getViewModel() {
        // The first call creates or fetches the model, so calling this before the fragment is
        // attached throws from the activity lookups.
        return (LeaderboardViewModel) this.viewModel.getValue();
    }

    public final void setLoading(final boolean loading) {
        // false: reveal the real rows and rebind them all; true: cover the list with placeholder
        // rows.
        if (!loading) {
            // The skeleton reference is kept after showOriginal(), so the next loading phase reuses it
            // instead of building another.
            final Skeleton currentSkeleton = this.skeleton;
            if (currentSkeleton != null) {
                // Nothing is revealed when no skeleton was built yet, which happens until a
                // loading phase finds the list present.
                currentSkeleton.showOriginal();
            }
            RecyclerView list = null;
            if (this.binding != null) {
                list = this.binding.requestsList;
            } else {
                list = null;
            }
            if (list != null) {
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null) {
                    // The full refresh is what makes rows for a newly loaded board appear, since
                    // the adapter itself keeps no copy of the data.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            RecyclerView list = null;
            if (this.binding != null) {
                list = this.binding.requestsList;
            } else {
                list = null;
            }
            if (list != null) {
                // A skeleton is built at most once per view, and only while the list exists;
                // otherwise the field keeps its previous value, shown again.
                Skeleton currentSkeleton = this.skeleton;
                if (currentSkeleton == null) {
                    // Skeleton rows drawn over the list while loading
                    currentSkeleton = SkeletonLayoutUtils.applySkeleton(list, R.layout.leaderboard_row, 7);
                    // The mask color is resolved against the list context's theme.
                    int color = ResourcesCompat.getColor(list.getContext().getResources(), R.color.systemBackgroundSecond, list.getContext().getTheme());
                    SkeletonRecyclerView skeletonView = (SkeletonRecyclerView) currentSkeleton;
                    skeletonView.setMaskColor(color);
                    skeletonView.showSkeleton();
                } else {
                    currentSkeleton.showSkeleton();
                }

                this.skeleton = currentSkeleton;
            }
        }
    }

    // View holder for one leaderboard row
    public static final class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views found once in onCreateViewHolder, so binding rows needs no lookups.
         */
        public final PartnerCardBinding binding;

        public LeaderboardViewHolder(PartnerCardBinding rowBinding) {
            super(rowBinding.getRoot());
            this.binding = rowBinding;
        }
    }

    /**
     * Owns no data: count and rows come from the current LeaderBoards in the view model, selected
     * by boardType, on every call.
     */
    public final class LeaderboardAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Rows are inflated with no parent, like the fragment root, and each required child is
            // checked in turn.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leaderboard_row, null, false);
            // id follows the lookup chain, so the exception names the first missing child.
            int id = R.id.profileAvatar;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(view, R.id.profileAvatar);
            if (avatarView != null) {
                id = R.id.profileCountry;
                TextView countryView = (TextView) ViewBindings.findChildViewById(view, R.id.profileCountry);
                if (countryView != null) {
                    id = R.id.profileName;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.profileName);
                    if (nameView != null) {
                        id = R.id.streakUnit;
                        TextView streakUnitView = (TextView) ViewBindings.findChildViewById(view, R.id.streakUnit);
                        if (streakUnitView != null) {
                            id = R.id.streakValue;
                            TextView streakValueView = (TextView) ViewBindings.findChildViewById(view, R.id.streakValue);
                            if (streakValueView != null) {
                                id = R.id.viewArrow;
                                ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, R.id.viewArrow);
                                if (arrowView != null) {
                                    PartnerCardBinding binding = new PartnerCardBinding((ConstraintLayout) view,
                                            avatarView, countryView, nameView, streakUnitView, streakValueView,
                                            arrowView);
                                    LeaderboardFragment fragment = LeaderboardFragment.this;
                                    // The listener is set once per holder; the user shown in the
                                    // row is attached to this same root as its tag in
                                    // onBindViewHolder.
                                    binding.getRoot().setOnClickListener(new FragmentClickListener(fragment, 0));
                                    return new LeaderboardViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final int getItemCount() {
            int count;
            List users;
            // Example: boardType 1 with 5 team users gives 5; boardType 2 with a null board set or
            // null personal list gives 0.
            switch (boardType) {
                case 2:
                    LeaderBoards personalBoards = getViewModel().getLeaderBoards();
                    count = personalBoards == null ? 0 : ((users = personalBoards.personal) == null ? 0 : users.size());
                    break;
                case 1:
                    LeaderBoards teamBoards = getViewModel().getLeaderBoards();
                    count = teamBoards == null ? 0 : ((users = teamBoards.team) == null ? 0 : users.size());
                    break;
                default:
                    // Unsupported board types throw here rather than report zero rows.
                    throw new IllegalArgumentException("Board type " + boardType + " is not supported");
            }

            return count;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            LeaderboardViewHolder viewHolder = (LeaderboardViewHolder) holder;
            LeaderBoards.LeaderBoardUser user = null;
            switch (boardType) {
                case 2:
                    final LeaderBoards personalBoards = getViewModel().getLeaderBoards();
                    if (personalBoards != null) {
                        List<LeaderBoards.LeaderBoardUser> personal = personalBoards.personal;
                        if (personal != null) {
                            // position must be below the size that getItemCount() reported for this same
                            // list; get throws otherwise.
                            user = personal.get(position);
                        }
                    }
                    break;
                case 1:
                    final LeaderBoards teamBoards = getViewModel().getLeaderBoards();
                    if (teamBoards != null) {
                        List<LeaderBoards.LeaderBoardUser> team = teamBoards.team;
                        if (team != null) {
                            user = team.get(position);
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Board type " + boardType + " is not supported");
            }

            // A missing board set or list leaves user null, and then the row's views keep whatever
            // they showed before.
            if (user != null) {

                // The user is attached to the row root, which also carries the click listener set
                // at creation.
                viewHolder.binding.getRoot().setTag(user);
                // Null or whitespace-only avatar URLs skip the network load and show the default
                // icon at once.
                Boolean avatarBlank = user.avatar == null || StringsKt.isBlank(user.avatar);
                if (!avatarBlank) {
                    // Glide circle-crops the image and shows the default icon both while loading
                    // and when the load fails.
                    Glide.with(viewHolder.binding.avatar)
                            .load(user.avatar).circleCrop().placeholder(R.drawable.user_avatar_icon)
                            .error(R.drawable.user_avatar_icon).into(viewHolder.binding.avatar);
                } else {
                    viewHolder.binding.avatar.setImageResource(R.drawable.user_avatar_icon);
                }

                Boolean countryBlank = user.country == null || StringsKt.isBlank(user.country);
                View countryView;
                // The country, as flag and name, goes in nameText; the display name, unit and
                // value go in subtitleText, valueText and headerText.
                if (!countryBlank) {
                    countryView = viewHolder.binding.nameText;
                    countryView.setVisibility(View.VISIBLE);
                    viewHolder.binding.nameText.setText(AppUtils.countryFlagWithName(user.country));
                } else {
                    countryView = viewHolder.binding.nameText;
                    // View.INVISIBLE keeps the country slot's space, so rows stay
                    // aligned.
                    countryView.setVisibility(View.INVISIBLE);
                }

                viewHolder.binding.subtitleText.setText(user.displayName);
                viewHolder.binding.valueText.setText(user.unit);
                countryView = viewHolder.binding.headerText;
                TextView header = (TextView) countryView;
                header.setText(String.valueOf(user.value));
            }

        }
    }
}
