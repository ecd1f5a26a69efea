package app.analytics

import dash.manifest.DashRepresentation

data class ThumbnailDataEvent(
    val thumbnailRepresentation: DashRepresentation,
    val sheetWidth: Int,
    val sheetHeight: Int,
    val bandwidth: Int,
    val horizontalTiles: Int,
    val verticalTiles: Int,
    val periodStartMs: Long,
    val periodDurationMs: Long
) : AnalyticsEvent() {

	/**
	 * Tiles are 120x68 pixels; integer division drops partial tiles, e.g. 600x340 gives 5 * 5 =
	 * 25.
	 */
	val tileCount by lazy { this.sheetWidth / 120 * (this.sheetHeight / 68) } // image width = 120 and height = 68
	/**
	 * Milliseconds per tile, e.g. 100000 / 25 = 4000; throws ArithmeticException when the sheet is
	 * smaller than one tile.
	 */
	val tileDuration by lazy { this.periodDurationMs / tileCount }

	/** One tile's width and height in pixels: the sheet's size over its columns and rows. */
	val tileWidth: Int by lazy { FrameRatioSupplier(this, 0).invoke() as Int }
	val tileHeight: Int by lazy { FrameRatioSupplier(this, 1).invoke() as Int }

	override fun toString(): String {
		return "ThumbnailDataEvent(" +
				"thumbnailRepresentation=$thumbnailRepresentation, " +
				"sheetWidth=$sheetWidth, " +
				"sheetHeight=$sheetHeight, " +
				"bandwidth=$bandwidth, " +
				"horizontalTiles=$horizontalTiles, " +
				"verticalTiles=$verticalTiles, " +
				"periodStartMs=$periodStartMs, " +
				"periodDurationMs=$periodDurationMs" +
				")"
	}
}
