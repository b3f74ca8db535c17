package pl.obsalix.rodo;

import pl.obsalix.obretor.R;

/**
 * Colour resource ids of the consent screen: the accept button's colour when the caller passes
 * none.
 */
public final class RodoColors {
    public static final int pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor = R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor;

    private RodoColors() {
    }
}
