/*
 * Fixed holder of an action row's views; all three are set once in the constructor, and getRoot
 * returns the root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/** Views of an action row that the completion animation uses: its state icon and the view that fades out. */
public final class ActionBinding {
   public final View root;

   public final ImageView stateIcon;

   public final View animatedView;

   public ActionBinding(View root, ImageView stateIcon, View animatedView) {
      this.root = root;
      this.stateIcon = stateIcon;
      this.animatedView = animatedView;
   }

   public View getRoot() {
      return root;
   }
}
