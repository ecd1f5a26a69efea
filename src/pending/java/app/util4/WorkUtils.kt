/*
 * Groups unrelated static helpers for Java and Kotlin callers. They cover WorkManager spec
 * rewriting and content-URI trigger limits, value clamping, WAV chunk header scanning, TLS session
 * parsing, cause-chain inspection and Room trigger cleanup. Some helpers build on others:
 * applyGcmSchedulerFallback delegates to ensureConstraintTrackingWorker, addTrimmedEntry uses
 * substringTrimmed, and isWebpFile and findWavChunk both read chunk headers through
 * DecodeContext.read. Subclasses supply a name, a source and an optional spec, and hasSpec is
 * derived from that spec. The companion also holds three mutable static fields that Java sees as
 * plain public statics.
 */
package app.util4

import android.database.Cursor
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.core.view.descendants
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.workers.ConstraintTrackingWorker

import builders.DataBuilder

import com.sky.core.player.sdk.data.SessionItem

import descriptors.WrappedDescriptor

import extractor.ExtractorInput

import failures.FailureException

import media.Hashing
import media.ParserException

import mediautil.Logger
import mediautil.ParsableByteArray

import netutil.CertificateList

import pipeline.Stage

import serialization.DescriptorClassHolder

import sources.Source

import specs.Spec

import sqlite.SupportDb

import tags.TagHolder

import text.TrimmedEntry

import tls.CipherSuiteLookup
import tls.HandshakeInfo

import work.ArgumentData
import work.BufferingTimerCallback
import work.Configuration

import workimpl.Scheduler
import workimpl.TlsVersionLookup
import workimpl.WorkContinuation

import app.core.WorkSpec

import java.io.IOException
import java.security.cert.Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.reflect.KClass

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class WorkUtils() {
    /**
     * The variant argument is ignored, so both constructors build the same object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * Calls getSpec on every check, so any cost or side effect of an override repeats each time.
     */
    open fun hasSpec(): Boolean {
        return getSpec() != null
    }

    abstract fun getName(): String

    abstract fun getSource(): Source

    abstract fun getSpec(): Spec?

    companion object {
        // Mutable static state with no synchronization; JvmField exposes it to Java as a bare
        // public static field with no accessor.
        @JvmField
        var holder: Holder? = null

        @JvmField
        var enabled: Boolean = false

        // Starts at -1, which is below any valid list index.
        @JvmField
        var sentinelIndex: Int = -1

        // Takes the half-open span [start, end) and then strips surrounding whitespace. For
        // example, " ab cd" with start 0 and end 4 gives " ab " and then "ab". If end is less than
        // start, or end is past the string, substring throws.
        @JvmStatic
        fun substringTrimmed(source: String, start: Int, end: Int): String {
            val length = end - start
            val substring = source.substring(start, start + length)
            return substring.trim()
        }

        // Reroutes a spec through ConstraintTrackingWorker and keeps the real worker class name
        // under the ARGUMENT_CLASS_NAME input key. A spec comes back unchanged if it is already
        // wrapped or if its constraints are neither metered nor charging.
        @JvmStatic
        fun ensureConstraintTrackingWorker(workSpec: WorkSpec): WorkSpec {
            val constraints: BufferingTimerCallback = workSpec.constraints
            val className = ConstraintTrackingWorker::class.java.name
            val workerClassName = workSpec.workerClassName
            // The class-name test comes first so a wrapped spec is not wrapped again. A second
            // wrap would replace the stored original name with the tracker's own name.
            if (workerClassName == className || (!constraints.isMetered && !constraints.isCharging)) {
                return workSpec
            }
            // Copies the existing input first so the class-name key sits on top of it; any earlier
            // value under that key is replaced.
            val builder = DataBuilder(1)
            builder.putAll(workSpec.input.values)
            builder.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
            val input = ArgumentData(builder.values)
            ArgumentData.validate(input)
            // Only the worker class and the input change, and every other spec field carries over
            // through copy.
            return workSpec.copy(
                workerClassName = ConstraintTrackingWorker::class.java.name,
                input = input,
            )
        }

        // Uses an exclusive upper bound, so 3 until 6 gives 3..5. A bound of Int.MIN_VALUE returns
        // EMPTY because to - 1 would wrap to Int.MAX_VALUE and form a huge range.
        @JvmStatic
        infix fun Int.until(to: Int): IntRange {
            return if (to <= Integer.MIN_VALUE) IntRange.EMPTY else this..(to - 1)
        }

        @JvmStatic
        infix fun Long.until(to: Long): LongRange {
            // Follows the same rule as the Int version; Long.MIN_VALUE returns EMPTY rather than
            // wrapping.
            return if (to <= Long.MIN_VALUE) LongRange.EMPTY else this..(to - 1L)
        }

        // Returns a view whose getValue calls the lambda for a missing key. Plain get still
        // returns null, and the lambda's result is never stored in the map.
        @JvmStatic
        fun <K, V> LinkedHashMap<K, V>.mapWithKeyTransform(value: (K) -> V): Map<K, V> {
            return withDefault(value)
        }

        // Chooses by API level. Levels 23 to 25 always wrap the spec. Level 22 and below wrap only
        // when a registered scheduler is a GcmScheduler. Level 26 and above return the spec as is.
        // For example, SDK 24 wraps, while SDK 21 with no GCM scheduler does not.
        @JvmStatic
        fun applyGcmSchedulerFallback(schedulers: List<Scheduler>, workSpec: WorkSpec): WorkSpec {
            val sdkInt = Build.VERSION.SDK_INT
            if (23 <= sdkInt && sdkInt < 26) {
                return ensureConstraintTrackingWorker(workSpec)
            }
            if (sdkInt <= 22) {
                try {
                    // The class is looked up by name at run time, so this compiles without it.
                    // When it is not on the classpath, the catch below returns the spec unchanged.
                    val clazz = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                    // isAssignableFrom also matches subclasses of GcmScheduler, not only the exact
                    // class.
                    return if (schedulers.any { clazz.isAssignableFrom(it.javaClass) }) {
                        ensureConstraintTrackingWorker(workSpec)
                    } else workSpec
                } catch (unused: ClassNotFoundException) {
                    return workSpec
                }
            }
            return workSpec
        }

        @JvmStatic
        fun checkViewTags(view: View) {
            // walks the view itself and all of its descendants
            val views = iterator<View> {
                // The root view is yielded before its descendants, so it is checked first.
                yield(view)
                if (view is ViewGroup) {
                    yieldAll(view.descendants)
                }
            }
            while (views.hasNext()) {
                val sequenced = views.next()
                // Attaches an empty TagHolder under the dynamic-animation tag id when none is
                // present, so each view the loop reaches ends up with one.
                var tagHolder = sequenced.getTag(R.id.androidx_dynamicanimation_tag_holder) as TagHolder?
                if (tagHolder == null) {
                    tagHolder = TagHolder()
                    sequenced.setTag(R.id.androidx_dynamicanimation_tag_holder, tagHolder)
                }
                val entries = tagHolder.entries
                val lastIndex = entries.lastIndex
                if (-1 < lastIndex) {
                    // a stored entry cannot be released, so any present entry fails here
                    entries[lastIndex].javaClass
                    throw ClassCastException()
                }
            }
        }

        // Counts work with content-URI triggers in this continuation and all its parents, adds the
        // count already enqueued in the database, and throws when the sum exceeds the configured
        // limit. Below API 24 it checks nothing.
        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: Configuration,
            continuation: WorkContinuation,
        ) {
            if (Build.VERSION.SDK_INT < 24) return

            var numberOfContentStart = 0
            var current = continuation
            // The parent chain is walked with an explicit stack, which avoids recursion.
            val continuations = mutableListOf(current)
            while (continuations.isNotEmpty()) {
                current = continuations.removeLast()
                val workSpecEntries = current.work
                val count = workSpecEntries.count { spec -> spec.workSpec.constraints.hasContentUriTriggers() }
                numberOfContentStart += count
                current.parents?.let { continuations.addAll(it) }
            }

            // When no new work has content triggers, the database is never queried.
            if (numberOfContentStart == 0) return

            val workDao = workDatabase.workSpecDao()
            val query = RoomSQLiteQuery.d(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
            )
            val db: RoomDatabase = workDao.db
            // Room does not allow this blocking query inside a suspending transaction, and the
            // assert fails fast in that case.
            db.assertNotSuspendingTransaction()
            val cursor = db.query(query, null)
            // An empty result counts as zero. The cursor and the pooled query are released in
            // finally, even if reading throws.
            val existingContentTriggerCount = try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                query.release()
            }
            val contentTriggerWorkersLimit = configuration.contentUriTriggerWorkersLimit
            // With a limit of 8 and 6 already enqueued, adding 3 gives 9, which is more than 8, so
            // it throws. Adding 2 gives exactly 8, which passes because the test is strictly
            // greater than.
            if (existingContentTriggerCount + numberOfContentStart > contentTriggerWorkersLimit) {
                throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: $contentTriggerWorkersLimit;\nalready enqueued count: $existingContentTriggerCount;\ncurrent enqueue operation count: $numberOfContentStart.\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.")
            }
        }

        // Reads one chunk header and checks its id. It then peeks the next 4 bytes into the same
        // scratch buffer, overwriting the header bytes, and checks them as the form type.
        @JvmStatic
        fun isWebpFile(input: ExtractorInput): Boolean {
            val scratch = ParsableByteArray(8)
            val chunkId = DecodeContext.read(input, scratch).id
            // container must be RIFF or RF64
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            input.peekFully(scratch.data, 0, 4, false)
            // Rewinding makes readInt start at the peeked bytes, wherever the header read left the
            // position.
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // form type must be WAVE
            if (formType != 1463899717) {
                // Only a form-type mismatch is logged; an unknown chunk id above returns false
                // without logging.
                Logger.warn("Unsupported form type: $formType")
                return false
            }
            return true
        }

        // For example, requireNonNegative("count", -1) throws IllegalArgumentException with "count
        // (-1) must be >= 0", while zero passes.
        @JvmStatic
        fun requireNonNegative(name: String, value: Long): Unit = require(value >= 0L) { "$name ($value) must be >= 0" }

        @JvmStatic
        fun flushEmpty(stage: Stage) = stage.finish(null, false)

        // Clamps into 0..maximumValue: -5 gives 0, and 12 with a maximum of 10 gives 10. A
        // negative maximum makes the range empty, so it throws instead of returning a value.
        @JvmStatic
        fun coerceInIntRange(
            value: Int,
            maximumValue: Int,
        ): Int {
            if (maximumValue < 0) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.")
            }
            return when {
                value < 0 -> 0
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        // When minimumValue equals maximumValue, every input returns that value. A maximum below
        // the minimum throws.
        @JvmStatic
        fun coerceInLongRange(
            i: Long,
            minimumValue: Long,
            maximumValue: Long,
        ): Long {
            if (maximumValue < minimumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            return when {
                i < minimumValue -> minimumValue
                i > maximumValue -> maximumValue
                else -> i
            }
        }

        // Clamps to range.start..range.last, so 15 in 0..10 gives 10. An empty range such as 5..4
        // throws.
        @JvmStatic
        fun coerceInLongClosedRange(value: Long, range: LongRange): Long {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return when {
                value < range.start -> range.start
                value > range.last -> range.last
                else -> value
            }
        }

        // Collects every trigger name and closes the cursor before dropping anything, so no DROP
        // runs while the sqlite_master scan is open. Only names with the Room FTS sync prefix are
        // dropped.
        @JvmStatic
        @Throws(IOException::class)
        fun dropFtsSyncTriggers(db: SupportDb) {
            val existingTriggers = buildList {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in existingTriggers) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        // Checks the cipher suite and protocol, maps both names through lookups, and captures the
        // local and peer certificate lists.
        @JvmStatic
        @Throws(IOException::class)
        fun parseHandshake(session: SSLSession): HandshakeInfo {
            val emptyList = emptyList<Certificate>()
            // A missing name throws IllegalStateException, while the explicit NULL suites below
            // throw IOException.
            val cipherSuiteString = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = CipherSuiteLookup.fromName(cipherSuiteString)
            val protocolString = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocolString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersionLookup.fromName(protocolString)
            val certificates = try {
                // Peer certificates are read at once. A null array, or an unverified peer, gives
                // an empty list instead of an error.
                session.peerCertificates?.let { certs ->
                    CertificateList.immutableListOf(*certs)
                } ?: emptyList
            } catch (unused: SSLPeerUnverifiedException) {
                emptyList
            }
            return HandshakeInfo(
                tlsVersion = tlsVersion,
                cipherSuite = cipherSuite,
                localCertificates = session.localCertificates?.let { certs ->
                    CertificateList.immutableListOf(*certs)
                }
                    ?: emptyList,
                peerCertificates = { certificates },
            )
        }

        // Unwraps WrappedDescriptor layers recursively until a DescriptorClassHolder supplies the
        // class. Any other descriptor ends the search with null.
        @JvmStatic
        fun findDescriptorClass(descriptor: SerialDescriptor): KClass<*>? {
            return when (descriptor) {
                is DescriptorClassHolder -> descriptor.kClass
                is WrappedDescriptor -> findDescriptorClass(descriptor.original)
                else -> null
            }
        }

        // Tries the localized message, then the plain message, then toString. An empty message
        // counts as absent, so toString is used when both are empty.
        @JvmStatic
        fun getSafeMessage(exception: Throwable): String {
            val localizedMessage = exception.localizedMessage
            if (localizedMessage != null && localizedMessage.isNotEmpty()) {
                return exception.localizedMessage!!
            }

            val message = exception.message
            if (message != null && message.isNotEmpty()) {
                return exception.message!!
            }

            return exception.toString()
        }

        // Compares exact classes, so a subclass of expectedError does not match. The check starts
        // at the exception itself and moves down its causes.
        @JvmStatic
        fun hasCauseOfType(expectedError: Class<*>, exception: Throwable): Boolean {
            if (exception.javaClass == expectedError) {
                return true
            }
            val cause = exception.cause
            if (cause != null) {
                return hasCauseOfType(expectedError, cause)
            }
            return false
        }

        @JvmStatic
        fun hasSameIdentifier(item: SessionItem, sessionItem: SessionItem): Boolean {
            // Uses ==, which is equals and null-safe, not reference identity.
            return item.identifier == sessionItem.identifier
        }

        // Returns the message of the first exception in the chain whose class is exactly
        // FailureException, starting with the exception itself. If none matches, or that message
        // is null, it returns an empty string.
        @JvmStatic
        fun extractFailureMessage(exception: Throwable): String {
            if (exception::class == FailureException::class) {
                return exception.message ?: ""
            }
            val cause = exception.cause
            if (cause != null) {
                return extractFailureMessage(cause)
            }
            return ""
        }

        @JvmStatic
        fun addTrimmedEntry(
            entries: Lazy<ArrayList<TrimmedEntry>>,
            source: String,
            start: Int,
            end: Int,
            entryString: String,
        ) {
            // The lazy list is touched only after the emptiness check, so blank or whitespace-only
            // spans add nothing and never force the list into existence.
            val trimmed = substringTrimmed(source, start, end)
            if (trimmed.isEmpty()) return
            entries.value.add(TrimmedEntry(trimmed, entryString))
        }

        @JvmStatic
        fun queryCursor(db: RoomDatabase, query: RoomSQLiteQuery): Cursor = db.query(query, null)

        // Writes straight to stderr with the "SLF4J: " prefix and goes through no logger.
        @JvmStatic
        fun logSlf4jWarning(s: String): Unit = System.err.println("SLF4J: $s")

        // Recurses to the innermost cause and describes only that one: its toString, a colon, then
        // its stack trace array. Outer exceptions are left out.
        @JvmStatic
        fun describeThrowable(exception: Throwable): String {
            val causeString = exception.cause?.let { describeThrowable(it) }
            if (causeString != null) {
                return causeString
            }
            return "$exception:${exception.stackTrace.contentToString()}"
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun findWavChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): DecodeContext {
            var chunkHeader = DecodeContext.read(input, scratch)
            // Skips chunks until the wanted id appears. Each skip covers the 8-byte header plus
            // the payload, plus one pad byte when the size is odd. For example, a 13-byte chunk
            // skips 8 + 13 + 1 = 22 bytes.
            while (chunkHeader.id != chunkId) {
                Hashing.logValue("Ignoring unknown WAV chunk: ", chunkHeader.id)
                var bytesToSkip = 8L + chunkHeader.size
                // chunks are padded to an even size
                if (chunkHeader.size % 2L != 0L) {
                    bytesToSkip++
                }
                // skipFully takes an Int, so a skip above Int.MAX_VALUE throws ParserException
                // instead of being truncated.
                if (bytesToSkip > 2147483647L) {
                    throw ParserException.create("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id)
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = DecodeContext.read(input, scratch)
            }
            return chunkHeader
        }

        // Keeps first and last but swaps in the new step size, keeping the original direction;
        // (1..10).withStep(3) gives 1, 4, 7, 10. A zero or negative step throws
        // IllegalArgumentException.
        @JvmStatic
        fun IntRange.withStep(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }
    }
}
