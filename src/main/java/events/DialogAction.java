package events;

/**
 * Asks the sender to show a yes/no dialog (type 1) with the message; the action runs when the
 * user confirms or dismisses it.
 */
public final class DialogAction {
    public final Object sender;
    public final int type;
    public final String message;
    public final Runnable action;

    public DialogAction(Object sender, int type, String message, Runnable action) {
        this.sender = sender;
        this.type = type;
        this.message = message;
        this.action = action;
    }
}
