/*
 * Inflates the partner requests screen and binds its no-results label and request list. inflate
 * builds the layout with no parent and checks the two ids in order. It throws a
 * NullPointerException naming the first id it cannot find. A successful inflate yields kind 1,
 * while the public constructor lets the caller choose kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

public final class PartnerRequestsFragmentBinding {
  public final int kind;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final RecyclerView requestsList;

  public PartnerRequestsFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull TextView noResultsLabel, @NonNull RecyclerView requestsList, int kind) {
    this.kind = kind;

    this.root = root;
    this.noResultsLabel = noResultsLabel;
    this.requestsList = requestsList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (kind) {
      default:return root;
    }
  }

  @NonNull
  public static PartnerRequestsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent, so whoever attaches the
    // root must supply them.
    View root = inflater.inflate(R.layout.partner_requests_fragment, null, false);

    int id;
    // A break skips the return and reaches the throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.noResultsLabel;
      TextView noResultsLabel = (TextView) AppHelpers.findViewRecursive(root, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.requestsRecyclerView;
      RecyclerView requestsList = (RecyclerView) AppHelpers.findViewRecursive(root, id);
      if (requestsList == null) {
        break missingId;
      }

      // Kind is fixed at 1 on this path, and getRoot returns root for any kind.
      return new PartnerRequestsFragmentBinding((ConstraintLayout) root, noResultsLabel,
          requestsList, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
