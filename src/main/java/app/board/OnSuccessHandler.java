/*
 * Handles each fetched message on the main thread. It always stores the raw message first. It
 * notifies every registered listener only when the message's board version is above the stored
 * version.
 */
package app.board;

import android.util.Log;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.DynamicMessageData;
import pl.obsalix.rodo.dynamic.pref.BoardPref;

import prefs.PrefModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnSuccessHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        DynamicMessageData data = (DynamicMessageData) o;
        Intrinsics.checkNotNullParameter(data, "p0");
        PrefModel pref = BoardPref.model;
        Log.d("BoardPref", "dynamic message data: " + data);
        BoardPref.messageDataPref.setValue(BoardPref.delegatedProperties[0], data, pref.getPreferences());
        BoardData boardData = data.toBoardData();
        // Example: with stored version 3, a fetched version of 4 calls the listeners, while 3 or
        // lower does nothing. This handler does not store the new version, so the same data
        // notifies again on later ticks until saveBoardData runs.
        if (boardData.getVersion() > ((Number) BoardPref.boardVersionPref.getValue(BoardPref.delegatedProperties[1], pref.getPreferences())).intValue()) {
            ArrayList list = BoardManager.listeners;
            // A listener must not add to or remove from BoardManager.listeners inside its
            // callback, because this for-each iterator would then throw
            // ConcurrentModificationException.
            for (BoardDataListener next : (ArrayList<BoardDataListener>) list) {
                next.onBoardDataChanged(boardData);
            }
        }
        return Unit.INSTANCE;
    }

    public OnSuccessHandler(Object o) {
        super(1, o, BoardManager.class, "doOnSuccess", "doOnSuccess(Lpl/obsalix/rodo/dynamic/DynamicMessageData;)V", 0);
    }
}
