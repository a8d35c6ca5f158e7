package app.login

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the authentication and publishes the resulting error, or null on success.
 */
class AuthenticateCoroutine(private val viewModel: LoginFragment.LoginViewModel) : suspend (CoroutineScope) -> Unit {

    /** As LoginFragment launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: LoginFragment.LoginViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Any throwable but a cancellation is published as the error instead of reaching the caller. It runs on a
     * background dispatcher, so the values are posted to the main thread.
     */
    suspend operator fun invoke() {
        try {
            viewModel.authComponent.authenticate()
            // A success clears any earlier error.
            viewModel.authComponent.errorState.postValue(null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.authComponent.errorState.postValue(e)
        }
    }

}
