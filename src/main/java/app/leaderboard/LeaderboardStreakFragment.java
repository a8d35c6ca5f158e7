/*
 * Shows one profile's personal and team streaks, a grid of mini streaks and a team label that
 * toggles on click. Its view model comes from a lazy whose owner, store, extras and factory all
 * trace back to this fragment. The first loadProfile call attaches the three LiveData observers,
 * sets the profile id, marks loading and launches LoadStreakTask on the view model scope. Every
 * loadProfile call then fills the views from getStreakData and applies the current loading value.
 * setLoading swaps skeleton placeholders in and out, and onClick alternates the team label between
 * high score and date.
 */
package app.leaderboard;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import api.dto.Streak;
import api.responses.StreaksResponse;
import app.analytics.Analytics;
import app.support.AppUtils;
import app.ui.binding.PartnerStreakContentBinding;
import app.ui.binding.PartnerStreakFragmentBinding;
import extensions.AvatarLoader;
import ui.streak.SpacingItemDecoration;
import ui.streak.StreakAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LeaderboardStreakFragment extends BaseFragment implements View.OnClickListener {
    public static final int REQUEST_CODE_UNUSED = 0;

    /**
     * Resolved on the first getViewModel call; the store, extras and factory providers all read
     * one owner lazy that yields this fragment, so the view model lives in this fragment's own
     * store.
     */
    public final ViewModelLazy viewModel;

    /**
     * Guards the one-time observer registration and load in loadProfile; only that method changes
     * it, setting it false after the first call.
     */
    public boolean firstLoad = true;

    /**
     * Starts false, so the first click writes the high-score text and the next one the date;
     * onClick flips it after each click.
     */
    public boolean showingDate;

    /**
     * Created in onViewCreated; updateStreakViews throws an uninitialized-property exception if it
     * is still null when there is data to show.
     */
    public StreakAdapter miniStreaksAdapter;

    /**
     * Row placeholder over the mini-streak list, built on the first TRUE loading value and reused
     * after that; it stays null while the list view is unavailable.
     */
    public Skeleton streakRowLoader;

    /**
     * Assigned in onCreateView and set to null only in onDestroy; every method that reads it
     * checks it for null first.
     */
    public PartnerStreakFragmentBinding binding = null;

    /**
     * Id-to-View map behind findCachedView; emptied by clearViews and onDestroyView so views of a
     * recreated layout are looked up afresh.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * This and the two lazies below attach an observer to a view model LiveData when first read;
     * Kotlin's lazy runs the block once, so each LiveData gets a single observer from them.
     */
    public final Lazy streakObserver;

    public final Lazy loadingObserver;

    public final Lazy errorObserver;

    public LeaderboardStreakFragment() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner is this fragment itself; NONE adds no locking around that lookup.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LeaderboardStreakViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new ExtrasProvider(ownerLazy),
                new FactoryProvider(this, ownerLazy)
        );
        final class StreakObserverInit extends Lambda implements Function0 {
            public StreakObserverInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LiveData streakLiveData = getViewModel().streakLiveData;
                // The fragment, not its view lifecycle owner, is the lifecycle owner here, so the
                // observer stays registered across view recreation until the fragment is
                // destroyed.
                streakLiveData.observe(LeaderboardStreakFragment.this,
                        new FragmentObserver(LeaderboardStreakFragment.this, 8));
                return Unit.INSTANCE;
            }
        }
        this.streakObserver = LazyKt.lazy(new StreakObserverInit());
        final class LoadingObserverInit extends Lambda implements Function0 {
            public LoadingObserverInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LiveData loadingLiveData = getViewModel().loadingLiveData;
                loadingLiveData.observe(LeaderboardStreakFragment.this,
                        new FragmentObserver(LeaderboardStreakFragment.this, 1));
                return Unit.INSTANCE;
            }
        }
        this.loadingObserver = LazyKt.lazy(new LoadingObserverInit());
        final class ErrorObserverInit extends Lambda implements Function0 {
            public ErrorObserverInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // SECONDARY sends each error to Analytics.logError.
                getViewModel().errorLiveData.observe(LeaderboardStreakFragment.this, ErrorHandler.SECONDARY);
                return Unit.INSTANCE;
            }
        }
        this.errorObserver = LazyKt.lazy(new ErrorObserverInit());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the binding for the other methods and returns its root as the fragment's view.
        return (this.binding = PartnerStreakFragmentBinding.inflate(inflater)).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = this.requireContext();
        this.miniStreaksAdapter = new StreakAdapter(context);
        PartnerStreakFragmentBinding binding = this.binding;
        if (binding != null) {
            // After hiding the title, the team high-score text gets this fragment as click
            // listener; findCachedView can resolve it here because getView() already returns the
            // view handed to onViewCreated.
            binding.titleText.setVisibility(View.GONE);
            ((TextView) this.findCachedView(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView)).setOnClickListener(this);

            RecyclerView miniStreaksList = binding.content.miniStreaksList;
            // The spacing dimension is converted to whole pixels for the item decoration.
            int spacingPx = miniStreaksList.getResources().getDimensionPixelSize(com.vellalix.pruviteveryday.R.dimen.mini_streaks_spacing);
            StreakAdapter adapter = this.miniStreaksAdapter;
            if (adapter != null) {
                miniStreaksList.setAdapter(adapter);
                miniStreaksList.setLayoutManager(new GridLayoutManager(context, 2));
                miniStreaksList.addItemDecoration(new SpacingItemDecoration(spacingPx));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_miniStreaksAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only the first.
        Analytics.logScreen("Leaderboard User Streak Screen");
    }

    @Override
    public final void clearViews() {
        // Overrides the base hook to empty this class's viewCache; the base fragmentViewCache is
        // left as it is.
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView has already run the overridden clearViews on this same map, so this
        // second clear finds it empty.
        this.viewCache.clear();
    }

    @Override
    public final void loadProfile(String profileId, String profileName) {
        // Observers are registered and the streak request is started only on the first load.
        if (this.firstLoad) {
            // Reading each lazy attaches its observer and the Unit result is discarded; the
            // observers go on before the values below are set.
            this.errorObserver.getValue();
            this.loadingObserver.getValue();
            this.streakObserver.getValue();
            LeaderboardStreakViewModel vm = getViewModel();
            // profileId must be set before the streak selector runs and before getStreakData can
            // fall back to the cache.
            vm.profileId = profileId;
            // Clearing the error and setting loading to TRUE before launching means setLoading at
            // the end of this first call receives TRUE and shows the skeletons.
            vm.errorLiveData.setValue(null);
            vm.loadingLiveData.setValue(Boolean.TRUE);
            // LoadStreakTask runs on the Default dispatcher in the view model's scope, so it keeps
            // running after the view is gone and is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    new LoadStreakTask(vm, profileId, null));
            this.firstLoad = false;
        }
        // Runs on every call, filling the views at once from the mapped LiveData or the cache if
        // either has data.
        updateStreakViews();
        LeaderboardStreakViewModel vm = getViewModel();
        // On later calls this reapplies whatever loading value the view model holds now; a null
        // value leaves the skeleton state unchanged.
        setLoading(vm.loadingLiveData.getValue());
    }

    /**
     * Looks up views by id through the root and caches each hit in viewCache. Returns null when root
     * is null or the id is not found. Misses are not cached, so they are retried next time.
     */
    public final View findCachedView(int id) {
        java.util.Map cache = this.viewCache;
        View view = (View)cache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    cache.put(Integer.valueOf(id), found);
                    view = found;
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final LeaderboardStreakViewModel getViewModel() {
        // The first call creates or fetches the view model through the providers set up in the
        // constructor; later calls reuse it.
        return (LeaderboardStreakViewModel) this.viewModel.getValue();
    }

    /**
     * A null value changes nothing. TRUE calls showSkeleton() on both skeleton layouts and shows the row
     * shimmer. FALSE calls showOriginal() on them and hides the row shimmer.
     */
    public final void setLoading(Boolean loading) {
        if (loading != null) {
            if (loading) {
                PartnerStreakFragmentBinding personalBinding = this.binding;
                if (personalBinding != null) {
                    PartnerStreakContentBinding content = personalBinding.content;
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
                // requireContext throws if the fragment is not attached.
                Context ctx = this.requireContext();
                // The row skeleton is created and shown only once; on later TRUE values, with
                // streakRowLoader already set, nothing is done to it, while the two layouts above
                // are shown as skeletons again.
                if (this.streakRowLoader == null) {
                    Skeleton skeleton;
                    PartnerStreakFragmentBinding listBinding = this.binding;
                    if (listBinding != null) {
                        PartnerStreakContentBinding content = listBinding.content;
                        if (content != null) {
                            RecyclerView miniStreaksList = content.miniStreaksList;
                            if (miniStreaksList != null) {
                                // Covers the list with 7 placeholder rows inflated from the
                                // mini_streak_row layout.
                                skeleton = SkeletonLayoutUtils.applySkeleton(miniStreaksList, com.vellalix.pruviteveryday.R.layout.mini_streak_row, 7);
                            } else {
                                skeleton = null;
                            }
                        } else {
                            skeleton = null;
                        }
                    } else {
                        skeleton = null;
                    }
                    this.streakRowLoader = skeleton;
                    if (skeleton != null) {
                        // The mask color is resolved against the context's current theme.
                        int maskColor = ResourcesCompat.getColor(ctx.getResources(),
                                com.vellalix.pruviteveryday.R.color.systemBackgroundSecond, ctx.getTheme());
                        skeleton.setMaskColor(maskColor);
                        skeleton.showSkeleton();
                    }
                }
                // Returning here keeps the TRUE path from falling through into the FALSE path.
                return;
            }
            // FALSE path: both skeleton layouts and, if it was built, the row skeleton reveal
            // their real content.
            PartnerStreakFragmentBinding personalBinding = this.binding;
            if (personalBinding != null) {
                PartnerStreakContentBinding personalContent = personalBinding.content;
                if (personalContent != null) {
                    SkeletonLayout personalSkeleton = personalContent.personalSkeleton;
                    if (personalSkeleton != null) {
                        personalSkeleton.showOriginal();
                    }
                }
            }
            PartnerStreakFragmentBinding teamBinding = this.binding;
            if (teamBinding != null) {
                PartnerStreakContentBinding teamContent = teamBinding.content;
                if (teamContent != null) {
                    SkeletonLayout teamSkeleton = teamContent.teamSkeleton;
                    if (teamSkeleton != null) {
                        teamSkeleton.showOriginal();
                    }
                }
            }
            Skeleton streakRowLoader = this.streakRowLoader;
            if (streakRowLoader != null) {
                streakRowLoader.showOriginal();
            }
        }
    }

    /**
     * Returns without touching views when neither the LiveData nor the cache has data for the
     * profile. Throws if onViewCreated has not created the adapter yet.
     */
    public final void updateStreakViews() {
        StreaksResponse streak = getViewModel().getStreakData();
        if (streak != null) {
            Context ctx = this.requireContext();
            StreakAdapter adapter = this.miniStreaksAdapter;
            if (adapter != null) {
                adapter.setStreaks(streak.miniStreaks);
                PartnerStreakFragmentBinding binding = this.binding;
                if (binding != null) {
                    // Each line is written as "<label> <value>" through "%s %s": a label L and
                    // highStreakValue 12 give "L 12", and a null value prints as "null".
                    CharSequence scoreTemplate = this.requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel);
                    TextView personalUpToHighestScoreTextView = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.personalUpToHighestScoreTextView);
                    String text = String.format("%s %s", Arrays.copyOf(new Object[]{scoreTemplate, streak.personal.highStreakValue}, 2));
                    personalUpToHighestScoreTextView.setText(text);

                    CharSequence dateTemplate = this.requireContext().getText(com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel);
                    Date date = streak.team.timestamp;
                    // A null timestamp leaves formattedDate null, so the team line reads "<label>
                    // null".
                    String formattedDate = date != null ? AppUtils.formatDate(date, "MMM d, yyyy") : null;
                    // This view starts with the date label and the team record date, and its
                    // clicks reach onClick through the listener set in onViewCreated.
                    TextView teamUpToHighestScoreTextView = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.teamUpToHighestScoreTextView);
                    String teamText = String.format("%s %s", Arrays.copyOf(new Object[]{dateTemplate, formattedDate}, 2));
                    teamUpToHighestScoreTextView.setText(teamText);

                    List avatars = streak.personal.avatars;
                    // Only the first avatar URL is loaded, cropped to a circle, with the default
                    // icon while loading and on failure; a null or empty list leaves the avatar
                    // view as it was.
                    if (avatars != null && !avatars.isEmpty()) {
                        Glide.with(ctx)
                                .load(Uri.parse((String) avatars.get(0)))
                                .placeholder(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon)
                                .error(com.vellalix.pruviteveryday.R.drawable.user_avatar_icon).circleCrop()
                                .into(binding.content.personalAvatar);
                    }
                    TextView personalStreakInfoDaysCount = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.personalStreakInfoDaysCount);
                    // Counts are shown as plain decimal strings; units come straight from the
                    // response.
                    personalStreakInfoDaysCount.setText(String.valueOf(streak.personal.value));
                    TextView personalStreakInfoDays = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.personalStreakInfoDays);
                    personalStreakInfoDays.setText(streak.personal.unit);
                    TextView teamStreakInfoDaysCount = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.teamStreakInfoDaysCount);
                    teamStreakInfoDaysCount.setText(String.valueOf(streak.team.value));
                    TextView teamStreakInfoDays = (TextView)this.findCachedView(com.vellalix.pruviteveryday.R.id.teamStreakInfoDays);
                    teamStreakInfoDays.setText(streak.team.unit);
                    PartnerStreakContentBinding streaksDetailsBinding = binding.content;
                    ConstraintLayout altAvatarLayout = streaksDetailsBinding.teamStreakAvatarLayout;
                    // AvatarLoader fills the team avatar layout from the team's avatar list.
                    AvatarLoader.loadAvatars(altAvatarLayout, streak.team.avatars);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_miniStreaksAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Toggles the team label between the record date and the high score.
        int label;
        // The current flag picks the label: false gives the high-score label, true the date label;
        // the value below follows the same flag.
        if (this.showingDate) {
            label = com.vellalix.pruviteveryday.R.string.StreaksScreen_dateLabel;
        } else {
            label = com.vellalix.pruviteveryday.R.string.StreaksScreen_highScoreLabel;
        }
        Context context = this.getContext();
        TextView scoreLabelView = null;
        CharSequence labelText = null;
        // When getContext() returns null, the label part becomes the text "null".
        if (context != null) {
            labelText = context.getText(label);
        }

        String resultText;

        StreaksResponse streaksResponse;
        Streak team;
        Date date;
        // A missing response, team or timestamp leaves resultText null, which the format below
        // prints as "null".
        if (this.showingDate) {
            streaksResponse = getViewModel().getStreakData();
            if (streaksResponse != null) {
                team = streaksResponse.team;
                if (team != null) {
                    date = team.timestamp;
                    if (date != null) {
                        resultText = AppUtils.formatDate(date, "MMM d, yyyy");
                    } else {
                        resultText = null;
                    }
                } else {
                    resultText = null;
                }
            } else {
                resultText = null;
            }
        } else {
            streaksResponse = getViewModel().getStreakData();
            Integer value;
            if (streaksResponse != null && (team = streaksResponse.team) != null) {
                value = team.highStreakValue;
            } else {
                value = null;
            }
            // String.valueOf(Object) turns 12 into "12" and a null Integer into "null".
            resultText = String.valueOf(value);
        }

        PartnerStreakFragmentBinding streakFragmentBinding = this.binding;
        if (streakFragmentBinding != null) {
            PartnerStreakContentBinding streaksDetailsBinding = streakFragmentBinding.content;
            if (streaksDetailsBinding != null) {
                scoreLabelView = streaksDetailsBinding.dateLabel;
            }
        }
        // Without a binding nothing is written, but the flag below still flips.
        if (scoreLabelView != null) {
            String text = String.format("%s %s", Arrays.copyOf(new Object[]{labelText, resultText}, 2));
            scoreLabelView.setText(text);
        }

        // Flips after writing: starting false, the first click shows the high score and sets true,
        // the second shows the date and sets false again.
        this.showingDate ^= true;
    }
}
