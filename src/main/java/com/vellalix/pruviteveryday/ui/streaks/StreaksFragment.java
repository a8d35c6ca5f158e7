package com.vellalix.pruviteveryday.ui.streaks;

import analytics.Analytics;

import binding.PartnerStreakFragmentBinding;

import callbacks.StreakListObserver;

import app.ui.binding.PartnerStreakContentBinding;

import extensions.CodecFactory;
import extensions.ImageRequests;

import ui.streak.StreakAdapter;

import api.dto.Streak;

import app.leaderboard.ErrorHandler;
import observers.FragmentObserver;
import app.leaderboard.ObserverDispatcher;
import app.leaderboard.StateObserver;

import partners.AddPartnerClickListener;

import app.partner.ProfileClickListener;

import refresh.RefreshState;

import skeleton.ShimmerAnimator;

import streaks.RefreshStreaksBlock;
import streaks.SpacingItemDecoration;
import streaks.StreaksViewModel;

import support.AppHelpers;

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
import androidx.fragment.app.p0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import j9.l_2;

import s9.a_2;

import t9.i_2;
import t9.u_2;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the personal streak card, the team streak card and the mini-streak grid. Clicking the team
 * label switches its text between the record date and the high score.
 */
public final class StreaksFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX;
    public PartnerStreakFragmentBinding binding;
    public final l_2 errorLazy;
    public boolean firstResume;
    public StreakAdapter miniStreaksAdapter;
    public ShimmerAnimator miniStreaksAnimator;
    public boolean showingDate;
    public final l_2 streakRecordLazy;
    public final l_2 streakStateLazy;
    public final l_2 teamStreakLazy;
    public final l_2 personalStreakLazy;
    public final ViewModelLazy viewModel;
    /**
     * Maps view id to view, for views found under R. Misses are never stored.
     */
    public LinkedHashMap viewCache;

    static {
        DEFAULT_INDEX = 0;
    }

    public StreaksFragment() {
        super();
        this.viewCache = new LinkedHashMap();
        // The owner chain ends at this fragment, so the view model is kept in this fragment's own
        // store.
        j9.f_2 ownerLazy = e4.d_2.e(3, new OwnerProvider(new FragmentProvider(this)));
        // The store, the creation extras and the factory all read the same owner, so each of them
        // resolves against one owner.
        this.viewModel = (ViewModelLazy) p0_2.e(this, u_2.a(StreaksViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        // Stays true until d0 first runs, so the observers below are attached from one place only.
        this.firstResume = true;
        // Each block attaches one observer with this fragment as the lifecycle owner. d0 runs them
        // through the holders' getValue.
        final class StreakRecordObserver extends i_2 implements a_2 {
            @Override
            public final Object b() {
                StreaksFragment.this.getViewModel().streakRecord.observe(StreaksFragment.this, new FragmentObserver(StreaksFragment.this, 5));
                return j9.n_2.a;
            }

            public StreakRecordObserver() {
                super(0);
            }
        }
        StreakRecordObserver streakRecordObserver = new StreakRecordObserver();
        this.streakRecordLazy = new l_2<>(streakRecordObserver);
        final class MiniStreaksObserver extends i_2 implements a_2 {
            @Override
            public final Object b() {
                StreaksFragment.this.getViewModel().streakState.observe(StreaksFragment.this, new StateObserver(StreaksFragment.this, 7));
                return j9.n_2.a;
            }

            public MiniStreaksObserver() {
                super(0);
            }
        }
        MiniStreaksObserver miniStreaksObserver = new MiniStreaksObserver();
        this.streakStateLazy = new l_2<>(miniStreaksObserver);
        final class PersonalStreakObserver extends i_2 implements a_2 {
            @Override
            public final Object b() {
                StreaksFragment.this.getViewModel().personalStreaks.observe(StreaksFragment.this, new StreakListObserver(StreaksFragment.this, 9));
                return j9.n_2.a;
            }

            public PersonalStreakObserver() {
                super(0);
            }
        }
        PersonalStreakObserver personalStreakObserver = new PersonalStreakObserver();
        this.personalStreakLazy = new l_2<>(personalStreakObserver);
        final class TeamStreakObserver extends i_2 implements a_2 {
            @Override
            public final Object b() {
                StreaksFragment.this.getViewModel().streakLoading.observe(StreaksFragment.this, new ObserverDispatcher(StreaksFragment.this, 7));
                return j9.n_2.a;
            }

            public TeamStreakObserver() {
                super(0);
            }
        }
        TeamStreakObserver teamStreakObserver = new TeamStreakObserver();
        this.teamStreakLazy = new l_2<>(teamStreakObserver);
        final class MiniStreaksErrorObserver extends i_2 implements a_2 {
            @Override
            public final Object b() {
                StreaksFragment.this.getViewModel().streakError.observe(StreaksFragment.this, ErrorHandler.STREAK_ERROR_OBSERVER);
                return j9.n_2.a;
            }

            public MiniStreaksErrorObserver() {
                super(0);
            }
        }
        MiniStreaksErrorObserver miniStreaksErrorObserver = new MiniStreaksErrorObserver();
        this.errorLazy = new l_2<>(miniStreaksErrorObserver);
    }

    @Override
    public final void T() {
        P = true;
        // Handlers that run after this point see a null binding, which is why every binding use
        // checks for null.
        this.binding = null;
    }

    @Override
    public final void U() {
        P = true;
        // Cached views belong to the hierarchy that was just dropped. Clearing them stops
        // findViewCached from handing out stale views.
        this.viewCache.clear();
    }

    @Override
    public final void b0() {
        P = true;
        // The flag is cleared before the refresh starts, so a second call skips it until something
        // sets the flag again.
        if (((RefreshState) getViewModel().refreshState.getValue()).needsRefresh) {
            ((RefreshState) getViewModel().refreshState.getValue()).needsRefresh = false;
            StreaksViewModel viewModel = getViewModel();
            // The old error is cleared and loading is set before launching, so observers show the
            // skeleton rather than a stale error.
            viewModel.streakError.k(null);
            viewModel.streakLoading.k(Boolean.TRUE);
            e6.a_2.u(CodecFactory.getViewModelScope(viewModel), da.h0_2.a, new RefreshStreaksBlock(viewModel, null), 2);
        }
        Analytics.trackScreen("Streaks Screen");
    }

    @Override
    public final void d0() {
        P = true;
        // Observers are attached on the first call only. Later calls just rebind.
        if (this.firstResume) {
            this.errorLazy.getValue();
            this.teamStreakLazy.getValue();
            this.streakRecordLazy.getValue();
            this.streakStateLazy.getValue();
            this.personalStreakLazy.getValue();
            this.firstResume = false;
        }
        // Binds the values already held so the screen is filled before any observer fires. It then
        // applies the current loading flag, because no change may arrive.
        bindStreakDetails();
        updateLoadingState(getViewModel().streakLoading.d());
    }

    // Toggles the team label between the record date and the high score.
    @Override
    public final void onClick(View v) {
        // showingDate picks what this click writes and is then flipped, so successive clicks
        // alternate between the two texts.
        int textRes = this.showingDate ? com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel
                : com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel;
        Context ctx = y();
        CharSequence labelText = ctx != null ? ctx.getText(textRes) : null;
        String valueText;
        if (this.showingDate) {
            Streak currentStreak = getViewModel().getCurrentStreak();
            Date timestamp = currentStreak != null ? currentStreak.timestamp : null;
            // With no current streak or no timestamp, the value passed to the label is null.
            valueText = timestamp != null ? AppUtils.formatDate(timestamp, "MMM d, yyyy") : null;
        } else {
            Streak currentStreak = getViewModel().getCurrentStreak();
            valueText = String.valueOf(currentStreak != null ? currentStreak.highStreakValue : null);
        }
        PartnerStreakFragmentBinding binding = this.binding;
        PartnerStreakContentBinding pcb = binding != null ? (PartnerStreakContentBinding) binding.content : null;
        TextView view = pcb != null ? pcb.dateLabel : null;

        // The label text is left unchanged when the view is gone. The flag still flips.
        if (view != null) {
            view.setText(String.format("%s %s", Arrays.copyOf(new Object[]{labelText, valueText}, 2)));
        }

        this.showingDate = !this.showingDate;
    }

    // Looks up a view under the fragment's root view, caching hits by id.
    public final View findViewCached(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View cached = (View) cache.get(viewId);
        // Returns null when R is null or the id is not found. Because misses are not cached, a
        // view added later is still found.
        if (cached == null) {
            View view = this.R;
            if (view != null) {
                cached = view.findViewById(viewId);
                if (cached != null) {
                    cache.put(viewId, cached);
                    return cached;
                }
            }
            cached = null;
        }
        return cached;
    }

    /**
     * Needs miniStreaksAdapter from f0 before it runs. The adapter is used without a null check.
     */
    public final void bindStreakDetails() {
        StreaksViewModel viewModel = getViewModel();
        Streak personalStreak = viewModel.streakRecord.d();
        // If the view model holds no record yet, the record loaded through the streak DAO is used
        // instead.
        if (personalStreak == null) {
            personalStreak = (Streak) viewModel.getAppContainer().repository.database.streakDao().loadStreakRecord().d();
        }

        if (personalStreak != null) {
            PartnerStreakFragmentBinding binding = this.binding;
            PartnerStreakContentBinding contentBinding = binding != null ? (PartnerStreakContentBinding) binding.content : null;
            if (contentBinding != null) {
                CharSequence label = k0().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel);
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalUpToHighestScoreTextView)).setText(String.format("%s %s", Arrays.copyOf(new Object[]{label, personalStreak.highStreakValue}, 2)));

                List avatars = personalStreak.avatars;
                // Only the first avatar URL is loaded. A null or empty list loads nothing and
                // leaves the view as it is.
                if (avatars != null && !avatars.isEmpty()) {
                    RequestBuilder transformed = (RequestBuilder) ImageRequests.circleCrop(Glide.with(this).load(Uri.parse((String) avatars.get(0))), true);
                    // The same icon is passed to both i and e.
                    transformed = (RequestBuilder) transformed.i(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon);
                    transformed = (RequestBuilder) transformed.e(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon);
                    transformed.into(contentBinding.personalAvatar);
                }

                TextView daysCount = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDaysCount);
                if (daysCount != null) {
                    daysCount.setText(String.valueOf(personalStreak.value));
                }
                TextView daysLabel = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDays);
                if (daysLabel != null) {
                    daysLabel.setText(personalStreak.unit);
                }
            }
        }

        Streak teamStreak = viewModel.getCurrentStreak();
        if (teamStreak != null) {
            PartnerStreakFragmentBinding binding = this.binding;
            PartnerStreakContentBinding contentBinding = binding != null ? (PartnerStreakContentBinding) binding.content : null;
            String dateText = null;
            if (contentBinding != null) {
                CharSequence label = k0().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel);
                Date timestamp = teamStreak.timestamp;
                // With no timestamp, dateText stays null and that null is formatted into the
                // label.
                if (timestamp != null) {
                    dateText = AppUtils.formatDate(timestamp, "MMM d, yyyy");
                }
                TextView teamUpToTextView = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView);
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
                // The team avatars go into the avatar layout rather than a single image view.
                CodecFactory.loadAvatars(avatarLayout, teamStreak.avatars);
            }
        }

        List miniStreaks = viewModel.personalStreaks.d();
        // The same DAO fallback as the personal record applies when the view model holds no list
        // yet.
        if (miniStreaks == null) {
            miniStreaks = (List) viewModel.getAppContainer().repository.database.streakDao().loadPersonalStreaks().d();
        }

        if (miniStreaks != null) {
            StreakAdapter adapter = this.miniStreaksAdapter;
            adapter.setStreaks(miniStreaks);
        }
    }

    public final StreaksViewModel getViewModel() {
        return (StreaksViewModel) this.viewModel.getValue();
    }

    public final void updateLoadingState(Boolean isLoading) {
        // A null flag leaves the shimmers and the skeleton as they are.
        if (isLoading != null) {
            if (isLoading) {
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    Context ctx = k0();
                    Resources rs = ctx.getResources();
                    int color = b0.f_2.a(rs, com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, ctx.getTheme());
                    ((PartnerStreakContentBinding) binding.content).teamShimmer.c();
                    ((PartnerStreakContentBinding) binding.content).personalShimmer.c();
                    RecyclerView recyclerView = ((PartnerStreakContentBinding) binding.content).miniStreaksRecyclerView;
                    // Each true call builds a new skeleton and replaces the stored animator. Only
                    // the latest one is hidden on false.
                    this.miniStreaksAnimator = (ShimmerAnimator) AppHelpers.createSkeleton(recyclerView, com.vellalix.pruviteveryday.R.layout.mini_streak_row, 7, color, 10.0F, 112);
                    ShimmerAnimator animator = this.miniStreaksAnimator;
                    animator.show();
                }
            } else {
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    ((PartnerStreakContentBinding) binding.content).teamShimmer.a();
                    ((PartnerStreakContentBinding) binding.content).personalShimmer.a();
                    ShimmerAnimator animator = this.miniStreaksAnimator;
                    // The animator is null if loading never reported true since f0.
                    if (animator != null) {
                        animator.hide();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.vellalix.pruviteveryday.R.menu.share_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q0();
        PartnerStreakFragmentBinding binding = PartnerStreakFragmentBinding.inflate(inflater);
        // The binding is kept until T sets it to null.
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public final boolean Y(MenuItem item) {
        // Only the share item is handled here. Any other item returns false.
        if (item.getItemId() == com.vellalix.pruviteveryday.R.id.share_menu_item) {
            AppHelpers.findNavController(this).o(com.vellalix.pruviteveryday.R.id.showTalroNixFragment, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void f0(View view) {
        Context ctx = k0();
        // A new adapter is made each time the view is set up, and bindStreakDetails later fills
        // it.
        this.miniStreaksAdapter = new StreakAdapter(ctx);
        PartnerStreakFragmentBinding binding = this.binding;
        if (binding != null) {
            PartnerStreakContentBinding contentBinding = (PartnerStreakContentBinding) binding.content;
            if (contentBinding != null) {
                contentBinding.addPartnerButton.setOnClickListener(AddPartnerClickListener.INSTANCE);
                contentBinding.streaksPersonalCard.setOnClickListener(ProfileClickListener.INSTANCE);
                ((TextView) this.findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView)).setOnClickListener(this);
                RecyclerView rv = contentBinding.miniStreaksRecyclerView;
                int spacingPx = rv.getResources().getDimensionPixelSize(com.vellalix.pruviteveryday.R.dimen.mini_streaks_spacing);
                StreakAdapter adapter = this.miniStreaksAdapter;
                rv.setAdapter(adapter);
                rv.setLayoutManager(new GridLayoutManager(ctx));
                // Spacing between grid cells comes from the mini_streaks_spacing dimension.
                rv.addItemDecoration(new SpacingItemDecoration(spacingPx));
            }
        }
    }
}
