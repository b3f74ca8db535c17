package framework.ads.api.model.listener

/** The bridge's platform-neutral ad listener (a marker: the ad view takes it but attaches none). */
interface CommonAdListener
