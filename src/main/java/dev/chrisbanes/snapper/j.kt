/*
 * Declares an empty singleton object with no members or state.
 */
package dev.chrisbanes.snapper

object j
