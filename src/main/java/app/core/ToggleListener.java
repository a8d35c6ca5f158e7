package app.core;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import java.util.Objects;

public final class ToggleListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp owner;

    public ToggleListener(FirebaseApp owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        FirebaseApp app = this.owner;
        Objects.requireNonNull(app);
        // Only a false flag reaches the heart-beat component. True is ignored. (The served
        // firebase-common has no heart-beat controller; its HeartBeatInfo is looked up instead.)
        if (!background) {
            app.get(HeartBeatInfo.class);
        }
    }
}
