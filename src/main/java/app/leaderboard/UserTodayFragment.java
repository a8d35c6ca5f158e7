/*
 * Shows one profile's progress for today: personal and team progress bars, a list of daily
 * engagement actions and a countdown of time left. The constructor sets up a lazily created view
 * model and three lazy observer registrations; onCreateView builds the binding and onViewCreated
 * attaches the actions adapter and a countdown timer that writes into it. The first loadProfile
 * call stores the profile id, registers the observers and starts the view model's load, and
 * bindData, also run on every resume, fills the views from the view model's stats or the
 * repository cache. Loading state swaps the sections between skeleton placeholders and real
 * content.
 */
package app.leaderboard;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.MyActionsBinding;
import adapters.ActionListener;
import adapters.InfoListener;
import adapters.MyActionsAdapter;
import app.analytics.Analytics;
import app.ui.binding.ProgressComparisonBinding;
import app.ui.binding.TimeLeftBinding;
import app.main.ui.ViewUserEngagementAction;
import api.dto.DailyEngagement;
import api.dto.TodayProgress;
import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import androidx.viewbinding.ViewBindings;
import scope.UserTodayFragmentBinding;
import app.support.AppUtils;
import timer.CountdownTimer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class UserTodayFragment extends BaseFragment
        implements InfoListener, ActionListener {
    public static final int defaultIndex = 0;

    /**
     * Created on first getValue through the three providers passed below, which share one owner
     * lazy, so the owner block is computed once for the store, extras and factory lookups.
     */
    public final ViewModelLazy viewModel;
    /**
     * Set when the layout is inflated and set to null in onDestroyView(). Every use checks for null because
     * the view may already be gone.
     */
    public UserTodayFragmentBinding binding;
    public MyActionsAdapter actionsAdapter;
    /**
     * Items behind the adapter's rows; onInfoClick and onEngagementClick index into it, so it must
     * hold the same list last passed to setItems.
     */
    public List<DailyEngagement> actionItems;
    /**
     * Created in onViewCreated only when binding exists, stopped in onPause and started again by
     * bindData.
     */
    public CountdownTimer countdownTimer;
    /**
     * Set on the first loadProfile call; onEngagementClick fails with an uninitialized-property
     * error while it is still null.
     */
    public String profileId;
    /**
     * Each of these lazies registers one LiveData observer when first read; a Lazy keeps its
     * result, so reading it again adds no second observer on this fragment instance.
     */
    public final Lazy statsObserver;
    public final Lazy loadingObserver;
    public final Lazy errorObserver;
    /**
     * True until loadProfile runs its one-time setup; afterwards loadProfile only rebinds.
     */
    public boolean firstLoad;
    /**
     * Placeholder over the actions list, built on the first true loading value that finds a view
     * and then kept, so later loading values only show or hide it.
     */
    public Skeleton myActionsSkeleton;
    /**
     * Maps view ids to views found under getView(); emptied in onDestroyView and clearViews so
     * views from a destroyed hierarchy are not handed out again.
     */
    public LinkedHashMap viewCache;

    public UserTodayFragment() {
        super();
        viewCache = new LinkedHashMap();
        // StoreOwnerProvider casts FragmentProvider's result to ViewModelStoreOwner; the NONE-mode
        // lazy computes it once without locking.
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        final Lazy lazy =
                LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        viewModel =
                (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(UserTodayViewModel.class),
                        new ViewModelStoreProvider(lazy),
                        new CreationExtrasProvider(lazy),
                        new ViewModelFactoryProvider(this, lazy));
        firstLoad = true;

        final class StatsBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final UserTodayViewModel vm = UserTodayFragment.this.getViewModel();
                final UserTodayFragment self = UserTodayFragment.this;
                // The fragment itself is the lifecycle owner, so this observer stays registered
                // across view recreation and is removed only when the fragment is destroyed.
                vm.stats.observe(self, new FragmentObserver(self, 9));
                return Unit.INSTANCE;
            }

            StatsBlock() {
                super(0);
            }
        }
        // The default lazy mode is synchronized, so concurrent first reads still run the block
        // once.
        statsObserver = LazyKt.lazy(new StatsBlock());

        final class LoadingBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final UserTodayViewModel vm = UserTodayFragment.this.getViewModel();
                final UserTodayFragment self = UserTodayFragment.this;
                vm.loading.observe(self, new ObserverDispatcher(self, 1));
                return Unit.INSTANCE;
            }

            LoadingBlock() {
                super(0);
            }
        }
        loadingObserver = LazyKt.lazy(new LoadingBlock());

        final class ErrorBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final UserTodayViewModel vm = UserTodayFragment.this.getViewModel();
                final UserTodayFragment self = UserTodayFragment.this;
                vm.error.observe(self, ErrorHandler.DEFAULT);
                return Unit.INSTANCE;
            }

            ErrorBlock() {
                super(0);
            }
        }
        errorObserver = LazyKt.lazy(new ErrorBlock());
        // Stays empty until bindData copies the stats' dailyEngagements into it.
        actionItems = EmptyList.INSTANCE;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the container argument is not used, and
        // the fragment attaches the returned view itself.
        View view = inflater.inflate(com.vellalix.pruviteveryday.R.layout.user_today_fragment, null, false);
        // Holds the id named in the error below, moving on to whichever child lookup first comes
        // back null.
        int index = com.vellalix.pruviteveryday.R.id.meAndTeamLayout;
        View meAndTeamView = ViewBindings.findChildViewById(view, com.vellalix.pruviteveryday.R.id.meAndTeamLayout);
        if (meAndTeamView != null) {
            ProgressComparisonBinding meAndTeamLayout = ProgressComparisonBinding.bind(meAndTeamView);
            View myActionsView = ViewBindings.findChildViewById(view, com.vellalix.pruviteveryday.R.id.myActionsLayout);
            if (myActionsView != null) {
                MyActionsBinding myActionsLayout = MyActionsBinding.bind(myActionsView);
                View timeLeftView = ViewBindings.findChildViewById(view, com.vellalix.pruviteveryday.R.id.timeLeftLayout);
                if (timeLeftView != null) {
                    TimeLeftBinding timeLeftLayout = TimeLeftBinding.bind(timeLeftView);
                    // The layout's root must be a NestedScrollView or this cast throws
                    // ClassCastException.
                    NestedScrollView root = (NestedScrollView) view;
                    binding = new UserTodayFragmentBinding(root, meAndTeamLayout, myActionsLayout, timeLeftLayout);
                    return root;
                }
                index = com.vellalix.pruviteveryday.R.id.timeLeftLayout;
            } else {
                index = com.vellalix.pruviteveryday.R.id.myActionsLayout;
            }
        }
        // Reached when any of the three children is missing; the message names that child's
        // resource, for example timeLeftLayout when only it is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(index)));
    }

    /**
     * Stops the timer that feeds timeLeftClock. A new one is created in onViewCreated for each new view.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinding on every resume shows the latest stats or cached progress and starts the
        // countdown that onPause stopped.
        bindData();
        Analytics.trackScreen("Leaderboard User Today Screen");
    }

    @Override
    public final void onEngagementClick(int index) {
        // index is a row position from the adapter, which matches because bindData passes this
        // same list to setItems.
        DailyEngagement dailyEngagement = this.actionItems.get(index);
        String engagementKey = dailyEngagement.key;
        String str = this.profileId;
        // profileId is only set by the first loadProfile call; before that the tap throws instead
        // of navigating.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_profileId");
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(engagementKey, "engagementKey");
            ViewUserEngagementAction action =
                    new ViewUserEngagementAction(engagementKey, str, true);
            // Navigates with the engagement key, the stored profile id and a true flag through
            // this fragment's NavController.
            NavHostFragment.findNavController(this).navigate(action);
        }
    }

    /**
     * The adapter starts with an empty list; bindData submits actionItems later. The countdown
     * timer is created only while binding exists.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = requireContext();
        // This fragment is passed as both listeners, so row taps arrive in onInfoClick and
        // onEngagementClick.
        actionsAdapter = new MyActionsAdapter(context, EmptyList.INSTANCE, this, this);
        final UserTodayFragmentBinding binding = this.binding;
        if (binding != null) {
            MyActionsBinding myActionsLayout = (MyActionsBinding) binding.myActionsLayout;
            RecyclerView myActionsRecyclerView = myActionsLayout.myActionsRecyclerView;
            myActionsRecyclerView.setAdapter(actionsAdapter);
            myActionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SummaryTextListener listener =
                    new SummaryTextListener(binding, context);
            // The listener captures this binding, and the timer is only started later, by
            // bindData.
            countdownTimer = new CountdownTimer(listener);
        }
    }

    @Override
    public final void onInfoClick(int index) {
        DailyEngagement dailyEngagement = this.actionItems.get(index);
        Context context = getContext();
        // getContext() is null once the fragment is detached, in which case the tap shows nothing.
        if (context != null) {
            AlertDialog.Builder alertBuilder =
                    new AlertDialog.Builder(context,
                            com.vellalix.pruviteveryday.R.style.Theme_Dmo_AlertDialog);
            String title = dailyEngagement.title;
            alertBuilder.setTitle(title);
            alertBuilder.setMessage(dailyEngagement.description);
            // With a null listener the close button only dismisses the dialog.
            alertBuilder.setPositiveButton(com.vellalix.pruviteveryday.R.string.InfoAlert_Action_close, null);
            alertBuilder.show();
        }
    }

    @Override
    public final void loadProfile(String profileId, String avatarUrl) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        // Later calls skip this block, so a different profileId passed later is neither stored nor
        // loaded; they only rebind.
        if (firstLoad) {
            this.profileId = profileId;
            final UserTodayFragmentBinding binding = this.binding;
            if (binding != null) {
                ProgressComparisonBinding progressLayout = (ProgressComparisonBinding) binding.meAndTeamLayout;
                if (progressLayout != null) {
                    Context context = requireContext();
                    // The avatar is circle-cropped, and the same drawable is shown while loading
                    // and when the load fails.
                    Glide
                                    .with(context)
                                    .load(avatarUrl).circleCrop()
                            .placeholder(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon)
                            .error(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon)
                            .into(progressLayout.avatar);
                }
            }
            // Observers are registered once, on the first profile load
            errorObserver.getValue();
            loadingObserver.getValue();
            statsObserver.getValue();
            UserTodayViewModel vm = getViewModel();

            // Error is cleared and loading set to true before the coroutine starts, so the
            // observers just registered see a loading state first.
            Objects.requireNonNull(vm);
            vm.profileId = profileId;
            vm.error.setValue(null);
            vm.loading.setValue(Boolean.valueOf(true));
            // Runs on the Default dispatcher inside viewModelScope, so the work is cancelled when
            // the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadProfileBlock(vm, profileId, null));
            firstLoad = false;
        }

        // Runs on every call: shows any stats already available and applies the view model's
        // current loading value to the skeletons.
        this.bindData();
        this.updateLoading(this.getViewModel().loading.getValue());
    }

    /**
     * True shows skeletons, false shows real content, null does nothing. Work on binding children
     * is skipped when binding is null, while the actions skeleton is found through viewCache and
     * getView().
     */
    public final void updateLoading(Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                final UserTodayFragmentBinding binding = this.binding;
                if (binding != null) {
                    ((TimeLeftBinding) binding.timeLeftLayout).timeLeftSkeleton.showSkeleton();
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).myProgressSkeleton.showSkeleton();
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).teamProgressSkeleton.showSkeleton();
                }
                Context context = UserTodayFragment.this.requireContext();
                // Resolved against the current theme and used as the skeleton mask color.
                int color = ResourcesCompat.getColor(context.getResources(), com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, context.getTheme());

                // Created and started only the first time loading is true with a view. hide()
                // keeps the instance, so later true values do not start it again.
                if (UserTodayFragment.this.myActionsSkeleton == null) {
                    // The actions layout comes from viewCache or, on a miss, from getView(), and a
                    // view found that way is cached for the next call.
                    LinkedHashMap viewCache = UserTodayFragment.this.viewCache;
                    View myActionsLayout = (View) viewCache.get(com.vellalix.pruviteveryday.R.id.myActionsLayout);
                    View view = null;
                    if (myActionsLayout == null) {
                        View rootView = UserTodayFragment.this.getView();
                        if (rootView != null && (view = rootView.findViewById(com.vellalix.pruviteveryday.R.id.myActionsLayout)) != null) {
                            viewCache.put(com.vellalix.pruviteveryday.R.id.myActionsLayout, view);
                        }
                    } else {
                        view = myActionsLayout;
                    }
                    // Without a view there is no list yet: a later true value builds it.
                    if (view == null) return;
                    // checkNotNullExpressionValue throws NullPointerException if the layout has no
                    // myActionsRecyclerView.
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(com.vellalix.pruviteveryday.R.id.myActionsRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "myActionsLayout.myActionsRecyclerView");
                    // Uses the list's row layout with an item count of 7, then shows the
                    // placeholder at once.
                    UserTodayFragment.this.myActionsSkeleton = SkeletonLayoutUtils.applySkeleton(recyclerView,
                            com.vellalix.pruviteveryday.R.layout.my_actions_row, 7);
                    UserTodayFragment.this.myActionsSkeleton.setMaskColor(color);
                    UserTodayFragment.this.myActionsSkeleton.showSkeleton();
                }
            } else {
                // Skeletons are hidden only while the binding exists; the actions skeleton is
                // skipped if it was never built.
                final UserTodayFragmentBinding binding = this.binding;
                if (binding != null) {
                    ((TimeLeftBinding) binding.timeLeftLayout).timeLeftSkeleton.showOriginal();
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).myProgressSkeleton.showOriginal();
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).teamProgressSkeleton.showOriginal();
                    Skeleton skeleton = UserTodayFragment.this.myActionsSkeleton;
                    if (skeleton != null) {
                        skeleton.showOriginal();
                    }
                }
            }
        }
    }

    public final void bindData() {
        // Stats come from the view model's LiveData first and, while that is null, from the
        // repository cache for the view model's profileId; with neither, nothing changes.
        final UserTodayViewModel vm = getViewModel();
        TodayProgress todayProgress = vm.stats.getValue();
        if (todayProgress == null) {
            String profileId = vm.profileId;
            if (profileId != null) {
                todayProgress = vm.getRepository().getCache().getTodayProgressFor(profileId);
            }
        }
        TodayProgress stats = todayProgress;
        if (stats != null) {
            // Updated even without a binding, so click lookups match the newest list.
            actionItems = stats.dailyEngagements;
            final UserTodayFragmentBinding binding = this.binding;
            if (binding != null) {
                ((TimeLeftBinding) binding.timeLeftLayout).currentDateText.setText(AppUtils.formatDate(new Date(), "MMM d, yyyy"));
                var context = requireContext();
                MyActionsAdapter adapter = actionsAdapter;
                if (adapter != null) {
                    adapter.setItems(actionItems);
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).myProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, stats.progress.personalDrawable()));
                    ProgressBar myProgressBar = ((ProgressComparisonBinding) binding.meAndTeamLayout).myProgressBar;
                    ((ProgressComparisonBinding) binding.meAndTeamLayout).teamProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, stats.progress.teamDrawable()));
                    TextView myTv = ((ProgressComparisonBinding) binding.meAndTeamLayout).myProgressPercentage;
                    // For example, personal 75 gives "75%".
                    String myPercent = String.format("%d%s", Arrays.copyOf(new Object[]{stats.progress.personal, "%"}, 2));
                    Intrinsics.checkNotNullExpressionValue(myPercent, "format(format, *args)");
                    myTv.setText(myPercent);
                    TextView teamTv = ((ProgressComparisonBinding) binding.meAndTeamLayout).teamProgressPercentage;
                    String teamPercent = String.format("%d%s", Arrays.copyOf(new Object[]{stats.progress.team, "%"}, 2));
                    Intrinsics.checkNotNullExpressionValue(teamPercent, "format(format, *args)");
                    teamTv.setText(teamPercent);
                    Intrinsics.checkNotNullExpressionValue(myProgressBar, "meAndTeamLayout.myProgressBar");
                    // Each bindData animates the bars from 0 again, so every resume replays the
                    // fill.
                    animateProgress(stats.progress.personal, myProgressBar);
                    ProgressBar teamProgressBar = ((ProgressComparisonBinding) binding.meAndTeamLayout).teamProgressBar;
                    Intrinsics.checkNotNullExpressionValue(teamProgressBar, "meAndTeamLayout.teamProgressBar");
                    animateProgress(stats.progress.team, teamProgressBar);
                    CountdownTimer timer = countdownTimer;
                    if (timer != null) {
                        // Started from stats.bucket on every bind, after onPause has stopped it.
                        timer.start(stats.bucket);
                    }
                } else {
                    // Reached only if bindData runs before onViewCreated has created the adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("_actionsAdapter");
                    throw null;
                }
            }

        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With binding null, later loading and bind calls skip their updates to this view.
        this.binding = null;
        // Cached views belong to the destroyed hierarchy and must not be handed to the next view.
        this.viewCache.clear();
    }

    @Override
    public final void clearViews() {
        // Empties only viewCache; binding and skeletons are kept.
        this.viewCache.clear();
    }

    /**
     * Animates the bar's progress property from 0 to targetPercent over 1.5 s, slowing toward the
     * end; for example 75 ends with the bar at 75.
     */
    public final void animateProgress(int targetPercent, ProgressBar progressBar) {
        ObjectAnimator animation =
                ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, targetPercent});
        animation.setDuration(1500L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public final UserTodayViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy providers; later calls
        // return the same instance.
        return (UserTodayViewModel) viewModel.getValue();
    }
}
