/*
 * Gathers the results of a collection of providers into a set on the first get and serves that
 * same set afterwards.
 */
package provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import deferred.Provider;

public final class SetProvider<T> implements Provider {
    public volatile Set<T> items;
    public volatile Set<Provider<T>> providers;

    /**
     * The providers are copied into a concurrent set, so later changes to the passed collection
     * have no effect.
     */
    public SetProvider(Collection<Provider<T>> collection) {
        items = null;
        providers = Collections.newSetFromMap(new ConcurrentHashMap());
        providers.addAll(collection);
    }

    public final synchronized void addAllFromProviders() {
        Set<T> filled = Collections.newSetFromMap(new ConcurrentHashMap());
        for (Provider<T> next : providers) {
            // Results go into a set, so equal values from different providers appear once.
            filled.add(next.get());
        }
        providers = null;
        items = filled;
    }

    @Override
    public final Object get() {
        if (items == null) {
            synchronized (this) {
                if (items == null) {
                    // The set is assigned only after it is filled, so an unsynchronized reader in
                    // get sees either null or the complete set.
                    addAllFromProviders();
                }
            }
        }
        // Each call wraps items in a new read-only view, so callers cannot change the cached set
        // through it.
        return Collections.unmodifiableSet(items);
    }
}
