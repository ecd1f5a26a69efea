/*
 * Describes an alert dialog that carries ready text instead of resource ids. It adds
 * picture-in-picture and cancelable flags, and @Parcelize makes it Parcelable so it can be put in
 * a Bundle.
 */
package com.selnelix.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleAlertDialogModel(
    val title: String? = null,
    val message: String,
    val positiveAction: DialogAction,
    val negativeAction: DialogAction? = null,
    val errorCode: Int = 0,
    val errorName: String? = null,
    val showErrorCode: Boolean = false,
    val showErrorName: Boolean = false,
    val trackingEnabled: Boolean = true,
    val inPictureInPictureMode: Boolean = false,
    val cancelable: Boolean = false,
    val permissionsRequired: List<String> = listOf(""),
    val permissionRequestCode: Int = 0,
    val assetTitle: String? = "",
    val messageArgs: ArrayList<String>? = arrayListOf()
) : Parcelable
