/*
 * Routes a tap to a callback chosen by kind, passing the position captured at construction. Kinds
 * 0, 1 and 2 expect a search, sent-request or settings view holder and call that holder's
 * listener; any other kind treats the target as an InfoListener.
 */
package app.partner.ui;

import android.view.View;

import adapters.InfoListener;

import app.profile.requests.SentRequestViewHolder;
import app.settings.SettingsAdapter;

public final class IndexClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must match kind, since onClick casts it without checking; a mismatch throws
     * ClassCastException on tap.
     */
    public final Object target;
    /**
     * Fixed when the listener is built, so a row that moves without being rebound still reports
     * its old index.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PartnerSearchAdapter.ViewHolder holder = (PartnerSearchAdapter.ViewHolder) this.target;
                holder.clickListener.onItemClick(this.position);
                return;
            }
            case 1: {
                SentRequestViewHolder holder = (SentRequestViewHolder) this.target;
                holder.listener.onDeclineClick(this.position);
                return;
            }
            case 2: {
                SettingsAdapter.SettingViewHolder holder = (SettingsAdapter.SettingViewHolder) this.target;
                holder.clickListener.onSettingClicked(this.position);
                return;
            }
            default: {
                InfoListener listener = (InfoListener) this.target;
                listener.onInfoClick(this.position);
                return;
            }
        }
    }

    public IndexClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
