package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The section of the main screen a deeplink opens, by its value in links ("section=channels").
 */
@Parcelize
enum class DeeplinkSectionId(val value: String) : Parcelable {
    None(""),
    Home("home"),
    Channels("channels"),
    Search("search"),
    Downloads("downloads");

    companion object {
        /**
         * An unknown value is [None].
         */
        fun fromValue(value: String): DeeplinkSectionId = entries.firstOrNull { it.value == value } ?: None
    }
}
