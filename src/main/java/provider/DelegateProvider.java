/*
 * Wraps a Provider that may not be present yet, with UNSET_PROVIDER as the identity marker for
 * "not set". subscribe calls a listener at once when a real provider is held; otherwise it chains
 * the listener into pendingListener through a CallbackDispatch. get forwards to whatever provider
 * the field holds at that moment.
 */
package provider;

import com.applovin.exoplayer2.a.CallbackDispatch;

import app.telemetry.TelemetryAdapter;
import deferred.Provider;
import deferred.ProviderListenable;

public final class DelegateProvider<T> implements Provider<T>, ProviderListenable<T> {
    public static final TelemetryAdapter SENTINEL_FACTORY = new TelemetryAdapter(1);
    public static final UnsetProvider UNSET_PROVIDER = new UnsetProvider(1);
    public ProviderListener<T> pendingListener;
    public volatile Provider<T> provider;

    public DelegateProvider(TelemetryAdapter telemetryAdapter, Provider provider) {
        this.pendingListener = telemetryAdapter;
        this.provider = provider;
    }

    @Override
    public final void subscribe(ProviderListener<T> providerListener) {
        Provider<T> temp = this.provider;
        UnsetProvider unsetProvider = UNSET_PROVIDER;
        // The unlocked read of the volatile field is the fast path. The locked re-read covers the
        // provider changing between this check and taking the lock.
        if (temp != unsetProvider) {
            providerListener.onAvailable(temp);
            return;
        }
        Provider<T> previous;
        Provider<T> resolved;
        synchronized (this) {
            previous = this.provider;
            if (previous != unsetProvider) {
                resolved = previous;
            } else {
                // provider not set yet: chain the listener so it is notified later
                this.pendingListener = new CallbackDispatch(8, this.pendingListener, providerListener);
                resolved = null;
            }
        }
        // The listener is called after the lock is released, so its callback does not run while
        // holding this object's monitor.
        if (resolved != null) {
            providerListener.onAvailable(previous);
        }
    }

    @Override
    public final T get() {
        return this.provider.get();
    }
}
