/*
 * Binds an existing contact info view tree to its email, location and phone text views. bind
 * checks four ids in order and throws a NullPointerException naming the first one it cannot find.
 * On success it casts the root to ConstraintLayout and stores the three text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

public final class ContactInfoBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView phoneText;

  public ContactInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView emailText,
      @NonNull TextView locationText, @NonNull TextView phoneText) {
    this.root = root;
    this.emailText = emailText;
    this.locationText = locationText;
    this.phoneText = phoneText;
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The contact label must exist for bind to succeed, though the binding keeps only the three
      // value fields.
      id = R.id.contact_label_text;
      TextView contactLabelText = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (contactLabelText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the root is a ConstraintLayout.
      return new ContactInfoBinding((ConstraintLayout) rootView, emailText, locationText,
          phoneText);
    }
    // id still holds the last lookup that failed. For example, it is R.id.phone_text when only the
    // phone view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
