package app.board;

import app.eventstore.FunctionConsumer;

import db.ConsumerAdapter;

import disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import reactivex.Observable;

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
        // First fetch runs 5 s after class load; rodoClient and parentAppPackageName must be set
        // by then, or that fetch fails.
        instance.scheduleFetch(5);
    }

    /**
     * Fires once after delayInSecs, then every 3600 s (hourly), fetching the board on each tick.
     */
    public final void scheduleFetch(long delayInSecs) {
        Observable source = Observable.interval(delayInSecs, 3600, TimeUnit.SECONDS)
                .flatMapSingle(new FunctionWrapper(FetchBoardFunction.instance))
                .subscribeOn(schedulers.Schedulers.IO)
                .observeOn(androidschedulers.AndroidSchedulers.mainThread());

        ConsumerAdapter onSuccessConsumer = new ConsumerAdapter(new OnSuccessHandler(this), 2);
        FunctionConsumer onErrorConsumer = new FunctionConsumer(new OnErrorHandler(this), 1);
        Disposable sub = source.subscribe(onSuccessConsumer, onErrorConsumer);
        subscription = sub;
    }

    /**
     * The stored version is what OnSuccessHandler compares against before notifying listeners.
     */
    public final void saveBoardData(BoardData boardData) {
        prefs.PrefModel pref = BoardPref.model;
        BoardPref.boardVersionPref.setValue(BoardPref.delegatedProperties[1], boardData.getVersion(), pref.getPreferences());
    }
}
