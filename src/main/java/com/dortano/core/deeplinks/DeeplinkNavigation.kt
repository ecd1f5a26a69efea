/*
 * The kinds of deeplink navigation; every value except None counts as having a deeplink.
 */
package com.dortano.core.deeplinks

import androidx.annotation.Keep

@Keep
enum class DeeplinkNavigation {
    Commerce,
    Default,
    None,
    SignIn;

    val hasDeeplink: Boolean
        get() = this != None
}
