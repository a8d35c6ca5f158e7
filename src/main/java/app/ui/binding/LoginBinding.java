/*
 * Immutable holder of the login screen's views; it looks nothing up itself, so whoever builds it
 * passes every view.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of login_fragment that LoginFragment uses.
 */
public final class LoginBinding {
  public final ScrollView root;
  public final TextView forgotPasswordTextView;
  public final MaterialButton logInButton;
  public final EditText passwordEditText;
  /**
   * Taken as its own constructor argument, apart from root, with no check that the two refer to
   * one view.
   */
  public final ScrollView rootView;
  public final EditText userNameEditText;

  public LoginBinding(ScrollView root, TextView forgotPasswordTextView, MaterialButton logInButton,
      EditText passwordEditText, ScrollView rootView, EditText userNameEditText) {
    this.root = root;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.logInButton = logInButton;
    this.passwordEditText = passwordEditText;
    this.rootView = rootView;
    this.userNameEditText = userNameEditText;
  }
}
