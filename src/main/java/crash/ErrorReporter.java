package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Crash reporting: hands non-fatal errors to Crashlytics, tagged with the paper (issue) being read.
 */
public final class ErrorReporter {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public void setIssueId(int issueId) {
        FirebaseCrashlytics.getInstance().setCustomKey("issue_id", issueId);
    }

    public void report(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public void recordException(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
