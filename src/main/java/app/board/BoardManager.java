/*
 * Polls for board messages on a timer and holds the state that the fetch and result handlers
 * share. Loading this class starts the first poll five seconds later. Each tick runs
 * FetchBoardFunction on an I/O thread, and results reach OnSuccessHandler or OnErrorHandler on the
 * main thread. rodoClient and parentAppPackageName must be set before the first tick, and the
 * success handler reads the listeners list.
 */
package app.board;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import pl.obsalix.rodo.RodoAppConnector;
import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.pref.BoardPref;

public final class BoardManager {
    public static RodoAppConnector.RodoClient rodoClient;
    public static String parentAppPackageName;
    public static Disposable subscription;
    public static final BoardManager instance = new BoardManager();
    public static final ArrayList<BoardDataListener> listeners = new ArrayList<>();

    static {
        new ArrayList<>();
        instance.scheduleFetch(5);
    }

    /**
     * The first tick comes after delayInSecs, then one every 3600 seconds. An error ends the
     * stream, so the error handler calls this again to restart polling, and each call overwrites
     * subscription.
     */
    public final void scheduleFetch(long delayInSecs) {
        Observable source = Observable.interval(delayInSecs, 3600, TimeUnit.SECONDS)
                .flatMapSingle(new FunctionWrapper(FetchBoardFunction.instance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<Object> onSuccessConsumer = new OnSuccessHandler(this)::invoke;
        Consumer<Throwable> onErrorConsumer = new OnErrorHandler(this)::invoke;
        Disposable sub = source.subscribe(onSuccessConsumer, onErrorConsumer);
        subscription = sub;
    }

    /**
     * Only the version number is stored, and OnSuccessHandler compares each fetched message
     * against it.
     */
    public final void saveBoardData(BoardData boardData) {
        prefs.PrefModel pref = BoardPref.model;
        BoardPref.boardVersionPref.setValue(BoardPref.delegatedProperties[1], boardData.getVersion(), pref.getPreferences());
    }
}
