package app.core

/**
 * An identifier for a unit of work; combination of work spec id and generation
 */
data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
