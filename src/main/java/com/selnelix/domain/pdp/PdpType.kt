/*
 * Declares four constants as a Parcelable enum, so a value can be put into Android bundles and
 * intents.
 */
package com.selnelix.domain.pdp

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PdpType : Parcelable {
    Programme,
    Series,
    Sle,
    Epg
}
