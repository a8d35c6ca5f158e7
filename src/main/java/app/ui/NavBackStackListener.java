package app.ui;

import androidx.fragment.app.a0_2;
import androidx.lifecycle.LiveData;

import c1.k_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import j2.b_2;
import t9.r_2;
import t9.s_2;

/**
 * Back-stack listener tying fragment navigation to the bottom navigation bar.
 */
public final class NavBackStackListener implements a0_2.n_2 {
   public final r_2 isOnFirstFragment;
   public final a0_2 fragmentManager;
   public final String firstFragmentTag;
   public final BottomNavigationView bottomNav;
   public final s_2 firstFragmentGraphId;
   public final androidx.lifecycle.s_2 selectedNavController;

   public NavBackStackListener(r_2 isOnFirstFragment, a0_2 fragmentManager, String firstFragmentTag, BottomNavigationView bottomNav, s_2 firstFragmentGraphId, androidx.lifecycle.s_2 selectedNavController) {
      this.isOnFirstFragment = isOnFirstFragment;
      this.fragmentManager = fragmentManager;
      this.firstFragmentTag = firstFragmentTag;
      this.bottomNav = bottomNav;
      this.firstFragmentGraphId = firstFragmentGraphId;
      this.selectedNavController = selectedNavController;
   }

   // Reselects the first tab when its fragment is no longer on the back stack.
   @Override
   public final void a() {
      r_2 isOnFirstFragment = this.isOnFirstFragment;
      a0_2 fragmentManager = this.fragmentManager;
      String firstFragmentTag = this.firstFragmentTag;
      BottomNavigationView bottomNav = this.bottomNav;
      s_2 firstFragmentGraphId = this.firstFragmentGraphId;
      LiveData selectedNavController = this.selectedNavController;
      b_2.l(isOnFirstFragment, "$isOnFirstFragment");
      b_2.l(fragmentManager, "$fragmentManager");
      b_2.l(bottomNav, "$this_setupWithNavController");
      b_2.l(firstFragmentGraphId, "$firstFragmentGraphId");
      b_2.l(selectedNavController, "$selectedNavController");
      // The back-stack scan runs only when isOnFirstFragment.l is false.
      if (!isOnFirstFragment.l) {
         b_2.k(firstFragmentTag, "firstFragmentTag");
         boolean notFound = false;
         ArrayList backStack = fragmentManager.d;
         int count;
         // A null back stack counts as empty. The tag is then never found, and the first tab is
         // reselected.
         if (backStack != null) {
            count = backStack.size();
         } else {
            count = 0;
         }

         int index = 0;

         boolean inBackStack;
         while(true) {
            inBackStack = notFound;
            if (index >= count) {
               break;
            }

            // Compares each entry's b() with firstFragmentTag and stops at the first match.
            if (b_2.e(((a0_2.j_2)fragmentManager.d.get(index)).b(), firstFragmentTag)) {
               inBackStack = true;
               break;
            }

            ++index;
         }

         if (!inBackStack) {
            bottomNav.setSelectedItemId(firstFragmentGraphId.l);
         }
      }

      // Runs on every call, whatever the tab check above decided. A null controller is skipped.
      k_2 navController = (k_2)selectedNavController.d();
      if (navController != null && navController.g() == null) {
         navController.o(navController.i().s, null);
      }

   }
}
