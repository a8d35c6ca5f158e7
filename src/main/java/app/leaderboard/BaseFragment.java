package app.leaderboard;

import androidx.fragment.app.n_2;

import java.util.LinkedHashMap;

/**
 * Base for leaderboard pages that are loaded by profile id and keep a view cache.
 */
public abstract class BaseFragment extends n_2 {
    public LinkedHashMap fragmentViewCache = new LinkedHashMap();

    @Override
    public void U() {
        // Subclasses override clearViews to clear their own cache here.
        P = true;
        clearViews();
    }

    public void clearViews() {
        fragmentViewCache.clear();
    }

    public abstract void loadProfile(String profileId, String profileName);
}
