package app.profile.requests;

public interface RequestsClickListener {
    void onAcceptClick(int i);

    void onDeclineClick(int i);

    void onIgnoreClick(int i);

    void onInfoClick();
}
