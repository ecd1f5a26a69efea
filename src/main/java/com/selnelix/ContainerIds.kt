package com.selnelix

import com.fenrario.dortano.R

/** Navigation graphs and destinations of this package's screens. */
object ContainerIds {
    const val playlistDestination = R.id.playlistDestination
    val authJourneyGraph: Int = R.xml.auth_journey_graph
}
