package com.selnelix

import com.fenrario.dortano.R

/** Navigation graphs of this package's screens. */
object ContainerIds {
    val authJourneyGraph: Int = R.xml.auth_journey_graph
}
