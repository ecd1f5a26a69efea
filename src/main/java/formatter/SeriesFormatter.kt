package formatter

import javax.inject.Inject

/** A programme's title with its season and episode, e.g. "Night Shift S2 E5"; the title alone otherwise. */
class SeriesFormatter @Inject constructor() {
    fun format(title: String?, seasonNumber: Int?, episodeNumber: Int?): String {
        val numbering = listOfNotNull(seasonNumber?.let { "S$it" }, episodeNumber?.let { "E$it" }).joinToString(" ")
        return listOfNotNull(title?.takeIf { it.isNotBlank() }, numbering.takeIf { it.isNotEmpty() }).joinToString(" ")
    }
}
