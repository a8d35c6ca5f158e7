/*
 * An Observer that maps each non-null value through transform and sets the result on the mediator;
 * nulls are ignored, so the mediator keeps its last value.
 */
package app.delegates;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingObserver implements Observer {

    public final MediatorLiveData liveData;
    public final Function1 transform;

    public TransformingObserver(MediatorLiveData liveData, Function1 transform) {
        this.liveData = liveData;
        this.transform = transform;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData liveData = this.liveData;
        Function1 transform = this.transform;
        Intrinsics.checkNotNullParameter(liveData, "$this_apply");
        Intrinsics.checkNotNullParameter(transform, "$transform");
        if (obj != null) {
            // LiveData.setValue must be called on the main thread.
            liveData.setValue(transform.invoke(obj));
        }
    }
}
