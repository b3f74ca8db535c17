package app.update2;

/**
 * The screen that runs the update check: when no update dialog is due, the check hands back to it
 * through showRatePrompt() (the rate-dialog rule of the start-up).
 */
public interface UpdateHost {
    void showRatePrompt();
}
