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

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.InfoListener;
import actions.MyActionsAdapter;
import actions.PartnerListener;
import analytics.Analytics;
import app.ui.binding.ProgressComparisonBinding;
import app.ui.binding.TimeLeftBinding;
import collections.EmptyList;
import core.Lazy;
import core.LazyImpl;
import core.Unit;
import coroutines.Coroutines;
import drawables.ProgressDrawableFactory;
import extensions.CodecFactory;
import extensions.GlideOptions;
import functions.Function0;
import helpers.AppHelpers;
import internal.Lambda;
import internal.Reflection;
import lazyinit.LazyFactory;
import app.main.ui.FragmentObserver;
import app.main.ui.ViewUserEngagementAction;
import api.dto.DailyEngagement;
import api.dto.TodayProgress;
import progress.ProgressHelper;
import resources.ColorResolver;
import runtime.Intrinsics;
import scope.KoinScopeResolver;
import skeleton.ShimmerAnimator;
import app.support.AppUtils;
import app.support.Dispatchers;
import views.MyActionsBinding;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Leaderboard screen comparing the viewed user's progress today with the team's. It lists the
 * user's daily actions, shows the time left, and handles action and info taps from the list.
 */
public final class UserTodayFragment extends BaseFragment
        implements InfoListener, PartnerListener {
    public static final int defaultIndex = 0;

    public final g0_2 viewModel;
    /**
     * Set when the layout is inflated and set to null in U(). Every use checks for null because
     * the view may already be gone.
     */
    public KoinScopeResolver binding;
    public MyActionsAdapter actionsAdapter;
    public List<DailyEngagement> actionItems;
    public ProgressHelper progressHelper;
    public String profileId;
    /**
     * Each observer is registered inside a lazy block, so registration runs only when loadProfile
     * first reads getValue().
     */
    public final LazyImpl statsObserver;
    public final LazyImpl loadingObserver;
    public final LazyImpl errorObserver;
    /**
     * Guards the one-time setup in loadProfile. Once it is false, later calls only rebind.
     */
    public boolean firstLoad;
    public ShimmerAnimator myActionsHelper;
    public LinkedHashMap viewCache;

    public UserTodayFragment() {
        super();
        viewCache = new LinkedHashMap();
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // One lazy owner feeds the store, extras and factory providers, so all three resolve
        // against the same owner. Through FragmentProvider, that owner is this fragment.
        final Lazy lazy =
                LazyFactory.create(3, new StoreOwnerProvider(fragmentProvider));
        viewModel =
                (g0_2) p0_2.e(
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
                vm.stats.e(self, new FragmentObserver(self, 3));
                return Unit.INSTANCE;
            }

            StatsBlock() {
                super(0);
            }
        }
        statsObserver = new LazyImpl(new StatsBlock());

        final class LoadingBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final UserTodayViewModel vm = UserTodayFragment.this.getViewModel();
                final UserTodayFragment self = UserTodayFragment.this;
                vm.loading.e(self, new ObserverDispatcher(self, 1));
                return Unit.INSTANCE;
            }

            LoadingBlock() {
                super(0);
            }
        }
        loadingObserver = new LazyImpl(new LoadingBlock());

        final class ErrorBlock extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final UserTodayViewModel vm = UserTodayFragment.this.getViewModel();
                final UserTodayFragment self = UserTodayFragment.this;
                vm.error.e(self, ErrorHandler.zero);
                return Unit.INSTANCE;
            }

            ErrorBlock() {
                super(0);
            }
        }
        errorObserver = new LazyImpl(new ErrorBlock());
        // Stays empty until bindData receives stats. Tap indexes are looked up in this list.
        actionItems = EmptyList.INSTANCE;
    }

    /**
     * Inflates the screen and binds the three included layouts in order. If one is missing, the
     * exception names the first missing one by its resource name.
     */
    @Override
    public final View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.vellalix.pruviteveryday.R.layout.user_today_fragment, null, false);
        int index = com.vellalix.pruviteveryday.R.id.meAndTeamLayout;
        View v2 = AppHelpers.findViewRecursive(view, com.vellalix.pruviteveryday.R.id.meAndTeamLayout);
        if (v2 != null) {
            ProgressComparisonBinding viewB0 = ProgressComparisonBinding.bind(v2);
            View v1 = AppHelpers.findViewRecursive(view, com.vellalix.pruviteveryday.R.id.myActionsLayout);
            if (v1 != null) {
                MyActionsBinding viewB1 = MyActionsBinding.bind(v1);
                View v = AppHelpers.findViewRecursive(view, com.vellalix.pruviteveryday.R.id.timeLeftLayout);
                if (v != null) {
                    TimeLeftBinding viewB2 = TimeLeftBinding.bind(v);
                    // The root of user_today_fragment must be a NestedScrollView, or this cast
                    // throws.
                    NestedScrollView self2 = (NestedScrollView) view;
                    binding = new KoinScopeResolver(self2, viewB0, viewB1, viewB2);
                    return self2;
                }
                // index records which lookup failed, so the exception below names that ID.
                index = com.vellalix.pruviteveryday.R.id.timeLeftLayout;
            } else {
                index = com.vellalix.pruviteveryday.R.id.myActionsLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(index)));
    }

    /**
     * Stops the helper that feeds timeLeftText. A new helper is created in f0 for each new view.
     */
    @Override
    public final void Z() {
        P = true;
        ProgressHelper progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.cancel();
        }
    }

    /**
     * Each time this runs, it rebinds from current or stored stats, then records the screen view.
     */
    @Override
    public final void b0() {
        P = true;
        bindData();
        Analytics.trackScreen("Leaderboard User Today Screen");
    }

    /**
     * Opens the tapped action for the viewed profile. index must be within actionItems, and
     * profileId must already be set by loadProfile, or this throws.
     */
    @Override
    public final void onActionClick(int index) {
        DailyEngagement dailyEngagement = this.actionItems.get(index);
        String engagementKey = dailyEngagement.key;
        String str = this.profileId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_profileId");
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(engagementKey, "engagementKey");
            ViewUserEngagementAction action =
                    new ViewUserEngagementAction(engagementKey, str, true);
            AppHelpers.findNavController(this).n(action);
        }
    }

    /**
     * The adapter starts with an empty list; bindData submits actionItems later. The progress
     * helper is created only while binding exists.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void f0(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = k0();
        actionsAdapter = new MyActionsAdapter(context, EmptyList.INSTANCE, this, this);
        final KoinScopeResolver binding = this.binding;
        if (binding != null) {
            MyActionsBinding myActionsLayout = (MyActionsBinding) binding.third;
            RecyclerView myActionsRecyclerView = (RecyclerView) myActionsLayout.first;
            myActionsRecyclerView.setAdapter(actionsAdapter);
            myActionsRecyclerView.setLayoutManager(new LinearLayoutManager(1));
            SummaryTextListener listener =
                    new SummaryTextListener(binding, context);
            progressHelper = new ProgressHelper(listener);
        }
    }

    /**
     * Shows the tapped action's title and description in an alert with one close button. Without a
     * context, nothing is shown.
     */
    @Override
    public final void onInfoClick(int index) {
        DailyEngagement dailyEngagement = this.actionItems.get(index);
        Context context = y();
        if (context != null) {
            androidx.appcompat.app.b_2.a_2 alertBuilder =
                    new androidx.appcompat.app.b_2.a_2(context,
                            com.vellalix.pruviteveryday.R.style.Theme_Dmo_AlertDialog);
            String title = dailyEngagement.title;
            AlertController.b_2 params = alertBuilder.a;
            params.d = title;
            params.f = dailyEngagement.description;
            alertBuilder.c(com.vellalix.pruviteveryday.R.string.InfoAlert_Action_close, null);
            alertBuilder.d();
        }
    }

    /**
     * Only the first call stores profileId, loads the avatar, registers the observers and starts
     * the fetch. Every call then rebinds and reapplies the current loading state.
     */
    @Override
    public final void loadProfile(String profileId, String avatarUrl) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        if (firstLoad) {
            this.profileId = profileId;
            final KoinScopeResolver binding = this.binding;
            if (binding != null) {
                ProgressComparisonBinding progressLayout = (ProgressComparisonBinding) binding.second;
                if (progressLayout != null) {
                    Context context = k0();
                    ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) GlideOptions.applyOptions(
                            com.bumptech.glide.b_2
                                    .c(context)
                                    .f(context)
                                    .o(avatarUrl), true))
                            .i(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon))
                            .e(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon))
                            .x(progressLayout.avatar);
                }
            }
            // Observers are registered once, on the first profile load
            errorObserver.getValue();
            loadingObserver.getValue();
            statsObserver.getValue();
            UserTodayViewModel vm = getViewModel();

            Objects.requireNonNull(vm);
            // Error is reset and loading set to true before the load is launched, so the screen
            // starts from a clean loading state.
            vm.profileId = profileId;
            vm.error.k(null);
            vm.loading.k(Boolean.valueOf(true));
            Coroutines.createCoroutine(CodecFactory.getViewModelScope(vm), Dispatchers.main, new LoadProfileBlock(vm, profileId, null), 2);
            firstLoad = false;
        }

        this.bindData();
        // Applies the loading value already held, because repeat calls register no new observers.
        this.updateLoading(this.getViewModel().loading.d());
    }

    /**
     * null leaves the screen unchanged. true shows the skeletons and builds the action-list
     * skeleton only once. false hides all of them.
     */
    public final void updateLoading(Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                final KoinScopeResolver binding = this.binding;
                if (binding != null) {
                    ((TimeLeftBinding) binding.fourth).skeletonLayout.show();
                    ((ProgressComparisonBinding) binding.second).myProgressSkeleton.show();
                    ((ProgressComparisonBinding) binding.second).teamProgressSkeleton.show();
                }
                Context context = UserTodayFragment.this.k0();
                int color = ColorResolver.resolveColor(context.getResources(), com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, context.getTheme());

                // Created and started only the first time loading is true. hide() keeps the
                // instance, so later true values do not start it again.
                if (UserTodayFragment.this.myActionsHelper == null) {
                    // Caches looked-up views to avoid repeated findViewById. The cache is cleared
                    // when the view is destroyed.
                    LinkedHashMap viewCache = UserTodayFragment.this.viewCache;
                    View myActionsLayout = (View) viewCache.get(com.vellalix.pruviteveryday.R.id.myActionsLayout);
                    View view = null;
                    if (myActionsLayout == null) {
                        View rootView = UserTodayFragment.this.R;
                        if (rootView != null && (view = rootView.findViewById(com.vellalix.pruviteveryday.R.id.myActionsLayout)) != null) {
                            viewCache.put(com.vellalix.pruviteveryday.R.id.myActionsLayout, view);
                        }
                    } else {
                        view = myActionsLayout;
                    }
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(com.vellalix.pruviteveryday.R.id.myActionsRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "myActionsLayout.myActionsRecyclerView");
                    UserTodayFragment.this.myActionsHelper = (ShimmerAnimator) AppHelpers.createSkeleton(recyclerView,
                            com.vellalix.pruviteveryday.R.layout.my_actions_row, 7, color, 0.0F, 112);
                    UserTodayFragment.this.myActionsHelper.start();
                }
            } else {
                final KoinScopeResolver binding = this.binding;
                if (binding != null) {
                    ((TimeLeftBinding) binding.fourth).skeletonLayout.hide();
                    ((ProgressComparisonBinding) binding.second).myProgressSkeleton.hide();
                    ((ProgressComparisonBinding) binding.second).teamProgressSkeleton.hide();
                    // Hidden only if the skeleton was ever created.
                    ShimmerAnimator helper = UserTodayFragment.this.myActionsHelper;
                    if (helper != null) {
                        helper.hide();
                    }
                }
            }
        }
    }

    /**
     * Prefers the stats held by the view model and falls back to progress stored for profileId.
     * With neither, nothing changes.
     */
    public final void bindData() {
        final UserTodayViewModel vm = getViewModel();
        TodayProgress todayProgress = (TodayProgress) vm.stats.d();
        if (todayProgress == null) {
            var self = vm;
            String profileId = self.profileId;
            if (profileId != null) {
                todayProgress = vm.getRepository().dao.loadProgress(profileId);
            }
        }
        TodayProgress stats = todayProgress;
        if (stats != null) {
            // actionItems is replaced before binding, so tap indexes match the list submitted
            // below.
            actionItems = stats.dailyEngagements;
            final KoinScopeResolver binding = this.binding;
            if (binding != null) {
                ((TimeLeftBinding) binding.fourth).dateText.setText(AppUtils.formatDate(new Date(), "MMM d, yyyy"));
                var context = k0();
                MyActionsAdapter adapter = actionsAdapter;
                if (adapter != null) {
                    adapter.submitList(actionItems);
                    ((ProgressComparisonBinding) binding.second).myProgressBar.setProgressDrawable(ProgressDrawableFactory.create(context, stats.progress.getMeProgress()));
                    ProgressBar myProgressBar = ((ProgressComparisonBinding) binding.second).myProgressBar;
                    ((ProgressComparisonBinding) binding.second).teamProgressBar.setProgressDrawable(ProgressDrawableFactory.create(context, stats.progress.getTeamProgress()));
                    TextView myTv = ((ProgressComparisonBinding) binding.second).myPercentText;
                    // For example, mePercent 75 gives "75%".
                    String myPercent = String.format("%d%s", Arrays.copyOf(new Object[]{stats.progress.mePercent, "%"}, 2));
                    Intrinsics.checkNotNullExpressionValue(myPercent, "format(format, *args)");
                    myTv.setText(myPercent);
                    TextView teamTv = ((ProgressComparisonBinding) binding.second).teamPercentText;
                    String teamPercent = String.format("%d%s", Arrays.copyOf(new Object[]{stats.progress.teamPercent, "%"}, 2));
                    Intrinsics.checkNotNullExpressionValue(teamPercent, "format(format, *args)");
                    teamTv.setText(teamPercent);
                    Intrinsics.checkNotNullExpressionValue(myProgressBar, "meAndTeamLayout.myProgressBar");
                    // Both bars restart from 0, so every rebind replays the fill animation.
                    animateProgress(stats.progress.mePercent, myProgressBar);
                    ProgressBar teamProgressBar = ((ProgressComparisonBinding) binding.second).teamProgressBar;
                    Intrinsics.checkNotNullExpressionValue(teamProgressBar, "meAndTeamLayout.teamProgressBar");
                    animateProgress(stats.progress.teamPercent, teamProgressBar);
                    ProgressHelper helper = progressHelper;
                    if (helper != null) {
                        helper.update(stats.bucket);
                    }
                } else {
                    // Reached only if bindData runs before f0 has created the adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("_actionsAdapter");
                    throw null;
                }
            }

        }
    }

    /**
     * Drops the binding and cached views. Later calls then see a null binding and skip the UI
     * work.
     */
    @Override
    public final void U() {
        super.U();
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public final void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Always starts from 0 and eases to targetPercent over 1.5 s; for example, 60 fills from 0 to
     * 60.
     */
    public final void animateProgress(int targetPercent, ProgressBar progressBar) {
        ObjectAnimator animation =
                ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, targetPercent});
        animation.setDuration(1500L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * The cast assumes the held instance is the UserTodayViewModel class requested in the
     * constructor.
     */
    public final UserTodayViewModel getViewModel() {
        return (UserTodayViewModel) viewModel.getValue();
    }
}
