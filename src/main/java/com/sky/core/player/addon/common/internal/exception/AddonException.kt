package com.sky.core.player.addon.common.internal.exception

/** An add-on's own failure, with the code and reason it reports it under. */
class AddonException(val errorCode: String, val reason: String) : Exception("$errorCode: $reason")
