/*
 * Builds the list of proxies to try for a route selector's address. When a proxy is set, it goes
 * to d_2.w and that result is returned. Otherwise the address's proxy selector is asked about the
 * URL. A single NO_PROXY entry is the fallback when the URI has no host or the selector returns
 * null or an empty list.
 */
package app.network.route;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import app.functions.Function0;
import app.lambda.Lambda;
import app.network.HttpUrl;
import app.network.util.NetworkUtils;

public final class ProxyListLoader extends Lambda implements Function0<List<? extends Proxy>> {
        public final Proxy proxy;
        public final HttpUrl url;
        public final RouteSelector routeSelector;
        public ProxyListLoader(RouteSelector routeSelector, Proxy proxy, HttpUrl httpUrl) {
            super(0);
            this.routeSelector = routeSelector;
            this.proxy = proxy;
            this.url = httpUrl;
        }

        @Override
        public final List<Proxy> invoke() {
            Proxy proxy = this.proxy;
            if (proxy != null) {
                return com.google.android.play.core.appupdate.d_2.w(proxy);
            }
            URI uri = url.uri();
            // A URI without a host cannot be looked up by the selector, so the fallback is a
            // direct connection only.
            if (uri.getHost() == null) {
                return NetworkUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            }
            List<Proxy> select = routeSelector.address.proxySelector.select(uri);
            // The selector's list is copied into an immutable list, so later changes to it do not
            // affect the route selector.
            return select == null || select.isEmpty() ? NetworkUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : NetworkUtils.toImmutableList(select);
        }
    }
