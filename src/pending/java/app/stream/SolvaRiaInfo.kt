/*
 * Immutable result of RemoteService.resolveStream: provider, window duration, optional shortest
 * and longest variant URLs, and audio codecs.
 */
package app.stream

import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration

data class SolvaRiaInfo(
  val streamingProvider: StreamingProvider,
  val windowDuration: WindowDuration,
  val minDurationVariantUrl: String?,
  val maxDurationVariantUrl: String?,
  val audioCodecs: List<String>
)
