package com.sky.core.player.sdk.scte35

/**
 * Base of the supported splice commands; type is the command's splice_command_type.
 */
abstract class AbstractScte35Message(val type: Byte) : Scte35Message {
    override var spliceInfo: SpliceInfoSection? = null
}

class SpliceNullMessage : AbstractScte35Message(0x00)

class SpliceInsertMessage : AbstractScte35Message(0x05) {
    var spliceInsert: SpliceInsert? = null
}

class TimeSignalMessage : AbstractScte35Message(0x06) {
    var spliceTime: SpliceTime? = null
}
