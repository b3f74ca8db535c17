package push;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetches the device's push token; exactly one of the two callbacks is called.
 */
public interface TokenProvider {
    void fetchToken(Context context, Function1<String, Unit> onToken, Function1<Exception, Unit> onError);
}
