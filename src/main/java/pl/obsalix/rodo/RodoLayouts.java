package pl.obsalix.rodo;

import pl.obsalix.obretor.R;

/**
 * Layout ids of the consent screen, beside RodoViewIds and RodoStringIds.
 */
public final class RodoLayouts {
    public static final int activity_pl_obsalix_rodosdk_rodo = R.layout.activity_pl_obsalix_rodosdk_rodo;
    public static final int pl_obsalix_rodosdk_rodo_view = R.layout.pl_obsalix_rodosdk_rodo_view;

    private RodoLayouts() {
    }
}
