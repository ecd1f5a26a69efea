package com.sky.core.player.sdk.addon.scte35Parser

/**
 * Exception thrown during processing of SCTE-35 messages
 */
class Scte35ParseException : Throwable {
    /**
     * Extends Throwable, not Exception, so catch (e: Exception) does not catch it.
     */
    constructor(detailMessage: String) : super(detailMessage)
    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}
