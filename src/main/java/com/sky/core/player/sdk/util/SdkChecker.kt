package com.sky.core.player.sdk.util

/**
 * Android API levels helper.
 */
interface SdkChecker {
    /** Returns `true` if device's API level is below the given [version]. */
    fun isBelow(version: Int): Boolean

    /** Returns `true` if device's API level is below or equals to the given [version]. */
    fun isBelowOrEquals(version: Int): Boolean

    /** Returns `true` if device's API level is above the given [version]. */
    fun isAbove(version: Int): Boolean

    /** Returns `true` if device's API level is above or equals to the given [version]. */
    fun isAboveOrEquals(version: Int): Boolean

    /** Returns `true` if device's API level is equals to the given [version]. */
    fun isEquals(version: Int): Boolean
}
