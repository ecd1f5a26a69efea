package com.dortano.client.features.flexform.models

/**
 * Which form a user identifier leads to: the sign-in form of an account that exists, or the
 * sign-up form.
 */
enum class FlexFormAction {
    SIGN_IN,
    SIGN_UP;

    companion object {
        /** The action of that name, in any case; another value throws IllegalArgumentException. */
        fun fromString(value: String): FlexFormAction = valueOf(value.uppercase())
    }
}
