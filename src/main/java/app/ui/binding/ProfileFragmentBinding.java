/*
 * Inflates the profile screen layout and checks, in a fixed order, that each required child
 * exists, searching with AppHelpers.findViewRecursive. Children the screen uses are kept in final
 * fields, and five others are checked only for presence. The userDataView child is wrapped in its
 * own ContactInfoBinding. If any lookup returns null, construction stops with a
 * NullPointerException that names the first missing id. A layout change that drops or renames a
 * required view therefore fails at inflate time, not later when a field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

/**
 * Every field is final and set once in the constructor, so a freshly inflated tree needs a new
 * binding from inflate.
 */
public final class ProfileFragmentBinding {
   public final TextView accountabilityPartnersLabel;

   /**
    * Looked up under R.id.accountabilityPartnersRecyclerView; the field name differs from the id.
    */
   public final RecyclerView partnersRecyclerView;

   public final ImageView btnOperationLevelInfo;

   public final TextView btnRemovePartner;

   public final TextView lblRequests;

   /**
    * Looked up under R.id.operatingLevelLabel; the similarly named currentOperatingLevelLabel is
    * checked for presence but not kept.
    */
   public final TextView operatingLevelLabel;

   public final ConstraintLayout operatingLevelLayout;

   /**
    * One of three SkeletonLayout wrappers held here, with requestsButtonMaskingView and
    * skeletonContactInfo; the binding only stores them.
    */
   public final SkeletonLayout operatingLevelLayoutMaskingView;

   public final ImageView profileAvatar;

   public final TextView profileName;

   public final SkeletonLayout requestsButtonMaskingView;

   public final ConstraintLayout requestsLayout;

   public final ProgressBar requestsLoadingIndicator;

   public final TextView requestsNumberBadge;

   public final TextView scheduleRemovePartnerText;

   public final SkeletonLayout skeletonContactInfo;

   public final RecyclerView statsRecyclerView;

   /**
    * The inflated root itself, cast in inflate. A layout whose root is not a NestedScrollView
    * throws ClassCastException there, after every child check has passed.
    */
   public final NestedScrollView scrollView;

   /**
    * Nested binding that ContactInfoBinding.bind creates from the userDataView child, so its views
    * live inside this layout's tree.
    */
   public final ContactInfoBinding userData;

   /**
    * Returns a binding whose root is attached to nothing; the caller must add scrollView to a
    * container.
    */
   public static ProfileFragmentBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root is not added anywhere and gets no
      // layout parameters from the XML, so whatever attaches it must supply them.
      View rootView = inflater.inflate(R.layout.profile_fragment, null, false);

      // Each required child is looked up in turn; the id of the first missing one is reported below.
      int id;
      // id is reassigned before every lookup, so when a lookup fails id still holds that lookup's
      // id, and all the nested ifs fall through to the throw. Example: if profileAvatar is absent,
      // id was last set to R.id.profileAvatar and the message names it, even if later views are
      // missing too.
      id = R.id.accountabilityPartnersLabel;
      // The cast applies to what the search returns, so a view with the right id but another class
      // throws ClassCastException here instead of the missing-view error.
      TextView accountabilityPartnersLabel = (TextView)AppHelpers.findViewRecursive(rootView, R.id.accountabilityPartnersLabel);
      if (accountabilityPartnersLabel != null) {
         id = R.id.accountabilityPartnersRecyclerView;
         RecyclerView partnersRecyclerView = (RecyclerView)AppHelpers.findViewRecursive(rootView, R.id.accountabilityPartnersRecyclerView);
         if (partnersRecyclerView != null) {
            id = R.id.btnOperationLevelInfo;
            ImageView btnOperationLevelInfo = (ImageView)AppHelpers.findViewRecursive(rootView, R.id.btnOperationLevelInfo);
            if (btnOperationLevelInfo != null) {
               id = R.id.btnRemovePartner;
               TextView btnRemovePartner = (TextView)AppHelpers.findViewRecursive(rootView, R.id.btnRemovePartner);
               if (btnRemovePartner != null) {
                  id = R.id.composeContainer;
                  // Presence-only check: the result is not stored, but a missing composeContainer
                  // still stops inflation.
                  if ((ConstraintLayout)AppHelpers.findViewRecursive(rootView, R.id.composeContainer) != null) {
                     id = R.id.currentOperatingLevelLabel;
                     if ((TextView)AppHelpers.findViewRecursive(rootView, R.id.currentOperatingLevelLabel) != null) {
                        id = R.id.lblRequests;
                        TextView lblRequests = (TextView)AppHelpers.findViewRecursive(rootView, R.id.lblRequests);
                        if (lblRequests != null) {
                           id = R.id.operatingLevelLabel;
                           TextView operatingLevelLabel = (TextView)AppHelpers.findViewRecursive(rootView, R.id.operatingLevelLabel);
                           if (operatingLevelLabel != null) {
                              id = R.id.operatingLevelLayout;
                              ConstraintLayout operatingLevelLayout = (ConstraintLayout)AppHelpers.findViewRecursive(rootView, R.id.operatingLevelLayout);
                              if (operatingLevelLayout != null) {
                                 id = R.id.operatingLevelLayoutMaskingView;
                                 SkeletonLayout operatingLevelLayoutMaskingView = (SkeletonLayout)AppHelpers.findViewRecursive(rootView, R.id.operatingLevelLayoutMaskingView);
                                 if (operatingLevelLayoutMaskingView != null) {
                                    id = R.id.partnersRecyclerViewCard;
                                    // Another presence-only check; the card itself is not kept.
                                    if ((CardView)AppHelpers.findViewRecursive(rootView, R.id.partnersRecyclerViewCard) != null) {
                                       id = R.id.profileAvatar;
                                       ImageView profileAvatar = (ImageView)AppHelpers.findViewRecursive(rootView, R.id.profileAvatar);
                                       if (profileAvatar != null) {
                                          id = R.id.profileName;
                                          TextView profileName = (TextView)AppHelpers.findViewRecursive(rootView, R.id.profileName);
                                          if (profileName != null) {
                                             id = R.id.requestsButtonMaskingView;
                                             SkeletonLayout requestsButtonMaskingView = (SkeletonLayout)AppHelpers.findViewRecursive(rootView, R.id.requestsButtonMaskingView);
                                             if (requestsButtonMaskingView != null) {
                                                id = R.id.requestsLayout;
                                                ConstraintLayout requestsLayout = (ConstraintLayout)AppHelpers.findViewRecursive(rootView, R.id.requestsLayout);
                                                if (requestsLayout != null) {
                                                   id = R.id.requestsLoadingIndicator;
                                                   ProgressBar requestsLoadingIndicator = (ProgressBar)AppHelpers.findViewRecursive(rootView, R.id.requestsLoadingIndicator);
                                                   if (requestsLoadingIndicator != null) {
                                                      id = R.id.requestsNumberBadge;
                                                      TextView requestsNumberBadge = (TextView)AppHelpers.findViewRecursive(rootView, R.id.requestsNumberBadge);
                                                      if (requestsNumberBadge != null) {
                                                         id = R.id.scheduleRemovePartnerText;
                                                         TextView scheduleRemovePartnerText = (TextView)AppHelpers.findViewRecursive(rootView, R.id.scheduleRemovePartnerText);
                                                         if (scheduleRemovePartnerText != null) {
                                                            id = R.id.skeletonContactInfo;
                                                            SkeletonLayout skeletonContactInfo = (SkeletonLayout)AppHelpers.findViewRecursive(rootView, R.id.skeletonContactInfo);
                                                            if (skeletonContactInfo != null) {
                                                               id = R.id.statsLayout;
                                                               // statsLayout, like statsRecyclerViewCard below, is
                                                               // required but not stored.
                                                               if ((ConstraintLayout)AppHelpers.findViewRecursive(rootView, R.id.statsLayout) != null) {
                                                                  id = R.id.statsRecyclerView;
                                                                  RecyclerView statsRecyclerView = (RecyclerView)AppHelpers.findViewRecursive(rootView, R.id.statsRecyclerView);
                                                                  if (statsRecyclerView != null) {
                                                                     id = R.id.statsRecyclerViewCard;
                                                                     if ((CardView)AppHelpers.findViewRecursive(rootView, R.id.statsRecyclerViewCard) != null) {
                                                                        id = R.id.userDataView;
                                                                        // Fetched as a plain View because it goes to
                                                                        // ContactInfoBinding.bind instead of being stored
                                                                        // directly.
                                                                        View userDataView = AppHelpers.findViewRecursive(rootView, R.id.userDataView);
                                                                        if (userDataView != null) {
                                                                           // Reached only after all 23 lookups have returned a
                                                                           // view.
                                                                           ContactInfoBinding userData = ContactInfoBinding.bind(userDataView);
                                                                           // Arguments follow the constructor's parameter
                                                                           // order, with the root first. Several arguments
                                                                           // share a type (TextView, SkeletonLayout), so
                                                                           // swapping two of them would still compile and
                                                                           // silently mislabel views.
                                                                           return new ProfileFragmentBinding((NestedScrollView)rootView, accountabilityPartnersLabel, partnersRecyclerView, btnOperationLevelInfo, btnRemovePartner, lblRequests, operatingLevelLabel, operatingLevelLayout, operatingLevelLayoutMaskingView, profileAvatar, profileName, requestsButtonMaskingView, requestsLayout, requestsLoadingIndicator, requestsNumberBadge, scheduleRemovePartnerText, skeletonContactInfo, statsRecyclerView, userData);
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName turns the numeric id into its
      // package:type/name form for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      // Inflation fails loudly here instead of returning a binding with null fields.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Stores the given views with no null or type checks; only inflate guarantees that every field
    * refers to a view found in the layout.
    */
   public ProfileFragmentBinding(
      NestedScrollView scrollView,
      TextView accountabilityPartnersLabel,
      RecyclerView partnersRecyclerView,
      ImageView btnOperationLevelInfo,
      TextView btnRemovePartner,
      TextView lblRequests,
      TextView operatingLevelLabel,
      ConstraintLayout operatingLevelLayout,
      SkeletonLayout operatingLevelLayoutMaskingView,
      ImageView profileAvatar,
      TextView profileName,
      SkeletonLayout requestsButtonMaskingView,
      ConstraintLayout requestsLayout,
      ProgressBar requestsLoadingIndicator,
      TextView requestsNumberBadge,
      TextView scheduleRemovePartnerText,
      SkeletonLayout skeletonContactInfo,
      RecyclerView statsRecyclerView,
      ContactInfoBinding userData
   ) {
      // Each assignment mirrors one parameter, so adding a view means updating the field list,
      // this constructor and the argument list in inflate together.
      this.scrollView = scrollView;
      this.accountabilityPartnersLabel = accountabilityPartnersLabel;
      this.partnersRecyclerView = partnersRecyclerView;
      this.btnOperationLevelInfo = btnOperationLevelInfo;
      this.btnRemovePartner = btnRemovePartner;
      this.lblRequests = lblRequests;
      this.operatingLevelLabel = operatingLevelLabel;
      this.operatingLevelLayout = operatingLevelLayout;
      this.operatingLevelLayoutMaskingView = operatingLevelLayoutMaskingView;
      this.profileAvatar = profileAvatar;
      this.profileName = profileName;
      this.requestsButtonMaskingView = requestsButtonMaskingView;
      this.requestsLayout = requestsLayout;
      this.requestsLoadingIndicator = requestsLoadingIndicator;
      this.requestsNumberBadge = requestsNumberBadge;
      this.scheduleRemovePartnerText = scheduleRemovePartnerText;
      this.skeletonContactInfo = skeletonContactInfo;
      this.statsRecyclerView = statsRecyclerView;
      this.userData = userData;
   }
}
