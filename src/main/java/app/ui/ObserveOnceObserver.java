package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import j2.b_2;
import s9.l_2;

/**
 * Removes the registered observer after the first value it sees. observer.l must hold that
 * observer by then, or it stays attached and keeps firing.
 */
public final class ObserveOnceObserver implements t_2 {
   public final l_2 callback;
   public final t9.t_2 observer;
   public final LiveData liveData;

   public ObserveOnceObserver(l_2 callback, t9.t_2 observer, LiveData liveData) {
      this.callback = callback;
      this.observer = observer;
      this.liveData = liveData;
   }

   // Delivers the value, then detaches the registered observer so it fires only once.
   @Override
   public final void a(Object it) {
      l_2 callback = this.callback;
      t9.t_2 observer = this.observer;
      LiveData liveData = this.liveData;
      b_2.l(observer, "$observer");
      b_2.l(liveData, "$this_observeOnce");
      // A null callback still detaches the observer.
      if (callback != null) {
         callback.j(it);
      }

      t_2 registered = (t_2)observer.l;
      if (registered != null) {
         liveData.i(registered);
      }

   }
}
