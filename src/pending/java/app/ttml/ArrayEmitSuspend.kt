/*
 * Yields every entry of the source, in iteration order, into a sequence builder.
 */
package app.ttml

import app.metadata.MetadataEntries
import app.metadata.MetadataEntry

suspend fun emitEntries(source: MetadataEntries, collector: SequenceScope<MetadataEntry>) {
    source.entries.forEach { entry ->
        collector.yield(entry)
    }
}
