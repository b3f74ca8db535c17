/*
 * Checks a remote XML list of app entries for the running package and decides whether to force an
 * update, offer one, or fall through to the host's rate prompt. Work moves through UpdateHandler
 * messages: message 0 starts a fetch through UrlFetcher, message 2 carries the fetched text, which
 * is parsed and matched against the installed version, and message 1 or any path with no decision
 * calls showRatePrompt on the host. latestInfo is shared: the handler sets it, and the dialogs and
 * openDownloadPage read it. The host must be a MainActivity, because every branch casts it to one.
 */
package app.update2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.WindowManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.obsalix.obretor.activity.MainActivity;

public final class UpdateChecker {
    public Context context;
    public UrlFetcher fetcher;
    /**
     * Holds the entry matched for this package by the last parsed list, or null when none matched;
     * openDownloadPage does nothing while it is null.
     */
    public UpdateEntry latestInfo;

    public UpdateHost host;
    public UpdateHandler handler;

    /**
     * Both arguments are required, and a null one throws before any field is set. The handler is
     * built first because UrlFetcher receives it. Handler's no-argument constructor binds to the
     * calling thread's Looper, so this must run on a thread that has one.
     */
    public UpdateChecker(Context context, UpdateHost host) throws Exception {
        if(context == null || host == null)
            throw new Exception("Incomplete parameters");

        this.handler = new UpdateHandler(this);
        this.context = context;
        this.host = host;
        this.fetcher = new UrlFetcher(handler);
    }

    /**
     * It is static and takes the checker explicitly, so the dialog listeners can call it. When no
     * activity can handle the browsable VIEW intent, the ActivityNotFoundException is only logged
     * and nothing opens.
     */
    public static void openDownloadPage(UpdateChecker updateChecker) {
        if(updateChecker.latestInfo == null) return;

        Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateChecker.latestInfo.url));
        internetIntent.addCategory(Intent.CATEGORY_BROWSABLE);

        try {
            updateChecker.context.startActivity(internetIntent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent callers do not both replace fetchTask. The address comes
     * from the obretor.updates.url system property, with a built-in default when that property is
     * unset.
     */
    public final synchronized void checkForUpdate() {
        try {
            this.fetcher.fetchTask.execute(System.getProperty("obretor.updates.url", "https://m.updates.example/apps/android,format,xml"));
        } catch (IllegalStateException e) {
            // a task can run only once, so a fresh one takes its place
            (this.fetcher.fetchTask = this.fetcher.new FetchTask()).execute(System.getProperty("obretor.updates.url", "https://m.updates.example/apps/android,format,xml"));
        }
    }

    /**
     * Shows the required-update dialog. It cannot be cancelled, and both buttons end the app's
     * task; the positive one opens the download page first.
     */
    public final void showUpdateDialog(UpdateEntry info) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(info.title + " - nowa wersja aplikacji");
        dialogBuilder.setMessage("Dostępna jest nowa wersja aplikacji.\nWymagana jest aktualizacja.\n\nCzy chcesz teraz dokonać aktualizacji aplikacji?");
        dialogBuilder.setNegativeButton("Nie", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                ((MainActivity) UpdateChecker.this.host).finishAndRemoveTask();
            }
        });
        dialogBuilder.setPositiveButton("Tak", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                UpdateChecker.openDownloadPage(UpdateChecker.this);
                ((MainActivity) UpdateChecker.this.host).finishAndRemoveTask();
            }
        });
        AlertDialog dialog = dialogBuilder.create();

        // BadTokenException is thrown when the context's window can no longer host a dialog; the
        // flow then falls back to the rate prompt instead of stopping.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            ((MainActivity) host).showRatePrompt();
        }
    }

    /**
     * Dispatches on msg.what: 0 fetches, 1 means no update is needed, and 2 holds the fetched list
     * as a String in msg.obj. A null checker makes every message a no-op.
     */
    public static final class UpdateHandler extends Handler {
        public UpdateChecker checker;
        public UpdateHandler(UpdateChecker checker) {
            this.checker = checker;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // start fetching the update list
                case 0: {
                    if (this.checker != null) this.checker.checkForUpdate();
                    break;
                }

                // nothing to update, carry on
                case 1: {
                    if(this.checker != null) ((MainActivity) this.checker.host).showRatePrompt();
                    break;
                }

                // fetched update list in msg.obj
                case 2: {
                    if(this.checker == null) break;

                    String contents = (String) msg.obj;
                    LinkParser parser = new LinkParser();
                    List<UpdateEntry> links = null;
                    try {
                        XmlPullParser xmlPullParser = Xml.newPullParser();
                        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                        xmlPullParser.setInput(new StringReader(contents));
                        // Moves to the root start tag, which is where parseLinks expects to begin.
                        xmlPullParser.nextTag();
                        links = parser.parseLinks(xmlPullParser);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A parse failure leaves links null, so the flow goes through message 1, which
                    // ends in the rate prompt.
                    if(links != null) {
                        UpdateEntry appEntry = null;
                        String pkgName = this.checker.context.getApplicationContext().getPackageName();
                        // The first entry whose appId equals this package name wins, and later
                        // duplicates are ignored.
                        for (UpdateEntry entry : links) {
                            if (pkgName.equals(entry.appId)) {
                                appEntry = entry;
                                break;
                            }
                        }

                        // Stored even when null, so a match from an earlier check does not linger.
                        this.checker.latestInfo = appEntry;
                        if (appEntry != null) {
                            Version installed = null;
                            try {
                                // If the package cannot be found, installed stays null and the
                                // rate prompt follows.
                                PackageInfo packInfo = this.checker.context.getApplicationContext().getPackageManager().getPackageInfo(this.checker.context.getApplicationContext().getPackageName(), 0);
                                installed = new Version(packInfo.versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Checks run in a fixed order. An exact major.minor.patch match in
                            // badVersions, or a version older than badVersionBefore, forces the
                            // required dialog. A version older than updateVersionBefore only gets
                            // the optional prompt, and anything else goes to the rate prompt. For
                            // example, with badVersions holding 1.4.2 and 1.4.2 installed, the
                            // required dialog shows even when 1.4.2 is not older than
                            // badVersionBefore.
                            if (installed != null) {
                                if (this.checker.latestInfo.badVersions != null) {
                                    for (Version version : this.checker.latestInfo.badVersions) {
                                        if (installed.major == version.major && installed.minor == version.minor && installed.patch == version.patch) {
                                            this.checker.showUpdateDialog(this.checker.latestInfo);
                                            return;
                                        }
                                    }
                                }
                                if (this.checker.latestInfo.badVersionBefore != null && installed.isOlderThan(this.checker.latestInfo.badVersionBefore)) {
                                    this.checker.showUpdateDialog(this.checker.latestInfo);
                                    return;
                                }
                                if (this.checker.latestInfo.updateVersionBefore != null && installed.isOlderThan(this.checker.latestInfo.updateVersionBefore)) {
                                    this.checker.showUpdatePrompt(this.checker.latestInfo);
                                    return;
                                }
                                ((MainActivity) this.checker.host).showRatePrompt();
                                return;
                            }
                            ((MainActivity) this.checker.host).showRatePrompt();
                            return;
                        }
                        ((MainActivity) this.checker.host).showRatePrompt();
                        return;
                    }
                    this.checker.handler.sendEmptyMessage(1);
                    break;
                }
            }
        }
    }

    /**
     * Shows the optional-update prompt, which is also not cancellable; its buttons are a
     * ReloadClickListener and an ExitClickListener bound to this checker.
     */
    private void showUpdatePrompt(UpdateEntry info) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(info.title + " - nowa wersja aplikacji");
        dialogBuilder.setMessage("Dostępna jest nowa wersja aplikacji.\n\nCzy chcesz teraz dokonać aktualizacji aplikacji?");
        dialogBuilder.setNegativeButton("Nie", new ReloadClickListener(this));
        dialogBuilder.setPositiveButton("Tak", new ExitClickListener(this));
        AlertDialog dialog = dialogBuilder.create();

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            ((MainActivity) host).showRatePrompt();
        }
    }
}
