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
	 * Tiles in the sheet: the declared columns times rows, e.g. 5 * 5 =
	 * 25.
	 */
	val tileCount by lazy { this.horizontalTiles * this.verticalTiles }
	/**
	 * Milliseconds per tile, e.g. 100000 / 25 = 4000; throws ArithmeticException when the grid
	 * declares no tiles.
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
