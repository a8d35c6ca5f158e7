/*
 * Receives countdown callbacks from a BumpPresenter and writes each new time string into the
 * time-left clock of the given binding, styled by AppUtils.buildStyledTime with the given context.
 */
package app.partner;

import android.content.Context;

import app.bump.BumpPresenter;
import app.support.AppUtils;
import app.ui.binding.ScrollProgressBinding;

public final class BumpTextListener implements BumpPresenter.BumpCallback {
    public final ScrollProgressBinding binding;
    public final Context context;

    public BumpTextListener(ScrollProgressBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onTimeChanged(String str) {
        this.binding.timeLeftLayout.timeLeftClock.setText(AppUtils.buildStyledTime(str, this.context));
    }
}
