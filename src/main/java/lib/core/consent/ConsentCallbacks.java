package lib.core.consent;

/**
 * The consent screen's life cycle, as ConsentManager reports it to TestActivity.
 */
public interface ConsentCallbacks {

    void onRodoShown();

    void onRodoClosed();

    void onRodoError(int code);

    void onConsentStateChanged(int state);
}
