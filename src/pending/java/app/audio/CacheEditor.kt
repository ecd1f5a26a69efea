/*
 * Packs several unrelated helpers into one class: each constructor picks a kind and fills the
 * shared fields primary, secondary, tertiary and flag with different types. The kinds are a
 * Spatializer check (0), two 4x4 float matrices (1), a disk cache entry editor (2), a per-slot
 * active/inactive change tracker (3) and a nested tag-length-value encoder (4). Each method casts
 * those fields to the types its kind stores, so calling it on another kind fails with
 * ClassCastException. abort, commit and newSink lock on the cache, getChangedStates locks on this
 * object, and the encoder writes into the top of a stack of element buffers.
 */
package app.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import app.bytes.BufferedFileSink
import app.bytes.DataSink
import app.bytes.ElementBuffer
import app.bytes.ElementWriter
import app.bytes.NullSink
import app.bytes.SinkTimeout
import app.cache.DiskLruCache
import app.cache.DiskLruCacheEntry
import app.cache.EditorSink
import app.channels.ChannelMaskUtil
import app.graphics.MatrixHolder
import app.looper.CleanupAction
import app.media.AudioFormatSpec
import app.media.PlaybackInfo
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.sqrt

class CacheEditor {
    /**
     * Set once by the chosen constructor; toString treats kind 4 apart from the others.
     */
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Meaning depends on kind: edit finished for the editor, pending changes for the tracker,
     * child element written for the encoder, immersive audio level non-zero for the spatializer.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Kind 4: the given root buffer starts the stack, so finished top-level elements land in it;
     * tertiary holds the names of open elements.
     */
    constructor(buffer: ElementBuffer) {
        kind = 4
        primary = arrayListOf<ElementWriter>(buffer)
        secondary = ArrayList<Any>()
        tertiary = ArrayList<String>()
    }

    /**
     * Completes the edit as failed only if this editor still owns the entry, then marks it done,
     * so a later abort or commit fails the check with IllegalStateException.
     */
    fun abort() {
        val cache = tertiary as DiskLruCache
        synchronized(cache) {
            check(!flag)
            if ((primary as DiskLruCacheEntry).currentEditor == this) {
                cache.completeEdit(this, false)
            }
            flag = true
        }
    }

    fun supportsSpatialization(attributes: PlaybackInfo, format: AudioFormatSpec): Boolean {
        var channelCount = format.channelCount
        // E-AC-3 JOC reporting 16 channels is looked up as 12, IAMF with an unknown count (-1) as
        // 6, and AC-4 with 18 or 21 channels as 24.
        if (format.mimeType == "audio/eac3-joc") {
            if (channelCount == 16) {
                channelCount = 12
            }
        } else if (format.mimeType == "audio/iamf") {
            if (channelCount == -1) {
                channelCount = 6
            }
        } else if (format.mimeType == "audio/ac4" && (channelCount == 18 || channelCount == 21)) {
            channelCount = 24
        }
        val channelMask = ChannelMaskUtil.getChannelMask(channelCount)
        // A zero mask means no mask exists for that count, so the Spatializer is not queried.
        if (channelMask == 0) {
            return false
        }
        val builder = AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask)
        val sampleRate = format.sampleRate
        // -1 means the rate is unknown, so the builder's rate is left unset.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        return (primary as Spatializer).canBeSpatialized(
            attributes.platformAttributes().audioAttributes as AudioAttributes,
            builder.build()
        )
    }

    /**
     * Same ownership check and done-marking as abort, but completes the edit as successful.
     */
    fun commit() {
        val cache = tertiary as DiskLruCache
        synchronized(cache) {
            check(!flag)
            if ((primary as DiskLruCacheEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            flag = true
        }
    }

    /**
     * Takes no lock; if this editor still owns the entry, a closed cache completes the edit as
     * failed at once, otherwise only abortPending is set.
     */
    fun detach() {
        val entry = primary as DiskLruCacheEntry
        if (entry.currentEditor == this) {
            val cache = tertiary as DiskLruCache
            if (cache.isClosed) {
                cache.completeEdit(this, false)
                return
            }
            entry.abortPending = true
        }
    }

    /**
     * Compares each slot's count with the activity recorded by the last call; e.g. counts [3, 0]
     * with previous [false, true] give [1, 2], and previous becomes [true, false]. Returns null
     * while flag is false.
     */
    fun getChangedStates(): IntArray? {
        synchronized(this) {
            if (!flag) {
                return null
            }
            val counts = primary as LongArray
            var index = 0
            for (count in counts) {
                val active = count > 0L
                val previous = secondary as BooleanArray
                // 1 = became active, 2 = became inactive, 0 = unchanged
                if (active != previous[index]) {
                    (tertiary as IntArray)[index] = if (active) 1 else 2
                } else {
                    (tertiary as IntArray)[index] = 0
                }
                // Stores the new state so the next call reports only later transitions.
                previous[index] = active
                index++
            }
            flag = false
            // A copy is returned because the tertiary array is reused on every call.
            return (tertiary as IntArray).clone()
        }
    }

    /**
     * Returns a sink over the entry's dirty file at index, or a NullSink when this editor no
     * longer owns the entry or the file still cannot be opened after creating its parent
     * directories.
     */
    fun newSink(index: Int): DataSink {
        val cache = tertiary as DiskLruCache
        synchronized(cache) {
            check(!flag)
            val entry = primary as DiskLruCacheEntry
            if (entry.currentEditor == this) {
                // Records that this index was written for a not-yet-readable entry; that array has
                // two slots, so index must be 0 or 1.
                if (!entry.readable) {
                    (secondary as BooleanArray)[index] = true
                }
                val file = entry.dirtyFiles[index]
                val fileSink: BufferedFileSink
                try {
                    fileSink = try {
                        // Opened with append false, so earlier dirty contents are truncated.
                        BufferedFileSink(FileOutputStream(file, false), 1, SinkTimeout())
                    } catch (e: FileNotFoundException) {
                        // the parent directory may be missing; create it and retry once
                        file.parentFile.mkdirs()
                        BufferedFileSink(FileOutputStream(file, false), 1, SinkTimeout())
                    }
                } catch (e: FileNotFoundException) {
                    return NullSink()
                }
                return EditorSink(fileSink, CleanupAction(cache, 3, this))
            }
            return NullSink()
        }
    }

    /**
     * The root buffer from the constructor stays at the bottom, since write pops only what it
     * pushed.
     */
    fun currentElement(): ElementWriter {
        val stack = primary as ArrayList<ElementWriter>
        return stack[stack.size - 1]
    }

    /**
     * Encodes one tag-length-value element: builder fills a fresh buffer pushed on the stack, then
     * identifier, length and body go to the enclosing buffer, with name on the path shown by
     * toString.
     */
    fun write(name: String, tagClass: Int, tag: Long, builder: (ElementBuffer) -> Unit) {
        val content = ElementBuffer()
        val stack = primary as ArrayList<ElementWriter>
        stack.add(content)
        // Cleared so that afterwards it shows whether builder completed a nested write; each
        // completed write sets it, which makes the parent constructed (bit 32).
        flag = false
        val names = tertiary as ArrayList<String>
        names.add(name)
        val constructedBit: Int
        try {
            builder(content)
            constructedBit = if (flag) 32 else 0
            flag = true
        } finally {
            // Runs even if builder throws, keeping the stack and name path balanced.
            stack.removeAt(stack.size - 1)
            names.removeAt(names.size - 1)
        }
        val sink = currentElement()
        // identifier octet: class bits, constructed bit, then the tag number
        if (tag < 31L) {
            sink.writeByte(tagClass or constructedBit or tag.toInt())
        } else {
            sink.writeByte(tagClass or constructedBit or 0x1f)
            writeVarLong(tag)
        }
        val length = content.size
        if (length < 128L) {
            sink.writeByte(length.toInt())
        } else {
            // long form: count of length bytes, then the length big-endian
            val byteCount = (71 - length.countLeadingZeroBits()) / 8
            sink.writeByte(byteCount or 0x80)
            for (shift in (byteCount - 1) * 8 downTo 0 step 8) {
                sink.writeByte((length shr shift).toInt())
            }
        }
        sink.writeAll(content)
    }

    fun writeString(value: String) {
        currentElement().writeUtf8(value)
    }

    fun writeVarLong(v: Long) {
        val sink = currentElement()
        // base-128, most significant group first, high bit set on all but the last byte
        for (shift in ((70 - v.countLeadingZeroBits()) / 7 - 1) * 7 downTo 0 step 7) {
            sink.writeByte((if (shift == 0) 0 else 128) or (v shr shift and 0x7fL).toInt())
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Open element names from outermost to innermost.
            4 -> (tertiary as ArrayList<*>).joinToString(" / ")
            else -> super.toString()
        }
    }

    /**
     * Kind 1: two 16-float matrices and a MatrixHolder.
     */
    constructor() {
        kind = 1
        primary = FloatArray(16)
        secondary = FloatArray(16)
        tertiary = MatrixHolder()
    }

    /**
     * Kind 3: count slots, all starting at zero counts and inactive.
     */
    constructor(count: Int) {
        kind = 3
        primary = LongArray(count)
        secondary = BooleanArray(count)
        tertiary = IntArray(count)
    }

    /**
     * Kind 2: secondary tracks written values only for an entry that is not yet readable, and is
     * null otherwise.
     */
    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        kind = 2
        tertiary = cache
        primary = entry
        secondary = if (entry.readable) null else BooleanArray(2)
    }

    /**
     * Kind 0: flag captures whether the immersive audio level is non-zero at construction.
     */
    constructor(spatializer: Spatializer) {
        kind = 0
        primary = spatializer
        flag = spatializer.immersiveAudioLevel != 0
    }

    companion object {
        @JvmStatic
        fun setRotationM(out: FloatArray, matrix: FloatArray) {
            Matrix.setIdentityM(out, 0)
            val m10 = matrix[10]
            val m8 = matrix[8]
            val scale = sqrt(m8 * m8 + m10 * m10)
            out[0] = matrix[10] / scale
            val cos = out[0]
            val sin = matrix[8]
            out[2] = sin / scale
            out[8] = -sin / scale
            out[10] = cos
        }
    }
}
