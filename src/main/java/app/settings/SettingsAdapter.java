/*
 * Shows each Setting's name as one row of a RecyclerView, starting from an empty list. The
 * settings field is public and is reassigned from outside; the adapter calls no notify method
 * itself. Each holder wraps a RowBinding and keeps the adapter's one click listener. Binding a row
 * sets its title, hides the divider on the final row, and attaches a click handler built from the
 * holder and position.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.Setting;

import app.partner.ui.IndexClickListener;
import androidx.viewbinding.ViewBindings;

import com.vellalix.pruviteveryday.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rows.RowBinding;

public final class SettingsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<Setting> settings;
    public final SettingClickListener settingClickListener;

    /**
     * viewType is always 0, because every row uses the same layout.
     */
    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
        public final RowBinding binding;
        public final SettingClickListener clickListener;

        static {
            viewType = 0;
        }

        public SettingViewHolder(RowBinding rowBinding, SettingClickListener settingClickListener) {
            super(rowBinding.getRoot());
            // Rejects a null listener here, so a click can never reach a missing listener.
            Intrinsics.checkNotNullParameter(settingClickListener, "_itemClickListener");
            this.binding = rowBinding;
            this.clickListener = settingClickListener;
        }
    }

    public SettingsAdapter(Context context, SettingClickListener settingClickListener) {
        Intrinsics.checkNotNullParameter(settingClickListener, "_settingClickListener");
        this.context = context;
        // An empty start means getItemCount is 0 until settings is replaced.
        this.settings = EmptyList.INSTANCE;
        this.settingClickListener = settingClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.setting_item_row, viewGroup, false);
        // id holds the id checked last, so the exception names the first required view that is
        // missing.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            id = R.id.settingTitle;
            TextView textView = ViewBindings.findChildViewById(view, R.id.settingTitle);
            if (textView != null) {
                return new SettingViewHolder(new RowBinding((ConstraintLayout) view, divider, textView, 2), this.settingClickListener);
            }
        }
        // Reached when either the divider or the title is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
        // For three settings, position 2 gives isLast true and position 0 gives false, so only the
        // bottom row loses its divider.
        boolean isLast = position == this.settings.size() - 1;
        Setting setting = this.settings.get(position);
        Intrinsics.checkNotNullParameter(setting, "setting");
        RowBinding rowBinding = settingViewHolder.binding;
        rowBinding.title.setText(setting.name);
        // GONE frees the divider's space, not just its visibility, so the last row is shorter by
        // that amount.
        rowBinding.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // The position is captured at bind time, so rows must be rebound after settings changes to
        // keep this index in step with the list.
        rowBinding.getRoot().setOnClickListener(new IndexClickListener(settingViewHolder, position, 2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Reads the current list each time, so a reassigned list is counted at once.
        return this.settings.size();
    }
}
