/*
 * Carries the settings RodoAppConnector reads after attach: traffic listener, state, client, color
 * resource, English flag and agreement listener. equals, hashCode and toString each cover all six
 * fields, as in a value type.
 */
package pl.obsalix.rodo;

import pl.obsalix.obretor.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings passed to RodoAppConnector.attach. The constructor fixes the client to OBSALIX, turns
 * English off and leaves agreementChangeListener null. Only client and state can be changed
 * afterwards.
 */
public final class RodoAppConnectorParams {
    public final RodoCallback agreementChangeListener;
    public final boolean allowEnglishLocale;
    public final int color;
    /**
     * client and state are the only non-final fields; changing either alters equals and hashCode,
     * so an instance kept in a hash set or used as a map key must not be mutated.
     */
    public RodoAppConnector.RodoClient client;
    public RodoAppConnector.RodoState state;
    public final RodoCallback2 trafficListener;

    /**
     * Throws at once for a null traffic listener or state; the client check passes every time
     * because it tests an enum constant.
     */
    public RodoAppConnectorParams(RodoCallback2 rodoTrafficListener, RodoAppConnector.RodoState rodoState) {
        Intrinsics.checkNotNullParameter(rodoTrafficListener, "rodoTrafficListener");
        Intrinsics.checkNotNullParameter(rodoState, "rodoState");
        RodoAppConnector.RodoClient rodoClient = RodoAppConnector.RodoClient.OBSALIX;
        Intrinsics.checkNotNullParameter(rodoClient, "rodoClient");
        this.trafficListener = rodoTrafficListener;
        // A color resource id that RodoAppConnector passes to RodoActivity as the "view_color_key"
        // extra on every launch.
        this.color = R.color.refreshColor;
        this.state = rodoState;
        this.client = rodoClient;
        this.allowEnglishLocale = false;
        this.agreementChangeListener = null;
    }

    @Override
    public final String toString() {
        // Labels use the constructor-style names such as rodoColor and rodoState, not the field
        // names.
        StringBuilder builder = new StringBuilder("RodoAppConnectorParams(rodoTrafficListener=");
        builder.append(this.trafficListener);
        builder.append(", rodoColor=");
        builder.append(this.color);
        builder.append(", rodoState=");
        builder.append(this.state);
        builder.append(", rodoClient=");
        builder.append(this.client);
        builder.append(", allowEnglishLocale=");
        builder.append(this.allowEnglishLocale);
        builder.append(", agreementChangeListener=");
        builder.append(this.agreementChangeListener);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Compares the enums and color by identity or value, and the two listeners through
     * Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RodoAppConnectorParams)) {
            return false;
        }
        RodoAppConnectorParams other = (RodoAppConnectorParams) obj;
        if (!Intrinsics.areEqual(this.trafficListener, other.trafficListener)) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        if (this.state != other.state) {
            return false;
        }
        if (this.client != other.client) {
            return false;
        }
        if (this.allowEnglishLocale != other.allowEnglishLocale) {
            return false;
        }
        return Intrinsics.areEqual(this.agreementChangeListener, other.agreementChangeListener);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in order trafficListener, color, state, client,
        // allowEnglishLocale; trafficListener is non-null after the constructor, and enum hash
        // codes are identity based, so values differ between runs.
        int hashCode = ((this.client.hashCode() + ((this.state.hashCode() + (((this.trafficListener.hashCode() * 31) + this.color) * 31)) * 31)) * 31) + (this.allowEnglishLocale ? 1 : 0);
        RodoCallback rodoCallback = this.agreementChangeListener;
        // A null agreementChangeListener contributes 0, which is always the case after this
        // constructor.
        return (hashCode * 31) + (rodoCallback != null ? rodoCallback.hashCode() : 0);
    }
}
