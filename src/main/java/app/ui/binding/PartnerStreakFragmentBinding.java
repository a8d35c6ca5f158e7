/*
 * Inflates streaks_fragment and splits it into its title and the shared streaks content binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vellalix.pruviteveryday.R;

/** Views of streaks_fragment: a title and the streaks content. */
public final class PartnerStreakFragmentBinding {
    public final View root;
    public final TextView titleText;
    public final PartnerStreakContentBinding content;

    public PartnerStreakFragmentBinding(View root, TextView titleText, PartnerStreakContentBinding content) {
        this.root = root;
        this.titleText = titleText;
        this.content = content;
    }

    public View getRoot() {
        return root;
    }

    public static PartnerStreakFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied and the root is not
        // attached, so the caller must add it to a container.
        View root = inflater.inflate(R.layout.streaks_fragment, null, false);
        // Content lookups start from the streaksContent view, so they search only inside it.
        return new PartnerStreakFragmentBinding(root, root.findViewById(R.id.titleText),
                PartnerStreakContentBinding.bind(root.findViewById(R.id.streaksContent)));
    }
}
