/*
 * Drives MainActivity under Robolectric with a stored session for user u1 and checks the
 * leaderboard tab of the bottom navigation. The tab's presence follows a remote-config feature
 * flag, its board pages list ranked rows, and tapping a row opens that user's today, streak and
 * details pages. setUp activates a remote config from a temporary JSON file, named through the
 * remoteconfig.file system property, before any activity exists. tearDown destroys the activity,
 * clears the property and activates again, so later tests see no flag. The helpers walk primary
 * navigation fragments down to the tab's pages and read rows and labels from their views.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelpers;
import app.delegates.PreferenceProperty;
import app.remoteconfig.RemoteConfigFetch;

import app.leaderboard.LeaderboardFragment;
import app.leaderboard.LeaderboardStreakFragment;
import app.leaderboard.UserProfileDetailsFragment;
import app.leaderboard.UserTodayFragment;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The leaderboard tab of the started app, logged in as Anna (u1), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTabTest {
    /**
     * Kept so tearDown can take the activity through its lifecycle to destroy; it stays null in a
     * test that never opens the leaderboard, and tearDown then skips that step.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Tests that built their own user stores may have left them observing the cached preference LiveData. */
    @BeforeClass
    public static void freshPreferenceCache() {
        PreferenceProperty.delegateCache.clear();
    }

    @Before
    public void setUp() throws Exception {
        ShellTestSupport.startBackend();
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        // Active before the activity starts, so the backend's answers alone bring the tab in.
        File file = File.createTempFile("remoteconfig", ".json");
        // The only feature set here is leaderboard = true, so this file alone turns the tab on.
        Files.write(file.toPath(), "{\"features\": {\"leaderboard\": true}}".getBytes());
        System.setProperty("remoteconfig.file", file.getPath());
        // The property is set before this activation, so this activation is the one that should
        // see the file.
        AppHelpers.getRemoteConfig().fetchAndActivate();
    }

    @After
    public void tearDown() {
        // The remote config's refresh LiveData is static: a live activity would outlast the test on it.
        if (controller != null) {
            // Pause, stop and destroy follow the lifecycle order that the ActivityController
            // expects.
            controller.pause().stop().destroy();
        }
        // Clearing the property and then activating again leaves the shared remote config without
        // the flag for whatever test runs next.
        System.clearProperty("remoteconfig.file");
        AppHelpers.getRemoteConfig().fetchAndActivate();
        ShellTestSupport.reset();
    }

    private boolean hasTab() {
        // findItem returns null when the menu lacks the item, so this is true only while the tab
        // is in the menu.
        return activity._binding.bottomNavigation.getMenu().findItem(R.id.leaderboard_navigation) != null;
    }

    private NavController nav() {
        return (NavController) activity.currentNavController.getValue();
    }

    /** The page of the given class (and board type) inside the screen the leaderboard tab shows, or null. */
    private <T extends Fragment> T page(Class<T> type, int boardType) {
        // There are two levels: the activity's primary navigation fragment is the selected tab's
        // host, and that host's primary navigation fragment is the screen. A null at either level
        // gives an empty loop and a null result.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment screen = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment page : screen == null ? List.<Fragment>of() : screen.getChildFragmentManager().getFragments()) {
            // A page counts only once its view exists. boardType is checked only for
            // LeaderboardFragment, so other page classes are found whatever value is passed;
            // callers pass 0.
            if (type.isInstance(page) && page.getView() != null && (!(page instanceof LeaderboardFragment) || ((LeaderboardFragment) page).boardType == boardType)) {
                return type.cast(page);
            }
        }
        return null;
    }

    private static void selectTab(Fragment page, int tabLayout, int position) {
        ((TabLayout) page.requireParentFragment().requireView().findViewById(tabLayout)).getTabAt(position).select();
    }

    private static String text(Fragment page, int id) {
        // A missing page gives null instead of throwing, so a wait such as "34%".equals(text(...))
        // stays false until the page appears.
        return page == null ? null : ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** Each shown row of a board page as "name value". */
    private List<String> rows(int boardType) {
        LeaderboardFragment page = page(LeaderboardFragment.class, boardType);
        List<String> rows = new ArrayList<>();
        RecyclerView list = page == null ? null : page.requireView().findViewById(R.id.recyclerView);
        // getChildCount counts only the rows laid out as views, not the adapter's items. The four
        // rows expected here fit on screen.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.profileName)).getText() + " " + ((TextView) row.findViewById(R.id.streakValue)).getText());
        }
        return rows;
    }

    private void openLeaderboard() throws InterruptedException {
        controller = ShellTestSupport.start(null);
        activity = controller.get();
        // The tab appears only once the backend's answers have arrived, so it is awaited before it
        // is selected.
        ShellTestSupport.idleUntil(this::hasTab);
        activity._binding.bottomNavigation.setSelectedItemId(R.id.leaderboard_navigation);
        // Board type 2 is the page shown first; waiting for four rows makes sure its data is in
        // before any test asserts.
        ShellTestSupport.idleUntil(() -> rows(2).size() == 4);
    }

    @Test
    public void tabFollowsTheRemoteConfigFeatureOnTopOfFeaturesAndCapability() throws Exception {
        // The backend's features, Anna's capability and the remote config all allow it.
        openLeaderboard();
        assertNotNull(activity._binding.bottomNavigation.getMenu().findItem(R.id.leaderboard_navigation));
        // Without a remote "features" value (the app sets no default) the tab goes.
        System.clearProperty("remoteconfig.file");
        // With the property cleared, this fetch activates a config without the features value.
        RemoteConfigFetch.fetchConfig(AppHelpers.getRemoteConfig());
        ShellTestSupport.idleUntil(() -> !hasTab());
        assertNull(activity._binding.bottomNavigation.getMenu().findItem(R.id.leaderboard_navigation));
    }

    @Test
    public void personalAndTeamPagesListTheStandInsRanking() throws Exception {
        openLeaderboard();
        // Streak days as the stand-in counts them from the seeded check-ins and skips.
        assertEquals(List.of("Ben Cole 3", "Anna Berg 2", "Cara Diaz 0", "Dev Eng 0"), rows(2));
        // Position 1 of the pager's tabLayout brings up the board-type 1 page, which is awaited
        // separately because it loads its own rows.
        selectTab(page(LeaderboardFragment.class, 2), R.id.tabLayout, 1);
        ShellTestSupport.idleUntil(() -> rows(1).size() == 4);
        // Here u1 comes before u2 at equal streaks of 2, while board type 2 ranks u2's 3 first.
        assertEquals(List.of("Anna Berg 2", "Ben Cole 2", "Cara Diaz 0", "Dev Eng 0"), rows(1));
    }

    @Test
    public void rowOpensThatUsersTodayStreakAndDetailsPages() throws Exception {
        openLeaderboard();
        ((RecyclerView) page(LeaderboardFragment.class, 2).requireView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping the first row, u2, navigates at once, but the percentage is filled in later; the
        // wait is on the loaded value, not on the page.
        ShellTestSupport.idleUntil(() -> "34%".equals(text(page(UserTodayFragment.class, 0), R.id.myProgressPercentage)));
        assertEquals(R.id.userProfileFragment, nav().getCurrentDestination().getId());
        assertEquals("Ben Cole", activity._binding.actionBar.title.getText().toString());
        // Ben checked in water today (1 of 3); with Anna, who has none, his team is at 17%.
        assertEquals("34%", text(page(UserTodayFragment.class, 0), R.id.myProgressPercentage));
        // Worked: (1/3 + 0/3) / 2 ≈ 16.7%, shown as 17%.
        assertEquals("17%", text(page(UserTodayFragment.class, 0), R.id.teamProgressPercentage));
        // On requestsTabLayout, position 1 is the streak page and position 2 the details page;
        // each page loads on its own, hence the waits.
        selectTab(page(UserTodayFragment.class, 0), R.id.requestsTabLayout, 1);
        ShellTestSupport.idleUntil(() -> "3".equals(text(page(LeaderboardStreakFragment.class, 0), R.id.personalStreakInfoDaysCount)));
        assertEquals("3", text(page(LeaderboardStreakFragment.class, 0), R.id.personalStreakInfoDaysCount));
        selectTab(page(UserTodayFragment.class, 0), R.id.requestsTabLayout, 2);
        ShellTestSupport.idleUntil(() -> "Level 1".equals(text(page(UserProfileDetailsFragment.class, 0), R.id.operatingLevelLabel)));
        assertEquals("Level 1", text(page(UserProfileDetailsFragment.class, 0), R.id.operatingLevelLabel));
        assertEquals("ben@example.org", text(page(UserProfileDetailsFragment.class, 0), R.id.email_text));
        // A user with no phone number shows the Not_provided string, not an empty field.
        assertEquals(activity.getString(R.string.Not_provided), text(page(UserProfileDetailsFragment.class, 0), R.id.phone_text));

        // An engagement of his opens read-only.
        ((RecyclerView) page(UserTodayFragment.class, 0).requireView().findViewById(R.id.myActionsRecyclerView)).getChildAt(0).performClick();
        // The engagement row navigates within the same tab, so the destination is read from the
        // current NavController.
        ShellTestSupport.idleUntil(() -> nav().getCurrentDestination().getId() == R.id.dailyEngagementFragment);
        // The arguments carry the row owner's id u2 and isReadOnly true, because the signed-in
        // user is u1, not u2.
        assertEquals("u2", nav().getCurrentBackStackEntry().getArguments().getString("partnerId"));
        assertEquals(true, nav().getCurrentBackStackEntry().getArguments().getBoolean("isReadOnly"));
    }
}
