/*
 * Listens to the calendar switch: logs an on or off analytics event, then replaces the view
 * model's configuration with the calendar flag set to the switch state, and refreshes the
 * fragment's share views.
 */
package app.talronix;

import android.widget.CompoundButton;

import app.analytics.Analytics;

import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;

public final class CalendarCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public CalendarCheckedListener(TalroNixFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            String label = isChecked ? "Streaks/Calendar On" : "Streaks/Calendar Off";
            Analytics.logEvent(label);
            TalroNixViewModel viewModel = fragment.getShareViewModel();
            // A new configuration is built rather than mutated, copying the current streaks flag
            // so only the calendar setting changes.
            viewModel.configLiveData.setValue(new TalroNixConfiguration(isChecked, viewModel.isStreaksShown()));
            fragment.updateShareViews();
        }

        public final TalroNixFragment fragment;
    }
