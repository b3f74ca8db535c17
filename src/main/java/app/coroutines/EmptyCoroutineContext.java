/*
 * Context with no elements, kept as one shared instance: get always yields null, fold returns the
 * initial value untouched, the hash code is always 0, and toString gives a fixed name.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

        public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

        private static final long serialVersionUID = 0L;

        /**
         * Deserialization replaces the read object with INSTANCE, so only one empty context exists
         * after a round trip.
         */
        private final Object readResolve() {
            return INSTANCE;
        }

        @Override
        public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return null;
        }

        @Override
        public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // The operation must still be non-null, even though it is never called.
            Intrinsics.checkNotNullParameter(operation, "operation");
            return initial;
        }

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final String toString() {
            return "EmptyCoroutineContext";
        }

}
