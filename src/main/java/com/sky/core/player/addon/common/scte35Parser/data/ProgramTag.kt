package com.sky.core.player.addon.common.scte35Parser.data

/**
 * A program boundary signalled in the stream: the program's signal id and where in the
 * presentation the signal sits.
 */
sealed class ProgramTag {
    abstract val signalId: String
    abstract val elapsedPresentationTimeMs: Long
}

data class ProgramStartTag(override val signalId: String, override val elapsedPresentationTimeMs: Long) : ProgramTag()

data class ProgramEndTag(override val signalId: String, override val elapsedPresentationTimeMs: Long) : ProgramTag()
