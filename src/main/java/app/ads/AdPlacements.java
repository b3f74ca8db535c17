/*
 * Groups the per-slot ad settings decoded from one JSON object and maps numeric placement codes to
 * them. Callers either pass a code to getPlacement or use the direct getters, then ask the
 * returned AdConfiguration whether to show.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdPlacements {

    /**
     * Each field starts as a fresh AdConfiguration. When Gson builds this class through its
     * no-argument constructor, a key missing from the JSON leaves a disabled slot in place instead
     * of null.
     */
    @Expose
    @SerializedName("paper_reader_bottom_banner")
    private AdConfiguration paperReaderBottomBanner = new AdConfiguration();

    @Expose
    @SerializedName("favorite_bottom_banner")
    private AdConfiguration favoriteBottomBanner = new AdConfiguration();

    @Expose
    @SerializedName("shop_center_bottom_banner")
    private AdConfiguration shopCenterBottomBanner = new AdConfiguration();

    @Expose
    @SerializedName("main_fullscreen")
    private AdConfiguration mainFullscreen = new AdConfiguration();

    @Expose
    @SerializedName("paper_reader_between_pages_insert")
    private AdConfiguration paperReaderBetweenPagesInsert = new AdConfiguration();

    @Expose
    @SerializedName("new_papers_tile_insert")
    private AdConfiguration newPapersTileInsert = new AdConfiguration();

    /**
     * The codes do not follow field order: 1 reader bottom banner, 2 main fullscreen, 3
     * between-pages insert, 4 new-papers tile, 5 favorites banner, 6 shop banner. Any other code
     * returns null, so callers must check the result.
     */
    public AdConfiguration getPlacement(int placement) {
        AdConfiguration config;
        switch (placement) {
            case 1:
                config = this.paperReaderBottomBanner;
                break;
            case 2:
                config = this.mainFullscreen;
                break;
            case 3:
                config = this.paperReaderBetweenPagesInsert;
                break;
            case 4:
                config = this.newPapersTileInsert;
                break;
            case 5:
                config = this.favoriteBottomBanner;
                break;
            case 6:
                config = this.shopCenterBottomBanner;
                break;
            default:
                config = null;
                break;
        }
        return config;
    }

    public AdConfiguration getMainFullscreen() {
        return mainFullscreen;
    }

    public AdConfiguration getNewPapersTileInsert() {
        return newPapersTileInsert;
    }

    public AdConfiguration getPaperReaderBetweenPagesInsert() {
        return paperReaderBetweenPagesInsert;
    }
}
