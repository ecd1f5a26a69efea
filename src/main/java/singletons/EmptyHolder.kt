/*
 * Another member-less singleton, distinct from other objects only by identity.
 */
package singletons

object EmptyHolder
