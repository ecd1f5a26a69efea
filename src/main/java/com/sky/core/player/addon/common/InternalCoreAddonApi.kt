package com.sky.core.player.addon.common

/**
 * Marks addon-common API meant for the player SDK's own addons, not for apps.
 */
@RequiresOptIn(message = "Internal API of the core addons", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.TYPEALIAS)
annotation class InternalCoreAddonApi
