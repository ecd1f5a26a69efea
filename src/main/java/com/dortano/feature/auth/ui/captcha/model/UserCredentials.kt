/*
 * Holds an email, a password, a repeated password, a private consent flag and a map of named
 * consents as a Parcelable value whose fields all default to null; equality and hashing cover all
 * five fields.
 */
package com.dortano.feature.auth.ui.captcha.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserCredentials(
    val email: String? = null,
    val password: String? = null,
    val reenterPassword: String? = null,
    private val consentChecked: Boolean? = null,
    val consents: Map<String, Boolean>? = null
) : Parcelable {

    /**
     * Compares every property, the private consent flag included, so two instances built without
     * arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) {
            return false
        }

        if (email != other.email) return false
        if (password != other.password) return false
        if (reenterPassword != other.reenterPassword) return false
        if (consentChecked != other.consentChecked) return false
        if (consents != other.consents) return false

        return true
    }

    /**
     * Mixes the same five fields with the multiply-by-31 scheme, each null counting as 0, so a
     * field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (reenterPassword?.hashCode() ?: 0)
        result = 31 * result + (consentChecked?.hashCode() ?: 0)
        result = 31 * result + (consents?.hashCode() ?: 0)
        return result
    }

    // Only the consent flag is printed so credentials never reach logs.
    override fun toString(): String {
        return "consentChecked=$consentChecked"
    }
}
