/*
 * Lists the analytics page kinds, each paired with the fixed string exposed as value; @Keep stops
 * code shrinking from stripping the enum.
 */
package com.selnelix.domain.analytics.entity

import androidx.annotation.Keep

@Keep
enum class PageType(val value: String) {
    Player("player"),
    MyAccount("my-account"),
    Details("details"),
    DetailsUpcoming("details-upcoming"),
    AppStartup("appstartup"),
    Browse("browse"),
    Login("login"),
    Home("home"),
    ForgotPassword("forgot password"),
    Immersive("immersive"),
    Collection("collection")
}
