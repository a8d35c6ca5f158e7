/*
 * Groups the main activity's top-level views: the root, a nested binding for the action bar, the
 * bottom navigation, a fragment container for login, the main content layout and the toolbar. It
 * does no lookup of its own. Whoever builds it passes every view to the constructor, and the
 * fields stay fixed after that.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.ExtendedActionBoxBinding;

/**
 * The views of main_activity that MainActivity and the screens use.
 */
public final class MainActivityBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is a nested binding rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final ExtendedActionBoxBinding actionBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView loginLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * The constructor only stores references. The NonNull annotations are not checked at runtime, so
   * passing null here does not throw.
   */
  public MainActivityBinding(@NonNull ConstraintLayout root, @NonNull ExtendedActionBoxBinding actionBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FragmentContainerView loginLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull Toolbar mainToolbar) {
    this.root = root;
    this.actionBar = actionBar;
    this.bottomNavigation = bottomNavigation;
    this.loginLayout = loginLayout;
    this.mainLayout = mainLayout;
    this.mainToolbar = mainToolbar;
  }

}
