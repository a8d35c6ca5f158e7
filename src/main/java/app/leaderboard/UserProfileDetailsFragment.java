/*
 * Displays another user's profile from a PartnerViewModel kept in this fragment's own store, and
 * keeps the views in step with that model's LiveData. onCreateView inflates the layout, checks
 * that every required view exists and builds the binding, and onViewCreated attaches a
 * StatAdapter. The first loadProfile call registers the observers, sets the partner id, turns
 * loading on and launches LoadUserProfileTask. bindProfileViews fills the avatar, level, phone,
 * email, location and stats from the resolved partner, and showLoading moves the skeleton masks
 * between their states. The info button opens a dialog built from the partner's current operation
 * level.
 */
package app.leaderboard;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.dto.OperationLevel;
import api.dto.User;
import app.analytics.Analytics;
import app.profile.adapters.StatAdapter;
import app.support.AppUtils;
import app.ui.binding.ContactInfoBinding;
import app.ui.binding.UserProfileDetailsFragmentBinding;
import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Shows another user's leaderboard profile: avatar, operating level, contact details and stats. It
 * is backed by a PartnerViewModel scoped to this fragment.
 */
public final class UserProfileDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cleared by the first loadProfile call, so the observers are read and the fetch is launched
     * once per instance.
     */
    public boolean needsLoad = true;

    /**
     * Resolves PartnerViewModel on its first getValue, using the store, extras and factory
     * producers built in the constructor. getViewModel is the typed way to read it.
     */
    public final ViewModelLazy viewModel;

    /**
     * Created empty in the constructor, and emptied again by clearViews and by onDestroyView.
     */
    public LinkedHashMap cache;

    /**
     * Each of the four holders yields Unit. Reading a holder the first time registers its one
     * observer, and later reads return the stored Unit without observing again, so calling
     * loadProfile again cannot add duplicate observers.
     */
    public final Lazy partnerObserver;

    /**
     * Built with the same ObserverDispatcher arguments (this fragment, 0) as partnerObserver.
     */
    public final Lazy statsObserver;

    /**
     * Observes loading through a StateObserver built with kind 1.
     */
    public final Lazy loadingObserver;

    /**
     * loadProfile reads this holder before the other three, so the error observer is in place
     * before error is reset to null.
     */
    public final Lazy errorObserver;

    /**
     * Null until onCreateView finds every required view. onViewCreated, bindProfileViews and
     * showLoading each check it before touching a view.
     */
    public UserProfileDetailsFragmentBinding binding;

    /**
     * bindProfileViews replaces this adapter's stats list and then redraws every row.
     */
    public StatAdapter statsAdapter;

    /**
     * Built on the first loading=true that has a binding. Later true values reuse it and do not
     * apply a new skeleton to the RecyclerView.
     */
    public SkeletonRecyclerView statsSkeleton;

    /**
     * Returns the root scroll view and stores the binding. If any required id is absent, it throws
     * a NullPointerException that names that view instead.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Runtime permission requests exist only from API 23; before that, CALL_PHONE is granted
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request goes through the activity with request code 0, so the activity's
            // permission-result callback receives the answer, not this fragment.
            this.requireActivity().requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 0);
        }

        // No parent is passed, so container is not used and the view is not attached here.
        View rootView = inflater.inflate(R.layout.user_profile_details_fragment, null, false);

        // i always holds the id being looked up, so the exception below names the first view that
        // is missing. Every view in this chain must exist in the layout, including the ones not
        // kept in the binding.
        int i = R.id.btnOperationLevelInfo;

        ImageView btnOperationLevelInfo = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnOperationLevelInfo != null) {

            i = R.id.composeContainer;

            // composeContainer, currentOperatingLevelLabel, operatingLevelLayout, profileName,
            // statsLayout and statsRecyclerViewCard are only checked for presence. The binding
            // built below does not keep them.
            ConstraintLayout composeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (composeContainer != null) {

                i = R.id.currentOperatingLevelLabel;

                TextView currentOperatingLevelLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (currentOperatingLevelLabel != null) {

                    i = R.id.operatingLevelLabel;

                    TextView operatingLevelLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (operatingLevelLabel != null) {

                        i = R.id.operatingLevelLayout;

                        ConstraintLayout operatingLevelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (operatingLevelLayout != null) {

                            i = R.id.operatingLevelLayoutMaskingView;
                            SkeletonLayout operatingLevelLayoutMaskingView = (SkeletonLayout) ViewBindings.findChildViewById(rootView, i);
                            if (operatingLevelLayoutMaskingView != null) {

                                i = R.id.profileAvatar;

                                ImageView profileAvatar = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (profileAvatar != null) {

                                    i = R.id.profileName;

                                    TextView name = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (name != null) {

                                        i = R.id.skeletonContactInfo;

                                        SkeletonLayout skeletonContactInfo = (SkeletonLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (skeletonContactInfo != null) {

                                            i = R.id.statsLayout;

                                            ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (statsLayout != null) {

                                                i = R.id.statsRecyclerView;
                                                RecyclerView statsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                if (statsRecyclerView != null) {

                                                    i = R.id.statsRecyclerViewCard;

                                                    CardView statsRecyclerViewCard = (CardView) ViewBindings.findChildViewById(rootView, i);
                                                    if (statsRecyclerViewCard != null) {

                                                        i = R.id.userDataView;
                                                        View userDataView = ViewBindings.findChildViewById(rootView, i);

                                                        if (userDataView != null) {

                                                            // Binds the included contact section, whose phone,
                                                            // email and location texts are later filled by
                                                            // bindProfileViews.
                                                            ContactInfoBinding userData = ContactInfoBinding.bind(userDataView);

                                                            // The root of the layout must be a NestedScrollView,
                                                            // or this cast throws.
                                                            NestedScrollView scrollView = (NestedScrollView) rootView;

                                                            // The arguments must follow the binding
                                                            // constructor's order. The masking view, the contact
                                                            // skeleton and the stats RecyclerView passed here
                                                            // are what showLoading masks.
                                                            this.binding = new UserProfileDetailsFragmentBinding(scrollView, btnOperationLevelInfo, operatingLevelLabel, operatingLevelLayoutMaskingView, profileAvatar, skeletonContactInfo, statsRecyclerView, userData);

                                                            return scrollView;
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

        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ";

        // getResourceName gives the full package:type/entry form. For example, a missing
        // profileAvatar yields a message ending in id/profileAvatar after its package prefix.
        String resourceName = rootView.getResources().getResourceName(i);

        message = message.concat(resourceName);

        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Tracked every time onResume runs, not only when the fragment is first created.
        Analytics.trackScreen("Leaderboard User Profile Screen");
    }

    /**
     * Runs after onCreateView has returned the view. Each call makes a new StatAdapter, so a
     * recreated view never keeps the adapter of the previous one.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = requireContext();
        // The adapter is stored even when binding is null. bindProfileViews throws while
        // statsAdapter is unset, so this has to run before it.
        StatAdapter adapter = this.statsAdapter = new StatAdapter(context);

        UserProfileDetailsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.statsRecyclerView.setAdapter(adapter);
            // The default LinearLayoutManager lists the stat rows vertically.
            binding.statsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Only the operating-level info button sends its clicks to onClick below.
            binding.btnOperationLevelInfo.setOnClickListener(this);
        }

    }

    /**
     * Opens the level dialog only for the info button. Any other view, or a null view, does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        // A null view leaves id null, which matches no button.
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }

        if (id != null && id.intValue() == R.id.btnOperationLevelInfo) {
            Context context = requireContext();

            // The partner is resolved at click time, so the dialog shows the level the partner
            // holds now, not the one drawn at the last bind.
            User user = this.getViewModel().resolvePartner();

            // A missing partner or operation level leaves the title and description null instead
            // of failing.
            OperationLevel level = user != null ? user.currentOperationLevel : null;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);

            String title = level != null ? level.title : null;

            builder.setTitle(title);
            builder.setMessage(level != null ? level.description : null);

            // A null listener means that tapping close only dismisses the dialog.
            builder.setPositiveButton(R.string.InfoAlert_Action_close, null);
            // The dialog is not stored, and every click builds and shows a new one.
            builder.show();
        }
    }

    /**
     * Only cache is emptied here; binding, adapter and skeletons stay as they are.
     */
    @Override
    public final void clearViews() {
        this.cache.clear();
    }

    @Override
    public final void loadProfile(String profileId, String flag) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");

        // Runs once per instance. It reads the four observer holders built in the constructor,
        // sets the partner id, resets error and loading, and then launches the fetch. Later calls
        // only rebind the views and reapply the loading state.
        if (this.needsLoad) {
            this.errorObserver.getValue();
            this.loadingObserver.getValue();
            this.partnerObserver.getValue();
            this.statsObserver.getValue();
            PartnerViewModel viewModel = this.getViewModel();

            // Set before the fetch is launched. bindProfileViews also uses it to look up cached
            // stats.
            viewModel.partnerId = profileId;

            viewModel.error.setValue(null);
            viewModel.loading.setValue(Boolean.TRUE);

            // LoadUserProfileTask runs on the default dispatcher inside viewModelScope, so it is
            // cancelled when the view model is cleared, not when this fragment's view is
            // destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadUserProfileTask(viewModel, profileId, null));

            // Cleared only after the launch, so repeated calls on this instance skip the block and
            // start no second fetch.
            this.needsLoad = false;
        }

        // Fills the views from the view model's values as they are right now; this call does not
        // wait for the fetch launched above.
        this.bindProfileViews();

        // Reapplies the current loading state so the skeletons match it, even when no new fetch
        // was started.
        this.showLoading(this.getViewModel().loading.getValue());
    }

    /**
     * Can run many times. Every field it reaches is set or cleared on each pass, so a rebind keeps
     * nothing from an earlier partner except the avatar when the new URL is null, and the stats
     * list when no stats are found.
     */
    public final void bindProfileViews() {
        // The profile section is skipped until the partner resolves and the views are bound. The
        // stats section below runs either way.
        User user = this.getViewModel().resolvePartner();

        UserProfileDetailsFragmentBinding binding;
        if (user != null && (binding = this.binding) != null) {
            // With a null avatar URL the image view is not touched and keeps whatever it showed
            // before.
            String avatarUrl = user.avatar;
            if (avatarUrl != null) {
                // Glide.with(this) ties the request to this fragment's lifecycle. The same icon
                // stands in while the image loads and when it fails, and circleCrop rounds the
                // result.
                Glide.with(this)
                        .load(Uri.parse(avatarUrl)).placeholder(R.drawable.user_avatar_icon)
                        .error(R.drawable.user_avatar_icon).circleCrop().into(binding.profileAvatar);
            }

            // A null level passes null text, which the TextView shows as empty.
            binding.operatingLevelLabel.setText(user.currentOperationLevel != null ? user.currentOperationLevel.title : null);

            ContactInfoBinding contactInfo = binding.userData;

            // The partner is resolved again before each contact field, so each field uses the
            // value resolvePartner returns at that moment.
            user = this.getViewModel().resolvePartner();

            int color;

            String phone;
            // With a phone number, the text dials on tap and uses blue_label. Without one it shows
            // Not_provided and the listener is removed, so a dial action from an earlier bind
            // cannot fire.
            if (user != null && (phone = user.displayPhone) != null) {
                contactInfo.phoneText.setText(phone);
                contactInfo.phoneText.setOnClickListener(new ContactActionListener(this, phone, 0));

                color = R.color.blue_label;
            } else {
                String notSet = this.getString(R.string.Not_provided);
                contactInfo.phoneText.setText(notSet);
                contactInfo.phoneText.setOnClickListener(null);

                color = R.color.label;
            }

            Context context = contactInfo.root.getContext();
            // Before this line color holds a resource id; after it, color holds the ARGB value
            // resolved through the contact view's context. The email block below reuses the
            // variable the same way.
            color = ContextCompat.getColor(context, color);
            contactInfo.phoneText.setTextColor(color);

            user = this.getViewModel().resolvePartner();

            String email;
            // Same rule as the phone: an address makes the text tappable, and no address clears
            // any earlier listener.
            if (user != null && (email = user.email) != null) {
                contactInfo.emailText.setText(email);
                contactInfo.emailText.setOnClickListener(new EmailActionListener(this, email, 0));

                color = R.color.blue_label;
            } else {
                String notSet2 = this.getString(R.string.Not_provided);
                contactInfo.emailText.setText(notSet2);
                contactInfo.emailText.setOnClickListener(null);

                color = R.color.label;
            }

            context = contactInfo.root.getContext();
            color = ContextCompat.getColor(context, color);
            contactInfo.emailText.setTextColor(color);

            user = this.getViewModel().resolvePartner();

            String countryCode;
            String flag;

            // Falls back to Not_provided when the partner, its country code or the flag built from
            // that code is null.
            if (user == null || (countryCode = user.countryCode) == null
                    || (flag = AppUtils.countryFlagWithName(countryCode)) == null) {
                // For example, a partner whose countryCode makes countryFlagWithName return null
                // shows Not_provided, the same as having no code at all.
                flag = this.getString(R.string.Not_provided);
            }

            contactInfo.locationText.setText(flag);
        }

        PartnerViewModel partnerViewModel = this.getViewModel();
        // Live stats take priority, and the stats cached for partnerId are the fallback.
        // When both are null the adapter keeps its previous list.
        List list = (List) partnerViewModel.stats.getValue();
        if (list == null) {
            String partnerId = partnerViewModel.partnerId;
            if (partnerId != null) {
                // For example, right after loadProfile sets partnerId, stats is still null, so the
                // repository cache's list for that id is shown if it holds one.
                list = partnerViewModel.getRepository().getCache().getStreakListFor(partnerId);
            } else list = null;
        }

        if (list != null) {
            StatAdapter adapter = this.statsAdapter;
            // statsAdapter is assigned in onViewCreated, so reaching this point before it throws.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_statsAdapter");
                throw null;
            }

            // The list is handed over as it is and notifyDataSetChanged redraws every row; no diff
            // is computed.
            adapter.stats = list;

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Moves the operating-level mask, the contact mask and the stats skeleton together between
     * masked and original. loadProfile calls this with the current loading value.
     */
    public final void showLoading(Boolean loading) {
        // A null loading value changes nothing.
        if (loading != null) {
            boolean result = loading.booleanValue();
            if (result) {
                if (this.binding != null && this.binding.operatingLevelLayoutMaskingView != null) {
                    this.binding.operatingLevelLayoutMaskingView.showSkeleton();
                }

                UserProfileDetailsFragmentBinding binding = this.binding;
                SkeletonLayout contactSkeleton;
                if (binding != null && (contactSkeleton = binding.skeletonContactInfo) != null) {
                    contactSkeleton.showSkeleton();
                }

                Context context = this.requireContext();

                Resources res = context.getResources();

                int color = R.color.systemBackgroundSecond;
                Resources.Theme theme = context.getTheme();

                // The mask color is resolved with the context's theme, so theme attributes inside
                // the color resource apply.
                int backgroundColor = ResourcesCompat.getColor(res, color, theme);

                // Created and shown only while statsSkeleton is null. The stored instance is the
                // one the hide branch below acts on.
                if (this.statsSkeleton == null) {
                    UserProfileDetailsFragmentBinding statsBinding = this.binding;
                    RecyclerView statsRecyclerView;
                    Skeleton skeleton;
                    if (statsBinding != null && (statsRecyclerView = statsBinding.statsRecyclerView) != null) {
                        // Shows three placeholder rows built from profile_stats_row in place of
                        // the real rows, until showOriginal is called.
                        skeleton = SkeletonLayoutUtils.applySkeleton(statsRecyclerView, R.layout.profile_stats_row, 3);
                    } else {
                        skeleton = null;
                    }

                    // applySkeleton on a RecyclerView returns a SkeletonRecyclerView, so the cast
                    // holds. With no binding, skeleton stays null and the next true value tries
                    // again.
                    this.statsSkeleton = (SkeletonRecyclerView) skeleton;

                    if (skeleton != null) {
                        skeleton.setMaskColor(backgroundColor);
                        skeleton.showSkeleton();
                    }

                }
            } else {

                if (this.binding != null) {
                    SkeletonLayout skeleton = this.binding.operatingLevelLayoutMaskingView;
                    if (skeleton != null) {
                        skeleton.showOriginal();
                    }
                }

                UserProfileDetailsFragmentBinding binding = this.binding;
                if (binding != null) {
                    SkeletonLayout contactSkeleton = binding.skeletonContactInfo;
                    if (contactSkeleton != null) {
                        contactSkeleton.showOriginal();
                    }
                }

                // A false value before any true value finds statsSkeleton null, so only the two
                // layout skeletons are restored.
                SkeletonRecyclerView statsSkeleton = this.statsSkeleton;
                if (statsSkeleton != null) {

                    statsSkeleton.showOriginal();
                }
            }
        }
    }

    /**
     * The first call creates PartnerViewModel in this fragment's store, or fetches it if it is
     * already there. Later calls return that same instance.
     */
    public final PartnerViewModel getViewModel() {
        return (PartnerViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cleared only after super.onDestroyView() returns.
        this.cache.clear();
    }

    /**
     * Builds the view model lazy and the four observer holders; loadProfile reads the holders.
     */
    public UserProfileDetailsFragment() {
        this.cache = new LinkedHashMap<>();

        // The store owner is this fragment itself, so PartnerViewModel lives in this fragment's
        // own store, not the activity's.
        Function0 ownerProducer = new Function0() {
            @Override
            public final Object invoke() {
                return UserProfileDetailsFragment.this;
            }
        };

        // NONE mode takes no lock. The lazy is local, and only the producers below read it.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final Object invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });

        // createViewModelLazy receives the store, extras and factory producers in that order, and
        // calls them only when viewModel is first read.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerViewModel.class), new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                // A Fragment implements HasDefaultViewModelProviderFactory, so with this fragment
                // as owner the non-null branches here and in the factory producer are the ones
                // taken.
                boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
                CreationExtras extras = null;
                HasDefaultViewModelProviderFactory defaultsOwner;
                if (hasDefaults) {
                    defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    defaultsOwner = null;
                }

                if (defaultsOwner != null) {
                    extras = defaultsOwner.getDefaultViewModelCreationExtras();
                }

                // Empty is used when the owner has no default extras, either because it lacks the
                // interface or because it returns null.
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory defaultsOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    defaultsOwner = null;
                }

                ViewModelProvider.Factory factory;
                // Uses the owner's default factory and falls back to this fragment's factory when
                // there is none.
                if (defaultsOwner == null || (factory = defaultsOwner.getDefaultViewModelProviderFactory()) == null) {
                    factory = UserProfileDetailsFragment.this.getDefaultViewModelProviderFactory();
                }

                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        });

        this.partnerObserver = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Reading getViewModel here creates the view model if it does not exist yet.
                LiveData partner = UserProfileDetailsFragment.this.getViewModel().partner;
                UserProfileDetailsFragment owner = UserProfileDetailsFragment.this;

                // Each holder observes with this fragment as the lifecycle owner, so updates stop
                // following that lifecycle.
                partner.observe(owner, new ObserverDispatcher(owner, 0));
                return Unit.INSTANCE;
            }
        });

        this.statsObserver = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LiveData stats = UserProfileDetailsFragment.this.getViewModel().stats;
                UserProfileDetailsFragment owner = UserProfileDetailsFragment.this;

                stats.observe(owner, new ObserverDispatcher(owner, 0));
                return Unit.INSTANCE;
            }
        });

        this.loadingObserver = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LiveData loading = UserProfileDetailsFragment.this.getViewModel().loading;
                UserProfileDetailsFragment owner = UserProfileDetailsFragment.this;

                loading.observe(owner, new StateObserver(owner, 1));
                return Unit.INSTANCE;
            }
        });

        // This is the first holder loadProfile reads, so its getViewModel call is the one that
        // creates PartnerViewModel on a fresh fragment.
        this.errorObserver = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Errors go to the shared errorLogger instance.
                UserProfileDetailsFragment.this.getViewModel().error.observe(UserProfileDetailsFragment.this, ErrorObserver.errorLogger);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Set to 0 in the static block and never reassigned.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }
}
