/*
 * Shows progress for a day picked on a calendar. The nested view model loads that day's progress
 * through a scoped UserDomainService. LiveData observers on user, progress and session changes all
 * lead to refreshContent, which fills the two list adapters, the progress bars and percentages,
 * the avatar and section visibility. onCreateView builds the binding and bounds the calendar,
 * onViewCreated then creates the adapters that refreshContent needs, and onStart registers the
 * observers and starts the fetch once per fragment instance. While loading, updateSkeleton swaps
 * the sections for skeleton placeholders, and taps on actions, info icons and partners navigate or
 * show a dialog and log an analytics event.
 */
package com.vellalix.pruviteveryday.ui.today

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.vellalix.pruviteveryday.R
import app.analytics.Analytics
import api.dto.DailyEngagement
import api.dto.TodayProgress
import api.dto.User
import app.ui.animation.PastDateChangeListener
import adapters.ActionListener
import adapters.InfoListener
import adapters.PartnerListener
import adapters.MyActionsAdapter
import adapters.PartnersAdapter
import extensions.applyOptions
import app.partner.ProfileClickListener
import app.remoteconfig.RemoteConfigFetch
import app.support.AppUtils
import app.ui.binding.PastFragmentBinding
import app.user.UserDomainService
import partners.AnalyticsClickListener
import com.faltenreich.skeletonlayout.SkeletonLayout
import org.koin.core.qualifier.named
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class PastFragment : Fragment(),
    ActionListener,
    InfoListener,
    PartnerListener {
    /**
     * Scoped to this fragment, so the selected date and loading state outlive a recreated view
     * while the fragment itself lives.
     */
    val viewModel: TodayFragmentViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so calls that
     * arrive while there is no view leave the layout untouched.
     */
    private var binding: PastFragmentBinding? = null



    private lateinit var myActionsAdapter: MyActionsAdapter
    private lateinit var partnersAdapter: PartnersAdapter

    /**
     * The click handlers index into this list by adapter position, so it must match what
     * myActionsAdapter shows; refreshContent sets both from the same data.
     */
    private var engagements: List<DailyEngagement> = emptyList()

    /**
     * Each observer is a lazy Unit whose first read registers it; onStart reads them only under
     * firstLaunch, so none is added twice. They are bound to the fragment's lifecycle, not the
     * view's.
     */
    private val userObserver by lazy {
        viewModel.userLiveData.observe(this) { refreshContent() }
    }
    private val todayDataObserver by lazy {
        viewModel.todayLiveData.observe(this) { refreshContent() }
    }
    private val errorObserver by lazy {
        viewModel.errorLiveData.observe(this) { error -> error?.printStackTrace() }
    }
    private val loadingObserver by lazy {
        viewModel.loadingLiveData.observe(this) { updateSkeleton(it) }
    }
    private val sessionObserver by lazy {
        RemoteConfigFetch.sessionId.observe(this) { refreshContent() }
    }

    /**
     * Guards onStart so observer registration and the first fetch happen once per fragment
     * instance.
     */
    private var firstLaunch = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent; the returned root is what the fragment shows.
        val view = inflater.inflate(R.layout.past_fragment, null, false)


        binding = PastFragmentBinding.bind(view)

        binding?.let {
            // attach listeners
            it.meAndTeamLayout.myProgressLayout.setOnClickListener(AnalyticsClickListener.MULTI_DAY_ME)
            it.meAndTeamLayout.teamProgressLayout.setOnClickListener(ProfileClickListener.multiDayTeam)
            it.calendarView.setOnDateChangeListener(PastDateChangeListener(this))
            // The calendar runs from a fixed earliest day up to now and opens on the view model's
            // selectedDate, so a recreated view keeps the chosen day.
            val calendar: Calendar=Calendar.getInstance()
            calendar.set(2021,0,1)
            it.calendarView.minDate=calendar.time.time
            val today: Date=Date()
            it.calendarView.maxDate=today.time
            it.calendarView.date=viewModel.selectedDate.time
            // The add-partner button stays hidden on this past-day screen.
            it.accountabilityPartnersLayout.addNewPartnerButton.visibility=View.GONE

        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
        Analytics.trackScreen("MultiDay Screen")
    }

    /**
     * Opens the engagement read-only and with no partner; the engagement key also names the
     * analytics event.
     */
    override fun onEngagementClick(position: Int) {
        val input = engagements[position]
        findNavController().navigate(R.id.completeEngagementAction, bundleOf(
            "engagementKey" to input.key,
            "partnerId" to null,
            "isReadOnly" to true
        ))

        Analytics.trackEvent("MultiDay/${input.key}")

    }

    override fun onStart() {
        super.onStart()

        if (firstLaunch) {
            errorObserver
            loadingObserver
            todayDataObserver
            userObserver
            sessionObserver
            viewModel.getTodayProgress()

            firstLaunch = false
        }
        // Runs on every start so a returning fragment shows whatever the store now holds;
        // updateSkeleton then matches the placeholders to the current loading value.
        refreshContent()
        updateSkeleton(viewModel.loadingLiveData.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // call this one after binding initialization
        val context = requireContext()

        // create adapters

        val partners = viewModel.getTodayData()?.partners ?: emptyList()
        val progressAll = viewModel.getTodayData()?.progress?.partnersProgress ?: HashMap()
        // Adapters start from any data already present, or from empty lists and an empty map, and
        // refreshContent replaces their contents later.
        partnersAdapter = PartnersAdapter(context, partners, progressAll, this)
        myActionsAdapter = MyActionsAdapter(context, engagements, this, this)


        // Set adapters to recyclerviews

        binding?.accountabilityPartnersLayout?.partnersList?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = partnersAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The divider uses the partners drawable when it resolves; otherwise the default
            // divider is kept.
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            ).let { itemDecoration ->
                ContextCompat.getDrawable(
                    recyclerView.context,
                    R.drawable.accountability_partners_divider
                )?.let { drawable ->
                    itemDecoration.setDrawable(drawable)
                }

                recyclerView.addItemDecoration(itemDecoration)
            }
        }

        binding?.myActionsLayout?.myActionsRecyclerView?.let {
            it.adapter = myActionsAdapter
            it.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Shows the engagement's title and description in a dialog whose close button only dismisses
     * it, then logs an info event for that key.
     */
    override fun onInfoClick(position: Int) {
        val input = engagements[position]
        context?.let {
            AlertDialog.Builder(it, R.style.Theme_Dmo_AlertDialog).apply {
                setTitle(input.title)
                setMessage(input.description)
                setPositiveButton(R.string.InfoAlert_Action_close,  null)
                show()
            }
        }
        val input1 = engagements[position]
        Analytics.trackEvent("MultiDay/${input1.key}/Info")
    }

    override fun onPartnerClick(partnerId: String) {
        findNavController().navigate(
            R.id.viewPartnerProfileAction, bundleOf(
                "partnerId" to partnerId
            )
        )
        Analytics.trackEvent("Today-Multi/Accountability Partner")
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Holds the selected day and the loading and error state for this screen; its user and
     * progress LiveData come from the scoped service's store.
     */
    class TodayFragmentViewModel : ViewModel(), KoinComponent {
        // The past screen's own UserDomainService, in the past-day scope MainActivity opens, so
        // the picked day's progress does not replace today's.
        val userService: UserDomainService =
            getKoin().getOrCreateScope("past_scope_id", named("past_scope_name")).get()

        /**
         * These are the store's own LiveData objects, so values the store sets on them reach this
         * screen's observers directly.
         */
        val userLiveData: MutableLiveData<User> =
            userService.store.currentUser
        val todayLiveData: MutableLiveData<TodayProgress> =
            userService.store.storeLiveData.todayProgress
        /**
         * Both start at null, meaning no fetch has begun; refreshVisibility treats null
         * differently from false.
         */
        val errorLiveData = MutableLiveData<Throwable?>(null)
        var loadingLiveData = MutableLiveData<Boolean?>(null)

        var selectedDate: Date=Date()

        /**
         * Prefers the live value and falls back to the service cache, so the screen can render
         * before the fetch finishes; null only when both are empty.
         */
        fun getTodayData() = todayLiveData.value ?: userService.cache.currentProgress
        fun getTodayProgress() {
            // These two are set directly, so the call must come from the main thread; the
            // coroutine uses postValue because it runs on an IO thread.
            errorLiveData.value = null
            loadingLiveData.value = true

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    userService.getTodayProgress()
                } catch (e: Throwable) {
                    errorLiveData.postValue(e)
                } finally {
                    // Posted in finally so loading ends as false whether the call succeeded or
                    // threw, which lets refreshVisibility hide empty sections after a failure.
                    loadingLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Each call animates from 0 over 1500 ms with deceleration, so every refresh replays the fill;
     * a value of 75 runs from 0 to 75.
     */
    private fun animateProgress(progress: Int, progressBar: ProgressBar) {
        ObjectAnimator.ofInt(progressBar, "progress", 0, progress).apply {
            duration = 1500
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Visibility is refreshed on every call; null leaves the skeletons as they are, true shows all
     * four placeholders and false restores the real content.
     */
    fun updateSkeleton(isLoading: Boolean?) {
        refreshVisibility()
        isLoading?.let {
            // show skeleton or dismiss it on loading finished
            if (it) {
                binding?.apply {
                    meAndTeamLayout.myProgressSkeleton.showSkeleton()
                    meAndTeamLayout.teamProgressSkeleton.showSkeleton()
                    myActionsLayout.skeleton.showSkeleton()
                    (accountabilityPartnersLayout.skeleton as SkeletonLayout).showSkeleton()

                }
            } else {
                binding?.apply {
                    meAndTeamLayout.myProgressSkeleton.showOriginal()
                    meAndTeamLayout.teamProgressSkeleton.showOriginal()
                    myActionsLayout.skeleton.showOriginal()
                    (accountabilityPartnersLayout.skeleton as SkeletonLayout).showOriginal()

                }
            }
        }
    }

    private fun refreshVisibility() {
        // Sections hide only once loading has finished with no data: loading null or true keeps
        // them visible so skeletons can show, while false with neither live progress nor cache
        // hides all three.
        val isHidden = viewModel.loadingLiveData.value == false &&
                viewModel.getTodayData() == null

        binding?.apply {
            meAndTeamLayout.root.visibility = if (isHidden) View.GONE else View.VISIBLE
            myActionsLayout.root.visibility = if (isHidden) View.GONE else View.VISIBLE
            accountabilityPartnersLayout.root.visibility = if (isHidden) View.GONE else View.VISIBLE
        }
    }

    fun refreshContent() {
        // Needs onViewCreated to have run first, since both adapters are lateinit.
        viewModel.getTodayData()?.let { data ->
            engagements = data.dailyEngagements
            myActionsAdapter.setItems(engagements)

            val partners = data.partners
            val partnersProgress = data.progress.partnersProgress

            partnersAdapter.update(partners, partnersProgress)
        }

        // Partner label and list show only when the day has at least one partner; a missing day
        // counts as none.
        val shouldShowPartnersUI = viewModel.getTodayData()?.partners?.isNotEmpty() == true
        val partnerComponentsVisibility =
            if (shouldShowPartnersUI) View.VISIBLE else View.GONE

        binding?.apply {
            title.text = AppUtils.formatDateLocal(viewModel.selectedDate)


            val context = requireContext()

            accountabilityPartnersLayout.apply {
                label.visibility = partnerComponentsVisibility
                partnersList.visibility = partnerComponentsVisibility
            }

            viewModel.getTodayData()?.let {
                meAndTeamLayout.myProgressBar.progressDrawable = ContextCompat
                    .getDrawable(context, it.progress.personalDrawable())

                meAndTeamLayout.teamProgressBar.progressDrawable = ContextCompat
                    .getDrawable(context, it.progress.teamDrawable())

                animateProgress(it.progress.personal, meAndTeamLayout.myProgressBar)
                // Formats the integer followed by a literal percent sign, so 75 becomes 75%.
                meAndTeamLayout.myProgressPercentage.text =
                    String.format("%d%s", it.progress.personal, "%")


                animateProgress(it.progress.team, meAndTeamLayout.teamProgressBar)
                meAndTeamLayout.teamProgressPercentage.text =
                    String.format("%d%s", it.progress.team, "%")
            }

            // Falls back to the cached profile; Glide shows the default avatar icon while loading
            // and on error.
            val user = viewModel.userLiveData.value
                ?: viewModel.userService.cache.currentProfile

            user?.let {
                Glide.with(context).asDrawable().load(it.avatar)
                    .applyOptions(isRound = true)
                    .placeholder(R.drawable.user_avatar_icon)
                    .error(R.drawable.user_avatar_icon)
                    .into(meAndTeamLayout.avatar)
            }


        }

        // Called last so the sections match the newest data and loading state.
        refreshVisibility()
    }

    companion object {
        const val initialIndex = 0

        /**
         * Static entry that Java callers holding a fragment reference can use to trigger a
         * refresh.
         */
        @JvmStatic
        fun refreshContent(fragment: PastFragment) = fragment.refreshContent()
    }
}
