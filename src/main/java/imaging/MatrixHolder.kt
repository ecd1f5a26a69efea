package imaging

import app.analytics.ThumbnailDataEvent

/**
 * One thumbnail tile being looked up: the sprite-sheet event it comes from, the sheet's URL, and the
 * tile's column and row inside the sheet (-1 when the time falls outside it).
 */
class MatrixHolder(val event: ThumbnailDataEvent) {
    var url: String = ""
    var column: Int = -1
    var row: Int = -1
}
