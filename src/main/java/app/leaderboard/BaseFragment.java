/*
 * Base for fragments that are told which profile to load; onDestroyView calls the overridable
 * clearViews hook, which here empties fragmentViewCache.
 */
package app.leaderboard;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

public abstract class BaseFragment extends Fragment {
    public LinkedHashMap fragmentViewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public void clearViews() {
        fragmentViewCache.clear();
    }

    public abstract void loadProfile(String profileId, String profileName);
}
