/*
 * Walks a download helper's mapped track info and streams each recognised track as a Track, tagged
 * with the index path that locates it. Because it is a cold flow, the walk runs anew on every
 * collection. Traversal goes period, then renderer, then group, then track. Each track gets a
 * decoder support check, is classified by its MIME type, built into the matching track subclass
 * and emitted. Once all tracks of a period are emitted, that period's renderer support data is
 * recorded.
 */
package app.tracks

import android.annotation.SuppressLint
import android.media.MediaDrm
import com.sky.core.player.sdk.common.toMediaCharacteristics
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.ImageTrack
import com.sky.core.player.sdk.common.downloads.SubtitleTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.TrackType
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.data.DrmType
import F0.j_2
import g0.G_2
import j0.l_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@SuppressLint("InlinedApi")
fun TrackResolver.extractTracks(
    downloadHelper: j_2,
    drmType: DrmType,
    mediaDrm: MediaDrm
): Flow<Track> = flow {
    l_2.j(downloadHelper.f)

    //for each period
    repeat(downloadHelper.i.size) { periodIndex ->
        l_2.j(downloadHelper.f)
        // Period index i reads the i-th entry of j, so j must hold at least as many entries as i.
        val mappedTrackInfo = downloadHelper.j[periodIndex]

        //for each renderer
        repeat(mappedTrackInfo.a) { rendererIndex ->
            val trackGroups = mappedTrackInfo.d[rendererIndex]

            //for each TrackGroup
            repeat(trackGroups.a) { groupIndex ->
                val trackGroup = trackGroups.a(groupIndex)

                //for each track of the group
                repeat(trackGroup.a) { trackIndex ->

                    lateinit var mediaKey: RendererKey // index path to SDK obj
                    // Example: the third track of the second group of renderer 0 in period 1 gets
                    // the key (1, 0, 1, 2).
                    mediaKey = RendererKey(
                        periodIndex = periodIndex,
                        rendererIndex = rendererIndex,
                        groupIndex = groupIndex,
                        trackIndex = trackIndex,
                    )

                    val format = trackGroup.d[trackIndex]

                    // Computed for every track, though only video tracks keep the result.
                    val isSupported =
                        decoderSupportCheck(format, drmType, mediaDrm)

                    val id = format.a
                    var localizedName = format.b

                    val mimeType =
                        format.p ?: format.o ?: ""

                    // Predicates are tried in order and the first match picks the type. A MIME
                    // type matching none yields null, so no Track is built or emitted for it.
                    when {
                        G_2.n(mimeType) -> TrackType.VIDEO
                        G_2.k(mimeType) -> TrackType.AUDIO
                        G_2.m(mimeType) -> TrackType.SUBTITLE
                        G_2.l(mimeType) -> TrackType.IMAGE
                        else -> null
                    }?.let { trackType: TrackType ->
                        when (trackType) {
                            TrackType.VIDEO -> {

                                // The id is required: if it is null, the !! throws here and in the
                                // other branches, ending the flow with that exception. A missing
                                // name falls back to the id.
                                localizedName = localizedName ?: id!!

                                VideoTrack(
                                    id = id!!,
                                    localizedName = localizedName,
                                    rendererIndex = periodIndex,
                                    playable = isSupported,
                                    bitsPerSecond = format.k,
                                    fps = format.y,
                                    width = format.w,
                                    height = format.x
                                )
                            }

                            TrackType.AUDIO -> {
                                // isDefault is true for any non-zero C, and locale prefers e over
                                // d. A channel count of -1 is reported as null.
                                AudioTrack(
                                    id = id!!,
                                    localizedName = localizedName ?: id,
                                    rendererIndex = periodIndex,
                                    bitsPerSecond = format.k,
                                    isDefault = format.C != 0,
                                    locale = format.e ?: format.d,
                                    format.p,
                                    encoding = format.l,
                                    mediaCharacteristics = toMediaCharacteristics(
                                        format.g
                                    ),
                                    channelCount =
                                    if (format.E == -1) null else format.E
                                )
                            }

                            TrackType.SUBTITLE -> {
                                SubtitleTrack(
                                    id = id!!,
                                    localizedName = localizedName ?: id,
                                    rendererIndex = periodIndex,
                                    locale = format.e ?: format.d
                                )
                            }

                            TrackType.IMAGE -> {
                                ImageTrack(
                                    id = id!!,
                                    localizedName = localizedName ?: id,
                                    rendererIndex = periodIndex,
                                    bitsPerSecond = format.k,
                                    width = format.w,
                                    height = format.x,
                                )
                            }
                        }
                    }?.let { // Emit ...
                        // Attaching the key lets a consumer map the emitted track back to its
                        // position in the helper's track info.
                        it.info = mediaKey
                        emit(it)
                    }
                }
            }
        }

        // Runs after the whole period has been emitted, with that period's g value.
        recordRendererSupport(
            periodIndex,
            mappedTrackInfo.g
        )
    }
}
