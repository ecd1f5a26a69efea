/*
 * Holds a resume position and five optional collaborators, and creates five BufferingTimerCallback
 * instances bound to this object, each with its own index from 0 to 4.
 */
package app.media.dash

import app.core.OfflineDaos
import app.dash.manifest.PlayerSourceComponents
import app.media.resume.ResumePosition
import offline.license.MultiTypeHolder

class PlaybackResumeState(
    val resumePosition: ResumePosition,
    val mediaEventRelay: G2.c_2?,
    val sourceComponents: PlayerSourceComponents?,
    val offlineDaos: OfflineDaos?,
    val typeHolder: MultiTypeHolder?,
    val eventDispatcher: Y1.e_2?,
) {
    /**
     * These run after the constructor properties are assigned, so each callback is handed an
     * object whose fields are already set.
     */
    val firstCallback = BufferingTimerCallback(this, 0)
    val secondCallback = BufferingTimerCallback(this, 1)
    val thirdCallback = BufferingTimerCallback(this, 2)
    val fourthCallback = BufferingTimerCallback(this, 3)
    val fifthCallback = BufferingTimerCallback(this, 4)
}
