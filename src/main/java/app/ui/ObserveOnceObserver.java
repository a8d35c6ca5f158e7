package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Removes the registered observer after the first value it sees. observer.element must hold that
 * observer by then, or it stays attached and keeps firing.
 */
public final class ObserveOnceObserver implements Observer {
   public final Function1 callback;
   public final Ref.ObjectRef observer;
   public final LiveData liveData;

   public ObserveOnceObserver(Function1 callback, Ref.ObjectRef observer, LiveData liveData) {
      this.callback = callback;
      this.observer = observer;
      this.liveData = liveData;
   }

   // Delivers the value, then detaches the registered observer so it fires only once.
   @Override
   public final void onChanged(Object it) {
      Function1 callback = this.callback;
      Ref.ObjectRef observer = this.observer;
      LiveData liveData = this.liveData;
      Intrinsics.checkNotNullParameter(observer, "$observer");
      Intrinsics.checkNotNullParameter(liveData, "$this_observeOnce");
      // A null callback still detaches the observer.
      if (callback != null) {
         callback.invoke(it);
      }

      Observer registered = (Observer)observer.element;
      if (registered != null) {
         liveData.removeObserver(registered);
      }

   }
}
