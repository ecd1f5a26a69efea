/*
 * Groups one configurable instance type with several static helpers. An instance's variant decides
 * what its interface methods return or throw, and f falls back to a for most variants. The static
 * helpers work only on their arguments: a binary search over sorted newline-terminated entries,
 * rebuilding a response, protocol name lists and their length-prefixed bytes, copying a manifest
 * with new periods, deleting text around a collapsed cursor, and two yes-or-no checks.
 */
package app.util2

import R0.H_2
import R0.m_2
import T6.K_2
import T6.Q_2
import Z.M_2
import Z.O_2
import android.text.Editable
import android.text.Selection
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.EOFException
import java.nio.charset.StandardCharsets

/**
 * Only the values 5, 14 and 18 change behaviour below; any other value takes each method's default
 * branch.
 */
class MiscUtils(@JvmField val variant: Int) :
    P0.B_2, R0.g_2, R0.p_2, Z.P_2, a5.c_2, f6.h, e4.a_2 {

    private fun noOp() {
    }

    private fun ignoreSeekMap(seekMap: R0.B_2) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : O_2> a(modelClass: Class<T>): T {
        // Variant 14 builds W.B_2(true), 18 always throws, and any other value builds c0.b_2().
        // modelClass is never read, and because T is erased the unchecked cast cannot fail inside
        // this method.
        return when (variant) {
            14 -> W.B_2(true) as T
            18 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            else -> c0.b_2() as T
        }
    }

    override fun b() {
    }

    override fun d(value: Long): Long {
        return value
    }

    override fun e(): Any {
        return e4.h("IntegrityService")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : O_2> f(modelClass: Class<T>, extras: a0.MutableCreationExtras): T {
        // Unlike a, variant 18 returns M_2() here instead of throwing; every other variant
        // delegates to a and ignores extras.
        return when (variant) {
            14 -> a(modelClass)
            18 -> M_2() as T
            else -> a(modelClass)
        }
    }

    override fun g() {
    }

    override fun m() {
        // Variant 5 throws; every other variant returns without effect, and r follows the same
        // split.
        when (variant) {
            5 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun r(seekMap: R0.B_2) {
        when (variant) {
            5 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun u(id: Int, type: Int): H_2 {
        // Variant 5 throws; any other variant returns a new m_2 and ignores id and type.
        return when (variant) {
            5 -> throw UnsupportedOperationException()
            else -> m_2()
        }
    }

    companion object {
        /**
         * Binary search over newline-separated entries in [bytes] for the entry matching
         * [labels] joined by dots, starting at [labelIndex].
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // [low, high) holds byte offsets into bytes, which must contain entries sorted by
            // unsigned byte value, each ending in a newline. For example, with "com" at offsets 0
            // to 3 and "org" at 4 to 7 and labels [com]: mid 4 backs up to the newline at 3, "org"
            // sorts after the key, so high becomes 3. Then mid 1 backs up to -1, "com" matches
            // fully and is returned.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Move back to the newline preceding the middle entry
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // mid is the newline before the entry, or -1 for the first entry, so lineStart is
                // that entry's first byte.
                val lineStart = mid + 1
                // Starting at 1 assumes each entry is at least one byte long; the scan stops only
                // at a newline, so the last entry must end with one.
                var end = 1
                while (bytes[lineStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineStart + end
                val lineLength = lineEnd - lineStart

                // Compares the line with labels[labelIndex] onward as if they were joined by dots;
                // labels before labelIndex are skipped.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult = 0
                while (true) {
                    val labelByte: Int
                    // Once a label's bytes run out, one '.' is compared before the next label
                    // starts.
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val lineByte = bytes[lineStart + lineByteIndex].toInt() and 0xff
                    // Bytes are compared unsigned via and 0xff; a negative result means the key
                    // sorts before this line, a positive one after it.
                    compareResult = labelByte - lineByte
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 so that the increment after the dot comparison moves to byte 0 of
                    // the new label.
                    labelByteIndex = -1
                }

                if (compareResult >= 0) {
                    // The key is greater, so the search continues after this entry's newline.
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // On an equal prefix the lengths decide; the remaining key length counts label
                    // bytes only, not the dots still to come between labels.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    // A key longer than the line sorts later, so the search moves past this entry;
                    // equal lengths are a match.
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(bytes, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // A negative comparison or a key shorter than the line keeps only the part before
                // this entry's newline.
                high = mid
            }
            return null
        }

        @JvmStatic
        fun stripBody(response: Q_2?): Q_2? {
            var result = response
            // A null response comes back as null; otherwise it is rebuilt only when its v is
            // non-null, passing a null body to OkHttp3Instrumentation.body before build.
            if (result?.v != null) {
                result = OkHttp3Instrumentation.body(T6.P_2(result), null).build()
            }
            return result
        }

        @JvmStatic
        fun alpnProtocolNames(protocols: List<K_2>): ArrayList<String> {
            // Entries equal to K_2.HTTP_1_0 are dropped; the rest keep their order, mapped to
            // their c, in a list sized exactly to them.
            val filtered = protocols.filter { it != K_2.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.c }
        }

        /** Concatenates the protocol names, each prefixed by its length. */
        @JvmStatic
        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<K_2>): ByteArray {
            val buffer = k7.h()
            for (protocol in alpnProtocolNames(protocols)) {
                buffer.j0(protocol.length)
                buffer.n0(protocol)
            }
            return buffer.D(buffer.q)
        }

        @JvmStatic
        fun copyWithPeriods(manifest: u0.c_2, periods: ArrayList<*>): u0.c_2 {
            // Copies every field except the periods; the arguments are positional, so l must stay
            // between h and i as written.
            return u0.c_2(
                manifest.a,
                manifest.b,
                manifest.c,
                manifest.d,
                manifest.e,
                manifest.f,
                manifest.g,
                manifest.h,
                manifest.l,
                manifest.i,
                manifest.j,
                manifest.k,
                periods
            )
        }

        /**
         * Deletes text around the cursor, widened to cover any emoji spans it touches.
         * Returns true when such spans were found and the text was deleted.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: T.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // A null editable or a negative length returns false without touching the text.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a missing selection (-1) or a selected range
                // returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back over the requested number of code points
                        var codePointsBefore = Math.max(beforeLength, 0)
                        // For example, with "a", a surrogate pair and "b", a cursor at 3 and
                        // beforeLength 1: index 2 is the low half, index 1 the high half, so start
                        // becomes 1 and the whole pair is covered.
                        start = -1
                        if (selectionStart >= 0 && editable.length >= selectionStart && codePointsBefore >= 0) {
                            var index = selectionStart
                            var waitingHighSurrogate = false
                            while (true) {
                                if (codePointsBefore == 0) {
                                    start = index
                                    break
                                }
                                index--
                                if (index < 0) {
                                    // With fewer code points than requested, start becomes 0,
                                    // unless a pair was half read.
                                    if (!waitingHighSurrogate) {
                                        start = 0
                                    }
                                    break
                                }
                                val ch = editable[index]
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break
                                    }
                                    waitingHighSurrogate = false
                                    codePointsBefore--
                                } else if (!Character.isSurrogate(ch)) {
                                    codePointsBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // A high surrogate with no low half after it is unpaired, so
                                    // the walk stops with start still -1.
                                    break
                                } else {
                                    waitingHighSurrogate = true
                                }
                            }
                        }

                        // Walk forward over the requested number of code points
                        var codePointsAfter = Math.max(afterLength, 0)
                        val length = editable.length
                        end = -1
                        if (selectionEnd >= 0 && length >= selectionEnd && codePointsAfter >= 0) {
                            var index = selectionEnd
                            var waitingLowSurrogate = false
                            while (true) {
                                if (codePointsAfter == 0) {
                                    end = index
                                    break
                                }
                                if (index >= length) {
                                    if (!waitingLowSurrogate) {
                                        end = length
                                    }
                                    break
                                }
                                val ch = editable[index]
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    waitingLowSurrogate = false
                                    codePointsAfter--
                                    index++
                                } else if (!Character.isSurrogate(ch)) {
                                    codePointsAfter--
                                    index++
                                } else if (Character.isLowSurrogate(ch)) {
                                    // A low surrogate with no high half before it stops the walk
                                    // with end still -1.
                                    break
                                } else {
                                    index++
                                    waitingLowSurrogate = true
                                }
                            }
                        }
                        // Any unpaired surrogate met on either side makes the method return false
                        // without deleting.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // In chars the range is only clamped: cursor 4, before 2, after 3 in 10
                        // chars gives 2 to 7.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Only spans of type S.b_2 overlapping the range matter; with none, nothing is
                    // deleted and false is returned.
                    val spans = editable.getSpans(start, end, S.b_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Each span widens the range to its full extent, e.g. a span over 6 to
                            // 9 turns 2 to 7 into 2 to 9.
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // False when the property is unset, since null never equals "Dalvik".
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /** Returns false for hop-by-hop header names. */
        @JvmStatic
        fun isEndToEnd(name: String?): Boolean {
            // Matching ignores case, so "keep-alive" returns false; a null name matches none of
            // them and returns true.
            return !"Connection".equals(name, ignoreCase = true) &&
                !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) &&
                !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
