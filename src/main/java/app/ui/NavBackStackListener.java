/*
 * Keeps a bottom navigation bar in step with a fragment back stack. On each back-stack change it
 * may reselect the first tab, then gives the selected tab's controller a destination if it has
 * none. The flag, the first-tab id and the selected controller arrive as Ref holders and LiveData,
 * so the callback reads the values they hold when it runs, not the values they held at
 * construction.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NavBackStackListener implements FragmentManager.OnBackStackChangedListener {
   /**
    * The Ref holders are shared with the code that built this listener, so any update it makes to
    * element is seen on the next callback.
    */
   public final Ref.BooleanRef isOnFirstFragment;
   public final FragmentManager fragmentManager;
   public final String firstFragmentTag;
   public final BottomNavigationView bottomNav;
   public final Ref.IntRef firstFragmentGraphId;
   public final MutableLiveData selectedNavController;

   public NavBackStackListener(Ref.BooleanRef isOnFirstFragment, FragmentManager fragmentManager, String firstFragmentTag, BottomNavigationView bottomNav, Ref.IntRef firstFragmentGraphId, MutableLiveData selectedNavController) {
      this.isOnFirstFragment = isOnFirstFragment;
      this.fragmentManager = fragmentManager;
      this.firstFragmentTag = firstFragmentTag;
      this.bottomNav = bottomNav;
      this.firstFragmentGraphId = firstFragmentGraphId;
      this.selectedNavController = selectedNavController;
   }

   // Reselects the first tab when its fragment is no longer on the back stack.
   @Override
   public final void onBackStackChanged() {
      Ref.BooleanRef isOnFirstFragment = this.isOnFirstFragment;
      FragmentManager fragmentManager = this.fragmentManager;
      String firstFragmentTag = this.firstFragmentTag;
      BottomNavigationView bottomNav = this.bottomNav;
      Ref.IntRef firstFragmentGraphId = this.firstFragmentGraphId;
      LiveData selectedNavController = this.selectedNavController;
      Intrinsics.checkNotNullParameter(isOnFirstFragment, "$isOnFirstFragment");
      Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
      Intrinsics.checkNotNullParameter(bottomNav, "$this_setupWithNavController");
      Intrinsics.checkNotNullParameter(firstFragmentGraphId, "$firstFragmentGraphId");
      Intrinsics.checkNotNullParameter(selectedNavController, "$selectedNavController");
      // The back-stack scan runs only when isOnFirstFragment.element is false.
      if (!isOnFirstFragment.element) {
         Intrinsics.checkNotNullExpressionValue(firstFragmentTag, "firstFragmentTag");
         boolean notFound = false;
         int count = fragmentManager.getBackStackEntryCount();

         int index = 0;

         // inBackStack starts each pass as false and becomes true only on a match, so an empty
         // stack (count 0) leaves it false and the first tab is reselected.
         boolean inBackStack;
         while(true) {
            inBackStack = notFound;
            if (index >= count) {
               break;
            }

            // Compares each entry's name with firstFragmentTag and stops at the first match.
            if (Intrinsics.areEqual(fragmentManager.getBackStackEntryAt(index).getName(), firstFragmentTag)) {
               inBackStack = true;
               break;
            }

            ++index;
         }

         // Example: entries named "x" and then firstFragmentTag match at index 1, so nothing is
         // reselected; entries "x" and "y" never match, so the item id held in
         // firstFragmentGraphId is selected.
         if (!inBackStack) {
            bottomNav.setSelectedItemId(firstFragmentGraphId.element);
         }
      }

      // This runs on every change, whatever the flag holds; navigating to the graph's own id
      // brings up its start destination when the controller has no current destination.
      NavController navController = (NavController)selectedNavController.getValue();
      if (navController != null && navController.getCurrentDestination() == null) {
         navController.navigate(navController.getGraph().getId(), null);
      }

   }
}
