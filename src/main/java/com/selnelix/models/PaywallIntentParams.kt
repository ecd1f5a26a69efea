package com.selnelix.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Intent parameters for the paywall.
 *
 * @param requiredContentSegments content segments required for the content.
 */
@Parcelize
internal data class PaywallIntentParams (
    val requiredContentSegments: List<String>? = null
) : Parcelable
