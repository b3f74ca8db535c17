package layout;

/**
 * Geometry of a tile grid: how many columns fit and the size of each tile in pixels.
 */
public final class TileLayout {
    /** The narrowest page-thumbnail tile (two covers side by side) of the reader's page grid. */
    public static final int MIN_TILE_DP = 150;
    public final int columnCount;
    public final int tileWidth;
    public final int tileHeight;

    public TileLayout(int columnCount, int tileWidth, int tileHeight) {
        this.columnCount = columnCount;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /**
     * Splits the screen width, less both paddings and the gaps between columns, evenly among the
     * columns; the tile height is its width times the ratio.
     */
    public static TileLayout create(int screenWidth, int paddingLeft, int paddingRight, int spacing, float ratio, int columns) {
        final int width = Math.max(1, (screenWidth - paddingLeft - paddingRight - spacing * (columns - 1)) / columns);
        return new TileLayout(columns, width, Math.round(width * ratio));
    }
}
