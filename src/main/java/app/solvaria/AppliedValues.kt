/*
 * Pairs an optional applied window duration with the list of applied audio codec value names.
 */
package app.solvaria

import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration

internal data class AppliedValues(
    val appliedWindowDuration: WindowDuration?,
    val appliedAudioCodecsValueNames: List<String>
)
