/*
 * Builds upload components on demand from four injected sources, chosen by variant. Variant 0
 * builds an UploadJobScheduler from a context, an event store and a scheduling configuration. Any
 * other value builds an UploadRunner from an executor, the store, a task scheduler and a sync
 * guard.
 */
package app.dispatch;

import android.content.Context;

import factory.InstanceFactory;
import inject.InstanceSource;
import persistence.EventRecordStore;
import scheduling.SchedulingConfig;
import scheduling.TaskScheduler;
import scheduling.UploadJobScheduler;
import scheduling.UploadRunner;
import sync.SyncGuard;
import timing.TimeSource;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final InstanceSource contextSource;
    public final InstanceSource configSource;
    public final int variant;
    public final InstanceSource listenerSource;
    public final InstanceSource clockSource;

    /**
     * The field names do not fix the types: contextSource must yield a Context for variant 0 but
     * an Executor otherwise, and clockSource a TimeSource or a SyncGuard.
     */
    public ServiceFactory(InstanceSource context, InstanceSource job, InstanceFactory metrics, InstanceSource client, int i) {
        this.variant = i;
        this.contextSource = context;
        this.configSource = job;
        this.listenerSource = metrics;
        this.clockSource = client;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        InstanceSource clockProvider = this.clockSource;
        InstanceSource listenerProvider = this.listenerSource;
        InstanceSource configProvider = this.configSource;
        InstanceSource contextProvider = this.contextSource;
        // Each call reads every source again and returns a new object, so any caching is up to the
        // sources.
        switch (i) {
            case 0:
                {
                    Context context = (Context) contextProvider.get();
                    EventRecordStore eventStore = (EventRecordStore) configProvider.get();
                    SchedulingConfig schedulingConfig = (SchedulingConfig) listenerProvider.get();
                    TimeSource timeSource = (TimeSource) clockProvider.get();
                    return new UploadJobScheduler(context, eventStore, schedulingConfig);
                }
            default:
                return new UploadRunner((Executor) contextProvider.get(), (EventRecordStore) configProvider.get(), (TaskScheduler) listenerProvider.get(), (SyncGuard) clockProvider.get());
        }
    }
}
