package appupdate;

/**
 * Lifecycle callbacks for one update; onDownloadProgress starts the update check with the
 * flexible (minDays) and immediate (maxDays) thresholds in days.
 */
public interface UpdateListener {
    void onUpdateStarted();
    void onUpdateFinished();
    void onUpdateCancelled();
    void onDownloadProgress(int minDays, int maxDays);
}
