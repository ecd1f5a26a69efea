package pdpcollections

import java.io.Serializable

/** An episode a series' details page opens on (its catalogue [uuid] and [title]). */
data class MovieAsset(val uuid: String?, val title: String?) : Serializable
