/*
 * A member-less singleton object, usable only as its own identity.
 */
package singletons

object DefaultHolder
