/*
 * A single-method interface; each implementer defines what close does, returning nothing.
 */
package resources

interface Resource {
    fun close()
}
