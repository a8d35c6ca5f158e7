/*
 * Scrolls the login ScrollView to its bottom whenever a layout pass leaves its first child taller
 * than the viewport. It must be added as a global layout listener, and it then runs on every
 * layout pass.
 */
package app.login;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import app.ui.binding.LoginBinding;

/**
 * Keeps the login button in sight: when the form no longer fits (the keyboard is up), the login
 * screen is scrolled to its end.
 */
public final class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoginBinding binding;

    public LoginLayoutListener(LoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollView rootView = this.binding.rootView;
        View content = rootView.getChildAt(0);
        // Content that fits needs no scroll, so the position is left as it is.
        if (content != null && content.getHeight() > rootView.getHeight()) {
            // For example, content 1800 px tall in a 1200 px viewport scrolls to y 600, the
            // largest offset, so the bottom edge shows.
            rootView.scrollTo(0, content.getHeight() - rootView.getHeight());
        }
    }
}
