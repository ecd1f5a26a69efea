/*
 * An empty class with no members, constructor parameters or behaviour.
 */
package inet

class Placeholder
