/*
 * A stateless observer that forwards a non-null user's id to Analytics.setUserId.
 */
package main;

import androidx.lifecycle.Observer;

import api.dto.User;

import app.analytics.Analytics;

/**
 * Hands the signed-in user's id to analytics whenever the current user changes.
 */
public final class UserStateObserver<T> implements Observer {

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        User user = (User) obj;
        // A null user is skipped, so the id set before stays in place.
        if (user != null) {
            Analytics.setUserId(user.id);
        }
    }
}
