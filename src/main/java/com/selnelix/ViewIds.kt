package com.selnelix

import com.fenrario.dortano.R

/** Ids of the destinations and views of this package's features. */
object ViewIds {
    /** The sign-in journey's screens' host. */
    val navHostFragment: Int = R.id.nav_host_fragment

    /** The create/edit journey's screens, which its steps go back past. */
    val profilesCreateFragment: Int = R.id.profilesName
    val profilesEditFragment: Int = R.id.profilesEdit

    // The gender step's content.
    val buttonContainer: Int = R.id.button_container
    val contentContainer: Int = R.id.content_container

    /** The carousel screens' host. */
    const val playlistNavHost = R.id.playlistNavHost
}
