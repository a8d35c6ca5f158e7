/*
 * Provider that builds one of two datatransport runtime objects from five other providers, chosen
 * by the variant fixed at construction. Each get() call asks all five providers afresh, casts
 * their results to the expected types and passes them to the matching generated factory's
 * newInstance. What each provider slot must supply therefore depends on the variant.
 */
package app.factory;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    /**
     * Slots are positional: firstProvider must supply the event Clock when variant is 0 and an
     * Executor otherwise, and the other four likewise change type with the variant.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final int variant;

    public ServiceFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int variant) {
        super();
        this.variant = variant;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    @Override  // javax.inject.Provider
    public final Object get() {
        // Variant 0 builds a TransportRuntime. Every other value falls through to the
        // DefaultScheduler path below.
        switch(this.variant) {
            case 0:
                // A provider that supplies the wrong type for the chosen variant fails with a
                // ClassCastException when get() runs, not at construction.
                Clock eventClock = (Clock) this.firstProvider.get();
                Clock uptimeClock = (Clock) this.secondProvider.get();
                Scheduler scheduler = (Scheduler) this.thirdProvider.get();
                Uploader uploader = (Uploader) this.fourthProvider.get();
                WorkInitializer initializer = (WorkInitializer) this.fifthProvider.get();
                // The two Clock providers are passed in slot order, so swapping first and second
                // swaps the event and uptime clocks.
                return TransportRuntime_Factory.newInstance(eventClock, uptimeClock, scheduler, uploader, initializer);
        }
        Executor executor = (Executor) this.firstProvider.get();
        BackendRegistry backendRegistry = (BackendRegistry) this.secondProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) this.thirdProvider.get();
        EventStore eventStore = (EventStore) this.fourthProvider.get();
        SynchronizationGuard guard = (SynchronizationGuard) this.fifthProvider.get();
        return DefaultScheduler_Factory.newInstance(executor, backendRegistry, workScheduler, eventStore, guard);
    }
}
