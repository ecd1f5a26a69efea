/*
 * Computes one tile dimension of a thumbnail sheet from a ThumbnailDataEvent: the selector fixed
 * at construction picks width or height, and every invoke recomputes it from the sheet's current
 * getters.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;

public final class FrameRatioSupplier implements Function0 {
    public final int selector;
    public final ThumbnailDataEvent thumbnailData;

    public FrameRatioSupplier(ThumbnailDataEvent thumbnailData, int selector) {
        this.selector = selector;
        this.thumbnailData = thumbnailData;
    }

    // Selector 0 yields the tile width, any other the tile height.
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                ThumbnailDataEvent thumbnailData = this.thumbnailData;
                // Example: a sheet 1600 wide split into 10 horizontal tiles yields 160; the
                // quotient is boxed because invoke returns Object.
                return thumbnailData.getSheetWidth() / thumbnailData.getHorizontalTiles();
            }
            default: {
                ThumbnailDataEvent thumbnailData = this.thumbnailData;
                return thumbnailData.getSheetHeight() / thumbnailData.getVerticalTiles();
            }
        }
    }
}
