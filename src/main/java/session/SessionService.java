/*
 * Gives the main screen one place for session state: the Store inner class exposes AuthState's
 * authenticated LiveData, state is the credentials request LiveData taken from the authentication
 * service's callback, and clear() undoes a login. clear() touches the token store, the QuanoVio
 * client and the persisted flag, so after it the next call carries no token and observers of
 * session() see false.
 */
package session;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.identity.storage.TokenStore;
import app.storage.AuthState;

import domain.authentication.AuthenticationDomainService;

import quanovio.QuanoVio;

/**
 * The session as MainActivity sees it: the stored session flag (store.session()), the pending
 * credentials request of the token flow (state: non-null while the flow waits for the login form)
 * and clear() for logout.
 */
public final class SessionService {
    public final AuthState authState;
    public final AuthenticationDomainService authentication;
    public final TokenStore tokenStore;
    public final QuanoVio quanoVio;
    public final Store store = new Store();
    public final MutableLiveData state;

    public SessionService(AuthState authState, AuthenticationDomainService authentication, TokenStore tokenStore, QuanoVio quanoVio) {
        this.authState = authState;
        this.authentication = authentication;
        this.tokenStore = tokenStore;
        this.quanoVio = quanoVio;
        // Holds the callback's own LiveData object, not a copy, so a request the token flow sets
        // reaches observers of state.
        this.state = authentication.credentialsCallback.request;
    }

    public final AuthenticationDomainService getAuthentication() {
        return authentication;
    }

    public final MutableLiveData getState() {
        return state;
    }

    public final class Store {
        /** True once a token was had (login or stored refresh token), false after logout. */
        public final LiveData<Boolean> session() {
            return authState.authenticated.state;
        }
    }

    /** Forgets the tokens and marks the session closed; MainActivity then shows the login form. */
    public final void clear() {
        tokenStore.clear();
        quanoVio.setToken(null);
        authState.authenticated.persist(false);
        authState.authenticated.state.postValue(false);
    }
}
