package com.dortano.player.ui

import com.fenrario.dortano.R

/** Icons of the player's sound level (res/drawable): muted at zero, else the volume icon. */
object VolumeIconResources {
    val mutedIcon: Int = R.drawable.player_volume_muted
    val volumeIcon: Int = R.drawable.player_volume
}
