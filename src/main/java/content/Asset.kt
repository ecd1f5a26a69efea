package content

import com.dortano.backend.sections.dto.PlaybackMethod
import com.dortano.client.feature.collections.models.Channel
import com.dortano.client.feature.collections.models.Duration
import com.dortano.client.feature.collections.models.Formats
import com.dortano.client.feature.collections.models.Genre
import com.dortano.client.feature.collections.models.GenreList
import com.dortano.client.feature.collections.models.Image
import com.dortano.client.feature.collections.models.PlacementTags
import com.dortano.client.feature.collections.models.RenderHint

/**
 * An item with a details page of its own (programme, episode, series, season, shortform, single
 * live event, linear asset): what rails, details pages and the player read of it. Items that do
 * not carry a field leave it null.
 */
interface Asset {
    val title: String? get() = null
    val classification: String? get() = null
    val genres: List<Genre>? get() = null
    val genreList: List<GenreList>? get() = null
    val images: List<Image>? get() = null
    val ottCertificate: String? get() = null
    val description: String? get() = null
    val synopsis: String? get() = null
    val channel: Channel? get() = null
    val formats: Formats? get() = null
    val renderHint: RenderHint? get() = null
    val ratingPercentage: Float? get() = null
    val placementTags: List<PlacementTags>? get() = null
    val contentSegments: List<String>? get() = null
    val closedCaptioned: Boolean? get() = null
    val subtitled: Boolean? get() = null
    val duration: Duration? get() = null
    val editorialWarningText: String? get() = null
    val programmeUuid: String? get() = null
    val seriesUuid: String? get() = null
    val playbackMethod: PlaybackMethod? get() = null
}
