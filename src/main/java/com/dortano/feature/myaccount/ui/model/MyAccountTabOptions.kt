/*
 * Enumerates three tab options; @Keep preserves the enum from being removed or renamed by code
 * shrinking.
 */
package com.dortano.feature.myaccount.ui.model

import androidx.annotation.Keep

@Keep
enum class MyAccountTabOptions {
    Plans,
    Settings,
    None,
}
