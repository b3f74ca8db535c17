package pl.obsalix.msb.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView

import framework.ads.api.model.CommonAdSize
import framework.ads.api.model.listener.CommonAdListener

import platform.PlatformImpl

class AdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Huawei implementation first, Google second
    @JvmField
    val adHolder: ViewGroup = PlatformImpl.osMSBImplFactory({ BannerView(context) }, { PublisherAdView(context) })

    /**
     * The selected platform view is this frame's only child.
     */
    init {
        addView(adHolder)
    }

    /**
     * The cast is unchecked here. A wrong T fails where the result is used, so each caller pairs
     * the type with its matching PlatformImpl branch.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getAdView(): T = adHolder as T

    fun setAdId(adId: String) {
        PlatformImpl.osMSBImplMethod(
            { getAdView<BannerView>().setAdId(adId) },
            { getAdView<PublisherAdView>().setAdUnitId(adId) }
        )
    }

    /**
     * Huawei takes only the first size, so an empty list throws IndexOutOfBoundsException there.
     * On either platform each platformSize must be that platform's size type, or the cast throws
     * ClassCastException.
     */
    fun setAdSizes(adSizes: List<CommonAdSize>) {
        PlatformImpl.osMSBImplMethod(
            { getAdView<BannerView>().setBannerAdSize(adSizes[0].platformSize as BannerAdSize) },
            { getAdView<PublisherAdView>().setAdSizes(*adSizes.map { it.platformSize as AdSize }.toTypedArray()) }
        )
    }

    // The given listener is not attached; any existing listener is cleared.
    fun setAdListener(adListener: CommonAdListener?) {
        val clearBannerListener = { getAdView<BannerView>().setAdListener(null) }
        val clearPublisherListener = { getAdView<PublisherAdView>().setAdListener(null) }

        PlatformImpl.osMSBImplMethod(clearBannerListener, clearPublisherListener)
    }
}
