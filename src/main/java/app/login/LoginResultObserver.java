/*
 * Reacts to authentication errors from the LiveData that LoginFragment observes. A non-null
 * Throwable restores the login form that the fragment's click handler locked, then shows a toast.
 * An AuthException gets a short toast of a fixed title and message; any other error gets a long
 * toast with a title and the error's localized message. Null values are ignored and leave the form
 * locked.
 */
package app.login;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.identity.errors.AuthException;
import app.main.ui.AppContextHolder;
import app.ui.binding.LoginBinding;

import com.google.android.material.button.MaterialButton;
import com.vellalix.pruviteveryday.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the fragment rather than its views, so each change reads whatever binding is current.
 */
public final class LoginResultObserver<T> implements Observer {
	public final LoginFragment fragment;

	public LoginResultObserver(
			LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object value) {
		// Values are cast to Throwable, so the LiveData must carry only Throwable or null.
		Throwable error = (Throwable) value;
		LoginFragment fragment = this.fragment;
		Objects.requireNonNull(fragment);
		if (error == null) {
			return;
		}
		LoginBinding loginBinding = fragment.binding;
		String title;
		Context context;
		String message;
		Toast toast;
		// The form reset runs only while the binding exists; the toast is still shown after the
		// view is gone.
		if (loginBinding != null) {
			loginBinding.logInButton.setText(fragment.getString(R.string.LoginScreen_Action_login));
			loginBinding.userNameEditText.setEnabled(true);
			loginBinding.passwordEditText.setEnabled(true);
			loginBinding.logInButton.setEnabled(true);
			MaterialButton materialButton = loginBinding.logInButton;
			Resources resources = fragment.getResources();
			Context fragmentContext = fragment.getContext();
			materialButton.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.systemBlue, fragmentContext == null ? null : fragmentContext.getTheme()));
			loginBinding.forgotPasswordTextView.setEnabled(true);
		}
		if (error instanceof AuthException) {
			title = fragment.getString(R.string.LoginScreen_Error_InvalidGrant_title);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Login…Error_InvalidGrant_title)");
			message = title + ' ' + fragment.getString(R.string.LoginScreen_Error_InvalidGrant_message);
			// Toasts use the context from AppContextHolder, not the fragment's.
			context = AppContextHolder.getContext();
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			title = fragment.getString(R.string.LoginScreen_ErrorAlert_title);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.LoginScreen_ErrorAlert_title)");
			// Example: a title of Error and an exception whose localized message is timeout give
			// Error, a line break, then timeout.
			message = title + '\n' + error.getLocalizedMessage();
			context = AppContextHolder.getContext();
			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		}
		toast.show();
	}
}
