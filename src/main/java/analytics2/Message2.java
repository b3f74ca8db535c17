/*
 * Base holding a session that Gson skips because the field is transient.
 */
package analytics2;

public abstract class Message2 {
    public transient Session session;

    public void setSession(Session session) {
        this.session = session;
    }
}
