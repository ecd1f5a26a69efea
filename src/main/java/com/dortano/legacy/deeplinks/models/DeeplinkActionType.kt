/*
 * Deeplink action kinds, each paired with a string; with no generated adapter, Moshi's standard
 * enum adapter reads and writes them by their @Json names.
 */
package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = false
)
@Parcelize
enum class DeeplinkActionType(val value: String) : Parcelable {
    @Json(name = "PDP")
    Pdp("PDP"),

    @Json(name = "PDP_ADD_WATCHLIST")
    PdpAddWatchlist("PDP_ADD_WATCHLIST"),

    @Json(name = "PDPAUTOPLAY")
    PdpAutoPlay("PDPAUTOPLAY"),

    @Json(name = "PLAY")
    Play("PLAY"),

    @Json(name = "BROWSE")
    Browse("BROWSE"),

    @Json(name = "MY_ACCOUNT")
    MyAccount("MY_ACCOUNT"),

    @Json(name = "PLAN_PICKER")
    PlanPicker("PLAN_PICKER")
    ;
}
