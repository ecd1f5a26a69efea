/*
 * Kodein type token for VideoPlayerView, built by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.ui.VideoPlayerView
import org.kodein.type.TypeReference

internal class VideoPlayerViewType: TypeReference<VideoPlayerView>()
