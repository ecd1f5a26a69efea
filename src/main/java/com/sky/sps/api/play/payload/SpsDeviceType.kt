/*
 * Lists seven device type constants; each ordinal follows declaration order, from COMPUTER at zero
 * to IPSETTOPBOX at six.
 */
package com.sky.sps.api.play.payload

enum class SpsDeviceType {
    COMPUTER,
    MOBILE,
    CONSOLE,
    TV,
    TABLET,
    SETTOPBOX,
    IPSETTOPBOX
}
