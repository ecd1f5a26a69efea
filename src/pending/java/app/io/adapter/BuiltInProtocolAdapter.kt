/*
 * Time values go to the short and long forms in StandardAdapters, which are chosen on read by the
 * header's type and time and on write by range. Reading a raw segment narrows the reader's limit
 * and trusted flag to that segment and restores them afterwards, so an enclosing read resumes with
 * its own bounds.
 */
package app.io.adapter

import app.audio.CacheEditor
import app.looper.CleanupAction
import app.support.AdapterHelper

import java.io.EOFException
import java.net.ProtocolException

/**
 * Two built-in adapters sharing one class: [kind] 0 reads and writes any value as a [SegmentValue],
 * any other kind reads and writes a time in milliseconds.
 */
class BuiltInProtocolAdapter(val kind: Int) : ProtocolAdapter<Any> {

    @Throws(EOFException::class, ProtocolException::class)
    override fun read(reader: ReaderState): Any {
        return when (kind) {
            0 -> {
                if (reader.nextSegment() == null) {
                    throw ProtocolException("expected a value")
                }
                val type = reader.pendingSegment!!
                reader.pendingSegment = null // Eagerly clear in case there's a failure reading.

                // Set limit to the exact number of bytes in this value.
                val previousLimit = reader.limit
                val previousTrusted = reader.trusted
                val size = type.size
                // A size of -1 is carried through as a limit of -1, which the check below treats
                // as unset; otherwise position 10 with size 5 gives limit 15.
                val limit = if (size != -1L) reader.position() + size else -1L
                // A bounded value must end within the enclosing limit, so with an outer limit of
                // 12, a limit of 15 is rejected.
                if (previousLimit != -1L && limit > previousLimit) {
                    throw ProtocolException("enclosed object too large")
                }
                reader.limit = limit
                reader.trusted = type.isLast

                val annotations = reader.stack
                annotations.add("ANY")
                // The finally block pops the ANY marker and restores the outer state even when
                // reading throws.
                try {
                    val value = reader.buffer.read(reader.bytesRemaining())
                    SegmentValue(type.type, type.time, type.isLast, type.size, value)
                } finally {
                    reader.pendingSegment = null
                    reader.limit = previousLimit
                    reader.trusted = previousTrusted
                    annotations.removeAt(annotations.size - 1)
                }
            }
            else -> {
                val header = reader.nextSegment()
                    ?: throw ProtocolException("expected time but was exhausted at $reader")
                val shortForm = StandardAdapters.shortFormTime
                // Only headers equal in type and time to one of the two standard forms are
                // accepted; any other header fails.
                if (header.type == shortForm.type && header.time == shortForm.time) {
                    shortForm.read(reader)
                } else {
                    val longForm = StandardAdapters.longFormTime
                    if (header.type != longForm.type || header.time != longForm.time) {
                        throw ProtocolException("expected time but was $header at $reader")
                    }
                    longForm.read(reader)
                }
            }
        }
    }

    override fun write(writer: CacheEditor, value: Any) {
        when (kind) {
            0 -> {
                val anyValue = value as SegmentValue
                writer.writeNamedElement("ANY", anyValue.type, anyValue.time, CleanupAction(writer, 4, anyValue))
            }
            else -> {
                // Any Number is accepted and converted with toLong, which drops a fraction.
                val time = (value as Number).toLong()
                // Times from 1950 up to but not including 2050 take the short form.
                if (-631152000000L <= time && time < 2524608000000L) {
                    // The lower bound is inclusive and the upper exclusive, so 0 goes here while
                    // 2524608000000 goes to the long form.
                    StandardAdapters.shortFormTime.write(writer, time)
                } else {
                    StandardAdapters.longFormTime.write(writer, time)
                }
            }
        }
    }

    override fun withTag(name: String, tag: Long) = when (kind) {
        0 -> AdapterHelper.withTag(this, name, tag)
        else -> AdapterHelper.withTag(this, name, tag)
    }

    /**
     * Kind 0 accepts every segment; otherwise a segment matches if either standard time form
     * accepts it.
     */
    override fun matches(segment: Segment): Boolean {
        return when (kind) {
            0 -> true
            else -> StandardAdapters.shortFormTime.matches(segment) || StandardAdapters.longFormTime.matches(segment)
        }
    }
}
