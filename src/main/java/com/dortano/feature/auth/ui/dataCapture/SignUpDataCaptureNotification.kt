package com.dortano.feature.auth.ui.dataCapture

import androidx.annotation.Keep

/**
 * List of possible information that can be displayed on the SignUpDataCapture feature.
 */
@Keep
public enum class SignUpDataCaptureNotification {
    AccountCreation,
    BillingCanceled,
    BillingError,
    Error,
    None,
}
