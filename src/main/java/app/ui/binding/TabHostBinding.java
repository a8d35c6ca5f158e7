/*
 * Holds either tab host views or a Koin lookup context, chosen by constructor and recorded in
 * kind. Kind 0 stores a tab layout and a pager, and kind 1 puts an image and a second text view in
 * those slots. Kind 2 stores a Koin instance, a scope, a parameter supplier and a
 * ParametersHolder. All slots are typed Object, so callers must cast according to kind. Unlike the
 * other bindings here, kind is not final.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TabHostBinding {
  /**
   * 0, 1 or 2 depending on the constructor used. Nothing final protects it, so code that changes
   * it also changes how callers read the Object fields.
   */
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

  public ConstraintLayout getRoot() {
    switch (kind) {
      default:return (ConstraintLayout) root;
    }
  }

  public TabHostBinding(Koin koin, Scope scope) {
    // Delegates with no parameter supplier, so pager ends up holding a new empty ParametersHolder.
    this(koin, scope, null);
  }

  public TabHostBinding(Koin koin, Scope scope, Function0 parameters) {
    this.kind = 2;
    // Throws, naming the parameter, if koin or scope is null, before any field is set.
    Intrinsics.checkNotNullParameter(koin, "koin");
    Intrinsics.checkNotNullParameter(scope, "scope");

    this.root = koin;
    this.tabLayout = scope;
    this.titleText = parameters;
    ParametersHolder holder;
    if (parameters == null) {
      holder = null;
    } else {
      // The supplier is invoked once, here, and its result is cast to ParametersHolder. A supplier
      // that returns null also leads to the empty fallback below.
      holder = (ParametersHolder) parameters.invoke();
    }
    // Falls back to an empty holder when no parameters are supplied
    this.pager = holder == null ? new ParametersHolder() : holder;
  }
}
