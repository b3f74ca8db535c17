/*
 * Minimal context model in which a context looks elements up by key and folds over them, and every
 * element is itself a context.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public interface Key<E extends Element> {

    }

    public interface Element extends CoroutineContext {

        CoroutineContext.Key<?> getKey();

        public final class ElementHelpers {

            public static <E extends CoroutineContext.Element> E cast(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
                // Keys are compared with a null-tolerant equals; a mismatch returns null instead
                // of throwing, which lets a lookup for a foreign key simply miss.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }
        }
    }

    <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

    <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);
}
