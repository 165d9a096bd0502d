/*
 * Holds one shared factory whose create builds an EngineImpl from the Context passed as the first
 * array element.
 */
package app.internal;

import android.content.Context;

public final class EngineFactoryHolder {
    public static final FactoryBase factory = new FactoryBase() {
        @Override
        public final Object create(Object[] obj) {
            return new EngineImpl((Context)obj[0]);
        }
    };
}
