package com.selnelix

import com.fenrario.dortano.R

/** The navigation destinations of the carousel screens. */
object ContainerIds {
    const val playlistDestination = R.id.playlistDestination
}

/** The views of the carousel screens that code finds by id. */
object ViewIds {
    const val playlistNavHost = R.id.playlistNavHost
}
