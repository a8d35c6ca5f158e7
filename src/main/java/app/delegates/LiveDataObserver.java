/*
 * Hooks a LiveData up to a fresh MediatorLiveData. The mediator is observed forever by an
 * ObserveOnceObserver and takes liveData as a source, whose changes go to an ObserverDispatcher
 * built from this object and 8.
 */
package app.delegates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.leaderboard.ObserverDispatcher;
import app.ui.ObserveOnceObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LiveDataObserver<T> {

    public final LiveData<T> liveData;
    public final Function1<T, Unit> onChanged;

    public LiveDataObserver(LiveData<T> liveData, Function1<? super T, Unit> onChanged) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        this.liveData = liveData;
        this.onChanged = (Function1<T, Unit>) onChanged;
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        ObjectRef objectRef = new ObjectRef<>();
        ObserveOnceObserver observeOnceObserver = new ObserveOnceObserver(null, objectRef, mediatorLiveData);
        // The observer is constructed with an empty objectRef; setting element here lets it reach
        // its own instance.
        objectRef.element = observeOnceObserver;
        mediatorLiveData.observeForever(observeOnceObserver);
        mediatorLiveData.addSource(liveData, new ObserverDispatcher(this, 8));
    }
}
