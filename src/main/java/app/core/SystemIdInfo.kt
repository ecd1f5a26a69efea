/*
 * Ties a work spec generation to a system id; equality compares all three fields.
 */
package app.core

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int
)
