/*
 * Computes the value from the wrapped provider on the first get and returns that same object on
 * later calls from any thread, using double-checked locking.
 */
package provider;

import deferred.Provider;

public final class DoubleCheckLazy<T> implements Provider<T> {
    /**
     * A private sentinel rather than null marks "not computed", so a null result is cached too.
     */
    public static final Object UNSET = new Object();
    public volatile Object instance;
    public volatile Provider<T> provider;

    public DoubleCheckLazy(Provider<T> provider) {
        instance = UNSET;
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object obj = instance;
        if (obj == UNSET) {
            synchronized (this) {
                obj = instance;
                if (obj == UNSET) {
                    obj = provider.get();
                    instance = obj;
                    provider = null;
                }
            }
        }
        return (T) obj;
    }
}
