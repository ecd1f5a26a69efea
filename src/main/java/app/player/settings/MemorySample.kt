package app.player.settings

/**
 * One reading of the memory in use: when it was taken and how many bytes were in use; -1 while
 * unset.
 */
class MemorySample {
    var timeMs: Long = -1
    var bytes: Long = -1
}
