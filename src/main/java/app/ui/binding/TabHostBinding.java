package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import checks.NullChecks;
import di.KoinScopeResolver;
import holders.ScopeHolder;
import providers.HolderProvider;
import scopes.KoinScope;

/**
 * The fields are Object because three constructors store unrelated types, and kind says which set
 * is present. For kind 2, root holds the resolver, tabLayout the scope, titleText the parameters
 * and pager a ScopeHolder.
 */
public final class TabHostBinding {
  public int kind;

  public final Object root;

  public final Object tabLayout;

  public final Object pager;

  public final Object titleText;

  public TabHostBinding(ConstraintLayout root, TabLayout tabLayout, TextView titleText,
      ViewPager2 pager) {
    this.kind = 0;

    this.root = root;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  public TabHostBinding(ConstraintLayout root, TextView titleText, ImageView tabLayout,
      TextView pager) {
    this.kind = 1;

    this.root = root;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  /**
   * Casts root, so call it only for kinds 0 and 1.
   */
  public ConstraintLayout getRoot() {
    switch (kind) {
      default:return (ConstraintLayout) root;
    }
  }

  /**
   * Behaves as if null parameters were passed.
   */
  public TabHostBinding(KoinScopeResolver koin, KoinScope scope) {
    this(koin, scope, null);
  }

  public TabHostBinding(KoinScopeResolver koin, KoinScope scope, HolderProvider parameters) {
    this.kind = 2;
    NullChecks.checkParameter(koin, "koin");
    NullChecks.checkParameter(scope, "scope");

    this.root = koin;
    this.tabLayout = scope;
    this.titleText = parameters;
    ScopeHolder holder;
    if (parameters == null) {
      holder = null;
    } else {
      // A null from get() also leads to the fallback below.
      holder = (ScopeHolder) parameters.get();
    }
    // Falls back to an empty holder when no parameters are supplied
    this.pager = holder == null ? new ScopeHolder(null, 1, null) : holder;
  }
}
