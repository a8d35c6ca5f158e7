/*
 * Runs the daily progress screen: personal and team progress bars, a countdown, the list of daily
 * actions, accountability partners and a share popup that slides in when a CacheResetAction event
 * arrives. TodayViewModel holds the LiveData, falls back to the repository cache when that
 * LiveData has no value, and runs the refresh coroutine. The fragment registers its observers once
 * in onStart, fills the views in bindData and swaps skeleton placeholders in updateLoadingState.
 * onViewCreated must run first, because it creates the adapters and timer that bindData uses. The
 * popup flag and loading state live in the ViewModel, so they outlast the view.
 */
package com.vellalix.pruviteveryday.ui.today

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.ActionListener
import adapters.InfoListener
import adapters.MyActionsAdapter
import adapters.PartnerListener
import adapters.PartnersAdapter

import app.analytics.Analytics

import app.ui.animation.FadeInVisibilityListener
import app.ui.animation.FadeOutVisibilityListener
import callbacks.NotNowClickListener
import app.ui.animation.TimeLeftCallback
import app.ui.animation.TodayObserver

import app.partner.ProfileClickListener
import app.ui.binding.ScreenBinding
import app.ui.animation.TodayClickListener

import app.remoteconfig.RemoteConfigFetch

import app.user.UserDomainService

import dates.formatOnlyMonth

import api.dto.DailyEngagement

import events.CacheResetAction
import events.UpdateDataEvent

import extensions.animateVertically
import extensions.applyOptions

import app.leaderboard.ErrorLogObserver
import app.leaderboard.FragmentObserver
import app.leaderboard.StateObserver

import app.partner.ui.PartnerClickListener

import state.RefreshState

import timer.CountdownTimer

import com.bumptech.glide.Glide
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellalix.pruviteveryday.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodayFragment : Fragment(), ActionListener, InfoListener, PartnerListener,
    View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses ?. and does nothing
     * while no view exists.
     */
    var binding: ScreenBinding? = null
    val viewModel: TodayViewModel by viewModels()
    /**
     * Built in onViewCreated only when timeLeftLayout exists; started from bindData with today's
     * bucket and stopped in onPause.
     */
    private var timeLeftTimer: CountdownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same click listeners are attached to every new binding, so they work again after the
        // view is recreated.
        binding = ScreenBinding.inflate(inflater)

        binding?.timeLeftLayout?.containerLayout?.setOnClickListener(TodayClickListener.INSTANCE)
        binding?.meAndTeamLayout?.myProgressLayout?.setOnClickListener(TodayClickListener.MY_PROGRESS)
        binding?.meAndTeamLayout?.teamProgressLayout?.setOnClickListener(ProfileClickListener.todayTeam)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Unregistering before the fragment pauses means neither handler below runs while the
        // screen is in the background; onResume registers again.
        EventBus.getDefault().unregister(this)
        super.onPause()

        timeLeftTimer?.stop()
    }

    override fun onResume() {
        super.onResume()

        // Runs before registration, so a refresh needed while paused starts here rather than
        // waiting for an UpdateDataEvent.
        refreshIfNeeded()
        EventBus.getDefault().register(this)

        bindData()

        Analytics.logScreen("Today Screen")
    }

    override fun onEngagementClick(position: Int) {
        // myActions is replaced in bindData together with the adapter items, so a position from
        // the adapter indexes the same list.
        val engagement = myActions[position]
        val bundle = Bundle()
        bundle.putString("engagementKey", engagement.key)
        bundle.putString("partnerId", null)
        bundle.putBoolean("isReadOnly", false)
        findNavController().navigate(
            R.id.completeEngagementAction,
            bundle
        )

        Analytics.logEvent("Today/${engagement.key}")

    }

    /**
     * Guards onStart so the lazy observer properties are touched only on the first start of this
     * fragment instance.
     */
    private var observersAttached = true

    /**
     * Each lazy block calls observe once when first read; the fragment itself, not its view, is
     * the lifecycle owner, so the observer stays attached across view recreation.
     */
    private val progressObserver by lazy {
        viewModel.todayLiveData.observe(
            this,
            TodayObserver(this, 1)
        )
    }

    private val actionsObserver by lazy {
        viewModel.userLiveData.observe(
            this,
            TodayObserver(this, 0)
        )
    }

    private val stateObserver by lazy {
        viewModel.errorLiveData.observe(
            this,
            ErrorLogObserver.INSTANCE_ALPHA
        )
    }

    private val updatesObserver by lazy {
        viewModel.loadingLiveData.observe(
            this,
            FragmentObserver(this, 7)
        )
    }
    private val completionObserver by lazy {
        // Gets the remote config instance before registering the sessionId observer.
        FirebaseRemoteConfig.getInstance()
        RemoteConfigFetch.sessionId.observe(
            this,
            StateObserver(this, 9)
        )
    }

    override fun onStart() {
        super.onStart()
        lastResumeState = 1

        // On later starts the flag is false and nothing is registered again.
        if (observersAttached) {
            stateObserver
            updatesObserver
            progressObserver
            actionsObserver
            completionObserver
            observersAttached = false
        }
        // Adapters and timer already exist here because onViewCreated runs before onStart.
        bindData()

        // Re-applies the current loading value, which may be null if no refresh has started yet,
        // so the skeletons match the state after the view is recreated.
        updateLoadingState(viewModel.loadingLiveData.value)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Starts from today's data or the cache, or empty lists when neither exists; bindData
        // pushes newer data through update and setItems.
        partnersAdapter = PartnersAdapter(
            context = context,
            partners = viewModel.getToday()?.partners ?: emptyList(),
            progress = viewModel.getToday()?.progress?.partnersProgress ?: HashMap(),
            listener = this
        )
        myActionsAdapter = MyActionsAdapter(
            context = context,
            actions = myActions,
            listener = this,
            actionListener = this,
        )
        binding?.accountabilityPartnersLayout?.let {
            val partnerListView = it.partnersList
            partnerListView.apply {
                setHasFixedSize(true)
                adapter = partnersAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DividerItemDecoration(partnerListView.context, DividerItemDecoration.VERTICAL).run {
                        val divider = AppCompatResources.getDrawable(
                            partnerListView.context,
                            R.drawable.accountability_partners_divider
                        )
                        // keep the default divider when the drawable can't be loaded
                        if (divider != null) {
                            setDrawable(divider)
                        }
                        this
                    })
            }
        }
        binding?.myActionsLayout?.let {
            val actionsList = it.myActionsRecyclerView
            actionsList.apply {
                adapter = myActionsAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }

        binding?.timeLeftLayout?.let {
            // The timer drives TimeLeftCallback, which is bound to the time-left section of this
            // binding.
            timeLeftTimer = CountdownTimer(TimeLeftCallback(it, this))
        }
        binding?.buttonShare?.setOnClickListener(PartnerClickListener(this, 1))
        binding?.buttonNotNow?.setOnClickListener(NotNowClickListener(this))
        // Routed to onClick, which acts only on the btnAddNewPartner id.
        binding?.accountabilityPartnersLayout?.addNewPartnerButton?.setOnClickListener(this)
    }

    /**
     * Hides the four sections only when loading is exactly false and no today data exists, either
     * live or cached. For example, after a refresh that ended with no data, loading is false and
     * getToday is null, so they are GONE. If loading is null (no refresh yet) or true, they stay
     * visible.
     */
    fun updateSectionVisibility() {
        val shouldHide =
            arrayOf(viewModel.loadingLiveData).all { it.value == false } && viewModel.getToday() == null
        binding?.apply {
            timeLeftLayout.rootView.visibility = if (shouldHide) View.GONE else View.VISIBLE
            meAndTeamLayout.root.visibility = if (shouldHide) View.GONE else View.VISIBLE
            myActionsLayout.root.visibility = if (shouldHide) View.GONE else View.VISIBLE
            accountabilityPartnersLayout.root.visibility = if (shouldHide) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows a dialog with the action's title and description; its close button has no handler, so
     * tapping it only dismisses the dialog. The info view is then logged to analytics.
     */
    override fun onInfoClick(position: Int) {
        val engagement = myActions[position]
        context?.let {
            AlertDialog.Builder(it, R.style.Theme_Dmo_AlertDialog).run {
                setTitle(engagement.title)
                setMessage(engagement.description)
                setPositiveButton(R.string.InfoAlert_Action_close, null)
                show()
            }
        }

        val engagement2 = myActions[position]
        Analytics.logEvent("Today/${engagement2.key}/Info")

    }

    /**
     * Runs on the main thread. hasPendingCompletion makes repeated events no-ops while the popup
     * is shown; the page scrolls to the top and the popup grows from 0 to its dimension height as
     * it fades in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAllActionsCompletionEvent(event: CacheResetAction) {
        if (viewModel.hasPendingCompletion) {
            return
        }

        // Set before the animation so bindData keeps shareLayout visible on later binds.
        viewModel.hasPendingCompletion = true
        binding?.shareLayout?.let { popup ->
            binding?.nestedScrollView?.smoothScrollTo(0, 0)
            popup.animateVertically(
                0,
                resources.getDimension(R.dimen.today_fragment_share_popup_height).toInt(),
                FadeInVisibilityListener(
                    popup
                )
            )
        }
    }

    override fun onPartnerClick(partnerId: String) {
        findNavController().navigate(
            R.id.viewPartnerProfileAction,
            bundleOf("partnerId" to partnerId)
        )

        Analytics.logEvent("Today-Multi/Accountability Partner")
    }

    /**
     * Mirror of the show path: does nothing unless the popup is pending, then animates from full
     * height to 0 with a fade-out and clears the flag.
     */
    fun hideSharePopup() {
        if (viewModel.hasPendingCompletion.not()) {
            return
        }

        viewModel.hasPendingCompletion = false
        binding?.shareLayout?.let { popup ->
            val distance = resources.getDimension(R.dimen.today_fragment_share_popup_height).toInt()
            popup.animateVertically(
                distance,
                0,
                FadeOutVisibilityListener(
                    popup
                )
            )
        }
    }

    /** Called before leaving for the share screen from the all-done popup. */
    fun prepareForNavigation() {
        hideSharePopup()
    }

    /**
     * RefreshState is shared through injection. Its flag is cleared before refreshToday is called,
     * so a second call, such as an UpdateDataEvent right after onResume, does not start another
     * refresh.
     */
    fun refreshIfNeeded() {
        if (viewModel.progressStateLazy.value.needsRefresh) {
            viewModel.progressStateLazy.value.needsRefresh = false
            viewModel.refreshToday()
        }
    }

    /**
     * Created in onViewCreated; bindData reads them without a check, so it must not run before the
     * view is created.
     */
    lateinit var myActionsAdapter: MyActionsAdapter
    lateinit var partnersAdapter: PartnersAdapter

    private var myActions: List<DailyEngagement> = emptyList()
    private var lastResumeState: Int = -1

    /**
     * Without a user, live or cached, it shows skeletons and changes nothing else. Otherwise it
     * copies today's actions and partners into the adapters, then sets visibility, text, progress
     * bars and avatars from the current state.
     */
    fun bindData() {
        if (viewModel.getUser() == null) {
            showSkeletons()
            return
        }

        viewModel.getToday()?.apply {
            myActions = dailyEngagements
            myActionsAdapter.setItems(dailyEngagements)

            partnersAdapter.update(partners, progress.partnersProgress)
        }

        // Null today data or an empty partner list both hide the partner label and list.
        val hasPartners =
            viewModel.getToday()?.partners?.isNotEmpty() == true
        val visibility = if (hasPartners) View.VISIBLE else View.GONE

        binding?.apply {
            shareLayout.visibility =
                if (viewModel.hasPendingCompletion) View.VISIBLE else View.GONE
            title.text = getString(R.string.TodayScreen_title)
            // Uses the device's current date, not a date from today's data.
            timeLeftLayout.currentDateText.text = Date().formatOnlyMonth()

            val context = requireContext()
            with(accountabilityPartnersLayout) {
                label.visibility = visibility
                partnersList.visibility = visibility
            }

            viewModel.getToday()?.apply {
                // The drawable resource for each bar is chosen by the progress object from its own
                // values.
                meAndTeamLayout.myProgressBar.progressDrawable =
                    AppCompatResources.getDrawable(
                        context,
                        progress.personalDrawable()
                    )
                meAndTeamLayout.teamProgressBar.progressDrawable =
                    AppCompatResources.getDrawable(
                        context,
                        progress.teamDrawable()
                    )

                val personalProgress = progress.personal
                // The bar animates from 0 on every bind; the text shows the value directly, so 75
                // becomes "75%".
                animateProgress(personalProgress, meAndTeamLayout.myProgressBar)
                meAndTeamLayout.myProgressPercentage.text = "%d%s".format(progress.personal, "%")

                val teamProgress = progress.team
                animateProgress(teamProgress, meAndTeamLayout.teamProgressBar)
                meAndTeamLayout.teamProgressPercentage.text = "%d%s".format(progress.team, "%")

                // The timer is started only when today data exists; with no data the countdown
                // keeps its previous state.
                timeLeftTimer?.start(bucket)
            }

            viewModel.getUser()?.run {
                requireContext().run {
                    // The same avatar is loaded into the progress row and the share popup, with
                    // the user icon used as both placeholder and error image.
                    Glide.with(this).load(avatar)
                        .applyOptions(true)
                        .placeholder(R.drawable.user_avatar_icon)
                        .error(R.drawable.user_avatar_icon)
                        .into(meAndTeamLayout.avatar)
                }
                requireContext().run {
                    Glide.with(this).load(avatar)
                        .applyOptions(true)
                        .placeholder(R.drawable.user_avatar_icon)
                        .error(R.drawable.user_avatar_icon)
                        .into(this@apply.shareAvatar)
                }
            }

            // The remote config double is truncated to an int. For example, a limit of 3.0 with 2
            // partners shows the button, and 3 partners hide it. A missing key gives 0 from
            // Firebase, which hides it.
            val shouldShowAddPartner =
                (viewModel.getToday()?.partners?.size ?: 0) < FirebaseRemoteConfig.getInstance()
                    .getValue("maximumAllowedAccountabilityPartners")
                    .asDouble()
                    .toInt()
            accountabilityPartnersLayout.addNewPartnerButton.visibility = if (
                shouldShowAddPartner
            ) View.VISIBLE else View.GONE
        }

        updateSectionVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdateDataEvent(event: UpdateDataEvent) {
        // Refreshes only when the shared RefreshState flag is set.
        refreshIfNeeded()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewPartner -> {
                Analytics.logEvent("Add Accountability Partner")

                findNavController().navigate(
                    R.id.showSearchFragment,
                    null
                )
            }
        }
    }

    fun animateProgress(targetProgress: Int, progressBar: ProgressBar) {
        // Animates through the bar's progress property from 0 to the target over 1500 ms, slowing
        // near the end.
        val animation = ObjectAnimator.ofInt(progressBar, "progress", 0, targetProgress)
        animation.duration = 1500
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    /**
     * Section visibility is updated even when the value is null. Null leaves the skeletons as they
     * are, true shows them and false shows the real content in all five sections.
     */
    fun updateLoadingState(isLoading: Boolean?) {
        updateSectionVisibility()

        if (isLoading == null) return

        if (isLoading) {
            showSkeletons()
        } else {
            binding?.let {
                it.timeLeftLayout.timeLeftSkeleton.showOriginal()
                it.meAndTeamLayout.myProgressSkeleton.showOriginal()
                it.meAndTeamLayout.teamProgressSkeleton.showOriginal()
                it.myActionsLayout.skeleton.showOriginal()
                (it.accountabilityPartnersLayout.skeleton as SkeletonLayout).showOriginal()
            }
        }
    }

    fun showSkeletons() {
        binding?.let {
            it.timeLeftLayout.timeLeftSkeleton.showSkeleton()
            it.meAndTeamLayout.myProgressSkeleton.showSkeleton()
            it.meAndTeamLayout.teamProgressSkeleton.showSkeleton()
            it.myActionsLayout.skeleton.showSkeleton()
            (it.accountabilityPartnersLayout.skeleton as SkeletonLayout).showSkeleton()
        }
    }

    companion object {
        const val initialIndex = 0
    }

    class TodayViewModel : ViewModel(), KoinComponent {
        private val repository: UserDomainService by inject()
        /**
         * Kept as a Lazy so the fragment resolves RefreshState through .value on first use.
         */
        val progressStateLazy: Lazy<RefreshState> = inject<RefreshState>()

        val userLiveData = repository.store.currentUser
        val todayLiveData = repository.store.storeLiveData.todayProgress
        val errorLiveData = MutableLiveData<Throwable?>(
            null
        )

        var loadingLiveData = MutableLiveData<Boolean?>(
            null
        )

        var hasPendingCompletion: Boolean = false

        /**
         * LiveData is preferred; the repository cache covers the time before the store has
         * emitted.
         */
        fun getUser() = userLiveData.value ?: repository.cache.currentProfile
        fun getToday() = todayLiveData.value ?: repository.cache.currentProgress

        fun refreshToday() {
            // postValue applies on the main thread later, so the error reset and loading=true
            // arrive before the background result can post its own values.
            errorLiveData.postValue(null)
            loadingLiveData.postValue(true)

            // The result of getTodayProgress is not used here. Any throwable is posted to
            // errorLiveData, and finally always posts loading=false, which removes the skeletons
            // on success or failure.
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    repository.getTodayProgress()
                } catch (e: Throwable) {
                    errorLiveData.postValue(e)
                } finally {
                    loadingLiveData.postValue(false)
                }
            }
        }
    }
}
