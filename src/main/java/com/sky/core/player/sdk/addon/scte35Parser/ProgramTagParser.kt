package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.ProgramTag
import com.sky.core.player.sdk.scte35.ScteSignal

/**
 * Extracts a list of [ProgramTag]s from a [ScteSignal]
 */
interface ProgramTagParser {
    /** @param signal The signal to parse for any ProgramTags */
    fun parse(signal: ScteSignal): List<ProgramTag>
}
