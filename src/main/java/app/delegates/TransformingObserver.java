package app.delegates;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each non-null change to liveData after passing it through transform.
 */
public final class TransformingObserver implements Observer {

    public final MediatorLiveData liveData;
    public final Function1 transform;

    public TransformingObserver(MediatorLiveData mediatorLiveData, Function1 function1) {
        this.liveData = mediatorLiveData;
        this.transform = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mutableLiveData = this.liveData;
        Function1 function1 = this.transform;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
        Intrinsics.checkNotNullParameter(function1, "$transform");
        // Null values are skipped, so transform never sees null and liveData keeps its last value.
        if (obj != null) {
            mutableLiveData.setValue(function1.invoke(obj));
        }
    }
}
