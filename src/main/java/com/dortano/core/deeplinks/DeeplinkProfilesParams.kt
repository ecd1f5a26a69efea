/*
 * Parcelable options for the profiles deeplink; notification is written raw because
 * StartupNotification itself isn't Parcelable.
 */
package com.dortano.core.deeplinks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class DeeplinkProfilesParams(
    val isKidsPlayableContent: Boolean = false,
    val notification: @RawValue StartupNotification? = null,
    val abortIfFailover: Boolean = false,
) : Parcelable
