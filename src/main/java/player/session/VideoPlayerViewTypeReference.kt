/*
 * A second Kodein type token for VideoPlayerView, built the same way by subclassing TypeReference
 * under suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.ui.VideoPlayerView
import org.kodein.type.TypeReference

private class VideoPlayerViewTypeReference : TypeReference<VideoPlayerView>()
