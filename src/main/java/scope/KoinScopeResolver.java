package scope;

import androidx.core.widget.NestedScrollView;

/**
 * Views of user_today_fragment: the scroll root (first) and the bindings of its three included
 * layouts, progress comparison (second), my actions (third) and time left (fourth).
 */
public final class KoinScopeResolver {
    public final NestedScrollView first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public KoinScopeResolver(NestedScrollView first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
