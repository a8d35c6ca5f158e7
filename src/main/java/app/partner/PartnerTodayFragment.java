/*
 * Shows a partner's progress for today: personal and team percentage bars, a list of daily
 * engagements, a countdown clock and a bump button. onCreateView inflates and binds the layout.
 * onViewCreated creates the list adapter and a BumpPresenter that writes countdown text through
 * BumpTextListener. The first bindItem call stores the partner, registers the LiveData observers
 * once and starts loading that partner's progress in the ViewModel. refreshUi then redraws from
 * the ViewModel's today progress; it runs on each bindItem and on each resume, and the presenter
 * is stopped on each pause. Engagement taps, info taps and the bump dialog all read the state
 * those steps keep.
 */
package app.partner;

import app.common.IndexedObserver;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.Bucket;
import api.dto.DailyEngagement;
import api.dto.PartnerProgress;
import api.dto.Profile;
import api.dto.Progress;
import api.dto.TodayProgress;

import adapters.ActionListener;
import adapters.InfoListener;
import adapters.MyActionsAdapter;
import app.analytics.Analytics;
import app.bump.BumpPresenter;
import app.leaderboard.FragmentObserver;
import app.leaderboard.StateObserver;
import app.leaderboard.ThrowableConsumer;
import app.support.AppUtils;
import app.ui.BaseFragment;
import actions.MyActionsBinding;
import app.ui.binding.ProgressComparisonBinding;
import app.ui.binding.ScrollProgressBinding;
import app.ui.binding.TimeLeftBinding;
import app.ui.AppHelpers;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.vellalix.pruviteveryday.R;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

/**
 * Acts as its own click listener for the bump button and as the adapter's info and action
 * listener, so list taps arrive here as row indices.
 */
public final class PartnerTodayFragment extends BaseFragment implements View.OnClickListener, InfoListener, ActionListener {
    /**
     * Created in onViewCreated only when a binding exists; every use checks it for null.
     */
    public BumpPresenter bumpPresenter;
    /**
     * Set by the first bindItem call. Until then onEngagementClick does nothing and the bump
     * dialog title is built from a null name.
     */
    public Profile partner;
    /**
     * Non-null only between onCreateView and onDestroyView; each use checks it, so callbacks that
     * arrive after the view is gone skip their drawing.
     */
    public ScrollProgressBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * True until the first bindItem has done its one-time setup; later bindItem calls only refresh
     * the UI.
     */
    public boolean loadPending = true;
    /**
     * Each of these four lazies registers one LiveData observer when it is first read. A Lazy runs
     * its initializer only once, so reading them again cannot add duplicate observers.
     */
    public final Lazy<Unit> bumpStateObserver = LazyKt.lazy(new ObserveBumpData());
    public final Lazy<Unit> loadingObserver = LazyKt.lazy(new ObserveLoading());
    public final Lazy<Unit> errorObserver = LazyKt.lazy(new ObserveErrors());
    public final Lazy<Unit> progressObserver = LazyKt.lazy(new ObserveProgressData());
    /**
     * Adapter row indices are used to index this list, so it has to hold the same items last given
     * to adapter.setItems; refreshUi assigns both from the same today progress.
     */
    public List<DailyEngagement> engagements = EmptyList.INSTANCE;
    public MyActionsAdapter adapter;
    /**
     * Placeholder rows over the actions list; updateLoadingState builds them at most once.
     */
    public Skeleton actionsSkeleton;
    /**
     * Maps Integer view IDs to views found by findCachedView; onDestroyView and clearCache empty
     * it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public enum BumpState {
        DEFAULT,
        BUMPING,
        BUMP_FAILED,
        BUMP_COMPLETED
    }

    public PartnerTodayFragment() {
        // The owner chain resolves to this fragment itself, so the ViewModel is kept in this
        // fragment's own store; NONE means no locking is done when the owner is resolved.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // The store, extras and factory providers share ownerLazy and so read from one owner. The
        // ViewModel itself is not created until getValue is first called.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerTeamViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With no parent, the root's layout_ attributes are not applied at inflation time.
        View inflate = layoutInflater.inflate(R.layout.partner_today_fragment, null, false);
        // id always holds the ID currently being looked up, so the exception names the first
        // missing view.
        int id = R.id.btnBump;
        // Each lookup result is cast without a check, so a view of another type under a required
        // ID throws ClassCastException instead of reaching the throw below.
        ConstraintLayout constraintLayout = (ConstraintLayout) AppHelpers.findViewRecursive(inflate, R.id.btnBump);
        if (constraintLayout != null) {
            id = R.id.bumpIcon;
            ImageView imageView = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.bumpIcon);
            if (imageView != null) {
                id = R.id.bumpPartnerHolder;
                // bumpPartnerHolder is checked only for presence; the binding does not keep it.
                if (((ConstraintLayout) AppHelpers.findViewRecursive(inflate, R.id.bumpPartnerHolder)) != null) {
                    id = R.id.bumpProgress;
                    ProgressBar progressBar = (ProgressBar) AppHelpers.findViewRecursive(inflate, R.id.bumpProgress);
                    if (progressBar != null) {
                        id = R.id.bumpTextView;
                        TextView textView = (TextView) AppHelpers.findViewRecursive(inflate, R.id.bumpTextView);
                        if (textView != null) {
                            id = R.id.meAndTeamLayout;
                            View meAndTeamView = AppHelpers.findViewRecursive(inflate, R.id.meAndTeamLayout);
                            if (meAndTeamView != null) {
                                ProgressComparisonBinding meAndTeamLayout = ProgressComparisonBinding.bind(meAndTeamView);
                                id = R.id.myActionsLayout;
                                View myActionsView = AppHelpers.findViewRecursive(inflate, R.id.myActionsLayout);
                                if (myActionsView != null) {
                                    MyActionsBinding myActionsLayout = MyActionsBinding.bind(myActionsView);
                                    id = R.id.timeLeftLayout;
                                    View timeLeftView = AppHelpers.findViewRecursive(inflate, R.id.timeLeftLayout);
                                    if (timeLeftView != null) {
                                        // The inflated root has to be a NestedScrollView, because
                                        // it becomes the binding's root and the returned view.
                                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                        this.binding = new ScrollProgressBinding(nestedScrollView, constraintLayout, imageView, progressBar, textView, meAndTeamLayout, myActionsLayout, TimeLeftBinding.bind(timeLeftView));
                                        return nestedScrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID of that lookup
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping the presenter here pairs with refreshUi restarting it on resume, so the
        // countdown does not run while the fragment is paused.
        BumpPresenter presenter = this.bumpPresenter;
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws from whatever progress the ViewModel holds and restarts the countdown that
        // onPause stopped.
        refreshUi();
        Analytics.logScreen("Partner Today Screen");
    }

    @Override
    public final void onEngagementClick(int index) {
        // Taps that come before the first bindItem are ignored, since navigation needs the
        // partner's ID.
        Profile profile = this.partner;
        if (profile != null) {
            // index is the adapter row, so it is looked up in engagements, which refreshUi keeps
            // matched to the adapter.
            DailyEngagement dailyEngagement = this.engagements.get(index);
            String key = dailyEngagement.key;
            Intrinsics.checkNotNullParameter(key, "title");
            Analytics.logEvent("Partner/" + key);
            String engagementKey = dailyEngagement.key;
            String partnerId = profile.id;
            Intrinsics.checkNotNullParameter(engagementKey, "engagementKey");
            NavController navController = AppHelpers.findNavController(this);
            Bundle bundle = new Bundle();
            bundle.putString("engagementKey", engagementKey);
            bundle.putString("partnerId", partnerId);
            bundle.putBoolean("isReadOnly", true);
            navController.navigate(R.id.viewPartnerEngagementAction, bundle);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        // The adapter starts with an empty list and refreshUi fills it. This fragment receives
        // both its info and its action callbacks.
        MyActionsAdapter myActionsAdapter = new MyActionsAdapter(context, EmptyList.INSTANCE, this, this);
        this.adapter = myActionsAdapter;
        ScrollProgressBinding scrollProgressBinding = this.binding;
        // All wiring below needs the binding; without one, the presenter and click listeners stay
        // unset.
        if (scrollProgressBinding != null) {
            RecyclerView recyclerView = scrollProgressBinding.myActionsLayout.myActionsRecyclerView;
            recyclerView.setAdapter(myActionsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            TextView textView = scrollProgressBinding.textView;
            // Fills the bump label with an empty name, so it reads without a name until bindItem
            // formats it again with the partner's display name.
            String format = String.format(context.getText(R.string.TodayScreen_Action_bump).toString(), Arrays.copyOf(new Object[]{""}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            // Taps on the bump button go to onClick, which opens the bump dialog.
            scrollProgressBinding.btnBump.setOnClickListener(this);
            BumpTextListener bumpTextListener = new BumpTextListener(scrollProgressBinding, context);
            scrollProgressBinding.timeLeftLayout.containerLayout.setOnClickListener(ProfileClickListener.partnerTimer);
            scrollProgressBinding.meAndTeamLayout.myProgressLayout.setOnClickListener(PartnerTrackingClickListener.partnerAvatar);
            scrollProgressBinding.meAndTeamLayout.teamProgressLayout.setOnClickListener(TeamClickListener.partnerTeam);
            // The presenter reports time changes to bumpTextListener, which updates the clock
            // text; refreshUi starts it with the current bucket.
            this.bumpPresenter = new BumpPresenter(bumpTextListener);
        }
    }

    @Override
    public final void onInfoClick(int index) {
        // Unlike onEngagementClick, this needs no bound partner, only an index that is valid in
        // engagements.
        DailyEngagement dailyEngagement = this.engagements.get(index);
        String key = this.engagements.get(index).key;
        Intrinsics.checkNotNullParameter(key, "title");
        Analytics.logEvent("Partner/" + key + "/Info");
        // getContext is null when the fragment is detached; the event is still logged, but no
        // dialog is shown.
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
            builder.setTitle(dailyEngagement.title);
            builder.setMessage(dailyEngagement.description);
            // The close button has no listener, so it only dismisses the dialog.
            builder.setPositiveButton(R.string.InfoAlert_Action_close, null);
            builder.show();
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = requireContext();
        // The same array feeds both the dialog items and BumpOptionListener, so a tapped position
        // maps to the option text at that index.
        String[] options = {getString(R.string.BumpDialog_Action_option1), getString(R.string.BumpDialog_Action_option2), getString(R.string.BumpDialog_Action_option3)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
        findCachedView(R.id.divider);
        Object[] args = new Object[1];
        Profile profile = this.partner;
        // When no partner is bound yet, a null name goes into the format.
        args[0] = getString(R.string.TodayScreen_Action_bump, profile != null ? profile.displayName : null);
        // The trailing newline puts the message on its own line under the title, inside one
        // spannable.
        String title = String.format("%s\n", Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
        String message = getString(R.string.BumpDialog_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.BumpDialog_message)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + message);
        // Centres the whole text; the spans after this set the font and size of each part.
        spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannableStringBuilder.length(), 0);
        // titleEnd and messageEnd bound the message. For example, a 9-character first part and a
        // 20-character message give a title range of 0–9 and a message range of 9–29.
        int titleEnd = title.length();
        int messageEnd = message.length() + titleEnd;
        Typeface regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
        // A TypefaceSpan can carry a font object from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Below API 28 neither font span is set, so both parts keep the default typeface,
            // while the size spans below still apply.
            spannableStringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_bold)), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new TypefaceSpan(regularTypeface), titleEnd, messageEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // getDimension returns pixels as a float, which is cut to an int; false tells the span the
        // size is in pixels, not dips.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.Bump_Title_Text_Size), false), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.Bump_Subtitle_Text_Size), false), titleEnd, messageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), title.length(), titleEnd, 0);
        builder.setTitle(spannableStringBuilder);
        // setItems shows the options as a list, and BumpOptionListener gets the tapped index.
        BumpOptionListener bumpOptionListener = new BumpOptionListener(options, this);
        builder.setItems(options, bumpOptionListener);
        String cancel = getString(R.string.Cancel);
        builder.setNegativeButton(cancel, null);
        builder.show();
    }

    @Override
    public final void bindItem(Profile profile) {
        String bucketId;
        Progress progress;
        Map<String, PartnerProgress> partnersProgress;
        PartnerProgress partnerProgress;
        Bucket bucket;
        // Only the first call binds the partner and starts loading; every call still refreshes the
        // UI below.
        if (this.loadPending) {
            this.partner = profile;
            ScrollProgressBinding scrollProgressBinding = this.binding;
            if (scrollProgressBinding != null) {
                Context context = requireContext();
                // Loads the avatar cropped to a circle and shows the default user icon while
                // loading and on failure.
                Glide.with(context).load(profile.avatar).circleCrop().placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).into(scrollProgressBinding.meAndTeamLayout.avatar);
                TextView textView = scrollProgressBinding.textView;
                Object[] args = new Object[2];
                args[0] = requireContext().getText(R.string.TodayScreen_Action_bump).toString();
                Profile shownPartner = this.partner;
                args[1] = shownPartner != null ? shownPartner.displayName : null;
                // The bump label format is filled with the display name as its only argument.
                String title = String.format((String) args[0], Arrays.copyOfRange(args, 1, 2));
                Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
                textView.setText(title);
            }
            // Reading each lazy registers its observer once. Each observer is tied to this
            // fragment's lifecycle, not the view's.
            this.errorObserver.getValue();
            this.loadingObserver.getValue();
            this.bumpStateObserver.getValue();
            this.progressObserver.getValue();
            PartnerTeamViewModel viewModel = getViewModel();
            String partnerId = profile.id;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(partnerId, "partnerId");
            // The ViewModel stores which partner it loads for. The error is cleared and loading is
            // set to true before the request, so the skeletons show at once.
            viewModel.partnerId = partnerId;
            viewModel.error.setValue(null);
            viewModel.loading.setValue(Boolean.TRUE);
            TodayProgress todayProgress = viewModel.getRepository().getCache().getCurrentProgress();
            // Walks from the cached progress to this partner's bucket. Any null link gives a null
            // bucketId; for example, a cache with no entry for partnerId passes null to the load.
            if (todayProgress == null || (progress = todayProgress.progress) == null || (partnersProgress = progress.partnersProgress) == null || (partnerProgress = partnersProgress.get(partnerId)) == null || (bucket = partnerProgress.bucket) == null) {
                bucketId = null;
            } else {
                bucketId = bucket.id;
            }
            // Runs the load in the ViewModel's scope on the default dispatcher, off the main
            // thread, so it is cancelled when the ViewModel is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadPartnerProgress(viewModel, partnerId, bucketId, null));
            // Cleared only after the load has been launched.
            this.loadPending = false;
        }
        refreshUi();
        // Applies the current loading value right away, so the skeletons match it without waiting
        // for the loading observer.
        updateLoadingState(getViewModel().loading.getValue());
    }

    /**
     * Memoises findViewById lookups on root. Only hits are cached, so a missing view is looked up
     * again on the next call. The cache is cleared with the view so stale views are not returned.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                // getView is null before the view is created and after it is destroyed; the result
                // is then null and nothing is cached.
                view = root.findViewById(id);
            }
            if (view != null) {
                cache.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    public final void refreshUi() {
        ScrollProgressBinding scrollProgressBinding = this.binding;
        View view = null;
        if (scrollProgressBinding != null) {
            view = scrollProgressBinding.btnBump;
        }
        // The bump button is hidden (GONE, 8) whenever a session date is set. With no date, it is hidden
        // only when today's progress is loaded and has nothing incomplete. With no date and no
        // progress, it stays visible (0).
        if (view != null) {
            boolean hide = true;
            if (getViewModel().getRepository().getLastSyncDate() == null) {
                TodayProgress progress = getViewModel().getTodayProgress();
                hide = progress != null && !progress.hasIncomplete();
            }
            view.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        // Without today progress the rest is skipped, and the list, bars, clock and countdown keep
        // their last state.
        TodayProgress todayProgress = getViewModel().getTodayProgress();
        if (todayProgress != null) {
            // Assigned before the binding check, so it updates even when there is no view.
            this.engagements = todayProgress.dailyEngagements;
            ScrollProgressBinding binding = this.binding;
            if (binding != null) {
                TextView textView = binding.timeLeftLayout.currentDateText;
                Date date = getViewModel().getRepository().getLastSyncDate();
                // With no sync date, today's date is shown instead.
                if (date == null) {
                    date = new Date();
                }
                textView.setText(AppUtils.formatDateLocal(date));
                Context context = requireContext();
                MyActionsAdapter myActionsAdapter = this.adapter;
                if (myActionsAdapter != null) {
                    myActionsAdapter.setItems(this.engagements);
                }
                // Bar drawables and percentages both come from the progress; a personal value of
                // 42 is formatted by %d%s with the percent sign into 42%.
                binding.meAndTeamLayout.myProgressBar.setProgressDrawable(AppCompatResources.getDrawable(context, todayProgress.progress.personalDrawable()));
                binding.meAndTeamLayout.teamProgressBar.setProgressDrawable(AppCompatResources.getDrawable(context, todayProgress.progress.teamDrawable()));
                binding.meAndTeamLayout.myProgressPercentage.setText(String.format("%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(todayProgress.progress.personal), "%"}, 2)));
                binding.meAndTeamLayout.teamProgressPercentage.setText(String.format("%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(todayProgress.progress.team), "%"}, 2)));
                int personal = todayProgress.progress.personal;
                ProgressBar myProgressBar = binding.meAndTeamLayout.myProgressBar;
                Intrinsics.checkNotNullExpressionValue(myProgressBar, "meAndTeamLayout.myProgressBar");
                // Both bars animate from 0 on every refresh, so each resume replays the fill.
                animateProgress(personal, myProgressBar);
                int team = todayProgress.progress.team;
                ProgressBar teamProgressBar = binding.meAndTeamLayout.teamProgressBar;
                Intrinsics.checkNotNullExpressionValue(teamProgressBar, "meAndTeamLayout.teamProgressBar");
                animateProgress(team, teamProgressBar);
                BumpPresenter presenter = this.bumpPresenter;
                if (presenter != null) {
                    // Restarts the countdown from today's bucket on every refresh; onPause is what
                    // stops it.
                    presenter.start(todayProgress.bucket);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With the binding gone, later UI updates skip their drawing.
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Animates the bar's "progress" property from 0 up to targetPercent over 1.5 s, slowing as it ends. Each
     * call starts a new animator.
     */
    public final void animateProgress(int targetPercent, ProgressBar progressBar) {
        // ObjectAnimator sets the value by property name, through the bar's setProgress method.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, targetPercent);
        animation.setDuration(1500L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public final PartnerTeamViewModel getViewModel() {
        // The first call creates the ViewModel or gets it from this fragment's store; later calls
        // return the same instance.
        return (PartnerTeamViewModel) this.viewModel.getValue();
    }

    public final void updateLoadingState(Boolean isLoading) {
        // A null value leaves everything as it is. True shows placeholders over the timer and both
        // bars; false restores the original views.
        if (isLoading != null) {
            boolean booleanValue = isLoading.booleanValue();
            if (booleanValue) {
                ScrollProgressBinding scrollProgressBinding = this.binding;
                if (scrollProgressBinding != null) {
                    scrollProgressBinding.timeLeftLayout.timeLeftSkeleton.showSkeleton();
                    scrollProgressBinding.meAndTeamLayout.myProgressSkeleton.showSkeleton();
                    scrollProgressBinding.meAndTeamLayout.teamProgressSkeleton.showSkeleton();
                }
                Context context = requireContext();
                // The mask colour is the secondary background colour of the current theme.
                int color = ResourcesCompat.getColor(context.getResources(), R.color.systemBackgroundSecond, context.getTheme());
                // The list placeholder is created once there is a view and kept in actionsSkeleton.
                // Later true values do not recreate it.
                if (this.actionsSkeleton == null) {
                    View myActionsLayout = findCachedView(R.id.myActionsLayout);
                    // Without a view there is no list yet: a later true value builds it.
                    if (myActionsLayout == null) return;
                    RecyclerView recyclerView = (RecyclerView) myActionsLayout.findViewById(R.id.myActionsRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "myActionsLayout.myActionsRecyclerView");
                    // Draws seven rows of the my_actions_row layout as the loading placeholder for
                    // the list.
                    Skeleton skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.my_actions_row, 7);
                    skeleton.setMaskColor(color);
                    this.actionsSkeleton = skeleton;
                    skeleton.showSkeleton();
                }
                return;
            }
            ScrollProgressBinding binding = this.binding;
            // Without a binding, every placeholder is left as it is, the list one included.
            if (binding != null) {
                binding.timeLeftLayout.timeLeftSkeleton.showOriginal();
                binding.meAndTeamLayout.myProgressSkeleton.showOriginal();
                binding.meAndTeamLayout.teamProgressSkeleton.showOriginal();
                Skeleton skeleton = this.actionsSkeleton;
                if (skeleton != null) {
                    skeleton.showOriginal();
                }
            }
        }
    }

    /**
     * Registers the bump-state observer, tied to this fragment's lifecycle; bumpStateObserver runs
     * it once.
     */
    private final class ObserveBumpData extends Lambda<Unit> implements Function0<Unit> {
        ObserveBumpData() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            LiveData liveData = getViewModel().bumpState;
            liveData.observe(PartnerTodayFragment.this, new StateObserver(PartnerTodayFragment.this, 4));
            return Unit.INSTANCE;
        }
    }

    /**
     * Registers the loading observer. It is run once through loadingObserver.
     */
    private final class ObserveLoading extends Lambda<Unit> implements Function0<Unit> {
        ObserveLoading() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            LiveData liveData = getViewModel().loading;
            liveData.observe(PartnerTodayFragment.this, new IndexedObserver(PartnerTodayFragment.this, 5));
            return Unit.INSTANCE;
        }
    }

    /**
     * Registers ThrowableConsumer on the error LiveData. It is run once through errorObserver.
     */
    private final class ObserveErrors extends Lambda<Unit> implements Function0<Unit> {
        ObserveErrors() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            getViewModel().error.observe(PartnerTodayFragment.this, ThrowableConsumer.LOG_ERROR_1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registers the progress observer. It is run once through progressObserver.
     */
    private final class ObserveProgressData extends Lambda<Unit> implements Function0<Unit> {
        ObserveProgressData() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            LiveData liveData = getViewModel().progressData;
            liveData.observe(PartnerTodayFragment.this, new FragmentObserver(PartnerTodayFragment.this, 2));
            return Unit.INSTANCE;
        }
    }
}
