package app.login

/**
 * Runs the authentication and publishes the resulting error, or null on success.
 */
class AuthenticateCoroutine(private val viewModel: LoginFragment.LoginViewModel) {

    /**
     * Any throwable is published as the error instead of reaching the caller.
     */
    suspend operator fun invoke() {
        try {
            viewModel.authComponent.authenticate()
            // A success clears any earlier error.
            viewModel.authComponent.errorState.setValue(null)
        } catch (e: Throwable) {
            viewModel.authComponent.errorState.setValue(e)
        }
    }

}
