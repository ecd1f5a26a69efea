/*
 * Pairs two id strings; as a plain class, instances compare by reference.
 */
package app.core

class Dependency(
    val workSpecId: String,
    val prerequisiteId: String
)
