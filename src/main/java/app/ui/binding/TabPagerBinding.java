/*
 * Holds a TabLayout, a ViewPager2 and their ConstraintLayout root, with kind chosen by the caller.
 * There is no lookup here; the constructor only stores the three views it is given.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
  public final int kind;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, int kind) {
    this.kind = kind;

    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
