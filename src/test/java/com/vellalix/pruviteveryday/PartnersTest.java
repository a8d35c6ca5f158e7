/*
 * Exercises the partner features of the started app with a stored session for u1. It covers the
 * profile tab and a partner's today, streak and details pages, bumping and removing a partner,
 * accepting a received request, and searching for u4, inviting that user and withdrawing the
 * invitation. The tests change the backend's partners and invitations, so setUp and tearDown both
 * stop and drop ShellTestSupport.server, and each test begins with a new backend holding the
 * seeded data. The helpers reach the current screen through two levels of primary navigation
 * fragments and pick pager pages by index. Each test waits on view-model loading LiveData or on
 * backend state before it asserts.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.partner.PartnerProfileDetailsFragment;
import app.partner.PartnerStreakFragment;
import app.partner.PartnerTodayFragment;
import app.profile.requests.ReceivedRequestsFragment;
import app.profile.requests.SentRequestsFragment;
import app.support.AppUtils;
import app.user.UserDomainService;

import com.google.android.material.tabs.TabLayout;
import com.vellalix.pruviteveryday.ui.partner.SearchFragment;
import com.vellalix.pruviteveryday.ui.profile.PartnerProfileFragment;
import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import com.vellalix.pruviteveryday.ui.profile.RequestsFragment;
import com.vellalix.pruviteveryday.ui.settings.SettingsFragment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issues 9 and 10 from the started app, logged in as Anna (u1): partner Ben (u2), a request
 * received from Cara (u3), Dev (u4) not linked. Each test starts from the stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called before startBackend too, so a test never begins with a server left over from
        // another test class.
        tearDownBackend();
        ShellTestSupport.startBackend();
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        activity = ShellTestSupport.start(null).get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        tearDownBackend();
        ShellTestSupport.reset();
    }

    /** These tests change the stand-in's partners and invitations: later tests get a new one. */
    private static void tearDownBackend() {
        if (ShellTestSupport.server != null) {
            ShellTestSupport.server.stop();
            // Clearing the field makes a second call skip the stop, and it leaves no server for
            // the next test to reuse.
            ShellTestSupport.server = null;
        }
    }

    private Fragment screen() {
        // The outer primary navigation fragment is the selected tab's host; its own primary
        // navigation fragment is the screen shown in that tab.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private static AlertDialog dialog() {
        // Always the most recent dialog; each test uses it right after the click that opens it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private ProfileFragment profileTab() throws Exception {
        activity._binding.bottomNavigation.setSelectedItemId(R.id.profile_navigation);
        // Waiting only for the ProfileFragment type is not enough; the view model's loading flag
        // must also be false before the rows and labels are read.
        ShellTestSupport.idleUntil(() -> screen() instanceof ProfileFragment
                && Boolean.FALSE.equals(((ProfileFragment) screen()).getViewModel().flIsLoading.getValue()));
        return (ProfileFragment) screen();
    }

    /** Taps the first partner of the profile tab and waits for its today page. */
    private PartnerProfileFragment openFirstPartner(ProfileFragment profile) throws Exception {
        profile.binding.partnersRecyclerView.getChildAt(0).performClick();
        // All three must hold: the screen is a PartnerProfileFragment, its today page exists, and
        // that page has finished loading.
        ShellTestSupport.idleUntil(() -> screen() instanceof PartnerProfileFragment
                && page((PartnerProfileFragment) screen(), 0) != null
                && Boolean.FALSE.equals(((PartnerTodayFragment) page((PartnerProfileFragment) screen(), 0)).getViewModel().loading.getValue()));
        return (PartnerProfileFragment) screen();
    }

    private static Fragment page(PartnerProfileFragment partner, int index) {
        // The pages sit in adapter order: 0 is today, 1 is streak and 2 is details.
        return (Fragment) partner.tabsAdapter.fragments.get(index);
    }

    private static Fragment tab(Fragment pager, int index) throws Exception {
        ((TabLayout) view(pager, R.id.requestsTabLayout)).getTabAt(index).select();
        settle();
        // Partner pages come from the adapter's list. Other pagers are searched by the "f" +
        // position tag, which FragmentStateAdapter gives a page when its item id equals its
        // position.
        return pager instanceof PartnerProfileFragment ? page((PartnerProfileFragment) pager, index)
                : pager.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** Lets posted work and short background calls finish. */
    private static void settle() throws Exception {
        // Measured in wall-clock time, so each settle lasts at least 500 ms in real time while
        // idleUntil keeps running posted work.
        long until = System.currentTimeMillis() + 500;
        ShellTestSupport.idleUntil(() -> System.currentTimeMillis() > until);
    }

    private static boolean linked(String a, String b) {
        // Arrays.asList equality depends on order, so linked("u1", "u2") finds only the pair
        // stored as [u1, u2].
        return ShellTestSupport.server.getPartners().contains(Arrays.asList(a, b));
    }

    @Test
    public void profileTabShowsMeMyPartnerAndThePartnersPages() throws Exception {
        ProfileFragment profile = profileTab();
        assertEquals("Anna Berg", profile.binding.profileName.getText().toString());
        assertEquals("Level 2", profile.binding.operatingLevelLabel.getText().toString());
        assertEquals("anna@example.org", profile.binding.userData.emailText.getText().toString());
        assertEquals(3, profile.statsAdapter.getItemCount());
        // The badge counts the one request received from u3.
        assertEquals("1", profile.binding.requestsNumberBadge.getText().toString());
        assertEquals(1, profile.binding.partnersRecyclerView.getChildCount());
        assertEquals("Ben Cole", ((TextView) profile.binding.partnersRecyclerView.getChildAt(0).findViewById(R.id.partnerName)).getText().toString());
        profile.binding.btnOperationLevelInfo.performClick();
        assertEquals("Two weeks in.", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().dismiss();
        activity._binding.actionBar.settingsButton.performClick();
        ShellTestSupport.idleUntil(() -> screen() instanceof SettingsFragment);
        // Back from settings must return the very same ProfileFragment instance, which the ==
        // check proves.
        activity.onBackPressed();
        ShellTestSupport.idleUntil(() -> screen() == profile);

        PartnerProfileFragment partner = openFirstPartner(profile);
        // Ben: water today (1 of 3); move, water, sleep the two days before; a skip three days ago.
        assertEquals("34%", text(page(partner, 0), R.id.myProgressPercentage));
        Fragment streak = tab(partner, 1);
        ShellTestSupport.idleUntil(() -> Boolean.FALSE.equals(((PartnerStreakFragment) streak).getViewModel().loadingLiveData.getValue()));
        assertEquals("3", text(streak, R.id.personalStreakInfoDaysCount));
        assertEquals("2", text(streak, R.id.teamStreakInfoDaysCount));
        // Worked: 2 × 86,400,000 ms is two days, so the team streak of 2 began two days before now
        // and is formatted as "MMM d, yyyy".
        assertEquals("Since " + AppUtils.formatDate(new Date(System.currentTimeMillis() - 2 * 86_400_000L), "MMM d, yyyy"), text(streak, R.id.teamUpToHighestScoreTextView));
        Fragment details = tab(partner, 2);
        ShellTestSupport.idleUntil(() -> Boolean.FALSE.equals(((PartnerProfileDetailsFragment) details).getViewModel().loadingLiveData.getValue()));
        assertEquals("Level 1", text(details, R.id.operatingLevelLabel));
        assertEquals("ben@example.org", text(details, R.id.email_text));
    }

    @Test
    public void bumpWithOptionTwoReachesTheStandInAndShowsSent() throws Exception {
        PartnerTodayFragment today = (PartnerTodayFragment) page(openFirstPartner(profileTab()), 0);
        view(today, R.id.btnBump).performClick();
        ListView options = dialog().getListView();
        // Position 1 is the second option, so the backend must record the
        // BumpDialog_Action_option2 text as the message.
        options.performItemClick(options.getChildAt(1), 1, 1);
        ShellTestSupport.idleUntil(() -> today.getViewModel().bumpState.getValue() == PartnerTodayFragment.BumpState.BUMP_COMPLETED);
        assertEquals(1, ShellTestSupport.server.getBumps().size());
        assertEquals("u2", ShellTestSupport.server.getBumps().get(0).getString("receiver"));
        assertEquals(activity.getString(R.string.BumpDialog_Action_option2), ShellTestSupport.server.getBumps().get(0).getString("message"));
        // After a bump goes through, the icon shows action_completed_drawable.
        assertEquals(R.drawable.action_completed_drawable, shadowOf(((ImageView) view(today, R.id.bumpIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void removePartnerCancelLeavesItAcceptRemovesIt() throws Exception {
        Fragment details = tab(openFirstPartner(profileTab()), 2);
        view(details, R.id.btnRemovePartner).performClick();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        // Cancelling sends nothing, so the link still exists after settling.
        assertTrue(linked("u1", "u2"));

        view(details, R.id.btnRemovePartner).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShellTestSupport.idleUntil(() -> !linked("u1", "u2"));
        assertFalse(linked("u1", "u2"));
        UserDomainService uds = KoinJavaComponent.get(UserDomainService.class);
        // pendingRemoval returns to null only when the removal has finished; after that the local
        // partner map must no longer hold u2.
        ShellTestSupport.idleUntil(() -> uds.pendingRemoval == null);
        assertFalse(uds.getStore().getStoreLiveData().getAccountabilityPartners().getValue().containsKey("u2"));
        activity.onBackPressed();
        ShellTestSupport.idleUntil(() -> screen() instanceof ProfileFragment);
        String status = text(screen(), R.id.profileStatusTextView);
        // The actual status text is passed as the message, so a failure shows what was displayed.
        assertTrue(status, status.startsWith(activity.getString(R.string.AccountabilityPartner_Status_removed)));
    }

    @Test
    public void bumpAndRemoveFailWhenTheStandInNoLongerLinksThem() throws Exception {
        PartnerProfileFragment partner = openFirstPartner(profileTab());
        // The backend forgets every link while the screen still shows u2 as a partner.
        ShellTestSupport.server.getPartners().clear();
        PartnerTodayFragment today = (PartnerTodayFragment) page(partner, 0);
        view(today, R.id.btnBump).performClick();
        ListView options = dialog().getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        // The refused bump records nothing on the backend and shows close_icon.
        ShellTestSupport.idleUntil(() -> today.getViewModel().bumpState.getValue() == PartnerTodayFragment.BumpState.BUMP_FAILED);
        assertEquals(R.drawable.close_icon, shadowOf(((ImageView) view(today, R.id.bumpIcon)).getDrawable()).getCreatedFromResId());
        assertTrue(ShellTestSupport.server.getBumps().isEmpty());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // Three seconds of idling lets the failed state fall back to DEFAULT.
        assertEquals(PartnerTodayFragment.BumpState.DEFAULT, today.getViewModel().bumpState.getValue());

        Fragment details = tab(partner, 2);
        UserDomainService uds = KoinJavaComponent.get(UserDomainService.class);
        view(details, R.id.btnRemovePartner).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refused removal first reports an error and then clears pendingRemoval, and u2 stays
        // in the local partner map.
        ShellTestSupport.idleUntil(() -> uds.getErrors().getValue() != null);
        ShellTestSupport.idleUntil(() -> uds.pendingRemoval == null);
        assertTrue(uds.getStore().getStoreLiveData().getAccountabilityPartners().getValue().containsKey("u2"));
    }

    @Test
    public void acceptingTheReceivedRequestMakesCaraAPartner() throws Exception {
        profileTab().binding.requestsLayout.performClick();
        ShellTestSupport.idleUntil(() -> screen() instanceof RequestsFragment);
        // On the requests screen, tab 0 holds received requests and tab 1 holds sent ones.
        ReceivedRequestsFragment received = (ReceivedRequestsFragment) tab(screen(), 0);
        RecyclerView rows = view(received, R.id.requestsRecyclerView);
        assertEquals("Cara Diaz", ((TextView) rows.getChildAt(0).findViewById(R.id.profileRequester)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.btnAcceptRequest).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The accepted request leaves the received list, and an empty list brings up the
        // noResultsLabel.
        ShellTestSupport.idleUntil(() -> received.adapter.getItemCount() == 0);
        assertTrue(linked("u1", "u3"));
        assertTrue(ShellTestSupport.server.getInvitations().isEmpty());
        assertEquals(View.VISIBLE, view(received, R.id.noResultsLabel).getVisibility());

        activity.onBackPressed();
        ShellTestSupport.idleUntil(() -> screen() instanceof ProfileFragment);
        List<String> shown = Arrays.asList(
                ((TextView) ((ProfileFragment) screen()).binding.partnersRecyclerView.getChildAt(0).findViewById(R.id.partnerName)).getText().toString(),
                ((TextView) ((ProfileFragment) screen()).binding.partnersRecyclerView.getChildAt(1).findViewById(R.id.partnerName)).getText().toString());
        // The profile tab now lists u2 and then u3.
        assertEquals(Arrays.asList("Ben Cole", "Cara Diaz"), shown);
    }

    @Test
    public void searchInvitesDevThenTheSentTabWithdrawsIt() throws Exception {
        // The today tab's add-partner button opens the search.
        ShellTestSupport.idleUntil(() -> view(screen(), R.id.btnAddNewPartner).isShown());
        // The add-partner button is on the today tab's screen, which is shown first after start.
        view(screen(), R.id.btnAddNewPartner).performClick();
        ShellTestSupport.idleUntil(() -> screen() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) screen();
        ((SearchView) view(search, R.id.partnerSearchView)).setQuery("dev", true);
        ShellTestSupport.idleUntil(() -> search.getViewModel().getSearchResults() != null);
        RecyclerView rows = view(search, R.id.searchResultsRecyclerView);
        assertEquals("Dev Eng", ((TextView) rows.getChildAt(0).findViewById(R.id.profileRequester)).getText().toString());
        // Sent before the list of sent invitations is loaded: the list then holds this one.
        UserDomainService uds = KoinJavaComponent.get(UserDomainService.class);
        // A null list of sent invitations makes the invitation go out before that list has loaded.
        uds.getStore().getStoreLiveData().getInvitationsSent().setValue(null);
        rows.getChildAt(0).findViewById(R.id.btnSendRequest).performClick();
        Pair<String, String> invitation = new Pair<>("u1", "u4");
        // The backend must record the pair (u1, u4) and the row must show its invited label before
        // the test goes on.
        ShellTestSupport.idleUntil(() -> ShellTestSupport.server.getInvitations().contains(invitation)
                && rows.getChildAt(0).findViewById(R.id.lblInvitedByYou).getVisibility() == View.VISIBLE);
        assertTrue(ShellTestSupport.server.getInvitations().contains(invitation));
        assertEquals(activity.getString(R.string.AddPartnerScreen_Status_invited), ((TextView) rows.getChildAt(0).findViewById(R.id.lblInvitedByYou)).getText().toString());
        // The invitation also lands in the cache's pending requests, with u4 first.
        assertEquals("u4", uds.getCache().getPendingRequests().get(0).id);
        ((SearchView) view(search, R.id.partnerSearchView)).setQuery("nobody", true);
        // A query that matches no user gives an empty list and shows noSearchResultsLabel.
        ShellTestSupport.idleUntil(() -> search.getViewModel().getSearchResults().isEmpty());
        assertEquals(View.VISIBLE, view(search, R.id.noSearchResultsLabel).getVisibility());

        profileTab().binding.requestsLayout.performClick();
        ShellTestSupport.idleUntil(() -> screen() instanceof RequestsFragment);
        SentRequestsFragment sent = (SentRequestsFragment) tab(screen(), 1);
        RecyclerView sentRows = view(sent, R.id.requestsRecyclerView);
        assertEquals("Dev Eng", ((TextView) sentRows.getChildAt(0).findViewById(R.id.profileRequester)).getText().toString());
        sentRows.getChildAt(0).findViewById(R.id.btnSendWithdrawRequest).performClick();
        // Confirming the withdrawal empties the sent list and removes the pair from the backend's
        // invitations.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShellTestSupport.idleUntil(() -> sent.adapter.getItemCount() == 0);
        assertFalse(ShellTestSupport.server.getInvitations().contains(invitation));
    }
}
