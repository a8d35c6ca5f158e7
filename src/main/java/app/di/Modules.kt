/*
 * Koin module that states how each shared object is built and which definitions it pulls in with
 * get(). All but the past-day scope are singles that live as long as the app. Two QuanoVio clients
 * exist: the user one behind DmoIdentityClient and BackendAPI, and a client-credentials one used
 * only by PushNotificationsAPI.
 */
package app.di

import api.auth.ImpersonateUserResourceOwnerFlow
import app.api.BackendAPI
import app.api.PushNotificationsAPI
import app.data.DataRepository
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.network.DmoIdentityClient
import app.network.HttpApiClient
import app.network.Router
import app.network.auth.BasicAuthInterceptor
import app.state.ProfileState
import app.storage.AuthState
import app.user.UserDataStore
import app.user.UserDomainService
import domain.application.ApplicationDomainService
import domain.authentication.AuthenticationDomainService
import effects.SoundEffects
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import preferences.PreferenceService
import quanovio.AuthConfig
import quanovio.QuanoVio
import session.SessionService
import state.RefreshState
import subscription.SubscriptionService
import sync.SyncService
import app.identity.oauth2.ClientCredentialsFlow

/**
 * The app's Koin definitions: the backend client, the domain services and the app services the
 * screens get or inject, and the past-day scope MainActivity's calendar opens.
 */
object Modules {
    /**
     * Token endpoint shared by the password, refresh and client-credentials flows below.
     */
    const val TOKEN_URL = "https://cloud.example/connect/token"
    const val CLIENT_ID = "dmo-android"
    const val CLIENT_SECRET = "dmo-android-secret"

    @JvmField
    val appModule = module {
        // Backend client: every call goes through QuanoVio, which gets its tokens from the login
        // form (password grant) or the stored refresh token.
        single { Router("https://api.example") }
        single { HttpApiClient() }
        // The client credentials reach every token request through this interceptor, which all
        // three flows are given.
        single { BasicAuthInterceptor(CLIENT_ID, CLIENT_SECRET) }
        single { TokenStore(androidContext()) }
        single {
            QuanoVio(
                AuthConfig(retryOnAuthError = true, retryFlowOnError = true),
                ImpersonateUserResourceOwnerFlow(TOKEN_URL, get<AuthenticationDomainService>(), get<BasicAuthInterceptor>(), get<HttpApiClient>()),
                DefaultTokenRefresher(TOKEN_URL, get<HttpApiClient>(), get<BasicAuthInterceptor>()),
                get<TokenStore>(),
                get<HttpApiClient>()
            )
        }
        // _quanoVio is set after construction, so this client has its QuanoVio only when built
        // through this definition.
        single { DmoIdentityClient().apply { _quanoVio = get() } }
        single { BackendAPI(get(), get<DmoIdentityClient>()) }
        // Push subscriptions: a client-credentials token (no refresh token, so no refresher or store).
        single {
            // Built inline rather than taken from the DmoIdentityClient single, so push calls
            // carry their own token and never the signed-in user's.
            PushNotificationsAPI(get(), DmoIdentityClient().apply {
                _quanoVio = QuanoVio(AuthConfig(false, false), ClientCredentialsFlow(TOKEN_URL, get<BasicAuthInterceptor>(), get<HttpApiClient>()), null, null, get<HttpApiClient>())
            })
        }

        // Domain services
        single { AuthState() }
        // lazy breaks a cycle: QuanoVio's flow needs this service, and resolving DmoIdentityClient
        // at construction would need QuanoVio first.
        single { AuthenticationDomainService(lazy { get<DmoIdentityClient>() }, get()) }
        single { ApplicationDomainService(get()) }
        // Stores under filesDir. The scoped definition below is a second UserDomainService with
        // its own store, so both can be live at once.
        single { UserDomainService(get(), UserDataStore(androidContext().filesDir)) }

        // App services
        single { SessionService(get(), get(), get(), get()) }
        single { SyncService(get(), get()) }
        single { PreferenceService(androidContext()) }
        single { SubscriptionService(androidContext()) }
        single { SoundEffects() }

        // Screen state shared between the tabs' screens
        single { RefreshState() }
        single { DataRepository() }
        single { ProfileState() }

        // A past day, opened from the today tab's calendar: its own user service and store (in the cache).
        scope(named("past_scope_name")) {
            // Resolved only inside a scope opened with this name. A plain get from the root scope
            // still returns the filesDir single.
            scoped { UserDomainService(get(), UserDataStore(androidContext().cacheDir)) }
        }
    }
}
