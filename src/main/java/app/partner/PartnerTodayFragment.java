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
 * Shows a partner's progress for the current session, with a bump action and a list of
 * engagements. Engagements are read-only here, and the partner comes in through bindItem.
 */
public final class PartnerTodayFragment extends BaseFragment implements View.OnClickListener, InfoListener, ActionListener {
    public BumpPresenter bumpPresenter;
    public Profile partner;
    public ScrollProgressBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * Stays true until the first bindItem call, so the partner setup and the load run once per
     * fragment instance.
     */
    public boolean loadPending = true;
    /**
     * Each Lazy wraps one LiveData registration. Reading getValue() runs the block at most once,
     * so repeated bindItem calls never add duplicate observers.
     */
    public final Lazy<Unit> bumpStateObserver = LazyKt.lazy(new ObserveBumpData());
    public final Lazy<Unit> totalObserver = LazyKt.lazy(new ObserveTotalData());
    public final Lazy<Unit> statusObserver = LazyKt.lazy(new ObserveStatus());
    public final Lazy<Unit> refreshObserver = LazyKt.lazy(new ObserveRefreshData());
    /**
     * Stays empty until refreshUi copies today's list. Click handlers index into this list, so it
     * must match the adapter's items.
     */
    public List<DailyEngagement> engagements = EmptyList.INSTANCE;
    public MyActionsAdapter adapter;
    public Skeleton actionsAdapter;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public enum BumpState {
        DEFAULT,
        BUMPING,
        BUMP_FAILED,
        BUMP_COMPLETED
    }

    public PartnerTodayFragment() {
        // NONE mode skips locking, so this lazy must be read on one thread only. The owner is this
        // fragment itself, which scopes the view model to the fragment.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // The store, extras and factory providers share ownerLazy, so all three resolve the same
        // owner.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerTeamViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without a parent and not attached. Its root must be a
        // NestedScrollView, or the cast below throws.
        View inflate = layoutInflater.inflate(R.layout.partner_today_fragment, (ViewGroup) null, false);
        // i7 always holds the ID currently being looked up, so the exception names the first
        // missing view.
        int i7 = R.id.btnBump;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppHelpers.findViewRecursive(inflate, R.id.btnBump);
        if (constraintLayout != null) {
            i7 = R.id.bumpIcon;
            ImageView imageView = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.bumpIcon);
            if (imageView != null) {
                i7 = R.id.bumpPartnerHolder;
                // This view is required to exist but is not kept in the binding.
                if (((ConstraintLayout) AppHelpers.findViewRecursive(inflate, R.id.bumpPartnerHolder)) != null) {
                    i7 = R.id.bumpProgress;
                    ProgressBar progressBar = (ProgressBar) AppHelpers.findViewRecursive(inflate, R.id.bumpProgress);
                    if (progressBar != null) {
                        i7 = R.id.bumpTextView;
                        TextView textView = (TextView) AppHelpers.findViewRecursive(inflate, R.id.bumpTextView);
                        if (textView != null) {
                            i7 = R.id.meAndTeamLayout;
                            View findViewRecursive = AppHelpers.findViewRecursive(inflate, R.id.meAndTeamLayout);
                            if (findViewRecursive != null) {
                                ProgressComparisonBinding bind = ProgressComparisonBinding.bind(findViewRecursive);
                                i7 = R.id.myActionsLayout;
                                View findViewRecursive2 = AppHelpers.findViewRecursive(inflate, R.id.myActionsLayout);
                                if (findViewRecursive2 != null) {
                                    MyActionsBinding b = MyActionsBinding.bind(findViewRecursive2);
                                    i7 = R.id.timeLeftLayout;
                                    View findViewRecursive3 = AppHelpers.findViewRecursive(inflate, R.id.timeLeftLayout);
                                    if (findViewRecursive3 != null) {
                                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                        this.binding = new ScrollProgressBinding(nestedScrollView, constraintLayout, imageView, progressBar, textView, bind, b, TimeLeftBinding.bind(findViewRecursive3));
                                        return nestedScrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i7)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        BumpPresenter bumpPresenter2 = this.bumpPresenter;
        if (bumpPresenter2 != null) {
            bumpPresenter2.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUi();
        Analytics.logScreen("Partner Today Screen");
    }

    @Override
    public final void onEngagementClick(int i7) {
        Profile profile = this.partner;
        if (profile != null) {
            DailyEngagement dailyEngagement = this.engagements.get(i7);
            String str = dailyEngagement.key;
            Intrinsics.checkNotNullParameter(str, "title");
            Analytics.logEvent("Partner/" + str);
            String str2 = dailyEngagement.key;
            String str3 = profile.id;
            Intrinsics.checkNotNullParameter(str2, "engagementKey");
            NavController findNavController = AppHelpers.findNavController(this);
            Bundle bundle = new Bundle();
            bundle.putString("engagementKey", str2);
            bundle.putString("partnerId", str3);
            // The engagement screen opens read-only for the partner's id and the tapped engagement
            // key.
            bundle.putBoolean("isReadOnly", true);
            findNavController.navigate(R.id.viewPartnerEngagementAction, bundle);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = requireContext();
        MyActionsAdapter myActionsAdapter = new MyActionsAdapter(context, EmptyList.INSTANCE, this, this);
        this.adapter = myActionsAdapter;
        ScrollProgressBinding scrollProgressBinding = this.binding;
        if (scrollProgressBinding != null) {
            RecyclerView recyclerView = (RecyclerView) scrollProgressBinding.myActionsLayout.myActionsRecyclerView;
            recyclerView.setAdapter(myActionsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            TextView textView = scrollProgressBinding.textView;
            String format = String.format(context.getText(R.string.TodayScreen_Action_bump).toString(), Arrays.copyOf(new Object[]{""}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            // Taps on the root view go to onClick, which opens the bump dialog.
            scrollProgressBinding.btnBump.setOnClickListener(this);
            BumpTextListener bumpTextListener = new BumpTextListener(scrollProgressBinding, context);
            scrollProgressBinding.timeLeftLayout.containerLayout.setOnClickListener(ProfileClickListener.partnerTimer);
            scrollProgressBinding.meAndTeamLayout.myProgressLayout.setOnClickListener(PartnerTrackingClickListener.partnerAvatar);
            scrollProgressBinding.meAndTeamLayout.teamProgressLayout.setOnClickListener(TeamClickListener.partnerTeam);
            // The presenter is created here but started only in refreshUi, with today's bucket.
            // Its callback writes into this binding's time-left label.
            this.bumpPresenter = new BumpPresenter(bumpTextListener);
        }
    }

    @Override
    public final void onInfoClick(int i7) {
        DailyEngagement dailyEngagement = this.engagements.get(i7);
        String str = this.engagements.get(i7).key;
        Intrinsics.checkNotNullParameter(str, "title");
        Analytics.logEvent("Partner/" + str + "/Info");
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
            builder.setTitle(dailyEngagement.title);
            builder.setMessage(dailyEngagement.description);
            builder.setPositiveButton(R.string.InfoAlert_Action_close, null);
            builder.show();
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = requireContext();
        String[] strArr = {getString(R.string.BumpDialog_Action_option1), getString(R.string.BumpDialog_Action_option2), getString(R.string.BumpDialog_Action_option3)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
        findCachedView(R.id.divider);
        Context context2 = requireContext();
        Object[] objArr = new Object[1];
        Profile profile = this.partner;
        objArr[0] = getString(R.string.TodayScreen_Action_bump, profile != null ? profile.displayName : null);
        String format = String.format("%s\n", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        String message = getString(R.string.BumpDialog_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.BumpDialog_message)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format + message);
        spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannableStringBuilder.length(), 0);
        // length and length3 bound the message. For example, a 9-character first part and a
        // 20-character message give a title range of 0–9 and a message range of 9–29.
        int length = format.length();
        int length2 = format.length();
        int length3 = message.length() + length2;
        Typeface regularTypeface = ResourcesCompat.getFont(context2, R.font.roboto_regular);
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        // A TypefaceSpan can carry a font object from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(context2, R.font.roboto_bold)), 0, format.length(), 18);
            spannableStringBuilder.setSpan(new TypefaceSpan(regularTypeface), length, length3, 18);
        }
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) context2.getResources().getDimension(R.dimen.Bump_Title_Text_Size), false), 0, format.length(), 33);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) context2.getResources().getDimension(R.dimen.Bump_Subtitle_Text_Size), false), length, length3, 33);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), format.length(), length, 0);
        builder.setTitle(spannableStringBuilder);
        BumpOptionListener bumpOptionListener = new BumpOptionListener(strArr, this);
        builder.setItems(strArr, bumpOptionListener);
        String cancel = getString(R.string.Cancel);
        builder.setNegativeButton(cancel, null);
        builder.show();
    }

    @Override
    public final void bindItem(Profile profile) {
        String str;
        Progress progress;
        Map<String, PartnerProgress> map;
        PartnerProgress partnerProgress;
        Bucket bucket;
        if (this.loadPending) {
            this.partner = profile;
            ScrollProgressBinding scrollProgressBinding = this.binding;
            // Without a binding, the avatar and label are skipped, but the load still starts.
            if (scrollProgressBinding != null) {
                Context context = requireContext();
                Glide.with(context).load(profile.avatar).circleCrop().placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).into(scrollProgressBinding.meAndTeamLayout.avatar);
                TextView textView = scrollProgressBinding.textView;
                Object[] objArr = new Object[2];
                objArr[0] = requireContext().getText(R.string.TodayScreen_Action_bump).toString();
                // The name is read back from partner, which was just set to profile.
                Profile profile2 = this.partner;
                objArr[1] = profile2 != null ? profile2.displayName : null;
                String title = String.format((String) objArr[0], Arrays.copyOfRange(objArr, 1, 2));
                Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
                textView.setText(title);
            }
            // Observers are registered before the load starts, so results from the load reach
            // them.
            this.statusObserver.getValue();
            this.totalObserver.getValue();
            this.bumpStateObserver.getValue();
            this.refreshObserver.getValue();
            PartnerTeamViewModel viewModel2 = getViewModel();
            String str2 = profile.id;
            Objects.requireNonNull(viewModel2);
            Intrinsics.checkNotNullParameter(str2, "partnerId");
            viewModel2.partnerId = str2;
            viewModel2.status.setValue(null);
            viewModel2.loading.setValue(Boolean.TRUE);
            TodayProgress d = (TodayProgress) viewModel2.getSession().getCache().getCurrentProgress();
            // The cached bucket id for this partner is looked up from today's progress. Any
            // missing link in the chain yields null, and the load then starts without a bucket id.
            if (d == null || (progress = d.progress) == null || (map = progress.partnersProgress) == null || (partnerProgress = map.get(str2)) == null || (bucket = partnerProgress.bucket) == null) {
                str = null;
            } else {
                str = bucket.id;
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadPartnerProgress(viewModel2, str2, str, null));
            // Cleared only after the load has been started.
            this.loadPending = false;
        }
        refreshUi();
        // Reapplies the current loading value, so a view bound after the load began shows the
        // matching placeholders.
        updateLoadingState(getViewModel().loading.getValue());
    }

    /**
     * Memoises findViewById lookups on R. Only hits are cached, so a missing view is looked up
     * again on the next call. The cache is cleared with the view so stale views are not returned.
     */
    public final View findCachedView(int i7) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i7));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(i7);
            }
            if (view != null) {
                linkedHashMap.put(Integer.valueOf(i7), view);
            }
        }
        return view;
    }

    /**
     * Safe to call before data arrives. Everything except the visibility step is skipped while
     * today's progress is null.
     */
    public final void refreshUi() {
        ScrollProgressBinding scrollProgressBinding = this.binding;
        View view = null;
        if (scrollProgressBinding != null) {
            view = scrollProgressBinding.btnBump;
        }
        // The root is hidden (GONE, 8) whenever a session date is set. With no date, it is hidden
        // only when today's progress is loaded and has nothing incomplete. With no date and no
        // progress, it stays visible (0).
        if (view != null) {
            boolean hide = true;
            if (getViewModel().getSession().getLastSyncDate() == null) {
                TodayProgress f = getViewModel().getTodayProgress();
                hide = f != null && !f.hasIncomplete();
            }
            view.setVisibility(hide ? 8 : 0);
        }
        TodayProgress f6 = getViewModel().getTodayProgress();
        if (f6 != null) {
            this.engagements = f6.dailyEngagements;
            ScrollProgressBinding scrollProgressBinding2 = this.binding;
            if (scrollProgressBinding2 != null) {
                TextView textView = scrollProgressBinding2.timeLeftLayout.currentDateText;
                Date date = getViewModel().getSession().getLastSyncDate();
                // A null session date means today, so the current time is shown.
                if (date == null) {
                    date = new Date();
                }
                textView.setText(AppUtils.formatDateLocal(date));
                Context context = requireContext();
                MyActionsAdapter myActionsAdapter = this.adapter;
                if (myActionsAdapter != null) {
                    myActionsAdapter.setItems(this.engagements);
                }
                scrollProgressBinding2.meAndTeamLayout.myProgressBar.setProgressDrawable(AppCompatResources.getDrawable(context, f6.progress.personalDrawable()));
                scrollProgressBinding2.meAndTeamLayout.teamProgressBar.setProgressDrawable(AppCompatResources.getDrawable(context, f6.progress.teamDrawable()));
                // For example, personal = 42 renders as "42%".
                scrollProgressBinding2.meAndTeamLayout.myProgressPercentage.setText(String.format("%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(f6.progress.personal), "%"}, 2)));
                scrollProgressBinding2.meAndTeamLayout.teamProgressPercentage.setText(String.format("%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(f6.progress.team), "%"}, 2)));
                int i7 = f6.progress.personal;
                ProgressBar progressBar = scrollProgressBinding2.meAndTeamLayout.myProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "meAndTeamLayout.myProgressBar");
                // Both bars animate from 0 again on every refresh, not from their previous value.
                animateProgress(i7, progressBar);
                int i8 = f6.progress.team;
                ProgressBar progressBar2 = scrollProgressBinding2.meAndTeamLayout.teamProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "meAndTeamLayout.teamProgressBar");
                animateProgress(i8, progressBar2);
                BumpPresenter bumpPresenter2 = this.bumpPresenter;
                if (bumpPresenter2 != null) {
                    // The presenter is restarted with today's bucket on every refresh.
                    bumpPresenter2.start(f6.bucket);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding and cached views. Later callbacks then find a null binding and skip
        // view updates.
        super.onDestroyView();
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Animates the bar's "progress" property from 0 up to i7 over 1.5 s, slowing as it ends. Each
     * call starts a new animator.
     */
    public final void animateProgress(int i7, ProgressBar progressBar) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(progressBar, "progress", 0, i7);
        ofInt.setDuration(1500L);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.start();
    }

    public final PartnerTeamViewModel getViewModel() {
        return (PartnerTeamViewModel) this.viewModel.getValue();
    }

    /**
     * A null value leaves all views unchanged. True applies the loading placeholders, and false
     * reverses them.
     */
    public final void updateLoadingState(Boolean bool) {
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            if (booleanValue) {
                ScrollProgressBinding scrollProgressBinding = this.binding;
                if (scrollProgressBinding != null) {
                    scrollProgressBinding.timeLeftLayout.timeLeftSkeleton.showSkeleton();
                    scrollProgressBinding.meAndTeamLayout.myProgressSkeleton.showSkeleton();
                    scrollProgressBinding.meAndTeamLayout.teamProgressSkeleton.showSkeleton();
                }
                Context context = requireContext();
                int color = ResourcesCompat.getColor(context.getResources(), R.color.systemBackgroundSecond, context.getTheme());
                // The list placeholder is created once there is a view and kept in actionsAdapter.
                // Later true values do not recreate it.
                if (this.actionsAdapter == null) {
                    View findCachedView = findCachedView(R.id.myActionsLayout);
                    // Without a view there is no list yet: a later true value builds it.
                    if (findCachedView == null) return;
                    RecyclerView recyclerView = (RecyclerView) findCachedView.findViewById(R.id.myActionsRecyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "myActionsLayout.myActionsRecyclerView");
                    Skeleton skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.my_actions_row, 7);
                    skeleton.setMaskColor(color);
                    this.actionsAdapter = skeleton;
                    skeleton.showSkeleton();
                }
                return;
            }
            ScrollProgressBinding scrollProgressBinding2 = this.binding;
            if (scrollProgressBinding2 != null) {
                scrollProgressBinding2.timeLeftLayout.timeLeftSkeleton.showOriginal();
                scrollProgressBinding2.meAndTeamLayout.myProgressSkeleton.showOriginal();
                scrollProgressBinding2.meAndTeamLayout.teamProgressSkeleton.showOriginal();
                Skeleton skeleton2 = this.actionsAdapter;
                // A placeholder exists only if a true value was seen earlier.
                if (skeleton2 != null) {
                    skeleton2.showOriginal();
                }
            }
        }
    }

    /**
     * Registers the bump-state observer with this fragment as lifecycle owner. It is run once
     * through bumpStateObserver.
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
     * Registers the loading observer. It is run once through totalObserver.
     */
    private final class ObserveTotalData extends Lambda<Unit> implements Function0<Unit> {
        ObserveTotalData() {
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
     * Registers ThrowableConsumer on the status LiveData. It is run once through statusObserver.
     */
    private final class ObserveStatus extends Lambda<Unit> implements Function0<Unit> {
        ObserveStatus() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            getViewModel().status.observe(PartnerTodayFragment.this, ThrowableConsumer.LOG_ERROR_1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registers the refresh observer. It is run once through refreshObserver.
     */
    private final class ObserveRefreshData extends Lambda<Unit> implements Function0<Unit> {
        ObserveRefreshData() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            LiveData liveData = getViewModel().refreshData;
            liveData.observe(PartnerTodayFragment.this, new FragmentObserver(PartnerTodayFragment.this, 2));
            return Unit.INSTANCE;
        }
    }
}
