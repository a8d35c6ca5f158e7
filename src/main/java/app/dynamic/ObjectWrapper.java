/*
 * Binder interface under the descriptor com.google.android.gms.dynamic.IObjectWrapper that
 * declares no calls of its own. ObjectWrapperStub is the base for local implementations, and
 * asInterface turns a raw IBinder into an ObjectWrapper.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
    public abstract static class ObjectWrapperStub extends zzb implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when an implementation registered under
            // this descriptor lives in the same process, and that object is used as is. Otherwise
            // a new proxy wraps the binder, and a null binder gives null.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return iface instanceof ObjectWrapper ? ((ObjectWrapper)iface) : new ObjectWrapperProxy(binder);
        }
    }

    /** The remote side of an ObjectWrapper: the wrapper has no calls of its own. */
    final class ObjectWrapperProxy extends zza implements ObjectWrapper {
        ObjectWrapperProxy(IBinder binder) {
            super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }

}
