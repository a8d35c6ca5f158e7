/*
 * Mirrors the calendar listener for the mini streaks switch: logs the on or off event, then
 * publishes a configuration that keeps the current calendar flag and takes the switch state as the
 * streaks flag, and redraws the share views.
 */
package app.talronix;

import android.widget.CompoundButton;

import app.analytics.Analytics;

import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;

public final class MiniStreaksCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public MiniStreaksCheckedListener(TalroNixFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            String label = isChecked ? "Streaks/Mini Streaks On" : "Streaks/Mini Streaks Off";
            Analytics.logEvent(label);
            TalroNixViewModel viewModel = fragment.getShareViewModel();
            // setValue dispatches to active LiveData observers synchronously, before
            // updateShareViews is called.
            viewModel.configLiveData.setValue(new TalroNixConfiguration(viewModel.isCalendarShown(), isChecked));
            fragment.updateShareViews();
        }

        public final TalroNixFragment fragment;
    }
