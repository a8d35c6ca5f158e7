/*
 * Shows a list of Streak items in a RecyclerView, one mini_streak_row per item. The adapter starts
 * with an empty list, and setStreaks swaps in a new list and asks for a full rebind. Each row's
 * views are looked up once when its holder is created and kept in a binding. bind then fills those
 * views from the item at that position.
 */
package ui.streak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.dto.Streak;

import app.ui.binding.MiniStreakRowBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StreakAdapter extends RecyclerView.Adapter<StreakAdapter.StreakViewHolder> {
    public final Context context;
    /**
     * Read by getItemCount and onBindViewHolder; replace it through setStreaks so the view is
     * notified.
     */
    public List<Streak> streaks;

    public StreakAdapter(Context context) {
        this.context = context;
        this.streaks = EmptyList.INSTANCE;
    }

    @Override
    public void onBindViewHolder(StreakViewHolder holder, int position) {
        // RecyclerView supplies position within 0 to getItemCount() - 1 of the current list.
        holder.bind(this.context, this.streaks.get(position));
    }

    @Override
    public StreakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without a parent and left unattached; RecyclerView attaches the returned
        // holder's view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.mini_streak_row, null, false);
        // missingId tracks the id of the view being looked up, for the error message
        int missingId = R.id.miniStreakCheckIcon;
        // Each child is looked up in turn, and missingId moves to the next id before each lookup,
        // so the exception below names the first view not found. The bottom, top and masking views
        // are only checked for presence and are not kept in the binding.
        ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.miniStreakCheckIcon);
        if (checkIcon != null) {
            missingId = R.id.miniStreakInfoBottomLayout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.miniStreakInfoBottomLayout) != null) {
                missingId = R.id.miniStreakInfoDays;
                TextView infoDays = (TextView) ViewBindings.findChildViewById(view, R.id.miniStreakInfoDays);
                if (infoDays != null) {
                    missingId = R.id.miniStreakInfoDaysCount;
                    TextView infoDaysCount = (TextView) ViewBindings.findChildViewById(view, R.id.miniStreakInfoDaysCount);
                    if (infoDaysCount != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.miniStreakInfoTopLayout;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.miniStreakInfoTopLayout) != null) {
                            missingId = R.id.miniStreakLayoutMaskingView;
                            if ((SkeletonLayout) ViewBindings.findChildViewById(view, R.id.miniStreakLayoutMaskingView) != null) {
                                missingId = R.id.miniStreakTitle;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.miniStreakTitle);
                                if (title != null) {
                                    MiniStreakRowBinding binding =
                                            new MiniStreakRowBinding(root, checkIcon, infoDays, infoDaysCount, title);
                                    return new StreakViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return this.streaks.size();
    }

    /**
     * The list is stored as given, not copied, and notifyDataSetChanged rebinds every visible row
     * because no per-item diff is computed.
     */
    public void setStreaks(List<Streak> streaks) {
        Intrinsics.checkNotNullParameter(streaks, "streaks");
        this.streaks = streaks;
        notifyDataSetChanged();
    }

    public static final class StreakViewHolder extends RecyclerView.ViewHolder {
        public final MiniStreakRowBinding binding;

        public StreakViewHolder(MiniStreakRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        public final void bind(Context context, Streak streak) {
            Intrinsics.checkNotNullParameter(context, "_context");
            Intrinsics.checkNotNullParameter(streak, "streak");
            MiniStreakRowBinding miniStreakRowBinding = this.binding;
            // A new listener is set on each bind, so a recycled row does not keep an earlier
            // item's listener.
            miniStreakRowBinding.root.setOnClickListener(new StreakClickListener(streak, 2));
            miniStreakRowBinding.checkIcon.setImageResource(streak.iconRes());
            TextView titleView = miniStreakRowBinding.title;
            String title = streak.title;
            titleView.setText(title);
            // colorRes gives a resource id, which is resolved to a colour against the passed
            // context.
            miniStreakRowBinding.title.setTextColor(ContextCompat.getColor(context, streak.colorRes()));
            // The value is converted to text first, so setText shows it as digits rather than
            // treating a number as a string resource id.
            miniStreakRowBinding.infoDaysCount.setText(String.valueOf(streak.value));
            miniStreakRowBinding.infoDays.setText(streak.unit);
        }
    }
}
