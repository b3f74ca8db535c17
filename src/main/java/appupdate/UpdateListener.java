package appupdate;

/**
 * Lifecycle callbacks for one update; download progress is reported as progress out of
 * maxProgress.
 */
public interface UpdateListener {
    void onUpdateStarted();
    void onUpdateFinished();
    void onUpdateCancelled();
    void onDownloadProgress(int progress, int maxProgress);
}
