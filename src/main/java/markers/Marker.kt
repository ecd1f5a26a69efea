/*
 * An empty marker interface; types implement it purely for tagging.
 */
package markers

interface Marker
