package framework.ads.api.model

/**
 * The bridge's platform-neutral ad size: platformSize is the chosen platform's own size object, an HMS
 * BannerAdSize or a GMS AdSize.
 */
class CommonAdSize(val platformSize: Any)
