/*
 * Observes a pending credentials callback, such as the one Credentials publishes in
 * AuthenticationDomainService, and brings up MainActivity's login screen for each non-null value.
 */
package main;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.MainActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * A pending credentials request (non-null) shows the login screen, and null values are ignored. A null activity throws
 * here.
 */
public final class SessionStateObserver<T> implements Observer {
    public final MainActivity activity;

    public SessionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // An unchecked cast to Function2, matching the (String, String) -> Unit callback type.
        Function2 value = (Function2) obj;
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // Credentials posts null once a request is answered, and that value leaves the screen as
        // it is.
        if (value != null) {
            mainActivity.showLoginScreen();
        }
    }
}
