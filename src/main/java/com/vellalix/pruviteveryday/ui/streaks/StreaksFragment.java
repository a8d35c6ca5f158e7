/*
 * Shows the personal streak, the team streak and a grid of mini streaks from a StreaksViewModel,
 * with skeleton placeholders while the view model reports loading. The constructor builds the view
 * model lazily and wraps each LiveData subscription in a Lazy, and onStart runs those holders
 * once. On every start it then rebinds the views from the view model, falls back to the repository
 * cache for the personal record and the mini streaks, and applies the current loading state.
 * onResume starts a background refresh only when the shared refresh state asks for one.
 * onCreateView and onViewCreated set up the binding, the mini-streak adapter and a view-id cache,
 * which the binding and click code read afterward.
 */
package com.vellalix.pruviteveryday.ui.streaks;

import app.analytics.Analytics;

import app.ui.binding.PartnerStreakFragmentBinding;

import callbacks.StreakListObserver;

import app.ui.binding.PartnerStreakContentBinding;

import extensions.AvatarLoader;
import extensions.GlideOptions;

import ui.streak.SpacingItemDecoration;
import ui.streak.StreakAdapter;

import api.dto.Streak;

import app.leaderboard.ErrorHandler;
import app.leaderboard.FragmentObserver;
import app.leaderboard.ObserverDispatcher;
import app.leaderboard.StateObserver;

import partners.AnalyticsClickListener;

import app.partner.ProfileClickListener;

import state.RefreshState;

import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonConfig;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection;

import streaks.RefreshStreaksBlock;
import streaks.StreaksViewModel;

import app.ui.AppHelpers;

import app.support.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class StreaksFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX;
    /**
     * Set in onCreateView and nulled in onDestroy; every reader in this class checks it for null
     * first.
     */
    public PartnerStreakFragmentBinding binding;
    public final Lazy errorLazy;
    public boolean firstResume;
    /**
     * Created anew in each onViewCreated and set as the list's adapter; bindStreakDetails fills
     * it.
     */
    public StreakAdapter miniStreaksAdapter;
    /**
     * Skeleton over the mini-streak list; null until loading first turns true, then replaced each
     * time it does.
     */
    public Skeleton miniStreaksAnimator;
    /**
     * Chooses the text the next click writes: false gives the high score, true gives the record
     * date. onClick flips it after each click.
     */
    public boolean showingDate;
    public final Lazy personalStreakLazy;
    public final Lazy teamStreakLazy;
    public final Lazy loadingLazy;
    public final Lazy miniStreaksLazy;
    public final ViewModelLazy viewModel;
    /**
     * Maps a boxed view id to the view found under the current root; onDestroyView clears it.
     */
    public LinkedHashMap viewCache;

    static {
        DEFAULT_INDEX = 0;
    }

    public StreaksFragment() {
        super();
        this.viewCache = new LinkedHashMap();
        // Resolved once, without locking, to the fragment itself. The store, extras and factory
        // providers below share this one Lazy, so they all read the same owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // Nothing is created here; the view model is built on the first getViewModel call, and the
        // class reference tells the factory which type to build.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StreaksViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        // Stays true until onStart first runs, so the observers below are attached from one place only.
        this.firstResume = true;
        // Each block attaches one observer with this fragment as the lifecycle owner. onStart runs them
        // through the holders' getValue.
        final class PersonalStreakObserver extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The fragment, not its view lifecycle, is the lifecycle owner, so this observer
                // stays attached across view recreation until the fragment is destroyed.
                StreaksFragment.this.getViewModel().personalStreak.observe(StreaksFragment.this, new FragmentObserver(StreaksFragment.this, 5));
                return Unit.INSTANCE;
            }

            public PersonalStreakObserver() {
                super(0);
            }
        }
        PersonalStreakObserver personalStreakObserver = new PersonalStreakObserver();
        // LazyKt.lazy runs the block on the first getValue only, so reading the holder again never
        // adds a second observer.
        this.personalStreakLazy = LazyKt.lazy(personalStreakObserver);
        final class TeamStreakObserver extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                StreaksFragment.this.getViewModel().teamStreak.observe(StreaksFragment.this, new StateObserver(StreaksFragment.this, 7));
                return Unit.INSTANCE;
            }

            public TeamStreakObserver() {
                super(0);
            }
        }
        TeamStreakObserver teamStreakObserver = new TeamStreakObserver();
        this.teamStreakLazy = LazyKt.lazy(teamStreakObserver);
        final class MiniStreaksObserver extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                StreaksFragment.this.getViewModel().miniStreaks.observe(StreaksFragment.this, new StreakListObserver(StreaksFragment.this, 9));
                return Unit.INSTANCE;
            }

            public MiniStreaksObserver() {
                super(0);
            }
        }
        MiniStreaksObserver miniStreaksObserver = new MiniStreaksObserver();
        this.miniStreaksLazy = LazyKt.lazy(miniStreaksObserver);
        final class LoadingObserver extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                StreaksFragment.this.getViewModel().streakLoading.observe(StreaksFragment.this, new ObserverDispatcher(StreaksFragment.this, 7));
                return Unit.INSTANCE;
            }

            public LoadingObserver() {
                super(0);
            }
        }
        LoadingObserver loadingObserver = new LoadingObserver();
        this.loadingLazy = LazyKt.lazy(loadingObserver);
        final class MiniStreaksErrorObserver extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                StreaksFragment.this.getViewModel().streakError.observe(StreaksFragment.this, ErrorHandler.DEFAULT);
                return Unit.INSTANCE;
            }

            public MiniStreaksErrorObserver() {
                super(0);
            }
        }
        MiniStreaksErrorObserver miniStreaksErrorObserver = new MiniStreaksErrorObserver();
        this.errorLazy = LazyKt.lazy(miniStreaksErrorObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding outlives onDestroyView and is released only here.
        this.binding = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being torn down; keeping them would hand back stale
        // views for a recreated layout.
        this.viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared on the same RefreshState before the load starts, so each request
        // triggers at most one refresh here.
        if (((RefreshState) getViewModel().refreshState.getValue()).needsRefresh) {
            ((RefreshState) getViewModel().refreshState.getValue()).needsRefresh = false;
            StreaksViewModel viewModel = getViewModel();
            // The old error is cleared and loading is set to true before the coroutine starts, so
            // observers show the skeleton rather than a stale error during the refresh.
            viewModel.streakError.setValue(null);
            viewModel.streakLoading.setValue(Boolean.TRUE);
            // The block runs on the default dispatcher inside the view model scope, so it outlives
            // this fragment's view and is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RefreshStreaksBlock(viewModel));
        }
        // The screen is reported on every resume, whether or not a refresh started.
        Analytics.trackScreen("Streaks Screen");
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.firstResume) {
            this.errorLazy.getValue();
            this.loadingLazy.getValue();
            this.personalStreakLazy.getValue();
            this.teamStreakLazy.getValue();
            this.miniStreaksLazy.getValue();
            this.firstResume = false;
        }
        // bindStreakDetails reads the current values directly, so the views are filled on each
        // start even before any observer delivers.
        bindStreakDetails();
        // Applies the loading flag the view model holds now; a null flag leaves the skeletons as
        // they are.
        updateLoadingState(getViewModel().streakLoading.getValue());
    }

    // Toggles the team label between the record date and the high score.
    @Override
    public final void onClick(View v) {
        // Trace: showingDate starts false, so the first click writes the high-score label with
        // highStreakValue and sets the flag to true. The next click writes the date label with the
        // formatted timestamp and sets it back to false.
        int textRes = this.showingDate ? com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel
                : com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel;
        Context ctx = getContext();
        // getContext returns null when the fragment is detached, where requireContext would throw,
        // so a late click does not crash.
        CharSequence labelText = ctx != null ? ctx.getText(textRes) : null;
        String valueText;
        if (this.showingDate) {
            Streak currentStreak = getViewModel().getCurrentStreak();
            Date timestamp = currentStreak != null ? currentStreak.timestamp : null;
            // With no current streak or no timestamp, the label gets no date.
            valueText = timestamp != null ? AppUtils.formatDate(timestamp, "MMM d, yyyy") : "";
        } else {
            Streak currentStreak = getViewModel().getCurrentStreak();
            valueText = String.valueOf(currentStreak != null ? currentStreak.highStreakValue : null);
        }
        PartnerStreakFragmentBinding binding = this.binding;
        PartnerStreakContentBinding pcb = binding != null ? (PartnerStreakContentBinding) binding.content : null;
        // The text goes to the content binding's dateLabel. With no binding or content nothing is
        // written, but the flag below still flips.
        TextView view = pcb != null ? pcb.dateLabel : null;

        if (view != null) {
            // Arrays.copyOf with length 2 passes the two values as the format arguments, giving
            // the label and the value joined by one space.
            view.setText(String.format("%s %s", Arrays.copyOf(new Object[]{labelText, valueText}, 2)));
        }

        this.showingDate = !this.showingDate;
    }

    // Looks up a view under the fragment's root view, caching hits by id.
    public final View findViewCached(int viewId) {
        LinkedHashMap cache = this.viewCache;
        // The int id is autoboxed to an Integer key.
        View cached = (View) cache.get(viewId);
        // A miss is not cached, so a view that is absent now is looked up again on the next call.
        if (cached == null) {
            View view = getView();
            if (view != null) {
                cached = view.findViewById(viewId);
                if (cached != null) {
                    cache.put(viewId, cached);
                    return cached;
                }
            }
            // Null when there is no root view yet or no view with this id under it.
            cached = null;
        }
        return cached;
    }

    /**
     * Needs miniStreaksAdapter from onViewCreated before it runs. The adapter is used without a null check.
     */
    public final void bindStreakDetails() {
        StreaksViewModel viewModel = getViewModel();
        Streak personalStreak = viewModel.personalStreak.getValue();
        // If the view model holds no record yet, the cached record is used instead.
        if (personalStreak == null) {
            personalStreak = viewModel.getRepository().getCache().getStreak();
        }

        if (personalStreak != null) {
            PartnerStreakFragmentBinding binding = this.binding;
            PartnerStreakContentBinding contentBinding = binding != null ? (PartnerStreakContentBinding) binding.content : null;
            if (contentBinding != null) {
                CharSequence label = requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel);
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalUpToHighestScoreTextView)).setText(String.format("%s %s", Arrays.copyOf(new Object[]{label, personalStreak.highStreakValue}, 2)));

                List avatars = personalStreak.avatars;
                // Only the first avatar URL is loaded; an empty or missing list leaves the image
                // view as it was.
                if (avatars != null && !avatars.isEmpty()) {
                    RequestBuilder transformed = (RequestBuilder) GlideOptions.applyOptions(Glide.with(this).load(Uri.parse((String) avatars.get(0))), true);
                    // The same icon is the placeholder and the error image.
                    transformed = (RequestBuilder) transformed.placeholder(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon);
                    transformed = (RequestBuilder) transformed.error(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon);
                    // Glide.with(this) ties the request to this fragment's lifecycle.
                    transformed.into(contentBinding.personalAvatar);
                }

                TextView daysCount = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDaysCount);
                // findViewCached can return null, so the count and unit views are set only when
                // they are present.
                if (daysCount != null) {
                    daysCount.setText(String.valueOf(personalStreak.value));
                }
                TextView daysLabel = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDays);
                if (daysLabel != null) {
                    daysLabel.setText(personalStreak.unit);
                }
            }
        }

        // The team section has no cache fallback; with no current streak its views keep their
        // previous text.
        Streak teamStreak = viewModel.getCurrentStreak();
        if (teamStreak != null) {
            PartnerStreakFragmentBinding binding = this.binding;
            PartnerStreakContentBinding contentBinding = binding != null ? (PartnerStreakContentBinding) binding.content : null;
            String dateText = "";
            if (contentBinding != null) {
                CharSequence label = requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel);
                Date timestamp = teamStreak.timestamp;
                // With no timestamp, dateText stays empty and the label shows no date.
                if (timestamp != null) {
                    dateText = AppUtils.formatDate(timestamp, "MMM d, yyyy");
                }
                TextView teamUpToTextView = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView);
                // With a timestamp the text is the date label, a space and the date in the MMM d,
                // yyyy pattern; without one it is the label followed by a single trailing space.
                teamUpToTextView.setText(String.format("%s %s", Arrays.copyOf(new Object[]{label, dateText}, 2)));

                TextView teamDaysCount = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamStreakInfoDaysCount);
                if (teamDaysCount != null) {
                    teamDaysCount.setText(String.valueOf(teamStreak.value));
                }
                TextView teamDaysLabel = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamStreakInfoDays);
                if (teamDaysLabel != null) {
                    teamDaysLabel.setText(teamStreak.unit);
                }

                ConstraintLayout avatarLayout = contentBinding.teamStreakAvatarLayout;
                AvatarLoader.loadAvatars(avatarLayout, teamStreak.avatars);
            }
        }

        List miniStreaks = viewModel.miniStreaks.getValue();
        // The same cache fallback as the personal record applies when the view model holds no list
        // yet.
        if (miniStreaks == null) {
            miniStreaks = viewModel.getRepository().getCache().getStreakList();
        }

        // With neither a live list nor a cached list, the adapter keeps its current rows.
        if (miniStreaks != null) {
            StreakAdapter adapter = this.miniStreaksAdapter;
            adapter.setStreaks(miniStreaks);
        }
    }

    public final StreaksViewModel getViewModel() {
        // The first call gets or creates the StreaksViewModel through the store, extras and
        // factory providers; later calls return the same instance.
        return (StreaksViewModel) this.viewModel.getValue();
    }

    public final void updateLoadingState(Boolean isLoading) {
        // Null means the view model has not reported a loading state yet, so no skeleton is shown
        // or hidden.
        if (isLoading != null) {
            if (isLoading) {
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    Context ctx = requireContext();
                    Resources rs = ctx.getResources();
                    int color = ResourcesCompat.getColor(rs, com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, ctx.getTheme());
                    ((PartnerStreakContentBinding) binding.content).teamSkeleton.showSkeleton();
                    ((PartnerStreakContentBinding) binding.content).personalSkeleton.showSkeleton();
                    RecyclerView recyclerView = ((PartnerStreakContentBinding) binding.content).miniStreaksList;
                    // SkeletonConfig arguments in order: mask color, corner radius 10, shimmer on,
                    // shimmer color, a 2000 ms shimmer pass, left-to-right direction and a shimmer
                    // angle of 0.
                    SkeletonConfig config = new SkeletonConfig(color, 10.0F, true,
                            ResourcesCompat.getColor(rs, com.vellalix.pruviteveryday.R.color.skeleton_shimmer, ctx.getTheme()),
                            2000L, SkeletonShimmerDirection.LEFT_TO_RIGHT, 0);
                    // Applies a new skeleton of 7 placeholder rows built from the mini-streak row
                    // layout, replacing any earlier animator.
                    this.miniStreaksAnimator = SkeletonLayoutUtils.applySkeleton(recyclerView, com.vellalix.pruviteveryday.R.layout.mini_streak_row, 7, config);
                    Skeleton animator = this.miniStreaksAnimator;
                    animator.showSkeleton();
                }
            } else {
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    ((PartnerStreakContentBinding) binding.content).teamSkeleton.showOriginal();
                    ((PartnerStreakContentBinding) binding.content).personalSkeleton.showOriginal();
                    Skeleton animator = this.miniStreaksAnimator;
                    // The animator is null if loading never reported true since onViewCreated.
                    if (animator != null) {
                        animator.showOriginal();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because onCreateView turns on the options menu.
        inflater.inflate(com.vellalix.pruviteveryday.R.menu.share_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
        // Inflated without the container, so the root gets no layout params from a parent here.
        PartnerStreakFragmentBinding binding = PartnerStreakFragmentBinding.inflate(inflater);
        // The binding is kept until onDestroy sets it to null.
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.vellalix.pruviteveryday.R.id.share_menu_item) {
            // The share item navigates to the showTalroNixFragment destination. Returning false
            // for other items leaves them to other handlers.
            AppHelpers.findNavController(this).navigate(com.vellalix.pruviteveryday.R.id.showTalroNixFragment, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context ctx = requireContext();
        // Created before onStart runs, so bindStreakDetails finds an adapter in place.
        this.miniStreaksAdapter = new StreakAdapter(ctx);
        PartnerStreakFragmentBinding binding = this.binding;
        if (binding != null) {
            PartnerStreakContentBinding contentBinding = (PartnerStreakContentBinding) binding.content;
            if (contentBinding != null) {
                contentBinding.addPartnerButton.setOnClickListener(AnalyticsClickListener.ADD_PARTNER_CLICK);
                contentBinding.streaksPersonalCard.setOnClickListener(ProfileClickListener.streaksPersonal);
                ((TextView) this.findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView)).setOnClickListener(this);
                RecyclerView rv = contentBinding.miniStreaksList;
                int spacingPx = rv.getResources().getDimensionPixelSize(com.vellalix.pruviteveryday.R.dimen.mini_streaks_spacing);
                StreakAdapter adapter = this.miniStreaksAdapter;
                rv.setAdapter(adapter);
                // A grid of three columns, with the dimension resource applied as item spacing.
                rv.setLayoutManager(new GridLayoutManager(ctx, 3));
                rv.addItemDecoration(new SpacingItemDecoration(spacingPx));
            }
        }
    }
}
