package app.ui;

import androidx.fragment.app.Fragment;

import api.dto.Profile;

import java.util.LinkedHashMap;

public abstract class BaseFragment extends Fragment {
   /**
    * Cleared on every onDestroyView call. Nothing stored here survives that callback.
    */
   public LinkedHashMap entries = new LinkedHashMap();

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearCache();
   }

   public void clearCache() {
      this.entries.clear();
   }

   public abstract void bindItem(Profile profile);
}
