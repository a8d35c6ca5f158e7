package app.delegates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.leaderboard.ObserverDispatcher;
import app.ui.ObserveOnceObserver;
import j2.Intrinsics;
import j9.Unit;
import s9.Function1;
import t9.ObjectRef;

public final class LiveDataObserver<T> implements v9.a_2<Object, LiveData<T>> {

    public final LiveData<T> liveData;
    public final Function1<T, Unit> onChanged;

    public LiveDataObserver(LiveData<T> liveData, Function1<? super T, Unit> onChanged) {
        Intrinsics.l(liveData, "liveData");
        this.liveData = liveData;
        this.onChanged = (Function1<T, Unit>) onChanged;
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        // objectRef is handed to the observer before its element is set. The next line assigns the
        // observer itself.
        ObjectRef objectRef = new ObjectRef<>();
        ObserveOnceObserver observeOnceObserver = new ObserveOnceObserver(null, objectRef, mediatorLiveData);
        objectRef.element = observeOnceObserver;
        mediatorLiveData.f(observeOnceObserver);
        // Changes to liveData reach the mediator through an ObserverDispatcher bound to this
        // instance.
        mediatorLiveData.addSource(liveData, new ObserverDispatcher(this, 8));
    }
}
