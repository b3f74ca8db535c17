/*
 * Callback that receives board data when its version rises above the stored one.
 */
package app.board;

import pl.obsalix.rodo.dynamic.BoardData;

public interface BoardDataListener {

    void onBoardDataChanged(BoardData boardData);
}
