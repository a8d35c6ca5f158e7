/*
 * Shows one partner's personal and team streaks, with a two-column grid of mini streaks, taking
 * its data from PartnerStreakViewModel. bindItem drives the screen. On its first call it attaches
 * three LiveData observers, selects the partner, raises the loading flag and launches a coroutine
 * that loads the streaks. Every call then redraws from the streak summary and applies the loading
 * flag. setLoading swaps skeleton placeholders in and out, and onClick alternates the team label
 * between the high score and its date. Views are looked up through findViewCached, whose cache is
 * emptied along with the view.
 */
package app.partner;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.Bucket;
import api.dto.PartnerProgress;
import api.dto.Profile;
import api.dto.Progress;
import api.dto.Streak;
import api.dto.TodayProgress;

import api.responses.StreaksResponse;

import app.analytics.Analytics;
import app.ui.AppHelpers;
import app.ui.BaseFragment;
import app.ui.binding.PartnerStreakContentBinding;
import app.leaderboard.StateObserver;
import app.leaderboard.ErrorObserver;
import app.leaderboard.ObserverDispatcher;
import ui.streak.StreakAdapter;
import app.ui.binding.PartnerStreakFragmentBinding;
import extensions.AvatarLoader;

import ui.streak.SpacingItemDecoration;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import app.support.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PartnerStreakFragment extends BaseFragment implements View.OnClickListener {
    public PartnerStreakFragmentBinding binding;

    /**
     * Created in onViewCreated; updateStreakInfo returns early while it is still null.
     */
    public StreakAdapter miniStreaksAdapter;

    /**
     * Skeleton over the mini streaks list, built by setLoading on a true value while it is null
     * and a binding exists; a false value calls showOriginal on it.
     */
    public Skeleton skeletonScreen;

    /**
     * Picks what the next onClick writes: false writes the high score label with the team high
     * score, true writes the date label with the formatted date. It starts false and flips after
     * each click.
     */
    public boolean showDate;

    /**
     * Lets bindItem attach the observers and start the load only on its first call; after that it
     * stays false, so later calls only redraw.
     */
    public boolean firstLoad = true;

    /**
     * Views found under the current root, keyed by id. It is emptied in onDestroyView and clearCache so views
     * of a destroyed root are not handed back.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Resolved on first read through the three lambdas built in the constructor.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * This lazy and the next two exist for their side effect: the first getValue attaches an
     * observer with this fragment as lifecycle owner, and later calls return the cached Unit, so
     * bindItem never adds a second observer.
     */
    public final Lazy observeStreaks;

    public final Lazy observeLoading;

    public final Lazy observeErrors;

    /**
     * The view model is resolved with this fragment as owner. Extras fall back to CreationExtras.Empty.INSTANCE
     * when the owner gives none, and the factory falls back to this fragment's default factory.
     */
    public PartnerStreakFragment() {
        super();
        // fragmentProducer and ownerLazy both yield this fragment; the store, extras and factory
        // lambdas all read the owner through ownerLazy, and LazyThreadSafetyMode.NONE skips
        // locking.
        final Function0<Object> fragmentProducer = new Function0<Object>() {
            @Override
            public Object invoke() {
                return PartnerStreakFragment.this;
            }
        };
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Object>() {
            @Override
            public Object invoke() {
                return (ViewModelStoreOwner) fragmentProducer.invoke();
            }
        });
        // createViewModelLazy calls these lambdas only when the view model is first read, not
        // during construction.
        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerStreakViewModel.class),
                (Function0) new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                        return viewModelStore;
                    }
                },
                (Function0) new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                        CreationExtras extras = null;
                        HasDefaultViewModelProviderFactory factoryOwner;
                        if (owner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                        } else {
                            factoryOwner = null;
                        }
                        if (factoryOwner != null) {
                            extras = factoryOwner.getDefaultViewModelCreationExtras();
                        }
                        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                    }
                },
                (Function0) new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                        HasDefaultViewModelProviderFactory factoryOwner;
                        if (owner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                        } else {
                            factoryOwner = null;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                            factory = PartnerStreakFragment.this.getDefaultViewModelProviderFactory();
                        }
                        return factory;
                    }
                });
        // The observers use the fragment's own lifecycle, not the view lifecycle, so they stay
        // attached while the view is destroyed and recreated.
        observeStreaks = LazyKt.lazy(new Function0<Object>() {
            @Override
            public Object invoke() {
                LiveData streakLiveData = getViewModel().streakLiveData;
                streakLiveData.observe(PartnerStreakFragment.this, new StateObserver(PartnerStreakFragment.this, 3));
                return Unit.INSTANCE;
            }
        });
        observeLoading = LazyKt.lazy(new Function0<Object>() {
            @Override
            public Object invoke() {
                LiveData loadingLiveData = getViewModel().loadingLiveData;
                loadingLiveData.observe(PartnerStreakFragment.this, new ObserverDispatcher(PartnerStreakFragment.this, 3));
                return Unit.INSTANCE;
            }
        });
        observeErrors = LazyKt.lazy(new Function0<Object>() {
            @Override
            public Object invoke() {
                getViewModel().errorLiveData.observe(PartnerStreakFragment.this, ErrorObserver.errorLoggerOne);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The first call looks up this fragment's ViewModelStore, which needs the fragment to be
     * attached; later calls return the same instance.
     */
    public final PartnerStreakViewModel getViewModel() {
        return (PartnerStreakViewModel) viewModelLazy.getValue();
    }

    /**
     * Returns a cached view or looks it up under getView() and caches it. Returns null when getView() is null or
     * the id is absent. A miss is not cached, so a later call tries again.
     */
    public final View findViewCached(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Does nothing when neither the live value nor the streak cache has a summary, or before
     * onViewCreated has created the adapter. With no binding, only the adapter gets the new mini
     * streaks.
     */
    public final void updateStreakInfo() {
        // getStreakSummary prefers the live streak value and falls back to the repository cache
        // for the selected partner.
        StreaksResponse streaksResponse = getViewModel().getStreakSummary();
        if (streaksResponse != null) {
            // requireContext throws if the fragment is detached, and it runs before the adapter
            // check.
            Context context = requireContext();
            StreakAdapter miniStreaksAdapter = this.miniStreaksAdapter;
            // Before onViewCreated there is no adapter yet; the observers bind again once started.
            if (miniStreaksAdapter == null) {
                return;
            }
            miniStreaksAdapter.setStreaks(streaksResponse.miniStreaks);
            PartnerStreakFragmentBinding binding = this.binding;
            if (binding != null) {
                CharSequence highScoreLabel = requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel);
                TextView highScoreView = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalUpToHighestScoreTextView);
                // For example, label L and high streak 12 give "L 12". A null value prints as
                // "null", because %s formats null that way.
                String highScoreText = String.format("%s %s",
                        Arrays.copyOf(new Object[]{highScoreLabel, streaksResponse.personal.highStreakValue}, 2));
                highScoreView.setText(highScoreText);
                CharSequence dateLabel = requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel);
                Date timestamp = streaksResponse.team.timestamp;
                // With no team timestamp, date is null and the text ends in "null".
                String date = timestamp != null ? AppUtils.formatDate(timestamp, "MMM d, yyyy") : null;
                TextView dateView = (TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView);
                String dateText = String.format("%s %s", Arrays.copyOf(new Object[]{dateLabel, date}, 2));
                dateView.setText(dateText);
                List avatars = streaksResponse.personal.avatars;
                // Only the first personal avatar is loaded, with the same icon as placeholder and
                // error image, cropped to a circle. With no avatars, the view keeps the image it
                // already had.
                if (avatars != null && !avatars.isEmpty()) {
                    Glide.with(context)
                            .load(Uri.parse((String) avatars.get(0)))
                            .placeholder(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon)
                            .error(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon).circleCrop()
                            .into(binding.content.personalAvatar);
                }
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDaysCount))
                        .setText(String.valueOf(streaksResponse.personal.value));
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.personalStreakInfoDays)).setText(streaksResponse.personal.unit);
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamStreakInfoDaysCount))
                        .setText(String.valueOf(streaksResponse.team.value));
                ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamStreakInfoDays)).setText(streaksResponse.team.unit);
                // Team avatars go to loadAvatars as they are, without the empty check used for the
                // personal one.
                ConstraintLayout constraintLayout = binding.content.teamStreakAvatarLayout;
                AvatarLoader.loadAvatars(constraintLayout, streaksResponse.team.avatars);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives from onCreateView to onDestroy. Everything that touches it checks for null, because
        // callbacks can arrive between onDestroy and the next onCreateView.
        return (binding = PartnerStreakFragmentBinding.inflate(inflater)).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A new adapter is made for each view, and it replaces the one from any earlier view.
        Context context = requireContext();
        this.miniStreaksAdapter = new StreakAdapter(context);
        PartnerStreakFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.titleText.setVisibility(View.GONE);
            ((TextView) findViewCached(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView)).setOnClickListener(this);
            RecyclerView recyclerView = binding.content.miniStreaksList;
            int dimensionPixelSize = recyclerView.getResources()
                    .getDimensionPixelSize(com.vellalix.pruviteveryday.R.dimen.mini_streaks_spacing);
            StreakAdapter miniStreaksAdapter = this.miniStreaksAdapter;
            if (miniStreaksAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_miniStreaksAdapter");
                throw null;
            }
            recyclerView.setAdapter(miniStreaksAdapter);
            // Two columns, so mini streaks fill rows of two in adapter order.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // The RecyclerView is new with each inflated binding, so adding the decoration here
            // does not stack it.
            recyclerView.addItemDecoration(new SpacingItemDecoration(dimensionPixelSize));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the cache is emptied; the binding itself stays set until
        // onDestroy.
        viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not only the first.
        Analytics.trackScreen("Partner Streak Screen");
    }

    @Override
    public final void bindItem(Profile partner) {
        if (this.firstLoad) {
            // The observers are attached before the loading flag and the coroutine, so their first
            // delivery already follows this partner's load.
            observeErrors.getValue();
            observeLoading.getValue();
            observeStreaks.getValue();
            PartnerStreakViewModel viewModel = getViewModel();
            String partnerId = partner.id;
            TodayProgress todayProgress = viewModel.getRepository().getCache().getCurrentProgress();
            Progress progress;
            Map<String, PartnerProgress> partnersProgress;
            PartnerProgress partnerProgress;
            Bucket bucket;
            String bucketId;
            // Each step of this chain may be null, and any null gives a null bucket id, for
            // example a partner missing from partnersProgress. The load is still launched then.
            if (todayProgress != null && (progress = todayProgress.progress) != null
                    && (partnersProgress = progress.partnersProgress) != null
                    && (partnerProgress = partnersProgress.get(partnerId)) != null
                    && (bucket = partnerProgress.bucket) != null) {
                bucketId = bucket.id;
            } else {
                bucketId = null;
            }
            // Must be set before the load fills the store, because streakLiveData and
            // getStreakSummary pick entries by this id.
            viewModel.selectedPartnerId = partnerId;
            viewModel.errorLiveData.setValue(null);
            viewModel.loadingLiveData.setValue(Boolean.TRUE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    new LoadStreaksCoroutine(viewModel, partnerId, bucketId, null));
            // Cleared only after the launch, so a throw above leaves the first-load work to be
            // retried on the next call.
            this.firstLoad = false;
        }
        updateStreakInfo();
        // A null loading value makes setLoading do nothing, so before the first load no skeleton
        // is shown.
        setLoading(getViewModel().loadingLiveData.getValue());
    }

    // Switches the team label between the highest score and the date it was reached.
    @Override
    public final void onClick(View view) {
        // For example, with showDate false and a team high streak of 7, the text becomes the high
        // score label followed by " 7". A missing summary or team gives "null" after the label.
        int dateLabelResId = showDate ? com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel
                : com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel;
        Context context = getContext();
        TextView upToHighestScoreText = null;
        // getContext() can be null when no context is attached. The label is then null, but the text is
        // still set.
        CharSequence dateLabel = context != null ? context.getText(dateLabelResId) : null;
        String date;
        if (this.showDate) {
            StreaksResponse streaksResponse = getViewModel().getStreakSummary();
            if (streaksResponse != null) {
                Streak team = streaksResponse.team;
                if (team != null) {
                    Date timestamp = team.timestamp;
                    if (timestamp != null) {
                        date = AppUtils.formatDate(timestamp, "MMM d, yyyy");
                    } else {
                        date = null;
                    }
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
        } else {
            StreaksResponse streaksResponse = getViewModel().getStreakSummary();
            Streak team;
            Integer highStreakValue;
            if (streaksResponse != null && (team = streaksResponse.team) != null) {
                highStreakValue = team.highStreakValue;
            } else {
                highStreakValue = null;
            }
            date = String.valueOf(highStreakValue);
        }
        // The text goes to content.dateLabel. With no binding nothing is written, but showDate
        // still flips.
        PartnerStreakFragmentBinding binding = this.binding;
        if (binding != null) {
            PartnerStreakContentBinding content = binding.content;
            if (content != null) {
                upToHighestScoreText = content.dateLabel;
            }
        }
        if (upToHighestScoreText != null) {
            String highStreak = String.format("%s %s", Arrays.copyOf(new Object[]{dateLabel, date}, 2));
            upToHighestScoreText.setText(highStreak);
        }
        // Flips after writing, so successive clicks alternate between the two texts.
        this.showDate ^= true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, view work in updateStreakInfo, onClick and setLoading is skipped until onCreateView
        // inflates again.
        this.binding = null;
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Null does nothing. True shows the personal and team skeletons, and while none exists, builds
     * a list skeleton of seven mini_streak_row placeholders. False restores the personal, team and
     * list views.
     */
    public final void setLoading(Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    PartnerStreakContentBinding content = binding.content;
                    if (content != null) {
                        SkeletonLayout personalSkeleton = content.personalSkeleton;
                        if (personalSkeleton != null) {
                            personalSkeleton.showSkeleton();
                        }
                    }
                }
                PartnerStreakFragmentBinding teamBinding = this.binding;
                if (teamBinding != null) {
                    PartnerStreakContentBinding content = teamBinding.content;
                    if (content != null) {
                        SkeletonLayout teamSkeleton = content.teamSkeleton;
                        if (teamSkeleton != null) {
                            teamSkeleton.showSkeleton();
                        }
                    }
                }
                // Reached only for a true value; requireContext throws when the fragment is
                // detached.
                Context context = requireContext();
                // With no binding, the skeleton stays null here, and the build is tried again on
                // the next true value.
                if (this.skeletonScreen == null) {
                    PartnerStreakFragmentBinding listBinding = this.binding;
                    PartnerStreakContentBinding content;
                    RecyclerView miniStreaksList;
                    Skeleton skeleton;
                    if (listBinding != null && (content = listBinding.content) != null
                            && (miniStreaksList = content.miniStreaksList) != null) {
                        skeleton = SkeletonLayoutUtils.applySkeleton(miniStreaksList, com.vellalix.pruviteveryday.R.layout.mini_streak_row, 7);
                    } else {
                        skeleton = null;
                    }
                    this.skeletonScreen = skeleton;
                    if (skeleton != null) {
                        // The mask takes the systemBackgroundSecond color as resolved in the
                        // current theme.
                        int color = ResourcesCompat.getColor(context.getResources(),
                                com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, context.getTheme());
                        skeleton.setMaskColor(color);
                        skeleton.showSkeleton();
                    }
                }
                return;
            }
            PartnerStreakFragmentBinding binding = this.binding;
            if (binding != null) {
                PartnerStreakContentBinding content = binding.content;
                if (content != null) {
                    SkeletonLayout personalSkeleton = content.personalSkeleton;
                    if (personalSkeleton != null) {
                        personalSkeleton.showOriginal();
                    }
                }
            }
            PartnerStreakFragmentBinding teamBinding = this.binding;
            if (teamBinding != null) {
                PartnerStreakContentBinding content = teamBinding.content;
                if (content != null) {
                    SkeletonLayout teamSkeleton = content.teamSkeleton;
                    if (teamSkeleton != null) {
                        teamSkeleton.showOriginal();
                    }
                }
            }
            Skeleton skeletonScreen = this.skeletonScreen;
            if (skeletonScreen != null) {
                skeletonScreen.showOriginal();
            }
        }
    }
}
