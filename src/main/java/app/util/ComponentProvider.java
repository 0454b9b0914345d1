/*
 * Acts as one lazy provider whose get() builds a different object depending on the type code fixed
 * at construction, with primary and secondary holding that branch's inputs. Type 0 makes a
 * DataCollectionConsent from a manager's name and a context. Type 1 builds a component through its
 * spec's factory, handing it a ScopedContainer that lists the spec's dependencies by kind. Any
 * other type makes a ContextMonitor from a context and a name.
 */
package app.util;

import android.content.Context;

import app.firebase.consent.DataCollectionConsent;
import app.ui.compat.ScopedContainer;

import di.provider.ComponentFactory;
import di.provider.ComponentRegistry;
import di.provider.ComponentSpec;
import di.provider.Dependency;
import di.provider.TypeKey;

import events.EventPublisher;

import inject.InstanceProvider;

import monitor.ContextMonitor;

import java.util.Collections;
import java.util.HashSet;

public final class ComponentProvider implements InstanceProvider {
    public final int type;
    public final Object primary;
    public final Object secondary;
    /**
     * Callers must pair the type code with inputs whose runtime classes match the casts in get(),
     * or get() throws ClassCastException.
     */
    public ComponentProvider(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (type) {
            case 0:
                EqDataManager eqDataManager = (EqDataManager) primary;
                Context context = (Context) secondary;
                String name = eqDataManager.getName();
                EventPublisher publisher = (EventPublisher) eqDataManager.components.get(EventPublisher.class);
                return new DataCollectionConsent(context, name);
            case 1:
                ComponentRegistry registry = (ComponentRegistry) primary;
                ComponentSpec spec = (ComponentSpec) secondary;
                ComponentFactory factory = spec.factory;
                ScopedContainer container = new ScopedContainer();
                HashSet directTypes = new HashSet();
                HashSet providerTypes = new HashSet();
                HashSet deferredTypes = new HashSet();
                HashSet setTypes = new HashSet();
                HashSet setProviderTypes = new HashSet();
                // Sort each dependency by how it is injected and whether it is a set
                for (Dependency dependency : spec.dependencies) {
                    boolean direct = dependency.injection == 0;
                    int kind = dependency.kind;
                    TypeKey target = dependency.target;
                    if (direct) {
                        if (kind == 2) {
                            setTypes.add(target);
                        } else {
                            directTypes.add(target);
                        }
                    } else if (dependency.injection == 2) {
                        deferredTypes.add(target);
                    } else if (kind == 2) {
                        setProviderTypes.add(target);
                    } else {
                        providerTypes.add(target);
                    }
                }
                // A spec that publishes events gets EventPublisher as an extra direct dependency,
                // even when none of its own dependencies names it.
                if (!spec.publishedEvents.isEmpty()) {
                    directTypes.add(TypeKey.of(EventPublisher.class));
                }
                // Each group is wrapped read-only before the container receives it, so the built
                // component cannot change its declared dependencies through these sets.
                container.directTypes = Collections.unmodifiableSet(directTypes);
                container.providerTypes = Collections.unmodifiableSet(providerTypes);
                container.deferredTypes = Collections.unmodifiableSet(deferredTypes);
                container.setTypes = Collections.unmodifiableSet(setTypes);
                container.setProviderTypes = Collections.unmodifiableSet(setProviderTypes);
                container.publishedEvents = spec.publishedEvents;
                container.delegate = registry;
                return factory.create(container);
            default:
                return new ContextMonitor((Context) secondary, (String) primary);
        }
    }

    /**
     * Sets type 2, which reaches the default branch of get() with the name in primary and the
     * context in secondary.
     */
    public ComponentProvider(Context context, String name) {
        this.type = 2;
        this.secondary = context;
        this.primary = name;
    }
}
