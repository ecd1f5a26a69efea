/*
 * Parcelable holder of a profile's control settings: whether creating personas is protected, PIN
 * protection and the maturity rating.
 */
package com.dortano.feature.profiles.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fields are private and are read through getters; the nullable ones may be absent.
 */
@Parcelize
internal data class ControlsModel constructor(
    private val protectCreatePersona: Boolean,
    private val pinProtected: Boolean?,
    private val maturityRating: String?,
    private val maturityRatingLabel: String?,
    private val pin: String?
) : Parcelable {

    fun getMaturityRating() = maturityRating
    fun getMaturityRatingLabel() = maturityRatingLabel
    fun getPinProtected() = pinProtected
    fun isProtectCreatePersona(): Boolean = protectCreatePersona
}
