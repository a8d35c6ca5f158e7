package app.ui;

import androidx.fragment.app.n_2;

import api.dto.Profile;

import java.util.LinkedHashMap;

public abstract class BaseFragment extends n_2 {
   /**
    * Cleared on every U call. Nothing stored here survives that callback.
    */
   public LinkedHashMap entries = new LinkedHashMap();

   @Override
   public void U() {
      P = true;
      this.clearCache();
   }

   public void clearCache() {
      this.entries.clear();
   }

   public abstract void bindItem(Profile profile);
}
