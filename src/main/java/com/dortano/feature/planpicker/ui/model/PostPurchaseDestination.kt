/*
 * Two destinations, Close or Home; @Keep keeps names through shrinking.
 */
package com.dortano.feature.planpicker.ui.model

import androidx.annotation.Keep

@Keep
internal enum class PostPurchaseDestination {
    Close,
    Home
}
