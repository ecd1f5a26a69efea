/*
 * Maps SCTE-35 message type byte ids to constants, and valueOfId scans them in declaration order,
 * returning null for unknown ids.
 */
package com.sky.core.player.addon.common.scte35Parser.data

enum class MessageType(private val id: Byte) {
    SPLICE_NULL(0x00),
    SPLICE_SCHEDULE(0x04),
    SPLICE_INSERT(0x05),
    TIME_SIGNAL(0x06),
    BANDWIDTH_RESERVATION(0x07),
    /**
     * 0xFF is outside Byte's range, so toByte stores it as -1, which matches a signed byte read
     * from data.
     */
    PRIVATE_COMMAND(0xFF.toByte());
    private fun id(): Byte = this.id

    companion object {
        fun valueOfId(id: Byte): MessageType? {
            for (value in values()) {
                if (id == value.id()) {
                    return value
                }
            }
            return null
        }
    }
}
