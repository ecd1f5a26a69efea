package tunneling

import g0.J_2
import q0.Q_2

/**
 * Media clock that takes its position and playback parameters from the
 * [TunnelingVideoRenderer] currently attached to it.
 */
class TunnelingClock : Q_2 {
    var renderer: TunnelingVideoRenderer? = null
    var playbackParameters: J_2? = null

    /**
     * Passes the parameters to the attached renderer, if any, and remembers them.
     *
     * @param playbackParameters the parameters to use.
     */
    override fun a(playbackParameters: J_2) {
        // Remembered even with no renderer, so a renderer taking over the clock can apply them.
        renderer?.a(playbackParameters)
        this.playbackParameters = playbackParameters
    }

    override fun b(): Long {
        // 0 while no renderer is attached.
        return renderer?.b() ?: 0L
    }

    /**
     * Always returns false.
     */
    override fun c(): Boolean {
        return false
    }

    /**
     * @return the parameters in use by the attached [TunnelingVideoRenderer] if possible,
     * or otherwise the default parameters.
     */
    override fun e(): J_2 {
        // Reads the renderer's own parameters, not the remembered playbackParameters.
        return renderer?.let { it.f1.D } ?: DEFAULT_PLAYBACK_PARAMETERS
    }

    companion object {
        @JvmField
        val DEFAULT_PLAYBACK_PARAMETERS = J_2()
    }
}
