/*
 * Shows an accountability partner's profile: avatar, operation level, contact details, relation
 * status and stat rows. Skeleton placeholders cover these while loading, and a confirm dialog
 * guards removing the partner. The first bindItem registers four LiveData observers and launches
 * PartnerLoader with the profile id stored in PartnerViewModel. bindPartner then redraws from the
 * view model's live values, falling back to the repository cache, while showLoading toggles the
 * skeletons. Views are reached only through the binding stored by onCreateView, so updates made
 * before it are skipped by null checks. The remove button's dialog hands Accept to
 * RemovePartnerListener.
 */
package app.partner;

import app.main.ui.FragmentObserver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.AccountabilityPartner;
import api.dto.OperationLevel;
import api.dto.Profile;
import api.dto.User;

import app.leaderboard.ContactActionListener;
import app.leaderboard.EmailActionListener;
import app.leaderboard.ErrorObserver;
import app.leaderboard.ObserverDispatcher;
import app.leaderboard.StateObserver;
import app.profile.adapters.StatAdapter;
import app.support.AppUtils;
import app.ui.BaseFragment;
import app.ui.binding.ContactInfoBinding;
import app.ui.binding.ProfileFragmentBinding;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.vellalix.pruviteveryday.R;

import app.analytics.Analytics;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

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



public final class PartnerProfileDetailsFragment extends BaseFragment implements View.OnClickListener {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * True until the first bindItem starts the load. Nothing resets it, so each fragment instance
     * loads only once.
     */
    public boolean needsLoad = true;

    public final Lazy observeErrors;
    /**
     * These four holders are only read in bindItem, guarded by needsLoad, so each LiveData gets
     * its observer registered once per fragment instance rather than on every bind.
     */
    public final Lazy observeLoading;
    public final Lazy observePartner;
    public final Lazy observeStats;
    /**
     * Set in onCreateView and null-checked at every use, so calls made before inflation change
     * nothing.
     */
    public ProfileFragmentBinding binding;

    /**
     * Emptied by clearCache whenever the view is destroyed.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Overrides the BaseFragment hook, and onDestroyView calls it as well.
     */
    @Override
    public final void clearCache() {
        viewCache.clear();
    }

    /**
     * Created in onViewCreated. bindPartner skips the stats update while it is null.
     */
    public StatAdapter statsAdapter;
    /**
     * Stays null until showLoading(true) finds the stats list. Once set, it is never replaced.
     */
    public Skeleton skeletonScreen;
    /**
     * Resolved lazily through getViewModel, using the producers set up in the constructor.
     */
    public final ViewModelLazy viewModel;

    @Override
    public final void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to this screen counts again.
        Analytics.trackScreen("Partner Profile Screen");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // Each created view gets a new adapter, which replaces any earlier one. bindPartner fills
        // it later.
        StatAdapter adapter = new StatAdapter(context);
        statsAdapter = adapter;
        ProfileFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.statsRecyclerView.setAdapter(adapter);
            binding.statsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // This fragment is the click listener for both buttons, and onClick tells them apart
            // by view id.
            binding.btnOperationLevelInfo.setOnClickListener(this);
            // The request and partner-list sections of the inflated layout are always hidden on
            // this screen.
            binding.requestsLayout.setVisibility(View.GONE);
            binding.accountabilityPartnersLabel.setVisibility(View.GONE);
            binding.partnersRecyclerView.setVisibility(View.GONE);
            View btnRemovePartner = binding.btnRemovePartner;
            // Hidden while the repository has a pending removal, otherwise visible.
            // bindPartner may override this once the partner's relation status is known.
            btnRemovePartner.setVisibility((getViewModel().getRepository().pendingRemoval == null ? 0 : 1) != 0 ? View.GONE : View.VISIBLE);
            binding.btnRemovePartner.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = null;
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // A null view yields a null id and matches neither button.
        if (id != null && id == R.id.btnOperationLevelInfo) {
            Context context = requireContext();
            User partner = getViewModel().getPartner();
            OperationLevel level;
            if (partner != null) {
                level = partner.currentOperationLevel;
            } else {
                level = null;
            }
            // The event is tracked on every tap, before the dialog is built.
            Analytics.trackEvent("Profile Operation Level");
            AlertDialog.Builder infoBuilder = new AlertDialog.Builder(context,
                    R.style.Theme_Dmo_AlertDialog);
            // Without a loaded or cached partner, the dialog opens with an empty title and
            // message.
            infoBuilder.setTitle(level != null ? level.title : null);
            infoBuilder.setMessage(level != null ? level.description : null);
            // A null listener still closes the dialog, because AlertDialog dismisses on any button
            // press.
            infoBuilder.setPositiveButton(R.string.InfoAlert_Action_close, null);
            infoBuilder.show();
        } else if (id != null && id == R.id.btnRemovePartner) {
            // getContext returns null while the fragment is detached, where requireContext would
            // throw. A tap at that moment therefore does nothing.
            Context context = getContext();
            // With no context, builder stays null and no dialog is shown.
            if (context != null) {
                builder = new AlertDialog.Builder(context, R.style.Theme_Dmo_AlertDialog);
                builder.setTitle(getString(R.string.ProfileScreen_RemovePartnerAlert_title));
                builder.setMessage(getString(R.string.ProfileScreen_RemovePartnerAlert_message));
                builder.setNegativeButton(R.string.Cancel, null);
            }
            if (builder != null) {
                // Only Accept performs the removal. Cancel just dismisses the dialog.
                builder.setPositiveButton(R.string.Accept, new RemovePartnerListener(this));
                builder.show();
            }
        }
    }

    @Override
    public final void bindItem(Profile profile) {
        // The first bind sets up the observers and starts the load. Later binds skip this and only
        // redraw from whatever data is already held.
        if (this.needsLoad) {
            this.observeErrors.getValue();
            this.observeLoading.getValue();
            this.observePartner.getValue();
            this.observeStats.getValue();
            PartnerViewModel partnerViewModel = this.getViewModel();
            String id = profile.id;

            // partnerId must be set before the loader starts, because the mapped partner and stats
            // LiveData look up their values by this id.
            partnerViewModel.partnerId = id;
            // The old error is cleared and loading is set to true before launching, so the loading
            // observer sees the skeleton state before any result arrives.
            partnerViewModel.errorLiveData.setValue(null);
            partnerViewModel.loadingLiveData.setValue(Boolean.TRUE);
            // viewModelScope ties the load to the view model, so it outlives this fragment's view
            // and is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(partnerViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PartnerLoader(partnerViewModel, id, null));

            // Cleared only after the launch. A later bindItem, even with another profile, keeps
            // the first id and starts no new load.
            this.needsLoad = false;
        }
        // Runs on every bind, including the first, so cached data appears before the load returns.
        this.bindPartner();
        // Passing the current loading value covers binds that happen after the load has already
        // finished. A null value leaves the skeletons untouched.
        this.showLoading(this.getViewModel().loadingLiveData.getValue());
    }

    /**
     * Draws only from what the view model and cache already hold and never starts a request, so it
     * can run again on every change.
     */
    public final void bindPartner() {
        // With no partner yet, only the stats section at the end of this method runs.
        User partner = this.getViewModel().getPartner();
        if (partner != null) {
            ProfileFragmentBinding binding = this.binding;
            if (binding != null) {
                String avatar = partner.avatar;
                if (avatar != null) {
                    // Glide ties the request to this fragment. A null avatar skips the load and
                    // leaves the view's current image in place.
                    Glide.with(this)
                            .load(Uri.parse(avatar)).placeholder(R.drawable.user_avatar_icon)
                            .error(R.drawable.user_avatar_icon).circleCrop().into(binding.profileAvatar);
                }
                // A partner without a level gets a null text, which TextView shows as empty.
                binding.operatingLevelLabel.setText(partner.currentOperationLevel != null ? partner.currentOperationLevel.title : null);
                PartnerViewModel partnerViewModel = this.getViewModel();

                // Last entry for this partner wins; the cached list is the fallback.
                AccountabilityPartner accountabilityPartner = null;
                List<AccountabilityPartner> schedules = partnerViewModel.scheduleLiveData.getValue();
                if (schedules != null) {
                    // Example: entries with profile ids 1, 2, 1 and partnerId 1. Iterating from
                    // the end picks the third entry, not the first.
                    ListIterator<AccountabilityPartner> iterator = schedules.listIterator(schedules.size());
                    while (iterator.hasPrevious()) {
                        AccountabilityPartner candidate = iterator.previous();
                        // areEqual is null-safe, so a null partnerId matches only an entry whose
                        // profile id is also null.
                        if (Intrinsics.areEqual(candidate.profile.id, partnerViewModel.partnerId)) {
                            accountabilityPartner = candidate;
                            break;
                        }
                    }
                }
                if (accountabilityPartner == null) {
                    // Consulted only when the live list is null or holds no entry for this
                    // partner.
                    List<AccountabilityPartner> partners = partnerViewModel.getRepository().getCache().getInvitationEvents();
                    if (partners != null) {
                        ListIterator<AccountabilityPartner> iterator = partners.listIterator(partners.size());
                        while (iterator.hasPrevious()) {
                            AccountabilityPartner candidate = iterator.previous();
                            if (Intrinsics.areEqual(candidate.profile.id, partnerViewModel.partnerId)) {
                                accountabilityPartner = candidate;
                                break;
                            }
                        }
                    }
                }

                // With no matching relation in either list, neither view is changed here, and the
                // button keeps the visibility chosen in onViewCreated.
                if (accountabilityPartner != null) {
                    // A REMOVED relation swaps the remove button for the scheduled-removal text.
                    if (accountabilityPartner.status == AccountabilityPartner.RelationStatus.REMOVED) {
                        binding.btnRemovePartner.setVisibility(View.GONE);
                        binding.scheduleRemovePartnerText.setVisibility(View.VISIBLE);
                        // lastSeen supplies the day shown after the removal status text.
                        Date date = accountabilityPartner.lastSeen;
                        // A missing date gives an empty suffix, so the text becomes the status
                        // string followed by a trailing space. The "MMM d" pattern renders the
                        // month abbreviation and day.
                        String dateText = date != null ? AppUtils.formatDate(date, "MMM d") : "";
                        TextView scheduleText = binding.scheduleRemovePartnerText;
                        // Arrays.copyOf at length 2 keeps both arguments, the status text and then
                        // the date text, which "%s %s" joins with one space.
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{
                                binding.btnRemovePartner.getContext().getString(accountabilityPartner.statusTextRes()),
                                dateText}, 2));
                        scheduleText.setText(text);
                        // Only a start drawable is set. The 0 arguments leave the other sides
                        // without one.
                        binding.scheduleRemovePartnerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scheduled_icon, 0, 0, 0);
                    } else {
                        // The scheduled text is hidden but keeps its last text and icon. The
                        // button is shown again even if onViewCreated hid it for a pending
                        // removal.
                        binding.scheduleRemovePartnerText.setVisibility(View.GONE);
                        binding.btnRemovePartner.setVisibility(View.VISIBLE);
                    }
                }

                // The contact block is redrawn in full on every bind, so each field's text,
                // listener and colour are set in both branches.
                ContactInfoBinding contactInfoBinding = binding.userData;
                User phoneUser = this.getViewModel().getPartner();
                // Email defaults to the plain label colour. Only the present-email branch switches
                // it to blue.
                int emailColor = R.color.label;
                String phone;
                int phoneColor;
                // With a phone number present, the field is tappable and blue. Without one, the
                // listener is cleared so a previous partner's action is not left attached.
                if (phoneUser != null && (phone = phoneUser.displayPhone) != null) {
                    contactInfoBinding.phoneText.setText(phone);
                    // The listener holds the phone string from this bind, so a tap acts on the
                    // number shown now.
                    contactInfoBinding.phoneText.setOnClickListener(new ContactActionListener(this, phone, 1));
                    phoneColor = R.color.blue_label;
                } else {
                    contactInfoBinding.phoneText.setText(getString(R.string.Not_provided));
                    contactInfoBinding.phoneText.setOnClickListener(null);
                    phoneColor = R.color.label;
                }
                // The colour is resolved through the contact view's context, so it follows that
                // context's theme and resources.
                contactInfoBinding.phoneText.setTextColor(ContextCompat.getColor(contactInfoBinding.root.getContext(), phoneColor));

                User emailUser = this.getViewModel().getPartner();
                String email;
                if (emailUser != null && (email = emailUser.email) != null) {
                    contactInfoBinding.emailText.setText(email);
                    // As with the phone, the listener keeps the email string from this bind.
                    contactInfoBinding.emailText.setOnClickListener(new EmailActionListener(this, email, 1));
                    emailColor = R.color.blue_label;
                } else {
                    contactInfoBinding.emailText.setText(getString(R.string.Not_provided));
                    contactInfoBinding.emailText.setOnClickListener(null);
                }
                // Set on every bind, so going from a partner with an email to one without turns
                // the field back to the label colour.
                contactInfoBinding.emailText.setTextColor(ContextCompat.getColor(contactInfoBinding.root.getContext(), emailColor));

                TextView locationText = contactInfoBinding.locationText;
                User locationUser = this.getViewModel().getPartner();
                String countryCode;
                String location;
                // Falls back to "Not provided" when there is no partner, no country code, or the
                // code yields no flag.
                if (locationUser == null || (countryCode = locationUser.countryCode) == null
                        || (location = AppUtils.countryFlagWithName(countryCode)) == null) {
                    location = getString(R.string.Not_provided);
                }
                locationText.setText(location);
            }
        }
        // This section runs even without a partner or binding, so stats can appear before the
        // profile arrives.
        PartnerViewModel partnerViewModel = this.getViewModel();
        // Live stats take priority over the cached copy. With neither available, the adapter keeps
        // its previous rows.
        List stats = (List) partnerViewModel.statsLiveData.getValue();
        if (stats == null) {
            String partnerId = partnerViewModel.partnerId;
            if (partnerId != null) {
                // The cached streak list for this partner id stands in for the live stats. Without
                // an id, no lookup is made.
                stats = partnerViewModel.getRepository().getCache().getStreakListFor(partnerId);
            } else {
                stats = null;
            }
        }
        // Before onViewCreated there is no adapter yet; the observers bind again once started.
        if (stats != null && this.statsAdapter != null) {
            // The adapter is only replaced when a list was found.
            StatAdapter adapter = this.statsAdapter;
            // The adapter keeps this list object, and notifyDataSetChanged redraws every row.
            adapter.stats = stats;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's view is the binding's scrollView, which the fragment manager attaches to
        // the container.
        ProfileFragmentBinding inflated = ProfileFragmentBinding.inflate(layoutInflater);

        this.binding = inflated;
        return inflated.scrollView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so viewCache is emptied once the view is gone.
        this.clearCache();
    }

    public final PartnerViewModel getViewModel() {
        // The first call creates or fetches the view model through the constructor's producers.
        // Later calls return the same instance.
        return (PartnerViewModel) this.viewModel.getValue();
    }

    /**
     * A null value means no load has been requested yet, so nothing is shown or hidden.
     */
    public final void showLoading(Boolean loading) {
        if (loading != null) {
            if (loading) {
                ProfileFragmentBinding binding = this.binding;
                if (binding != null) {
                    // Each skeleton view is null-checked, so a binding without one of them simply
                    // skips it.
                    SkeletonLayout maskingView = binding.operatingLevelLayoutMaskingView;
                    if (maskingView != null) {
                        maskingView.showSkeleton();
                    }
                }
                binding = this.binding;
                if (binding != null) {
                    SkeletonLayout contactSkeleton = binding.skeletonContactInfo;
                    if (contactSkeleton != null) {
                        contactSkeleton.showSkeleton();
                    }
                }
                Context context = requireContext();
                int maskColor = ResourcesCompat.getColor(context.getResources(), R.color.systemBackgroundSecond, context.getTheme());
                // The stats skeleton, three rows of profile_stats_row, is attached only once.
                // Later loading states do not attach another one.
                if (this.skeletonScreen == null) {
                    binding = this.binding;
                    RecyclerView statsRecyclerView;
                    Skeleton skeleton;
                    if (binding != null && (statsRecyclerView = binding.statsRecyclerView) != null) {
                        // Wraps the stats list in a skeleton of three placeholder rows, masked
                        // with the theme's systemBackgroundSecond. If the binding or list is
                        // missing, skeletonScreen stays null and the next loading state tries
                        // again.
                        skeleton = SkeletonLayoutUtils.applySkeleton(statsRecyclerView, R.layout.profile_stats_row, 3);
                        skeleton.setMaskColor(maskColor);
                    } else {
                        skeleton = null;
                    }
                    this.skeletonScreen = skeleton;
                    if (skeleton != null) {
                        skeleton.showSkeleton();
                    }
                }
            } else {
                // A false value restores the real views of the masked areas, whether or not they
                // were masked before.
                ProfileFragmentBinding binding = this.binding;
                if (binding != null) {
                    SkeletonLayout maskingView = binding.operatingLevelLayoutMaskingView;
                    if (maskingView != null) {
                        maskingView.showOriginal();
                    }
                }
                binding = this.binding;
                if (binding != null) {
                    SkeletonLayout contactSkeleton = binding.skeletonContactInfo;
                    if (contactSkeleton != null) {
                        contactSkeleton.showOriginal();
                    }
                }
                Skeleton skeleton = this.skeletonScreen;
                if (skeleton != null) {
                    // Stopping leaves skeletonScreen set, so a later loading state does not attach
                    // or start it again.
                    skeleton.showOriginal();
                }
            }
        }
    }

    /**
     * Only lazies are built here. No view model or observer exists until the first getViewModel or
     * bindItem call.
     */
    public PartnerProfileDetailsFragment() {
        super();
        // The view model is scoped to this fragment.
        Function0<Object> ownerProducer = () -> this;
        // The lambdas below resolve this fragment as the owner. The owner's own factory and extras
        // are used when it provides them, otherwise this fragment's factory and a default extras
        // object.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // All three producers go through ownerLazy, which resolves this fragment once and without
        // locking. Store, extras and factory therefore come from the same owner.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartnerViewModel.class),
                () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(),
                () -> {
                    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                    HasDefaultViewModelProviderFactory defaultsOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultsOwner = null;
                    }
                    CreationExtras extras = null;
                    if (defaultsOwner != null) {
                        extras = defaultsOwner.getDefaultViewModelCreationExtras();
                    }
                    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                },
                () -> {
                    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                    HasDefaultViewModelProviderFactory defaultsOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultsOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultsOwner == null || (factory = defaultsOwner.getDefaultViewModelProviderFactory()) == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    return factory;
                });
        // LazyKt.lazy without a mode uses synchronized initialization, so even concurrent reads
        // register the observer at most once.
        this.observePartner = LazyKt.lazy(() -> {
            LiveData partnerData = getViewModel().partnerLiveData;
            // Each observer is tied to this fragment's lifecycle, so the callbacks stop when the
            // fragment is destroyed.
            partnerData.observe(this, new ObserverDispatcher(this, 2));
            return Unit.INSTANCE;
        });
        this.observeStats = LazyKt.lazy(() -> {
            LiveData statsData = getViewModel().statsLiveData;
            statsData.observe(this, new FragmentObserver(this, 4));
            return Unit.INSTANCE;
        });
        this.observeLoading = LazyKt.lazy(() -> {
            LiveData loadingData = getViewModel().loadingLiveData;
            loadingData.observe(this, new StateObserver(this, 2));
            return Unit.INSTANCE;
        });
        this.observeErrors = LazyKt.lazy(() -> {
            // The static errorLogger instance is reused here instead of a new observer per
            // fragment.
            getViewModel().errorLiveData.observe(this, ErrorObserver.errorLogger);
            return Unit.INSTANCE;
        });
    }
}
