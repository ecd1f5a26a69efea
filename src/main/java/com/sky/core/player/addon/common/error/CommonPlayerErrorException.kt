package com.sky.core.player.addon.common.error

/**
 * Wraps a [CommonPlayerError] and corresponding Exception as an exception.
 */
class CommonPlayerErrorException(
    val playerError: CommonPlayerError,
    val exception: Exception
) : Exception(playerError.toString(), exception)
