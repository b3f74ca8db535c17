package push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The GMS token provider: Firebase Cloud Messaging's registration token.
 */
public final class FirebaseTokenProvider implements TokenProvider {

    @Override
    public void fetchToken(Context context, Function1<String, Unit> onToken, Function1<Exception, Unit> onError) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onToken.invoke(task.getResult());
                } else {
                    onError.invoke(task.getException());
                }
            });
        } catch (RuntimeException e) {
            // No initialised FirebaseApp (no Google services configuration): no token.
            onError.invoke(e);
        }
    }
}
