/*
 * Wraps each partner-screen repository call in a coroutine body that Java code passes to
 * BuildersKt.launch, and reports the outcome through the view model's LiveData. The fragment and
 * dialog listener launch these blocks on Dispatchers.Default. Every result therefore goes out with
 * postValue, which is the LiveData call allowed off the main thread. Where a loading flag exists,
 * the caller sets it true before launch and the block sets it false.
 */
package app.partner

import api.dto.Bump
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Coroutine blocks the partner screens hand to BuildersKt.launch from Java: each one is the
 * `suspend CoroutineScope.() -> Unit` block (a Function2 of scope and continuation) and runs its
 * body as a suspend function.
 */

/** Loads one partner's today progress for the bucket; the error goes to error, loading ends false. */
class LoadPartnerProgress(
    private val viewModel: PartnerTeamViewModel,
    private val partnerId: String,
    private val bucketId: String?,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        // Loading is posted false in finally, so it ends after both a result and a failure.
        // Nothing in this block posts the fetched value itself.
        try {
            viewModel.repository.getPartnerTodayProgress(partnerId, bucketId)
        } catch (e: Throwable) {
            viewModel.error.postValue(e)
        } finally {
            viewModel.loading.postValue(false)
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Sends the bump with the picked message; the state ends completed, or failed with the error in error. */
class BumpPartnerCoroutine(
    private val viewModel: PartnerTeamViewModel,
    private val message: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        try {
            // A null partnerId makes !! throw before the request is sent. The catch handles it
            // like any other failure, so the state still ends BUMP_FAILED.
            viewModel.repository.bumpPartner(Bump(viewModel.partnerId!!, message))
            // Posted only after bumpPartner returns, so BUMP_COMPLETED never arrives before the
            // request has finished.
            viewModel.bumpState.postValue(PartnerTodayFragment.BumpState.BUMP_COMPLETED)
        } catch (e: Throwable) {
            viewModel.error.postValue(e)
            viewModel.bumpState.postValue(PartnerTodayFragment.BumpState.BUMP_FAILED)
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Loads the partner's profile and statistics; the error goes to errorLiveData, loading ends false. */
class PartnerLoader(
    private val viewModel: PartnerViewModel,
    private val partnerId: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        try {
            // The two calls run in sequence. If the profile request throws, the stats request is
            // skipped and only that one error is posted.
            viewModel.repository.getPartnerProfile(partnerId)
            viewModel.repository.getPartnerStats(partnerId)
        } catch (e: Throwable) {
            viewModel.errorLiveData.postValue(e)
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Loads the partner's streaks for the bucket; the error goes to errorLiveData, loading ends false. */
class LoadStreaksCoroutine(
    private val viewModel: PartnerStreakViewModel,
    private val partnerId: String,
    private val bucketId: String?,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        try {
            // bucketId may be null and is passed through unchanged.
            viewModel.repository.getPartnerStreaks(partnerId, bucketId)
        } catch (e: Throwable) {
            viewModel.errorLiveData.postValue(e)
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Removes the partner; UserDomainService keeps the error and marks the pending removal. */
class RemovePartnerTask(
    private val viewModel: PartnerViewModel,
    private val partnerId: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        // There is no try here. A failure from removePartner leaves this block and ends the
        // launched coroutine with it, and no loading flag is touched.
        viewModel.repository.removePartner(partnerId)
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
