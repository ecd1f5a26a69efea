/*
 * Parcelable plan card data that can travel in Bundles; every field but isMvpdLinked is nullable.
 */
package com.dortano.feature.planpicker.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Card(
    val title: String?,
    val billingHeadlineInfo: String?,
    val staticId: String?,
    val partnerId: String?,
    val isMvpdLinked: Boolean = false,
    val sku: String?,
    val confirmationMessage: String? = null
) : Parcelable
