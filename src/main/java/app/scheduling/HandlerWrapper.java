/*
 * Wraps a single target object whose expected type depends on the constructor used. Each interface
 * method casts target to the type it needs. A no-argument build holds an asynchronous main-thread
 * Handler, the Field build is tagged kind 4, and the general build takes any object with a
 * caller-chosen kind. Calling a method that does not match how the instance was built fails with a
 * ClassCastException.
 */
package app.scheduling;

import app.codec.CharIterable;
import app.codec.StringIndexOfIterator;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaft;
import com.google.android.play.core.appupdate.i_2;
import com.google.android.play.core.appupdate.p_2;

import compat.HandlerApi28;
import consent.ConsentValue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Objects;

import providers.ContextSupplier;

public final class HandlerWrapper implements ContextSupplier, zzcl, CharIterable {
    public final Object target;
    /**
     * Only kind 4 changes behavior, in toString; the other values are stored but not read here.
     */
    public final int kind;

    public HandlerWrapper(Object state, int kind) {
        this.kind = kind;
        this.target = state;
    }

    public HandlerWrapper(Field field) {
        this.kind = 4;
        this.target = Objects.requireNonNull(field);
    }

    public HandlerWrapper() {
        this.kind = 0;
        final Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // asynchronous handler on the main looper; older releases need the hidden constructor
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerApi28.createAsync(mainLooper);
        } else {
            try {
                handler = Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                // This fallback yields an ordinary, non-asynchronous handler, so the constructor
                // still succeeds.
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // Errors thrown inside the constructor itself are rethrown unwrapped, not hidden
                // by the fallback.
                final Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        this.target = handler;
    }

    @Override
    public final Object zzb() {
        // Requires target to be a zzaj; its b value is wrapped in a new ConsentValue on each call.
        return new ConsentValue(((zzaj) target).b);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 4:
                return ((Field)this.target).toString();

            default:
                return super.toString();
        }
    }

    @Override
    public final Iterator iterator(final zzaft delim, final CharSequence src) {
        // Passes this wrapper as the iterator's source along with the delimiter and the text.
        return new StringIndexOfIterator(this, delim, src);
    }


    @Override
    public final Object create() {
        // Requires target to be an i_2; the Context from its a() builds a new p_2 on every call.
        final Context context = ((i_2)((ContextSupplier)this.target)).a();
        return new p_2(context);
    }
}
