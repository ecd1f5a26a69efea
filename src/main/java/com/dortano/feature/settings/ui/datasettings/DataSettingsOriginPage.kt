package com.dortano.feature.settings.ui.datasettings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed class representing the different pages that user can navigate from
 * to the Data Settings Fragment
 */
@Parcelize
internal sealed class DataSettingsOriginPage : Parcelable {

    /**
     * The ambient colour may be null, so callers need not supply one.
     */
    @Parcelize
    data class Profiles(val selectedAvatarAmbientColor: String?) : DataSettingsOriginPage()

    @Parcelize
    data object Settings : DataSettingsOriginPage()
}
