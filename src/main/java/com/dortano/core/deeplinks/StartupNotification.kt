/*
 * A closed set of startup notifications. Each leaf is Parcelable, so it can travel raw inside
 * DeeplinkProfilesParams.
 */
package com.dortano.core.deeplinks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StartupNotification {
    sealed class Deeplink : StartupNotification() {
        @Parcelize
        object ProfilesRedirection : Deeplink(), Parcelable

        @Parcelize
        object ProfilesInFailover : Deeplink(), Parcelable

        @Parcelize
        data class ContentNotAvailableForKids(val obfuscatedPersonaId: String) : Deeplink(), Parcelable
    }
}
