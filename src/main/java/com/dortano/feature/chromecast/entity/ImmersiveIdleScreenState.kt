/*
 * Plain state holder with two flags: the button is hidden by default and auto-show is on by
 * default.
 */
package com.dortano.feature.chromecast.entity

data class ImmersiveIdleScreenState(
    val shouldShowButton: Boolean = false,
    val shouldAutoShowDrawerOnEvent: Boolean = true,
)
