/*
 * Row actions that a requests list reports to its fragment by item position, plus an info action.
 */
package app.profile.requests;

public interface RequestsClickListener {
    void onAcceptClick(int position);

    void onDeclineClick(int position);

    void onIgnoreClick(int position);

    void onInfoClick();
}
