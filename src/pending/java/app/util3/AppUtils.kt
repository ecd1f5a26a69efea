/*
 * Static helpers on an abstract class's companion, in several independent groups: bit-level
 * skipping of a packed header, wire-format decoding, URL and player-address assembly, vector
 * path-data parsing, blocking task waits, work-request updates, a localisation lookup, and
 * reflection class mapping. The bit readers share one BitReader cursor: readVarLengthInt supplies
 * entry counts to skipTransformData, and every read moves the cursor. The wire decoders pass a
 * ParseHolder through each call. Each decoder returns the next byte offset and writes its decoded
 * value into holder.value, holder.longValue or holder.result, so a caller reads the holder right
 * after each call and before the next one.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import ads.AdBreak
import ads.PlaybackFormat
import androidx.work.impl.WorkDatabase
import assertions.Checks
import buffer.ByteBuf
import com.google.android.gms.internal.play_billing.E
import com.google.android.gms.internal.play_billing.H_2
import com.google.android.gms.internal.play_billing.c0_2
import com.google.android.gms.internal.play_billing.f0
import com.google.android.gms.internal.play_billing.p_2
import com.google.android.gms.internal.play_billing.t_2
import com.fenrario.dortano.R
import com.fenrario.dortano.recs.LocalisationData
import com.fenrario.dortano.recs.LocalisationHeaders
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import com.fenrario.dortano.util.generateTlsClient
import configuration.Configuration
import events.TransitionEvent
import extractor.BitReader
import graphics.CommonUtils
import graphics.PathCommand
import handlers.Logger2
import http.Protocol
import http.RequestBuilder
import json.Gson
import json.JsonObject
import localisation.Availability
import app.logging.LogEntry
import app.logging.LogLevel2
import app.logging.LoggingHolder
import bytes.ByteBuffers
import app.core.WorkSpec
import numbers.OverflowMath
import playback.AdGroupState
import app.playback.state.PlaybackSessionState
import app.homescreen.SignInOptionsUtil
import proto.ParseHolder
import player.session.MessageSupplier
import tasks.CompleteListener
import tasks.FailureCallback
import tasks.ResultListener
import tasks.SignInResultFuture
import tasks.SuccessCallback
import tasks.TaskExecutors
import tasks.TaskLike
import url.UrlParts
import url.UrlPaths
import widget.TooltipCompatApi26
import widget.TooltipCompatHandler
import work.Failures
import work.Processor
import work.Scheduler
import work.Schedulers
import work.UpdateWorkRunnable
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

abstract class AppUtils() {

    constructor(ignored: Int) : this()

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyCertificateChainInstance(adsId: String, ads: List<*>): List<*>

    companion object {
        @JvmField
        var sharedFlag: Boolean? = null

        @JvmStatic
        fun readVarLengthInt(reader: BitReader, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
            // The 31-bit limit keeps each `1 shl bits` inside a positive Int.
            Checks.checkArgument(max(max(firstBits, secondBits), thirdBits) <= 31)
            val n1 = (1 shl firstBits) - 1
            val n2 = (1 shl secondBits) - 1
            // This sums the largest values of the three stages. The result is discarded, so only
            // the checks made inside checkedAdd have any effect.
            OverflowMath.checkedAdd(OverflowMath.checkedAdd(n1, n2), 1 shl thirdBits)

            if (reader.remaining() < firstBits) {
                return -1
            } else {
                var value = reader.read(firstBits)
                if (value == n1) {
                    if (reader.remaining() < secondBits) {
                        return -1
                    } else {
                        val extra = reader.read(secondBits)
                        value += extra
                        if (extra == n2) {
                            if (reader.remaining() < thirdBits) {
                                return -1
                            } else {
                                value += reader.read(thirdBits)
                            }
                        }
                    }
                }
                return value
            }
        }

        @JvmStatic
        fun setPathSegments(url: UrlParts, value: String) {
            url.pathSegments = when {
                value.isBlank() -> emptyList()
                value == "/" -> UrlPaths.ROOT_PATH
                else -> value.split('/').toMutableList()
            }
        }

        @JvmStatic
        fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selectionHead: Int, selectionTail: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // A non-null text is stored as a new SpannableStringBuilder built from it, so later
            // edits to the caller's text object do not reach the stored value. A null text stays
            // null.
            editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", (text?.let { SpannableStringBuilder(text) }))
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionTail)
        }

        @JvmStatic
        fun setTooltipTextCompat(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipCompatApi26.setTooltipText(view, tooltipText)
            } else {
                val tooltipCompatHandler = TooltipCompatHandler.sPendingHandler
                if (tooltipCompatHandler != null && tooltipCompatHandler.mAnchor === view) {
                    TooltipCompatHandler.setPendingHandler(null)
                }
                // Empty or null text hides a tooltip already showing on this view, then removes
                // the long-click and hover listeners and turns long-click off. Non-empty text only
                // constructs a TooltipCompatHandler for the view and does not keep it here.
                if (TextUtils.isEmpty(tooltipText)) {
                    val activeHandler = TooltipCompatHandler.sActiveHandler
                    if (activeHandler != null && activeHandler.mAnchor === view) {
                        activeHandler.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    TooltipCompatHandler(view, tooltipText)
                }
            }
        }

        @JvmStatic
        fun skipHeaderFlags(reader: BitReader) {
            reader.skip(3)
            reader.skip(8)
            val cond1 = reader.readBoolean()
            val cond2 = reader.readBoolean()

            if (cond1) {
                reader.skip(5)
            }
            if (cond2) {
                reader.skip(6)
            }
        }

        @JvmStatic
        fun skipTransformData(reader: BitReader) {
            val count: Int
            val mode = reader.read(2)

            when {
                mode == 0 -> {
                    reader.skip(6)
                }
                else -> {
                    // If the reader runs out of bits, readVarLengthInt returns -1, so count
                    // becomes 0 and no entries are skipped.
                    count = readVarLengthInt(reader, 5, 8, 16) + 1
                    when {
                        mode == 1 -> {
                            reader.skip(count * 7)
                        }
                        mode == 2 -> {
                            val compact = reader.readBoolean()
                            val firstBits: Int
                            val scale: Int
                            val angleBits: Int
                            // The compact form reads an 8-bit angle used as is. The other form
                            // reads a 6-bit angle times 5, so a raw 36 becomes 180.
                            if (compact) {
                                firstBits = 7
                                scale = 1
                                angleBits = 8
                            } else {
                                firstBits = 5
                                scale = 5
                                angleBits = 6
                            }

                            var i = 0
                            while (i < count) {
                                val skipped = reader.readBoolean()
                                val angle: Int
                                // An entry flagged as skipped uses 7 fixed bits and counts as
                                // angle 0, so it never reads the extra flag further down.
                                if (skipped) {
                                    reader.skip(7)
                                    angle = 0
                                } else {
                                    val kind = reader.read(2)

                                    if (kind == 3 && reader.read(firstBits) * scale != 0) {
                                        reader.skip1()
                                    }

                                    angle = reader.read(angleBits) * scale
                                    // Only angles other than 0 and 180 carry the additional bit,
                                    // for example 90.
                                    if (angle != 0 && angle != 180) {
                                        reader.skip1()
                                    }

                                    reader.skip1()
                                }
                                // A set flag here also covers the next entry
                                if (angle != 0 && angle != 180) {
                                    if (reader.readBoolean()) {
                                        i++
                                    }
                                }
                                i++
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateWorkRequest(
            processor: Processor, workDatabase: WorkDatabase, configuration: Configuration,
            schedulerList: List<Scheduler>, newWorkSpec: WorkSpec,
            resolvedSchedulerIds: LinkedHashSet<String>,
        ) {
            val workSpecDao = workDatabase.workSpecDao()
            val workSpecId = newWorkSpec.id
            val oWorker = workSpecDao.getWorkSpec(workSpecId) ?: throw IllegalArgumentException("Worker with " + workSpecId + " doesn't exist")
            if (CommonUtils.isFinished(oWorker.state)) {
                return
            }
            if (oWorker.isPeriodic() != newWorkSpec.isPeriodic()) {
                val old = if (oWorker.isPeriodic()) "Periodic" else "OneTime"
                val new = if (newWorkSpec.isPeriodic()) "Periodic" else "OneTime"
                throw UnsupportedOperationException("Can't update $old Worker to $new Worker. Update operation must preserve worker's type.")
            }
            // If the processor is not running this work, every scheduler cancels it before the
            // transaction. Schedulers.schedule then runs again after the commit so the updated
            // spec can be picked up. Running work is left with its schedulers.
            val enqueued = processor.isEnqueued(workSpecId)
            if (!enqueued) {
                for (scheduler in schedulerList) {
                    scheduler.cancel(workSpecId)
                }
            }
            // UpdateWorkRunnable gets the old and new specs and the enqueued flag, and runs inside
            // a single database transaction.
            workDatabase.runInTransaction(UpdateWorkRunnable(workDatabase, oWorker, newWorkSpec, schedulerList, workSpecId, resolvedSchedulerIds, enqueued))
            if (!enqueued) {
                Schedulers.schedule(configuration, workDatabase, schedulerList)
            }
        }

        @JvmStatic
        fun appendBufferBytes(intoBuffer: ByteBuf, fromBuffer: ByteBuf, size: Int): Int {
            val min = minOf(fromBuffer.writePos - fromBuffer.readPos, size)
            val end = intoBuffer.end
            val writePos = intoBuffer.writePos
            val available = end - writePos

            // Example: capacity 100, end 90, writePos 85, min 10. Here available is 5, the free
            // total is 100 - 90 + 5 = 15, which is enough, and because 85 + 10 exceeds 90, end
            // moves to 100.
            if (available <= min) {
                val capacity = intoBuffer.capacity
                val needsSpace = capacity - end + available < min
                if (needsSpace) {
                    throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
                }
                if (writePos + min - end > 0) {
                    intoBuffer.end = capacity
                }
            }

            ByteBuffers.copy(fromBuffer.array, intoBuffer.array, fromBuffer.readPos, min, writePos)

            // After copying, the source's readPos moves forward by the same count, so the bytes
            // are consumed from fromBuffer.
            if (min != 0) {
                val readPos = fromBuffer.readPos
                val newReadPos = readPos + min
                if (min < 0 || newReadPos > fromBuffer.writePos) {
                    Failures.discardFailed(min, fromBuffer.writePos - readPos)
                    throw NullPointerException()
                }
                fromBuffer.readPos = newReadPos
            }

            // Moves the destination's write side forward by the bytes just copied.
            intoBuffer.advance(min)
            return min
        }

        @JvmStatic
        @Throws(H_2::class)
        fun readLengthDelimited(input: ByteArray, offset: Int, holder: ParseHolder): Int {
            val start = readVarint32(input, offset, holder)

            val length = holder.value
            if (length < 0) {
                throw H_2.b()
            }

            if (length > input.size - start) {
                throw H_2.c()
            }
            if (length == 0) {
                holder.result = t_2.r
                return start
            }

            holder.result = t_2.h(input, start, length)
            return start + length
        }

        @JvmStatic
        fun readLittleEndianInt(buffer: ByteArray, offset: Int): Int {
            return (buffer[offset].toInt() and 0xFF or
                    (buffer[offset + 1].toInt() and 0xFF shl 8) or
                    (buffer[offset + 2].toInt() and 0xFF shl 16) or
                    (buffer[offset + 3].toInt() and 0xFF shl 24))
        }

        @JvmStatic
        @Throws(H_2::class)
        fun parseRepeatedField(extensionRegistry: c0_2, tag: Int, data: ByteArray, offset: Int, limit: Int, target: E, holder: ParseHolder): Int {
            val e = extensionRegistry.a()
            var i = readNestedMessage(e, extensionRegistry, data, offset, limit, holder)

            extensionRegistry.b(e)
            holder.result = e
            val list = target as p_2
            list.add(e)

            // Keep reading while the next tag repeats this field
            while (i < limit) {
                // On a different tag the loop breaks with i still before that tag, so the caller
                // reads the tag again itself. holder.value has already been overwritten by it at
                // that point.
                val i2 = readVarint32(data, i, holder)
                if (tag != holder.value) {
                    break
                }
                val next = extensionRegistry.a()
                i = readNestedMessage(next, extensionRegistry, data, i2, limit, holder)
                extensionRegistry.b(next)

                holder.result = next
                list.add(next)
            }
            return i
        }

        @JvmStatic
        @Throws(H_2::class)
        fun parseUnknownField(tag: Int, data: ByteArray, offset: Int, limit: Int, unknownFields: f0, holder: ParseHolder): Int {
            if (tag ushr 3 == 0) {
                throw H_2("Protocol message contained an invalid tag (zero).")
            }

            when (tag and 7) {
                0 -> {
                    // Wire type 0 is a varint, stored as the Long from readVarint64.
                    val newPos = readVarint64(data, offset, holder)
                    unknownFields.c(tag, holder.longValue)
                    return newPos
                }
                1 -> {
                    // Wire type 1 is a fixed 8-byte little-endian value.
                    unknownFields.c(tag, readLittleEndian64(data, offset))
                    return offset + 8
                }
                2 -> {
                    // Wire type 2 is length-delimited and uses the same bounds checks as
                    // readLengthDelimited.
                    val start = readVarint32(data, offset, holder)
                    val length = holder.value
                    if (length < 0) {
                        throw H_2.b()
                    }
                    if (length > data.size - start) {
                        throw H_2.c()
                    }
                    if (length == 0) {
                        unknownFields.c(tag, t_2.r)
                    } else {
                        unknownFields.c(tag, t_2.h(data, start, length))
                    }
                    return start + length
                }
                3 -> {
                    // Group: read fields until the matching end-group tag
                    val endTag = (tag and 7.inv()) or 4
                    val group = f0.b()
                    var groupTag = 0
                    var pos = offset
                    while (pos < limit) {
                        pos = readVarint32(data, pos, holder)
                        groupTag = holder.value
                        if (groupTag == endTag) {
                            break
                        }
                        pos = parseUnknownField(groupTag, data, pos, limit, group, holder)
                    }
                    // Running past limit, or reaching it without the matching end tag, makes the
                    // group invalid.
                    if (pos > limit || groupTag != endTag) {
                        throw H_2("Failed to parse the message.")
                    }
                    unknownFields.c(tag, group)
                    return pos
                }
                5 -> {
                    // Wire type 5 is a fixed 4-byte little-endian value.
                    unknownFields.c(tag, readLittleEndianInt(data, offset))
                    return offset + 4
                }
                else -> {
                    // Wire type 4 without an open group, and the values 6 and 7, all end up here.
                    throw H_2("Protocol message contained an invalid tag (zero).")
                }
            }
        }

        @JvmStatic
        fun readVarint32(data: ByteArray, offset: Int, holder: ParseHolder): Int {
            val pos = offset + 1
            val first = data[offset]
            if (first >= 0) {
                holder.value = first.toInt()
                return pos
            }
            return readVarint32Slow(first.toInt(), data, pos, holder)
        }

        @JvmStatic
        fun readVarint32Slow(firstByte: Int, buffer: ByteArray, offset: Int, result: ParseHolder): Int {
            var pos = offset
            var current = buffer[pos++].toInt()
            var value = firstByte and 0x7f

            if (current >= 0) {
                result.value = value or (current shl 7)
                return pos
            }
            value = value or ((current and 0x7f) shl 7)
            current = buffer[pos++].toInt()
            if (current >= 0) {
                result.value = value or (current shl 14)
                return pos
            }
            value = value or ((current and 0x7f) shl 14)
            current = buffer[pos++].toInt()
            if (current >= 0) {
                result.value = value or (current shl 21)
                return pos
            }
            value = value or ((current and 0x7f) shl 21)
            current = buffer[pos++].toInt()
            if (current >= 0) {
                result.value = value or (current shl 28)
                return pos
            }
            value = value or ((current and 0x7f) shl 28)
            // Skip the remaining bytes of an over-long varint
            while (buffer[pos++] < 0) {
            }
            result.value = value
            return pos
        }

        @JvmStatic
        fun readVarint64(data: ByteArray, offset: Int, holder: ParseHolder): Int {
            val first = data[offset].toLong()
            val pos = offset + 1
            if (first >= 0L) {
                holder.longValue = first
                return pos
            }
            var next = offset + 2
            var current = data[pos]
            var value = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            while (current < 0) {
                current = data[next]
                shift += 7
                value = value or ((current.toInt() and 0x7f).toLong() shl shift)
                next++
            }
            holder.longValue = value
            return next
        }

        @JvmStatic
        @Throws(H_2::class)
        fun readNestedMessage(message: Any, extensionRegistry: c0_2, data: ByteArray, offset: Int, limit: Int, holder: ParseHolder): Int {
            var pos = offset + 1

            var length = data[offset].toInt()
            if (length < 0) {
                pos = readVarint32Slow(length, data, pos, holder)
                length = holder.value
            }

            // The whole body must lie within limit rather than the array size, so a nested message
            // cannot run past its enclosing message.
            if (length >= 0 && length <= limit - pos) {
                val end = length + pos
                extensionRegistry.e(message, data, pos, end, holder)
                holder.result = message
                return end
            } else {
                throw H_2.c()
            }
        }

        @JvmStatic
        fun readLittleEndian64(buffer: ByteArray, offset: Int): Long {
            return  (buffer[offset    ].toLong() and 0xFFL)       or
                    (buffer[offset + 1].toLong() and 0xFFL  shl 8 )   or
                    (buffer[offset + 2].toLong() and 0xFFL  shl 16)   or
                    (buffer[offset + 3].toLong() and 0xFFL  shl 24)   or
                    (buffer[offset + 4].toLong() and 0xFFL  shl 32)   or
                    (buffer[offset + 5].toLong() and 0xFFL  shl 40)   or
                    (buffer[offset + 6].toLong() and 0xFFL  shl 48)   or
                    (buffer[offset + 7].toLong() and 0xFFL  shl 56)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendUrl(urlString: UrlParts, result: StringBuilder) {
            result.append(urlString.scheme.name)
            if (urlString.scheme.name == "file") {
                val host: String = urlString.host
                val encodedPath = getEncodedPath(urlString)
                result.append("://")
                result.append(host)
                if (!encodedPath.startsWith('/')) {
                    result.append('/')
                }
                result.append(encodedPath)
                return
            }
            // A mailto URL has no "//": it becomes "mailto:" plus the optional user[:password]@
            // plus the host.
            if (urlString.scheme.name == "mailto") {
                val userInfoString: String
                run {
                    val sb = StringBuilder()
                    val user = urlString.user
                    val password = urlString.password
                    if (user != null) {
                        sb.append(user)
                        if (password != null) {
                            sb.append(':')
                            sb.append(password)
                        }
                        sb.append("@")
                    }
                    userInfoString = sb.toString()
                }
                val hostString: String = urlString.host
                result.append(":")
                result.append(userInfoString)
                result.append(hostString)
                return
            }
            result.append("://")

            // Authority: user info, host and a non-default port
            val authority: String
            run {
                val apply = StringBuilder()
                val userInfo: String
                run {
                    val sb = StringBuilder()
                    val user = urlString.user
                    val password = urlString.password
                    if (user != null) {
                        sb.append(user)
                        if (password != null) {
                            sb.append(':')
                            sb.append(password)
                        }
                        sb.append("@")
                    }
                    userInfo = sb.toString()
                }
                apply.append(userInfo)
                apply.append(urlString.host)
                val port = urlString.port
                // The port is written only when it is non-zero and differs from the scheme's
                // defaultPort.
                if (port != 0 && port != urlString.scheme.defaultPort) {
                    apply.append(":")
                    apply.append(port.toString())
                }
                authority = apply.toString()
            }
            result.append(authority)

            val encodedPath: String = getEncodedPath(urlString)
            val encodedQueryParameters = urlString.encodedQueryParameters
            val trailingQuery = urlString.trailingQuery
            // A path without a leading slash, such as "a/b" from getEncodedPath, gets one here. A
            // blank path gets none, so the query follows the host directly.
            if (!encodedPath.isBlank() && !encodedPath.startsWith("/")) {
                result.append('/')
            }
            result.append(encodedPath)
            val parameterMap = encodedQueryParameters.valueMap as Map<String, List<String>>
            // The "?" is written when there are parameters, or when trailingQuery asks for it even
            // with no parameters.
            if (parameterMap.isNotEmpty() || trailingQuery) {
                result.append("?")
            }
            val arrayList = ArrayList<Pair<String, String?>>()

            Collections.unmodifiableSet(parameterMap.entries).forEach { eachContent ->
                val key = eachContent.key
                val value = eachContent.value
                // A key with an empty value list is written alone, while a key with several values
                // repeats. For example, {a: [1, 2], b: []} becomes "a=1&a=2&b".
                val parts: List<Pair<String, String?>> = if (value.isEmpty()) {
                    listOf(Pair(key, null))
                } else {
                    value.map { Pair(key, it) }
                }
                arrayList.addAll(parts)
            }
            arrayList.joinTo(result, "&") { (key, value) -> if (value == null) key else "$key=$value" }

            if (urlString.fragment.length > 0) {
                result.append('#')
                result.append(urlString.fragment)
            }
        }

        @JvmStatic
        fun toLongArray(state: AdGroupState): LongArray {
            return LongArray(state.adGroupCount) { state.getAdGroup(it).timeUs }
        }

        @JvmStatic
        fun awaitTaskResult(task: TaskLike): Any? {
            SignInOptionsUtil.check("Must not be called on the main application thread")
            val future = task as SignInResultFuture
            val complete = synchronized(future.lock) { future.complete }
            // An already finished task is answered at once without registering anything.
            if (complete) {
                if (task.isSuccessful()) {
                    return task.getResult()
                } else {
                    throw ExecutionException(task.getException())
                }
            }
            // The same awaiter object is added as success, failure and completion listener on
            // TaskExecutors.executor. After each add, flushIfComplete is called, and then the
            // thread waits on the awaiter's latch.
            val awaiter = Logger2(18)
            val executor = TaskExecutors.executor
            future.listenerQueue.add(ResultListener(executor, awaiter as SuccessCallback))
            future.flushIfComplete()
            future.listenerQueue.add(ResultListener(executor, awaiter as FailureCallback))
            future.flushIfComplete()
            future.listenerQueue.add(CompleteListener(executor, awaiter))
            future.flushIfComplete()
            (awaiter.latch as CountDownLatch).await()

            if (task.isSuccessful()) {
                return task.getResult()
            } else {
                throw ExecutionException(task.getException())
            }
        }

        @JvmStatic
        fun areSamePathCommands(arePathsEqual1: Array<PathCommand>?, arePathsEqual2: Array<PathCommand>?): Boolean {
            if (arePathsEqual1 == null || arePathsEqual2 == null) {
                return false
            }
            if (arePathsEqual1.size != arePathsEqual2.size) {
                return false
            }
            for (i in arePathsEqual1.indices) {
                if (arePathsEqual1[i].type != arePathsEqual2[i].type || arePathsEqual1[i].params.size != arePathsEqual2[i].params.size) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun verifyCertificateChain(adsId: String, ads: List<AdBreak>): AdGroupState {
            var state = AdGroupState(adsId, *ads.map { it.timeUs }.toLongArray())
            val durations = arrayOfNulls<LongArray>(ads.size)
            ads.forEachIndexed { index, adBreak ->
                val items = adBreak.ads
                val adDurations = LongArray(items.size)
                state = state.withAdCount(index, items.size)
                items.forEachIndexed { adIndex, ad ->
                    state = state.withAdUri(index, adIndex, Uri.parse(ad.url))
                    adDurations[adIndex] = ad.durationUs
                }
                durations[index] = adDurations
            }
            return state.withAdDurationsUs(durations)
        }

        @JvmStatic
        fun copyFloatArray(floatArray: FloatArray, i: Int): FloatArray {
            if (i < 0) {
                throw IllegalArgumentException()
            }

            val result = FloatArray(i)
            val length = floatArray.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = min(i, length)
            System.arraycopy(floatArray, 0, result, 0, copyLength)

            return result
        }

        @JvmStatic
        fun parsePathData(s: String): Array<PathCommand> {
            var start = 0
            var end = 1
            val list = ArrayList<PathCommand>()

            while (end < s.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents
                while (end < s.length) {
                    val c = s[end]
                    // The products are at most 0 only when c lies between 'A' and 'Z' or between
                    // 'a' and 'z'. 'e' and 'E' are left out so exponents such as "1e-3" are not
                    // split.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }

                val function = s.substring(start, end).trim { it <= ' ' }
                if (function.isNotEmpty()) {
                    // Commands other than z or Z have their numbers parsed. z and Z always get an
                    // empty parameter array.
                    val fs = if (function[0] != 'z' && function[0] != 'Z') {
                        try {
                            // No command can hold more numbers than it has characters, so this
                            // size is an upper bound. copyFloatArray trims it to count afterwards.
                            val floats = FloatArray(function.length)
                            val length = function.length
                            var pos = 1
                            var count = 0

                            while (pos < length) {
                                var cursor = pos
                                var afterExponent = false
                                var seenDot = false
                                var tokenEnd = false
                                var nextStartsHere = false
                                while (cursor < function.length) {
                                    val charAt = function[cursor]
                                    if (charAt != ' ') {
                                        if (charAt != 'E' && charAt != 'e') {
                                            when (charAt) {
                                                ',' -> {
                                                    afterExponent = false
                                                    tokenEnd = true
                                                }
                                                '-' -> {
                                                    // A minus starts a new number unless it signs an exponent
                                                    if (cursor != pos && !afterExponent) {
                                                        tokenEnd = true
                                                        nextStartsHere = true
                                                    }
                                                    afterExponent = false
                                                }
                                                '.' -> {
                                                    // A second dot starts a new number
                                                    if (!seenDot) {
                                                        seenDot = true
                                                    } else {
                                                        tokenEnd = true
                                                        nextStartsHere = true
                                                    }
                                                    afterExponent = false
                                                }
                                                else -> {
                                                    afterExponent = false
                                                }
                                            }
                                        } else {
                                            afterExponent = true
                                        }
                                    } else {
                                        afterExponent = false
                                        tokenEnd = true
                                    }
                                    if (tokenEnd) {
                                        break
                                    }
                                    cursor++
                                }
                                if (pos < cursor) {
                                    floats[count] = function.substring(pos, cursor).toFloat()
                                    count++
                                }
                                // A comma or space is consumed. A minus or second dot that started
                                // the next number is not, so pos stays on it.
                                pos = if (nextStartsHere) cursor else cursor + 1
                            }
                            copyFloatArray(floats, count)
                        } catch (e: NumberFormatException) {
                            // A malformed number is rethrown with the command text in the message.
                            throw RuntimeException("error in parsing \"" + function + "\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    list.add(PathCommand(function[0], fs))
                }
                start = end
                end++
            }
            // A final single command letter, as in the trailing "z", is never reached by the loop
            // because the outer condition fails first. It is added here with no parameters.
            if (end - start == 1 && start < s.length) {
                val lastCommand = PathCommand(s[start], FloatArray(0))
                list += lastCommand
            }
            return list.toTypedArray()
        }

        @JvmStatic
        fun copyPathData(pathCommands: Array<PathCommand>): Array<PathCommand> {
            // Returns a new array with a PathCommand(it) built from each command, so the returned
            // array is never the input array.
            return pathCommands.map { PathCommand(it) }.toTypedArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol {
            return when {
                protocol == "http/1.0" -> Protocol.HTTP_1_0
                protocol == "http/1.1" -> Protocol.HTTP_1_1
                protocol == "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                protocol == "h2" -> Protocol.HTTP_2
                protocol == "spdy/3.1" -> Protocol.SPDY_3
                protocol == "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getAnnotationClass(annotation: Annotation): KClass<out Annotation> {
            // Takes the annotation's Java annotationType and returns its Kotlin class.
            return (annotation as java.lang.annotation.Annotation).annotationType().getOrCreateKotlinClass() as KClass<out Annotation>
        }

        @JvmStatic
        fun getEncodedPath(url: UrlParts): String {
            return when {
                url.pathSegments.isEmpty() -> ""
                url.pathSegments.size == 1 -> url.pathSegments.first().ifEmpty { "/" }
                else -> url.pathSegments.joinToString("/")
            }
        }

        @JvmStatic
        fun createUnhandledException(): TransitionEvent {
            return TransitionEvent(
                with(Exception().stackTrace[3]) {
                    "${className.replace("com.sky.core.player.sdk.sessionController.fsm.", "")} received unhandled $methodName"
                }
            )
        }

        @JvmStatic
        @Throws(Exception::class)
        fun fetchLocalisationHeaders(context: Context): LocalisationHeaders {
            val headerString =
                Prefs.getStringFromJsonPref(PrefsKeys.LOCALISATION.key, "language")
            val countryString =
                Prefs.getStringFromJsonPref(PrefsKeys.LOCALISATION.key, "territory")
            if (headerString.isNotEmpty() && countryString.isNotEmpty()) {
                return LocalisationHeaders(
                    language = headerString,
                    territory = countryString
                )
            }

            val envBrand = context.getString(R.string.environmentBrand)
            val envPlatform = context.getString(R.string.environmentPlatform)
            // The service host is built from the environment brand and platform strings, and the
            // endpoint path comes from another string resource.
            val localisationUrl = "https://${envBrand}.${envPlatform}.com/"

            val request = RequestBuilder().apply {
                url(localisationUrl + context.getString(R.string.environmentAppEndpoint))
                header("x-skyott-proposition", context.getString(R.string.proposition))
                header("x-skyott-provider", context.getString(R.string.provider))

                header("x-skyott-device", context.getString(R.string.device))
                header("x-skyott-platform", context.getString(R.string.platform))
                header(
                    "accept",
                    context.getString(R.string.acceptHeader)
                )
                header(
                    "content-md5",
                    "d41d8cd98f00b204e9800998ecf8427e"
                )
                // The app namespace header is sent only when that string resource is non-empty.
                context.getString(R.string.appNameSpace).takeIf { it.isNotEmpty() }?.let {
                    header(
                        "x-skyott-appNamespace",
                        it
                    )
                }
            }
                .build()

            val response = generateTlsClient().newCall(request).execute()

            // use closes the response on every path, including each exception thrown inside.
            return response.use {
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    throw IllegalStateException("Error from localisation service $response - $body")
                }
                val gson = Gson()
                val data = gson.fromJson(body, LocalisationData::class.java)
                if (data.availability != Availability.AVAILABLE) {
                    throw IllegalStateException("Unable to get header values from localisation service $response - $body")
                }
                // Only the four fields written here are saved, and they are saved before the check
                // below. A reply with an empty language or territory is therefore still stored,
                // and the next call fetches again because the stored values are empty.
                val store = JsonObject()
                store.addProperty("activeTerritory", data.headers.activeTerritory)
                store.addProperty("territory", data.headers.territory)
                store.addProperty("language", data.headers.language)
                store.addProperty("availability", data.availability.value)

                Prefs.set(
                    PrefsKeys.LOCALISATION.key,
                    gson.fromJson(store, Any::class.java)
                )

                if (data.headers.language.isEmpty() || data.headers.territory.isEmpty()) {
                    throw Exception("Unable to get trailer URL from OVP due to missing headers ${data.headers}")
                }

                data.headers
            }
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return (kClass as ClassReference).jClass
        }

        @JvmStatic
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as ClassReference).jClass
            return if (jClass.isPrimitive) {
                when (jClass.name) {
                    "int" -> Integer::class.java
                    "float" -> java.lang.Float::class.java
                    "short" -> java.lang.Short::class.java
                    "char" -> Character::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "byte" -> java.lang.Byte::class.java
                    "long" -> java.lang.Long::class.java
                    "void" -> Void::class.java
                    "double" -> java.lang.Double::class.java
                    else -> jClass
                }
            } else {
                jClass
            }
        }

        @JvmStatic
        fun toPrimitiveType(kClass: KClass<*>): Class<*>? {
            val jClass = (kClass as ClassReference).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "java.lang.Integer" -> java.lang.Integer.TYPE
                "java.lang.Float" -> java.lang.Float.TYPE
                "java.lang.Short" -> java.lang.Short.TYPE
                "java.lang.Character" -> java.lang.Character.TYPE
                "java.lang.Boolean" -> java.lang.Boolean.TYPE
                "java.lang.Byte" -> java.lang.Byte.TYPE
                "java.lang.Long" -> java.lang.Long.TYPE
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> java.lang.Double.TYPE
                else -> null
            }
        }

        @JvmStatic
        fun Class<*>.getOrCreateKotlinClass(): KClass<*> {
            return Reflection.getOrCreateKotlinClass(this)
        }

        @JvmStatic
        fun Activity.getStringSafe(id: Int): String {
            return try {
                getString(id)
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun getStatusCodeString(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        @JvmStatic
        fun buildPlayerUrl(activity: Activity, useContainerTag: Boolean): String {
            val envBrand = activity.getStringSafe(R.string.environmentBrand)
            val envPlatform = activity.getStringSafe(R.string.environmentPlatform)
            val envContainerVersion = activity.getStringSafe(R.string.environmentContainerVersion)
            val containerVersionOverride = activity.getStringSafe(R.string.containerVersionOverride)

            val aerpBuilder =
                Uri.Builder().scheme("https").authority("$envBrand.$envPlatform.com")

            if (useContainerTag) {
                val aerpContainerVersion = "6.9.300"
                aerpBuilder.appendQueryParameter(
                    "containerVersion",
                    aerpContainerVersion
                )
            }

            // A non-empty override adds a versionoverride query of the form "rc-<container
            // version>-<override>" and adds no file path. The namespace and tag only take part
            // when there is no override.
            if (containerVersionOverride.isNotEmpty()) {
                aerpBuilder.appendQueryParameter(
                    "versionoverride",
                    "rc-$envContainerVersion-$containerVersionOverride"
                )
            } else {
                val customContainerTag =
                    activity.getStringSafe(R.string.metricsCustomContainerTag)
                val appNamespace = activity.getStringSafe(R.string.appNameSpace)
                    .lowercase(Locale.ROOT)
                val aerpFileName = java.lang.StringBuilder(envContainerVersion)
                if (appNamespace.isNotEmpty()) {
                    aerpFileName.append("-$appNamespace")
                }
                if (customContainerTag.isNotEmpty()) {
                    aerpFileName.append("-$customContainerTag")
                }

                aerpBuilder.appendPath("$aerpFileName.html")
            }

            return aerpBuilder.build().toString()
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            return ((value xor (value ushr 32)).toInt())
        }

        @JvmStatic
        fun String.getManifestType(): PlaybackFormat {
            if (split("?").get(0).endsWith(".mpd")) {
                return PlaybackFormat.DASH
            }
            return PlaybackFormat.UNSUPPORTED
        }

        @JvmStatic
        fun PlaybackSessionState.logError(error: TransitionEvent?) {
            val tag = name()
            val throwable = error ?: createUnhandledException()
            val messageSupplier = MessageSupplier(23)
            LoggingHolder.logger?.log(LogLevel2.ERROR, tag, LogEntry(throwable, messageSupplier, 0))
        }

        @JvmStatic
        fun maxOf(vararg values: Long): Long {
            return if (values.isEmpty()) throw IllegalArgumentException() else {
                var max = values[0]
                for (i in 1..values.lastIndex) {
                    if (values[i] > max) max = values[i]
                }
                max
            }
        }

        @JvmStatic
        fun reportUnhandled(state: PlaybackSessionState) {
            state.processEvent(createUnhandledException())
        }
    }
}
