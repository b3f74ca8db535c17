package pl.obsalix.rodo;

/**
 * The screen that hosts a RodoView (RodoActivity): the view closes it and shows its load-error
 * dialog through this.
 */
public interface RodoHost {

    void closeActivity();

    void showErrorDialog();
}
