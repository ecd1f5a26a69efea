/*
 * Parcelable wrapper for one optional Card, null unless one is given.
 */
package com.dortano.feature.planpicker.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PlanPickerIntentParams(val planCard: Card? = null) : Parcelable
