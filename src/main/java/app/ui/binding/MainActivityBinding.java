package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * drawer may be null, so callers must check it before use.
 */
public final class MainActivityBinding {
  @Nullable
  public final DrawerBinding drawer;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * layout is not stored. Only mainLayout is kept.
   */
  public MainActivityBinding(@NonNull ConstraintLayout layout, @Nullable DrawerBinding drawer,
      @NonNull BottomNavigationView navigation, @NonNull FragmentContainerView navHost,
      @NonNull ConstraintLayout mainLayout, @NonNull Toolbar toolbar) {
    this.drawer = drawer;
    this.navigation = navigation;
    this.navHost = navHost;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

}
