package app.audio.selection

/**
 * How a renderer, group and track index are packed into one selection type id.
 */
interface TrackIdFormat {
    companion object {
        /**
         * The shared layout; ids made with it fall in the custom selection type range.
         */
        @JvmField
        val encoder = TrackIdEncoder()
    }
}
