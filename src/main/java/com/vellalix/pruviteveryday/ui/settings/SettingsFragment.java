/*
 * Shows the settings screen: support, privacy and terms rows that open their links, a logout
 * button and the installed app version. Link data comes from SettingsViewModel, whose settingLinks
 * LiveData is fed by an ApplicationDomainService resolved through Koin. The view model is created
 * lazily through the provider classes, all bound to this fragment. onCreateView binds the views,
 * onViewCreated wires the adapter and listeners, and the first onStart starts observing the links
 * and builds the rows. Row taps come back through onSettingClicked, which opens the link and logs
 * an analytics event.
 */
package com.vellalix.pruviteveryday.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.analytics.Analytics;

import domain.application.ApplicationDomainService;

import com.vellalix.pruviteveryday.LogoutTask;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.ui.binding.PartnerCardBinding;

import app.partner.TeamClickListener;

import api.dto.Setting;

import app.leaderboard.FragmentObserver;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.settings.SettingClickListener;
import app.settings.SettingsAdapter;

public final class SettingsFragment extends Fragment implements SettingClickListener, View.OnClickListener {
    /**
     * Always 0; it is assigned once, in the static initializer.
     */
    public static final int defaultPosition;
    /**
     * Set in onCreateView once all six child views are found; onViewCreated and updateSettingRows
     * touch views only when it is non-null.
     */
    public PartnerCardBinding _binding;
    /**
     * Assigned in onViewCreated; if updateSettingRows finds it null while _binding is set, it
     * throws an uninitialized-property error.
     */
    public SettingsAdapter _adapter;
    public LinkedHashMap viewCache;
    /**
     * Resolves SettingsViewModel from this fragment's own ViewModelStore through the four provider
     * classes; the first getValue creates it, and the store then keeps that instance for later
     * reads.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Starts true and is cleared on the first onStart, so observing and row building run once per
     * instance.
     */
    public boolean firstLoad;
    /**
     * Its value is Unit. The first read registers the observer on settingLinks, and later reads do
     * nothing.
     */
    public final Lazy observerLazy;
    /**
     * Starts empty. updateSettingRows fills it once with three rows in the order support, privacy,
     * terms, and never replaces a non-empty list.
     */
    public List<Setting> _settingRows;

    static {
        defaultPosition = 0;
    }

    public SettingsFragment() {
        viewCache = new LinkedHashMap<>();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // An unsynchronized lazy; the store, extras and factory providers share this one lazy, so
        // each of them sees this fragment as the owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        firstLoad = true;
        // starts observing the settings links when first requested
        final class ObserverSetup extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData links = ((SettingsViewModel) SettingsFragment.this.viewModelLazy.getValue()).settingLinks;
                SettingsFragment fragment = SettingsFragment.this;
                // The observer uses the fragment, not its view, as lifecycle owner, so it stays
                // registered across view recreation until the fragment is destroyed.
                links.observe(fragment, new FragmentObserver(fragment, 3));
                return Unit.INSTANCE;
            }

            public ObserverSetup() {
                super(0);
            }
        }
        ObserverSetup observerSetup = new ObserverSetup();
        observerLazy = LazyKt.lazy(observerSetup);
        _settingRows = EmptyList.INSTANCE;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout layout = null;
        // The layout is inflated with no parent and attachToRoot false, so the framework attaches
        // the returned root.
        View view = inflater.inflate(R.layout.settings_fragment, null, false);
        // id follows each lookup in turn, so a missing child is named in the exception below.
        int id = R.id.brandTextView;
        TextView brandTextView = (TextView) ViewBindings.findChildViewById(view, R.id.brandTextView);
        if (brandTextView != null) {
            id = R.id.btnLogout;
            ConstraintLayout logoutButton = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btnLogout);
            if (logoutButton != null) {
                id = R.id.vellalixLogo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(view, R.id.vellalixLogo);
                if (logo != null) {
                    id = R.id.settingTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.settingTitle);
                    if (titleText != null) {
                        id = R.id.settingsRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                                R.id.settingsRecyclerView);
                        if (recyclerView != null) {
                            id = R.id.versionTextView;
                            TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.versionTextView);
                            if (versionText != null) {
                                this._binding = new PartnerCardBinding((ConstraintLayout) view, brandTextView,
                                        logoutButton, logo, titleText, recyclerView, versionText);
                                // The version label gets a click listener shared through
                                // TeamClickListener.
                                versionText.setOnClickListener(TeamClickListener.settingsVersion);
                                PartnerCardBinding result = this._binding;
                                // _binding was set just above, so the null fallback is not
                                // reached.
                                return result != null ? result.getRoot() : layout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required children is absent; the message names the last
        // id tried.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not only the first.
        Analytics.logScreen("Settings Screen");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Observing first attaches settingLinks before the rows are built; updateSettingRows falls
        // back to the repository's value if the LiveData has not emitted yet.
        if (firstLoad) {
            observerLazy.getValue();
            firstLoad = false;
            updateSettingRows();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Every throwable is rethrown unchanged through sneakyThrow, so the checked exception
        // getPackageInfo declares can escape a method that does not declare it.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            ((MainActivity) requireActivity()).setSubtitle(getString(R.string.Settings));
            Context context = requireContext();
            PartnerCardBinding current = this._binding;
            if (current != null) {
                // A new adapter is made for each view, with the rows built so far. updateSettingRows
                // writes its rows into _adapter.
                SettingsAdapter adapter = _adapter = new SettingsAdapter(context, this);
                adapter.settings = _settingRows;
                // In this binding, headerText is cast to the settings RecyclerView, badgeView to
                // the logout button layout, and valueText holds the version label.
                RecyclerView recyclerView = (RecyclerView) current.headerText;
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ((ConstraintLayout) current.badgeView).setOnClickListener(this);
                TextView versionText = current.valueText;
                String versionLabel = getString(R.string.SettingsScreen_versionText);
                Intrinsics.checkNotNullExpressionValue(versionLabel, "getString(R.string.SettingsScreen_versionText)");
                Context packageContext = requireContext();
                // The label and the package's versionName are joined by one space; a null
                // versionName shows as the text "null".
                versionText.setText(versionLabel + " "
                        + packageContext.getPackageManager().getPackageInfo(packageContext.getPackageName(), 0).versionName);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void onClick(View view) {
        // The host must be a MainActivity; a null view model throws before the logout starts.
        MainActivity.MainViewModel mainViewModel = ((MainActivity) requireActivity()).getViewModel();
        Objects.requireNonNull(mainViewModel);
        // The logout runs in GlobalScope on the default dispatcher, so leaving this screen does
        // not cancel it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LogoutTask(mainViewModel, null));
    }

    @Override
    public final void onSettingClicked(int position) {
        // position indexes _settingRows, the same list the adapter holds, so a tapped row maps to
        // its own link; a position past the end throws.
        String url = _settingRows.get(position).url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Context context = getContext();
        // The intent starts only when some activity can handle it; with no handler nothing opens,
        // but the event below is still logged.
        if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        }
        String title = _settingRows.get(position).name;
        String event;
        // The event is chosen by matching the row title against the three row strings; tapping row
        // 1, the privacy row, logs "Settings/Privacy Policy", and a title that matches none of
        // them returns without logging.
        if (Intrinsics.areEqual(title, getString(R.string.SettingsScreen_Row_support))) {
            event = "Settings/Support";
        } else if (Intrinsics.areEqual(title, getString(R.string.SettingsScreen_Row_privacy))) {
            event = "Settings/Privacy Policy";
        } else {
            if (!Intrinsics.areEqual(title, getString(R.string.SettingsScreen_Row_terms))) {
                return;
            }
            event = "Settings/Terms and Conditions";
        }
        Analytics.logEvent(event);
    }

    public final void updateSettingRows() {
        SettingsViewModel viewModel = (SettingsViewModel) viewModelLazy.getValue();
        // The view model's LiveData is tried first; if it holds no value yet, the repository's
        // LiveData value is read directly.
        Map<String, String> links = viewModel.settingLinks.getValue();
        if (links == null) {
            links = (Map) ((ApplicationDomainService) viewModel.configServiceLazy.getValue())
                    .linksRepository.getLinks().liveData().getValue();
        }
        // Nothing changes when no links are available yet or when the rows already exist.
        if (links != null && _settingRows.isEmpty()) {
            Setting[] rows = new Setting[3];
            String supportTitle = getString(R.string.SettingsScreen_Row_support);
            Intrinsics.checkNotNullExpressionValue(supportTitle, "getString(R.string.SettingsScreen_Row_support)");
            // A key missing from the map gives the text "null" as the url, not a null value.
            String supportUrl = String.valueOf(links.get("support"));
            rows[0] = new Setting(supportTitle, supportUrl);
            String privacyTitle = getString(R.string.SettingsScreen_Row_privacy);
            Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(R.string.SettingsScreen_Row_privacy)");
            String privacyUrl = String.valueOf(links.get("privacy"));
            rows[1] = new Setting(privacyTitle, privacyUrl);
            String termsTitle = getString(R.string.SettingsScreen_Row_terms);
            Intrinsics.checkNotNullExpressionValue(termsTitle, "getString(R.string.SettingsScreen_Row_terms)");
            String termsUrl = String.valueOf(links.get("terms"));
            rows[2] = new Setting(termsTitle, termsUrl);
            List list = _settingRows = CollectionsKt.listOf(rows);
            // The adapter is updated only while a view exists; otherwise onViewCreated hands
            // _settingRows to the next adapter it builds.
            if (_binding != null) {
                SettingsAdapter adapter = this._adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                    throw null;
                }
                adapter.settings = list;
                adapter.notifyDataSetChanged();
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * settingLinks is built during construction, so creating this view model forces
     * configServiceLazy at once.
     */
    public static final class SettingsViewModel extends ViewModel implements KoinComponent {
        /**
         * Both service lazies are synchronized, so concurrent first reads resolve the Koin
         * definition only once.
         */
        public final Lazy apiServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ApiServiceProvider(this));
        public final Lazy configServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConfigServiceProvider(this));
        /**
         * Field initializers run in order, so configServiceLazy is assigned before this line reads
         * it; moving this field above it would read a null field.
         */
        public final LiveData<Map<String, String>> settingLinks =
                ((ApplicationDomainService) configServiceLazy.getValue()).linksRepository.getLinks().liveData();

        @Override
        public final Koin getKoin() {
            // Uses the default KoinComponent implementation, which returns the global Koin
            // instance that the provider classes query.
            return KoinComponent.DefaultImpls.getKoin(this);
        }
    }
}
