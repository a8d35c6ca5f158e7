/*
 * Renders the user's streak as a shareable card and sends it as a PNG through the system share
 * sheet. onCreateView binds the views and sets the two switches from the TalroNixViewModel.
 * onStart registers four LiveData observers once per fragment instance, resets the error and
 * loading state and starts a background fetch in the view model's scope. updateShareViews fills
 * the avatar, day count, a 30-cell day grid and a grid of mini-streak badges, taking each value
 * from LiveData or, when that holds null, from the view model's component cache. The share menu
 * item draws the share layout into a bitmap, writes it to the app's external pictures folder and
 * hands a FileProvider URI to a chooser, while the nullable binding field is the view state all of
 * these read.
 */
package com.vellalix.pruviteveryday.ui.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.analytics.Analytics;

import app.ui.binding.TalroNixBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import api.dto.Streak;
import api.dto.User;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.leaderboard.FragmentObserver;
import app.leaderboard.StateObserver;
import app.leaderboard.ThrowableConsumer;

import partners.AnalyticsClickListener;

import app.talronix.CalendarCheckedListener;
import app.talronix.MiniStreaksCheckedListener;
import app.talronix.TalroNixViewModel;
import app.talronix.StreaksFetchLambda;

/**
 * Observers are registered with the fragment itself as lifecycle owner, not with its view
 * lifecycle, so they outlive a destroyed view and every view access below goes through the
 * nullable binding.
 */
public final class TalroNixFragment extends Fragment {
    public static final int UNSET_VALUE = 0;

    /**
     * Resolved on the first getValue through getShareViewModel; the producers passed in the
     * constructor only run then, so constructing the fragment touches no view model store.
     */
    public final ViewModelLazy viewModel;

    /**
     * Null outside the view's lifetime. onCreateView sets it and onDestroyView clears it, so every read
     * below checks it first.
     */
    public TalroNixBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Each of the four Lazy fields wraps one observer registration whose result is Unit; because a
     * Lazy computes its value once, the repeated getValue calls in onStart register each observer
     * only the first time for this fragment instance.
     */
    public final Lazy daysObserver;

    public final Lazy streaksObserver;

    public final Lazy calendarObserver;

    public final Lazy errorObserver;

    public TalroNixFragment() {
        // The store, extras and factory producers all share one lazily resolved owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerGetter(
                new FragmentGetter(this)));
        // TalroNixViewModel comes from the store, creation extras and factory of the shared
        // owner. FactoryGetter also gets the fragment for its fallback.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(TalroNixViewModel.class),
                new ViewModelStoreGetter(ownerLazy),
                new CreationExtrasGetter(ownerLazy),
                new FactoryGetter(this, ownerLazy)
        );

        // A zero-arity Lambda, as LazyKt.lazy expects a Function0; invoking it observes
        // latestStreakData with a StateObserver built from this fragment and the value 6.
        final class ObserveLatestStreak extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TalroNixFragment fragment = TalroNixFragment.this;
                LiveData latestStreakData = fragment.getShareViewModel().latestStreakData;
                latestStreakData.observe(fragment, new StateObserver(fragment, 6));
                return Unit.INSTANCE;
            }

            public ObserveLatestStreak() {
                super(0);
            }
        }
        daysObserver = LazyKt.lazy(new ObserveLatestStreak());

        // Same shape for streakListData, observed with a FragmentObserver built from this fragment
        // and the value 4.
        final class ObserveStreakList extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TalroNixFragment fragment = TalroNixFragment.this;
                LiveData streakListData = fragment.getShareViewModel().streakListData;
                streakListData.observe(fragment, new FragmentObserver(fragment, 4));
                return Unit.INSTANCE;
            }

            public ObserveStreakList() {
                super(0);
            }
        }
        streaksObserver = LazyKt.lazy(new ObserveStreakList());

        // Forwards each loadingData value to updateSkeleton; the cast expects Booleans, and a null
        // value passes through and is ignored there.
        final class ObserveLoading extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TalroNixFragment fragment = TalroNixFragment.this;
                LiveData loadingData = fragment.getShareViewModel().loadingData;
                loadingData.observe(fragment, loading -> fragment.updateSkeleton((Boolean) loading));
                return Unit.INSTANCE;
            }

            public ObserveLoading() {
                super(0);
            }
        }
        calendarObserver = LazyKt.lazy(new ObserveLoading());

        // Observes errorData with the shared static ThrowableConsumer.LOG_ERROR_3 instance rather
        // than a new observer per registration.
        final class ObserveErrors extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TalroNixFragment fragment = TalroNixFragment.this;
                fragment.getShareViewModel().errorData.observe(TalroNixFragment.this, ThrowableConsumer.LOG_ERROR_3);
                return Unit.INSTANCE;
            }

            public ObserveErrors() {
                super(0);
            }
        }
        errorObserver = LazyKt.lazy(new ObserveErrors());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws a NullPointerException naming the parameter if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without this call the framework does not invoke onCreateOptionsMenu or
        // onOptionsItemSelected, so the share item would not appear.
        setHasOptionsMenu(true);
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root later, and the root must be a FrameLayout for the cast in the binding constructor.
        View root = inflater.inflate(R.layout.share_streak_fragment, null, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception at
        // the end names the first absent view; a layout lacking calendar_switch reports that id
        // even if later views are missing too.
        int missingId = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, R.id.avatar);
        if (avatar != null) {
            missingId = R.id.calendar_switch;
            SwitchCompat calendarSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.calendar_switch);
            if (calendarSwitch != null) {
                missingId = R.id.calendar_text;
                if (((TextView) ViewBindings.findChildViewById(root, R.id.calendar_text)) != null) {
                    missingId = R.id.days_layout;
                    GridLayout daysLayout = (GridLayout) ViewBindings.findChildViewById(root, R.id.days_layout);
                    if (daysLayout != null) {
                        missingId = R.id.days_text;
                        TextView daysText = (TextView) ViewBindings.findChildViewById(root, R.id.days_text);
                        if (daysText != null) {
                            missingId = R.id.header_view;
                            LinearLayout headerView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.header_view);
                            if (headerView != null) {
                                missingId = R.id.image;
                                if (((ImageView) ViewBindings.findChildViewById(root, R.id.image)) != null) {
                                    missingId = R.id.mini_streak_text;
                                    if (((TextView) ViewBindings.findChildViewById(root, R.id.mini_streak_text)) != null) {
                                        missingId = R.id.mini_streaks_layout;
                                        GridLayout miniStreaksLayout = (GridLayout) ViewBindings.findChildViewById(root, R.id.mini_streaks_layout);
                                        if (miniStreaksLayout != null) {
                                            missingId = R.id.myProgressBar;
                                            View myProgressBar = ViewBindings.findChildViewById(root, R.id.myProgressBar);
                                            if (myProgressBar != null) {
                                                missingId = R.id.previewImage;
                                                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(root, R.id.previewImage);
                                                if (previewImage != null) {
                                                    missingId = R.id.share_layout;
                                                    ConstraintLayout shareLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.share_layout);
                                                    if (shareLayout != null) {
                                                        missingId = R.id.skeleton_layout;
                                                        SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(root, R.id.skeleton_layout);
                                                        if (skeletonLayout != null) {
                                                            missingId = R.id.streak_text;
                                                            if (((TextView) ViewBindings.findChildViewById(root, R.id.streak_text)) != null) {
                                                                missingId = R.id.streaks_switch;
                                                                SwitchCompat streaksSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.streaks_switch);
                                                                if (streaksSwitch != null) {
                                                                    missingId = R.id.top_layout;
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.top_layout)) != null) {
                                                                        // Reached only when all sixteen lookups found a
                                                                        // view; calendar_text, header_view, image,
                                                                        // mini_streak_text, myProgressBar, streak_text and
                                                                        // top_layout must exist but are not passed to the
                                                                        // binding.
                                                                        binding = new TalroNixBinding(
                                                                                (FrameLayout) root,
                                                                                avatar,
                                                                                calendarSwitch,
                                                                                daysLayout,
                                                                                daysText,
                                                                                miniStreaksLayout,
                                                                                previewImage,
                                                                                shareLayout,
                                                                                skeletonLayout,
                                                                                streaksSwitch
                                                                        );
                                                                        // Both click listeners are static
                                                                        // AnalyticsClickListener fields shared by any view
                                                                        // that uses them.
                                                                        shareLayout.setOnClickListener(AnalyticsClickListener.SHARE_IMAGE_CLICK);
                                                                        TalroNixBinding talroNixBinding = binding;
                                                                        if (talroNixBinding != null) {
                                                                            View previewView = talroNixBinding.previewImage;
                                                                            if (previewView != null) {
                                                                                previewView.setOnClickListener(AnalyticsClickListener.PREVIEW_IMAGE_CLICK);
                                                                            }
                                                                        }
                                                                        TalroNixBinding talroNixBinding2 = binding;
                                                                        SwitchCompat switchCompat = talroNixBinding2 != null ? talroNixBinding2.calendarSwitch : null;
                                                                        if (switchCompat != null) {
                                                                            // The checked state is restored before the listener
                                                                            // is attached, so setting the saved choice does not
                                                                            // invoke CalendarCheckedListener; swapping the two
                                                                            // steps could fire it on every view creation.
                                                                            switchCompat.setChecked(getShareViewModel().isCalendarShown());
                                                                        }
                                                                        TalroNixBinding talroNixBinding3 = binding;
                                                                        CompoundButton compoundButton = talroNixBinding3 != null ? talroNixBinding3.calendarSwitch : null;
                                                                        if (compoundButton != null) {
                                                                            compoundButton.setOnCheckedChangeListener(new CalendarCheckedListener(this));
                                                                        }
                                                                        TalroNixBinding talroNixBinding4 = binding;
                                                                        SwitchCompat switchCompat2 = talroNixBinding4 != null ? talroNixBinding4.streaksSwitch : null;
                                                                        if (switchCompat2 != null) {
                                                                            // Same order for the mini streaks switch: state
                                                                            // first, then MiniStreaksCheckedListener.
                                                                            switchCompat2.setChecked(getShareViewModel().isStreaksShown());
                                                                        }
                                                                        TalroNixBinding talroNixBinding5 = binding;
                                                                        CompoundButton compoundButton2 = talroNixBinding5 != null ? talroNixBinding5.streaksSwitch : null;
                                                                        if (compoundButton2 != null) {
                                                                            compoundButton2.setOnCheckedChangeListener(new MiniStreaksCheckedListener(this));
                                                                        }
                                                                        TalroNixBinding talroNixBinding6 = binding;
                                                                        return talroNixBinding6 != null ? talroNixBinding6.rootView : null;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id recorded above to its resource name for the message; throwing here means
        // the method never returns a view without a complete binding.
        String resName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Cleared before super.onDestroyView so later callbacks that still reach this fragment,
        // such as its LiveData observers, find null and skip their view work.
        binding = null;
        super.onDestroyView();
        // viewCache is emptied after the framework has torn down the view.
        viewCache.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            Intrinsics.checkNotNullParameter(item, "item");
            // Any other item returns false so other menu handlers can still consume it.
            if (item.getItemId() == R.id.share_menu_item) {
                TalroNixBinding talroNixBinding = binding;
                View view = talroNixBinding != null ? talroNixBinding.shareLayout : null;
                // With no binding nothing is shared, yet the share item is still reported as
                // handled.
                if (view != null) {
                    // Bitmap.createBitmap rejects a zero width or height, so a share layout that
                    // has not been laid out makes this throw, and the exception leaves through the
                    // catch below.
                    Bitmap viewBitmap = captureViewBitmap(view);
                    // App-specific external pictures directory with a fixed file name, so each
                    // share overwrites the previous image.
                    File file = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "my personal streak.png");
                    // The stream is closed even when writing fails.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality argument 90 does not change the output.
                        viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    // FileProvider.getUriForFile throws IllegalArgumentException unless this
                    // authority matches a declared provider whose paths cover the external
                    // pictures directory.
                    Uri uriForFile = FileProvider.getUriForFile(requireContext(), "com.vellalix.pruviteveryday.MainActivity.provider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    // The read and write URI grant flags let the receiving app open the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The chooser shows the app picker on every share instead of a remembered
                    // default, titled with R.string.Share.
                    startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                }
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // Any failure, including an IOException from the stream, is rethrown unchanged without
            // being declared, so it propagates to the caller of onOptionsItemSelected.
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the share chooser logs the screen again.
        Analytics.logScreen("Share Streaks Screen");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // The first onStart registers all four observers; later ones get the cached Unit and add
        // nothing. They are registered before the state resets below so the loading value reaches
        // updateSkeleton.
        daysObserver.getValue();
        streaksObserver.getValue();
        calendarObserver.getValue();
        errorObserver.getValue();
        TalroNixViewModel shareViewModel = getShareViewModel();
        // setValue must run on the main thread, as onStart does; the previous error is cleared and
        // loading set to true before the fetch starts, so the skeleton covers the card until
        // loadingData changes again.
        shareViewModel.errorData.setValue(null);
        shareViewModel.loadingData.setValue(Boolean.TRUE);
        // The fetch runs on the default dispatcher inside viewModelScope, so it is cancelled when
        // the view model is cleared rather than when the view is destroyed; every onStart launches
        // a new one.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(shareViewModel),
                Dispatchers.getDefault(),
                CoroutineStart.DEFAULT,
                new StreaksFetchLambda(shareViewModel)
        );
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateShareViews() {
        Streak streak;
        List<Streak> streaks;
        // Each of the three values prefers the current LiveData value and falls back to the
        // component cache when LiveData holds null, so the card can be drawn before any fetched
        // value arrives.
        TalroNixViewModel shareViewModel = getShareViewModel();
        Streak latestStreak = shareViewModel.latestStreakData.getValue();
        if (latestStreak == null) {
            latestStreak = shareViewModel.getComponent().getCache().getStreak();
        }
        TalroNixViewModel shareViewModel2 = getShareViewModel();
        List<Streak> streakList = (List<Streak>) shareViewModel2.streakListData.getValue();
        if (streakList == null) {
            streakList = shareViewModel2.getComponent().getCache().getStreakList();
        }
        TalroNixBinding talroNixBinding = binding;
        if (talroNixBinding != null) {
            streak = latestStreak;
            streaks = streakList;
            TalroNixViewModel shareViewModel3 = getShareViewModel();
            User user = shareViewModel3.currentUserData.getValue();
            if (user == null) {
                user = shareViewModel3.getComponent().getCache().getCurrentProfile();
            }
            // When neither source has a user, the avatar keeps whatever it showed before.
            if (user != null) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) extensions.GlideOptions.applyOptions(
                        com.bumptech.glide.Glide.with(talroNixBinding.avatar.getContext()).load(user.avatar), true))
                        .placeholder(R.drawable.user_avatar_icon))
                        .error(R.drawable.user_avatar_icon)).into(talroNixBinding.avatar);
            }
            if (streak != null) {
                getString(R.string.StreaksScreen_dateLabel);
                // The label joins the streak value and unit with a space; a value of 12 gives "12
                // " followed by the unit string.
                talroNixBinding.daysText.setText(streak.value + " " + streak.unit);
            }
        } else {
            streak = latestStreak;
            streaks = streakList;
        }
        TalroNixBinding talroNixBinding2 = binding;
        View view = talroNixBinding2 != null ? talroNixBinding2.daysLayout : null;
        // newVisibility starts hidden and becomes visible only when mini streaks are enabled.
        int newVisibility = View.GONE;
        if (view != null) {
            // GONE removes the grid from layout entirely, so a hidden calendar takes no space in
            // the captured share layout.
            view.setVisibility(!getShareViewModel().isCalendarShown() ? View.GONE : View.VISIBLE);
        }
        TalroNixBinding talroNixBinding3 = binding;
        View view2 = talroNixBinding3 != null ? talroNixBinding3.miniStreaksLayout : null;
        if (view2 != null) {
            if (getShareViewModel().isStreaksShown()) {
                newVisibility = View.VISIBLE;
            }
            view2.setVisibility(newVisibility);
        }
        // checkNotNull throws when the font cannot be loaded, stopping the render before any grid
        // is rebuilt.
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
        Intrinsics.checkNotNull(typeface);
        TalroNixBinding talroNixBinding4 = binding;
        if (talroNixBinding4 == null) {
            return;
        }
        GridLayout daysLayout = talroNixBinding4.daysLayout;
        if (daysLayout != null) {
            // Both grids are cleared and fully rebuilt on each call, so repeated calls do not
            // stack cells.
            daysLayout.removeAllViews();
            // This return leaves the whole method, so with no streak both the day grid and the
            // badge grid stay empty.
            if (streak == null) {
                return;
            }
            int days = streak.value;
            int currentWeekOffset = 0;
            // Streaks above 15 slide the 30-day window forward by whole weeks so the current day
            // lands in cells 15 to 21. For a value of 40: (40 - 15) / 7 = 3, offset 21, cells show
            // days 22 to 51 and day 40 sits in cell 19. For 22: offset 7, day 22 sits in cell 15.
            if (days > 15) {
                int weeks = (days - 15) / 7;
                currentWeekOffset = 7 * weeks;
            }
            float screenWidth = requireActivity().getResources().getDisplayMetrics().widthPixels;
            float shareImageMargin = daysLayout.getResources().getDimension(R.dimen.share_image_margin);
            float shareImagePadding = daysLayout.getResources().getDimension(R.dimen.share_image_days_layout_padding);
            // Available width is the screen width minus the outer margin and inner padding on both
            // sides; with a 1080 px screen, 16 px margin and 8 px padding, 1080 - 32 - 16 = 1032.
            float availableWidth = (screenWidth - (shareImageMargin * 2)) - (shareImagePadding * 2);
            int columnCount = 7;
            // Seven cells per row; continuing the example, 1032 / 7 = 147.4 truncates to 147 px
            // per cell.
            int itemWidth = (int) (availableWidth / columnCount);
            int itemHeight = (int) requireContext().getResources().getDimension(R.dimen.share_image_days_text_height);
            // Thirty cells numbered currentWeekOffset + 1 to currentWeekOffset + 30; for a value
            // of 10 the offset is 0 and the cells show days 1 to 30.
            for (int i = 1; i < 31; i++) {
                int day = i + currentWeekOffset;
                String displayValue = String.valueOf(day);
                // Days before the current day are drawn in systemBlue; for a value of 10 these are
                // days 1 to 9.
                if ((day < streak.value) && day > 0) {
                    TextView textView = new TextView(daysLayout.getContext());
                    textView.setText(displayValue);
                    // Added before reading its layout params because GridLayout assigns generated
                    // params on addView; a fresh TextView has none, so reading them first would
                    // return null.
                    daysLayout.addView(textView);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(typeface);
                    textView.setTextSize(15.0f);
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.systemBlue));
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    layoutParams.height = itemHeight;
                    layoutParams.width = itemWidth;
                } else if (day == streak.value) {
                    TextView textView2 = new TextView(daysLayout.getContext());
                    textView2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    RelativeLayout relativeLayout = new RelativeLayout(daysLayout.getContext());
                    ImageView circularBackground = new ImageView(daysLayout.getContext());
                    circularBackground.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    circularBackground.setImageResource(R.drawable.circular_blue_background);
                    relativeLayout.setGravity(Gravity.CENTER);
                    textView2.setText(displayValue);
                    daysLayout.addView(relativeLayout);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTypeface(typeface);
                    textView2.setTextSize(15.0f);
                    textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.systemBackgroundFirst));
                    ViewGroup.LayoutParams layoutParams2 = relativeLayout.getLayoutParams();
                    layoutParams2.height = itemHeight;
                    layoutParams2.width = itemWidth;
                    // The circle is added before the text so the number is drawn on top of it.
                    relativeLayout.addView(circularBackground);
                    relativeLayout.addView(textView2);
                } else if (day <= currentWeekOffset + 30 && day > streak.value) {
                    TextView textView3 = new TextView(daysLayout.getContext());
                    textView3.setText(displayValue);
                    daysLayout.addView(textView3);
                    textView3.setGravity(Gravity.CENTER);
                    textView3.setTypeface(typeface);
                    textView3.setTextSize(15.0f);
                    textView3.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryLabel));
                    ViewGroup.LayoutParams layoutParams3 = textView3.getLayoutParams();
                    layoutParams3.height = itemHeight;
                    layoutParams3.width = itemWidth;
                }
            }
        }
        TalroNixBinding talroNixBinding5 = binding;
        if (talroNixBinding5 != null) {
            GridLayout streaksLayout = talroNixBinding5.miniStreaksLayout;
            if (streaksLayout != null) {
                streaksLayout.removeAllViews();
                float marginDp = 4;
                // The 4 dp margin converted to pixels, e.g. density 3 gives 12 px.
                int margin = (int) (streaksLayout.getResources().getDisplayMetrics().density * marginDp);
                float screenWidth = requireActivity().getResources().getDisplayMetrics().widthPixels;
                float shareImageMargin = streaksLayout.getResources().getDimension(R.dimen.share_image_margin);
                float streaksLayoutPadding = streaksLayout.getResources().getDimension(R.dimen.share_image_streaks_layout_padding);
                float availableWidth = (screenWidth - (shareImageMargin * 2)) - (streaksLayoutPadding * 2);
                // Three badges per row, each narrowed by its left and right margin; with 1032 px
                // available and a 12 px margin, 1032 / 3 - 24 = 320 px, and 320 plus two 12 px
                // margins fills exactly a third.
                int badgeWidth = (int) (availableWidth / 3 - margin * 2);
                float itemHeightDp = 38;
                float density = streaksLayout.getResources().getDisplayMetrics().density;
                // Badge height is 38 dp, e.g. 114 px at density 3.
                int itemHeight = (int) (itemHeightDp * density);
                if (streaks != null) {
                    Iterator<Streak> streakItems = streaks.iterator();
                    while (streakItems.hasNext()) {
                        Streak item = streakItems.next();
                        float iconSizeDp = 12;
                        float iconDensity = getResources().getDisplayMetrics().density;
                        int iconSize = (int) (iconSizeDp * iconDensity);
                        LinearLayout streakLayout = new LinearLayout(streaksLayout.getContext());
                        streakLayout.setGravity(Gravity.CENTER);
                        streakLayout.setOrientation(LinearLayout.HORIZONTAL);
                        Context context = requireContext();
                        streakLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.share_engagement_background));
                        // As with the day cells, the badge is added to the grid before its layout
                        // params are read and resized below.
                        streaksLayout.addView(streakLayout);
                        ImageView imageView = new ImageView(streaksLayout.getContext());
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                        imageLayoutParams.setMarginEnd((int) (marginDp * getResources().getDisplayMetrics().density));
                        imageView.setLayoutParams(imageLayoutParams);
                        // Each Streak supplies its own icon through iconRes and its text colour
                        // through colorRes.
                        imageView.setImageResource(item.iconRes());
                        streakLayout.addView(imageView);
                        TextView itemTextView = new TextView(streaksLayout.getContext());
                        itemTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        itemTextView.setText(item.title);
                        itemTextView.setText(item.title);
                        itemTextView.setGravity(Gravity.CENTER);
                        itemTextView.setTypeface(typeface);
                        itemTextView.setTextSize(15.0f);
                        itemTextView.setTextSize(11.0f);
                        itemTextView.setTextColor(ContextCompat.getColor(requireContext(), item.colorRes()));
                        streakLayout.addView(itemTextView);
                        ViewGroup.LayoutParams itemLayoutParams = streakLayout.getLayoutParams();
                        itemLayoutParams.height = itemHeight;
                        itemLayoutParams.width = badgeWidth;
                        // The badge was added to the GridLayout, so its generated params are
                        // GridLayout.LayoutParams and receive the 4 dp margin on all sides; other
                        // param types are left without margins.
                        GridLayout.LayoutParams gridLayoutParams = itemLayoutParams instanceof GridLayout.LayoutParams
                                ? (GridLayout.LayoutParams) itemLayoutParams : null;
                        if (gridLayoutParams != null) {
                            gridLayoutParams.setMargins(margin, margin, margin, margin);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Adds the menu items that reach onOptionsItemSelected, where only R.id.share_menu_item is
        // handled.
        inflater.inflate(R.menu.share_text_menu, menu);
    }

    public final Bitmap captureViewBitmap(View source) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1000 × 1200 px share layout needs about 4.8 MB.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as it looks now, so a visible skeleton would appear in the shared image.
        source.draw(new Canvas(bitmap));
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    /** Shows the skeleton over the picture while the streaks load. */
    public final void updateSkeleton(Boolean isLoading) {
        TalroNixBinding talroNixBinding = binding;
        // Null loading values and a missing binding leave the skeleton as it is.
        if (talroNixBinding != null && isLoading != null) {
            if (isLoading) {
                talroNixBinding.skeletonLayout.showSkeleton();
            } else {
                talroNixBinding.skeletonLayout.showOriginal();
            }
        }
    }

    public final TalroNixViewModel getShareViewModel() {
        // The first call creates or fetches the view model from the owner's store, so it should
        // run only while the fragment is attached.
        return (TalroNixViewModel) viewModel.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the original throwable is thrown as is;
        // declaring a RuntimeException return lets callers write throw sneakyThrow(thrown) and end
        // their control flow.
        throw (T) thrown;
    }
}
