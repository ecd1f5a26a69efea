/*
 * Holds the settings of an error dialog: string resource ids, actions, code and name display
 * flags, and permissions. @Parcelize makes it Parcelable, so it can travel in a Bundle.
 */
package com.selnelix.models

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorModel @JvmOverloads constructor(
    val type: Int = 1,
    @StringRes val title: Int = 0,
    @StringRes val message: Int,
    val positiveAction: DialogAction,
    val negativeAction: DialogAction? = null,
    val errorCode: Int = -1,
    val errorName: String? = null,
    val showErrorCode: Boolean = false,
    val showErrorName: Boolean = false,
    val permissionsRequired: List<String> = emptyList(),
    val permissionRequestCode: Int = 0,
    val trackingEnabled: Boolean = true,
    val messageArgs: ArrayList<String>? = arrayListOf()
) : Parcelable {
    companion object
}
