package com.fenrario.dortano.util

/**
 * A version number "major.minor.patch"; missing or unreadable parts count as 0.
 */
data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    override fun compareTo(other: Version): Int = compareValuesBy(this, other, Version::major, Version::minor, Version::patch)

    fun isLessOrEqualsThan(other: Version): Boolean = this <= other

    companion object {
        fun fromString(version: String): Version {
            val parts = version.split('.').map { it.trim().toIntOrNull() ?: 0 }
            return Version(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }
    }
}
