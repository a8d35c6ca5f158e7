/*
 * Forwards to the wrapped owner producer and returns its result unchanged. The fragment wraps it
 * in a Lazy so the owner is produced once and shared.
 */
package app.profile.requests;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceivedRequestsStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ReceivedRequestsStoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return this.ownerProducer.invoke();
    }
}
