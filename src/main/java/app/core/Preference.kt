/*
 * Pairs a key with a nullable Long; equality compares both fields.
 */
package app.core

data class Preference(
    val key: String,
    val value: Long?
)
