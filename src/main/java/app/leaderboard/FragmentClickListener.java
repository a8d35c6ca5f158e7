/*
 * One click listener class for several tap kinds, chosen by the int given at construction. Only
 * kind 0 acts, navigating the fragment's NavController to the user-profile destination.
 */
package app.leaderboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api.dto.LeaderBoards;
import com.vellalix.pruviteveryday.R;

/**
 * Kind 0: a leaderboard row; opens the user profile of the LeaderBoardUser in the row's tag.
 * Any other kind does nothing with the tap.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The row's tag must be a LeaderBoardUser. Another tag throws ClassCastException, and
            // a null tag fails on the next line.
            LeaderBoards.LeaderBoardUser user = (LeaderBoards.LeaderBoardUser) view.getTag();
            Bundle args = new Bundle();
            // Null strings are stored as they are, so a user without a name or avatar still
            // navigates.
            args.putString("partnerId", user.userId);
            args.putString("partnerName", user.displayName);
            args.putString("partnerAvatar", user.avatar);
            NavHostFragment.findNavController(fragment).navigate(R.id.viewUserProfileAction, args);
        }
    }
}
