/*
 * Shows one daily engagement's questions in a list, reacts to answer changes and launches a
 * completion task when the Done button is clicked. The navigation arguments give the engagement
 * key, an optional partner id and a read-only flag. Together they decide whether answers can be
 * edited, and whether the engagement comes from the view model's private copy or from a partner's
 * cached progress. The nested view model finds the engagement in the user cache of a repository
 * drawn from Koin and keeps a JSON deep copy of it. onCreateView and onViewCreated build the list
 * and wire the Done button, onStart fills the adapter and the action bar title, and
 * onAnswerChanged and onClick recompute the Done button or submit.
 */
package com.vellalix.pruviteveryday.ui.today;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelKt;

import api.dto.DailyEngagement;
import api.dto.DailyEngagementQuestion;
import api.dto.TodayProgress;

import app.delegates.ViewModelFactory;
import app.ui.binding.MainActivityBinding;
import app.ui.JsonConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.delegates.FragmentProvider;
import app.delegates.ViewModelExtrasProvider;
import app.delegates.ViewModelFactoryProvider;
import app.delegates.ViewModelStoreOwnerProvider;
import app.delegates.ViewModelStoreProvider;
import app.ui.animation.DailyEngagementFragmentArgs;
import app.leaderboard.ErrorObserver;
import app.user.UserDomainService;

import kotlin.text.StringsKt;

import org.koin.core.component.KoinComponent;

import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import adapter.DailyEngagementAdapter;
import adapter.EngagementListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.scope.Scope;

import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.binding.DailyEngagementFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * One instance serves both as the adapter's answer listener and as the Done button's click
 * listener.
 */
public final class DailyEngagementFragment extends Fragment implements EngagementListener, View.OnClickListener {

    public static final int ZERO_INDEX = 0;
    /**
     * The arguments are parsed into DailyEngagementFragmentArgs on the first getArgs call and then
     * cached. Through ArgumentsProvider, a fragment created without a bundle fails at that point
     * with IllegalStateException.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(
        Reflection.getOrCreateKotlinClass(DailyEngagementFragmentArgs.class),
        new ArgumentsProvider(this));
    /**
     * Emptied in onDestroyView, so nothing kept in it outlives the fragment's view.
     */
    public LinkedHashMap cache = new LinkedHashMap<>();
    /**
     * getViewModel hands this object's provider to createViewModelLazy as the factory source,
     * which builds the view model through ViewModelInitializer.
     */
    public final ViewModelFactory viewModelLazy = new ViewModelFactory(new ViewModelInitializer());
    /**
     * The first getValue subscribes the error logger to the view model's errors. The lazy returns
     * the same observer afterwards, so onStart registers it only once per fragment instance.
     */
    public final Lazy observerLazy = LazyKt.lazy(new ObserverInitializer());
    /**
     * Set in onViewCreated; onStart throws if it is still unset.
     */
    public DailyEngagementAdapter engagementAdapter;
    /**
     * Non-null between onCreateView and onDestroy.
     */
    public DailyEngagementFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.daily_engagement_fragment, container, false);
        int id = R.id.engagementRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            this.binding = new DailyEngagementFragmentBinding((ConstraintLayout) view, recyclerView);
            return view;
        } else {
            // A layout without the recycler view fails here, naming the missing id's resource,
            // rather than failing later on a null access.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is dropped here, so later code must check it for null, as onViewCreated does.
        this.binding = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // Check if editing is disabled
        boolean isEditingDisabled = getArgs().partnerId != null || getArgs().isReadOnly;

        // Initialize the adapter
        Context context = requireContext();
        // The adapter gets the edit lock up front: a partner's engagement or a read-only launch is
        // shown without editing.
        this.engagementAdapter = new DailyEngagementAdapter(context, this, isEditingDisabled);

        // With a null binding the list is left unconfigured and no error is raised.
        DailyEngagementFragmentBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            if (recyclerView != null) {
                // A fixed size lets item changes skip re-measuring the whole list.
                recyclerView.setHasFixedSize(true);
                DailyEngagementAdapter adapter = this.engagementAdapter;
                if (adapter != null) {
                    // Apply the adapter to the RecyclerView
                    recyclerView.setAdapter(adapter);

                    // Set the layout manager for the RecyclerView
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                    // Set up the item decoration (divider) for the RecyclerView
                    Context context2 = recyclerView.getContext();
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                    Drawable dividerDrawable = AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.daily_engagement_questions_divider);
                    // If the custom drawable cannot be loaded, the decoration keeps its default
                    // theme divider.
                    if (dividerDrawable != null) {
                        dividerItemDecoration.setDrawable(dividerDrawable);
                    }
                    recyclerView.addItemDecoration(dividerItemDecoration);

                    // Set up click listener for the Done button
                    View doneButton = recyclerView.getRootView().findViewById(R.id.engagementDone);
                    // The search starts from the window's root view, so the button can sit outside
                    // this fragment's layout. If the button is absent, no listener is set and
                    // onClick never runs.
                    if (doneButton != null) {
                        doneButton.setOnClickListener(this);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("engagementAdapter");
                    throw null;
                }
            }
        }
    }

    /**
     * Runs on every start, so returning to the fragment re-reads the engagement and reapplies the
     * title and the Done button.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // Retrieving the observer subscribes it to the view model's errors
        Observer observer = (Observer) observerLazy.getValue();
        String partnerId = getArgs().partnerId;
        // A null or empty partner id selects the view model's own copy. Otherwise the partner's
        // engagement is read directly from the repository cache, with no copy made.
        boolean isNullOrEmpty = (partnerId == null || partnerId.length() == 0);
        DailyEngagement dailyEngagement;
        if (isNullOrEmpty) {
            dailyEngagement = getViewModel().engagement;
        } else {
            // Look up the engagement in the partner's today progress
            DailyEngagementViewModel viewModel = getViewModel();
            dailyEngagement = null;
            String viewModelPartnerId = viewModel.partnerId;
            if (viewModelPartnerId != null) {
                // The lookup uses the view model's partner id, which ViewModelInitializer took
                // from the same arguments.
                TodayProgress partnerProgress = viewModel.getRepository().getCache().getTodayProgressFor(viewModelPartnerId);
                if (partnerProgress != null) {
                    Iterable dailyEngagements = partnerProgress.dailyEngagements;
                    if (dailyEngagements != null) {
                        for (Object element : dailyEngagements) {
                            // The first engagement whose key equals the view model's key is used;
                            // with no match the result stays null.
                            if (Intrinsics.areEqual(((DailyEngagement) element).key, viewModel.engagementKey)) {
                                dailyEngagement = (DailyEngagement) element;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // When no engagement is found, the adapter, the title and the Done button keep whatever
        // state they already had.
        if (dailyEngagement != null) {
            // Hand the daily engagement to the adapter and refresh it
            DailyEngagementAdapter adapter = this.engagementAdapter;
            if (adapter != null) {
                // On the own path the adapter now holds the same instance that onAnswerChanged
                // later reads from the view model.
                adapter.engagement = dailyEngagement;
                // A full refresh, since the whole engagement is replaced at once.
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("engagementAdapter");
                throw null;
            }

            MainActivity activity = (MainActivity) requireActivity();
            // A completed engagement has its title written straight into the action bar TextView,
            // with an icon; any other engagement goes through setSubtitle.
            if (dailyEngagement.isCompleted()) {
                // Set the subtitle with the completed action drawable
                String title = dailyEngagement.title;
                Intrinsics.checkNotNullParameter(title, "title");
                MainActivityBinding binding = activity._binding;

                // A missing activity binding throws UninitializedPropertyAccessException naming
                // _binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }

                TextView textView = binding.actionBar.title;
                textView.setVisibility(View.VISIBLE);
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Three leading spaces leave room for the completed icon; "Walk" becomes "
                // Walk", which has length 7. The font and colour cover the whole text.
                String spaceAndTitle = "   ".concat(title);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spaceAndTitle);
                // The font is loaded before the version check but applied only on API 28 and
                // above; older devices keep the TextView's own font.
                Typeface font = ResourcesCompat.getFont(context, R.font.roboto_regular);
                // A TypefaceSpan can carry a font object from API 28 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableBuilder.setSpan(new TypefaceSpan(font), 0, spaceAndTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                Resources resources = context.getResources();
                int color = ResourcesCompat.getColor(resources, R.color.label, context.getTheme());
                // The colour is resolved with the context's theme.
                spannableBuilder.setSpan(new ForegroundColorSpan(color), 0, spaceAndTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.action_completed_drawable, ImageSpan.ALIGN_CENTER);
                // The icon spans only index 0 to 1 and replaces the first of the three spaces, so
                // the other two leave a gap before the title.
                spannableBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableBuilder);
            } else {
                // Set the subtitle with the title
                activity.setSubtitle(dailyEngagement.title);
            }

            // Update the UI
            updateDoneButton(dailyEngagement);
        }
    }

    /**
     * Called by the adapter through EngagementListener. It reads the view model's own engagement
     * even in a partner view, but updateDoneButton hides the button there anyway, because editing
     * is disabled whenever a partner id is set.
     */
    @Override
    public final void onAnswerChanged() {
        // Retrieve the daily engagement held by the view model
        DailyEngagement dailyEngagement = getViewModel().engagement;
        // A null engagement leaves the button as it was.
        if (dailyEngagement != null) {
            // Update the UI
            updateDoneButton(dailyEngagement);
        }
    }

    /**
     * Only the Done button is registered with this listener, so every click here submits.
     */
    @Override
    public final void onClick(View view) {
        DailyEngagementViewModel viewModel = getViewModel();
        // The task runs in GlobalScope on the default dispatcher, so it is not cancelled when the
        // fragment is popped right afterwards. It receives the view model directly.
        Objects.requireNonNull(viewModel);

        // Launch the completion task for this engagement
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new EngagementCompletionTask(viewModel));

        // Pop the backstack when the Done button is clicked
        requireActivity().onBackPressed();
    }

    /**
     * Shows the Done button only when every question has a non-blank answer and the engagement can
     * be submitted. For example, three questions answered "yes", "  " and null count as one
     * answered, and since 1 is not 3 the button is GONE. If all three are filled, editing is
     * enabled and the status is valid, it becomes VISIBLE. An engagement with zero questions
     * counts as fully answered.
     */
    public final void updateDoneButton(DailyEngagement dailyEngagement) {
        // Calculate the number of answered questions and the validation status
        int numAnsweredQuestions = 0;

        // Count the questions whose answer is not blank
        for (DailyEngagementQuestion item : dailyEngagement.validationOptions.questions) {
            String answer = item.answer;
            // An answer made only of whitespace is empty after trimming and counts as unanswered.
            if (answer != null && StringsKt.trim((CharSequence) answer).toString().length() > 0) {
                numAnsweredQuestions++;
            }
        }
        // Check if partnerId is null (indicating editing enabled) and isReadOnly is false
        boolean isEditingEnabled = getArgs().partnerId == null && !getArgs().isReadOnly;

        // Entries can only be submitted while editing is enabled and the engagement status allows it
        boolean validEntryStatus = isEditingEnabled && dailyEngagement.hasValidStatus();
        // Both the count and the status must hold, so in a partner or read-only view the button is
        // always GONE.
        boolean isFullyAnswered = dailyEngagement.validationOptions.questions.size() == numAnsweredQuestions && validEntryStatus;

        // Update the visibility of the Done button
        MainActivity mainActivity = (MainActivity) requireActivity();
        // GONE rather than INVISIBLE, so the hidden button takes no room in the action bar.
        int buttonVisibility = isFullyAnswered ? View.VISIBLE : View.GONE;
        MainActivityBinding binding = mainActivity._binding;

        if ( binding != null) {
            binding.actionBar.engagementDone.setVisibility(buttonVisibility);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }

    /**
     * After the first read, each call returns the cached args object.
     */
    public final DailyEngagementFragmentArgs getArgs() {
        return (DailyEngagementFragmentArgs) args.getValue();
    }

    // Builds a fresh view model lazy on every call, backed by the shared factory
    public final DailyEngagementViewModel getViewModel() {
        // The view model store returns its existing DailyEngagementViewModel when it has one. So
        // each call yields the same instance, and the initializer runs only while the store is
        // empty.
        ViewModelFactory factory = this.viewModelLazy;
        // The provider wraps the factory's own initializer, so the factory is built only once per call.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(factory.provider);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // One owner lookup is shared by the store and extras providers; NONE skips locking.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        return (DailyEngagementViewModel) ((ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DailyEngagementViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new ViewModelExtrasProvider(ownerLazy),
                factoryProvider)).getValue();
    }

    /**
     * Reads the engagement key and partner id from the arguments, so the view model can only be
     * built once the arguments exist.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            DailyEngagementFragment fragment = DailyEngagementFragment.this;
            int zeroIndex = DailyEngagementFragment.ZERO_INDEX;
            return new DailyEngagementViewModel(
                fragment.getArgs().engagementKey,
                DailyEngagementFragment.this.getArgs().partnerId
            );
        }
    }

    /**
     * Runs once through observerLazy. It observes with the fragment itself as lifecycle owner, so
     * delivery stops after onDestroy rather than when the view is destroyed.
     */
    final class ObserverInitializer extends Lambda implements Function0 {

        ObserverInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            DailyEngagementFragment fragment = DailyEngagementFragment.this;
            int zeroIndex = DailyEngagementFragment.ZERO_INDEX;
            LiveData<Throwable> liveData = fragment.getViewModel().errors;
            Observer<Throwable> observer = ErrorObserver.errorLogger;
            // The errors LiveData starts with a null value, which is dispatched to this observer
            // once the fragment is started.
            liveData.observe(DailyEngagementFragment.this, observer);
            return observer;
        }
    }

    /**
     * Holds the engagement under edit and the repository it came from; the store builds it through
     * ViewModelInitializer.
     */
    public static final class DailyEngagementViewModel extends ViewModel implements KoinComponent {
        public final String engagementKey;
        public final String partnerId;
        /**
         * A deep copy of the matching engagement, or null if the current progress has no
         * engagement with this key.
         */
        public DailyEngagement engagement;
        /**
         * getRepository resolves it inside the constructor, so the Koin lookup happens at
         * construction despite the lazy wrapper.
         */
        public final Lazy repository;
        public final MutableLiveData<Throwable> errors;

        /**
         * The repository scope is chosen once, here; a past-day scope opened or closed later does
         * not change it. A null engagement key is rejected.
         */
        public DailyEngagementViewModel(String engagementKey, String partnerId) {
            Intrinsics.checkNotNullParameter(engagementKey, "engagementKey");
            this.engagementKey = engagementKey;
            this.partnerId = partnerId;

            // Get koin scope: the past-day scope while a past day is open
            Scope scope = getKoin().getScopeOrNull("past_scope_id");
            Lazy repositoryLazy;
            // If the past-day scope exists, the service comes from it; otherwise it comes from
            // Koin's root scope.
            if (scope != null) {
                // Initialize the repository from the Koin scope
                repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new EngagementRepoFactory(scope));
            } else {
                // Fall back to the root Koin scope
                repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new EngagementRepoFallbackFactory(this));
            }
            this.repository = repositoryLazy;

            // Look up the engagement in the cached today progress
            UserDomainService.UserCache cache = getRepository().getCache();
            // A null cache makes construction fail with NullPointerException.
            Objects.requireNonNull(cache);
            // Only the current progress is searched; partnerId plays no part here, and onStart
            // does the partner lookup itself.
            TodayProgress todayProgress = cache.getCurrentProgress();
            Iterable dailyEngagements = todayProgress != null ? todayProgress.dailyEngagements : null;
            DailyEngagement dailyEngagement = null;

            if (dailyEngagements != null) {
                for (Object element : dailyEngagements) {
                    // The first match by key wins.
                    boolean isMatch = Intrinsics.areEqual(((DailyEngagement) element).key, engagementKey);
                    if (isMatch) {
                        dailyEngagement = (DailyEngagement) element;
                        break;
                    }
                }
            }

            if (dailyEngagement != null) {
                // Work on a deep copy made through a JSON round trip
                Json json = JsonConfig.json;
                DailyEngagement.DailyEngagementSerializer serializer = DailyEngagement.DailyEngagementSerializer.INSTANCE;
                // The encode and decode round trip produces a separate object graph, so changes to
                // it do not reach the cached progress.
                dailyEngagement = (DailyEngagement) json.decodeFromString(serializer, json.encodeToString(serializer, dailyEngagement));
            }

            this.engagement = dailyEngagement;
            // Starts as null, and the error observer receives that null on the first start.
            this.errors = new MutableLiveData<>(null);
        }

        /**
         * Uses KoinComponent's default, which is the global Koin context.
         */
        @Override
        public final Koin getKoin() {
            return KoinComponent.DefaultImpls.getKoin(this);
        }

        /**
         * The first call resolves the service under the lazy's lock; later calls return the same
         * instance.
         */
        public final UserDomainService getRepository() {
            return (UserDomainService) this.repository.getValue();
        }
    }

}
