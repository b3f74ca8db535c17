/*
 * Holds the state used to choose routes to one address: the proxies to try, the index of the next
 * proxy, the socket addresses for the current proxy and the routes held back for later. The
 * constructor fills the proxy list once through ProxyListLoader and starts at the first proxy.
 * hasNextRoute stays true while any proxy is untried or any postponed route waits. RouteIterator
 * walks a fixed list of routes in order.
 */
package app.network.route;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.collections.EmptyList;
import app.lang.Preconditions;
import app.network.Address;
import app.network.Call2;
import app.network.EventListener;
import app.network.HttpUrl;
import app.network.Route;

public final class RouteSelector {
    public final Address address;
    public final Call2 call;
    public final EventListener eventListener;
    public List<? extends InetSocketAddress> inetSocketAddresses;
    public int nextProxyIndex;
    public List<? extends Proxy> proxies;
    /**
     * Postponed routes keep hasNextRoute true even after every proxy has been used.
     */
    public final ArrayList<Route> postponedRoutes;
    public final RouteDatabase routeDatabase;

    public static final class RouteIterator {
        public final List<Route> routes;
        /**
         * Index of the route that next() returns. It starts at 0.
         */
        public int nextIndex;

        public RouteIterator(List<Route> list) {
            this.routes = list;
        }

        public final boolean hasNext() {
            return nextIndex < routes.size();
        }

        public final Route next() {
            // Example: with 2 routes, the third call finds nextIndex equal to 2 and throws
            // NoSuchElementException.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            List<Route> list = routes;
            int i = nextIndex;
            nextIndex = i + 1;
            return (Route) list.get(i);
        }

    }

    public RouteSelector(Address address, RouteDatabase routeDatabase, Call2 call, EventListener eventListener) {
        super();
        Preconditions.checkNotNullParameter(address, "address");
        Preconditions.checkNotNullParameter(routeDatabase, "routeDatabase");
        Preconditions.checkNotNullParameter(call, "call");
        Preconditions.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Empty lists keep both fields non-null until the loader result is stored.
        this.proxies = EmptyList.INSTANCE;
        inetSocketAddresses = EmptyList.INSTANCE;
        postponedRoutes = new ArrayList();
        HttpUrl httpUrl = address.url;
        Proxy proxy = address.proxy;
        ProxyListLoader proxyListLoader = new ProxyListLoader(this, proxy, httpUrl);
        // The url is checked before the loader runs, because invoke calls url.uri().
        Preconditions.checkNotNullParameter(httpUrl, "url");
        // Example: with no proxy and a URL without a host, the list is [NO_PROXY], so
        // hasMoreProxies holds until nextProxyIndex reaches 1.
        proxies = proxyListLoader.invoke();
        nextProxyIndex = 0;
    }

    public final boolean hasNextRoute() {
        return hasMoreProxies() || (!postponedRoutes.isEmpty());
    }

    public final boolean hasMoreProxies() {
        return nextProxyIndex < proxies.size();
    }
}
