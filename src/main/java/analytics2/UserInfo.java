package analytics2;

/**
 * Source of the LOAD message's User_Info: LoadMessage.setSession gives it the session and reads
 * the session id from it.
 */
public final class UserInfo extends Message2 {
}
