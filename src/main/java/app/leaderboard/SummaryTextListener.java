package app.leaderboard;

import android.content.Context;

import app.ui.binding.TimeLeftBinding;
import progress.ProgressHelper;
import scope.KoinScopeResolver;
import app.support.AppUtils;

/**
 * Writes each text from the progress helper into timeLeftText as styled time. A reset needs no UI
 * change, so onReset is empty.
 */
public final class SummaryTextListener implements ProgressHelper.Listener {
    public final KoinScopeResolver binding;
    public final Context context;

    public SummaryTextListener(KoinScopeResolver viewB, Context ctx) {
        this.binding = viewB;
        this.context = ctx;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onTextReceived(String text) {
        ((TimeLeftBinding) this.binding.fourth).timeLeftText.setText(AppUtils.buildStyledTime(text, this.context));
    }
}
