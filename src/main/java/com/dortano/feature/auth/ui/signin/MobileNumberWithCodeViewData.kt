/*
 * Keeps the country code and the mobile number as separate strings, and Parcelize generates the
 * Parcelable code.
 */
package com.dortano.feature.auth.ui.signin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileNumberWithCodeViewData(
    val countryCode: String,
    val mobileNumber: String,
) : Parcelable
