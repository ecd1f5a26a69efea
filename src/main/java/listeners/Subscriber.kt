/*
 * A member-less interface, useful only as a type tag.
 */
package listeners

interface Subscriber
