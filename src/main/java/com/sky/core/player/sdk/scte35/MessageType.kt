package com.sky.core.player.sdk.scte35

internal enum class MessageType(
    /** The identifier for each message type.  */
    private val id: Byte,
) {
    SPLICE_NULL(0x00),
    SPLICE_SCHEDULE(0x04),
    SPLICE_INSERT(0x05),
    TIME_SIGNAL(0x06),
    BANDWIDTH_RESERVATION(0x07),
    /**
     * 0xff is out of Byte range, so it is converted and matches the signed byte -1.
     */
    PRIVATE_COMMAND(0xff.toByte()),
    ;

    private fun id(): Byte = id

    companion object {
        /**
         * Get the message type by its `id`.
         *
         * @return the message type
         */

        fun valueOfId(id: Byte): MessageType? {
            // Returns null for any id not listed here.
            return entries.firstOrNull { messageType -> messageType.id() == id }
        }
    }
}
