package push;

import listeners.PushListener;

/**
 * The push bridge's registry: start-up registers the one listener (the app's NotificationSender)
 * that the GMS and HMS messaging services hand tokens and messages to, and the token provider that
 * the registration work asks for the current token.
 */
public final class PushRegistry {

    public static final PushRegistry INSTANCE = new PushRegistry();

    /** Set once by start-up; null drops what the services receive. */
    public static volatile PushListener listener;

    public static volatile TokenProvider tokenProvider = new FirebaseTokenProvider();

    private PushRegistry() {
    }
}
