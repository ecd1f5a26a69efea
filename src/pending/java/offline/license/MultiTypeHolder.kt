/*
 * Bundles many unrelated roles in one class: each constructor fixes a kind number and fills the
 * untyped source, target and extra slots, and each method casts those slots to the types that one
 * constructor stored. Methods therefore only work on an instance from the matching constructor:
 * insertLicense needs the database constructor, setupCaptionTracks the format-list one,
 * encodeItems and decodeItems the field-adapter one, addToMultiMap the editor one, getViewModel
 * the model-store one, and toString's class-stack output kind 7. The companion function stands
 * apart and turns a TrackSelectionInfo into an analytics event.
 */
package offline.license

import actions.HolderAction
import android.os.Handler
import androidx.room.RoomDatabase
import audio.SampleFormat
import audio.SampleProcessor
import audio.SpeedPitchProcessor
import cache.LazyValue
import codec.FieldAdapter
import app.io.adapter.ReaderState
import app.io.adapter.ValueAdapter
import com.comcast.helio.offline.OfflineLicenseDatabase_Impl
import com.sky.core.player.sdk.addon.q_2
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import coroutines.Dispatch
import coroutines.Scopes
import creation.ModelExtras
import dao.InsertionAdapter
import app.core.LicenseInserter
import editing.Editor
import effects.SilenceSkipper
import app.analytics.AdaptiveTrackSelectionInfoEvent
import events.EventSubscriptionManager
import events.PlaybackEvent
import events.TrackSelectionReason
import app.extras.CopiedExtras
import extractor.OutputSink
import extractor.TrackSink
import ids.TrackIdSource
import keys.DefaultKey
import media.MimeTypeUtil
import media.TrackFormat
import media.TrackFormatBuilder
import models.Model
import models.ModelFactory
import models.ModelStore
import ordering.ComparableOrdering
import playback.StreamWriter
import playback.TrackSelectionInfo
import session.PlayerSession
import tasks.CodecTask
import util.Checks
import java.util.LinkedList
import java.util.Locale
import kotlin.reflect.KClass

class MultiTypeHolder : ValueAdapter {
    /** Selects which of the holder's roles this instance plays. */
    @JvmField
    val kind: Int
    /**
     * Its contents depend on kind; unlike target and extra it cannot be reassigned after
     * construction.
     */
    @JvmField
    val source: Any?
    @JvmField
    var target: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Stores the caller's kind and slots without checking them. formatTemplate needs source to be
     * an ArrayList of literal text pieces, target an ArrayList of placeholder type codes and extra
     * an ArrayList of format patterns.
     */
    constructor(collection: Collection<*>?, target: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = collection
        this.target = target
        this.extra = extra
    }

    /**
     * Kind 0 keeps the database in source and builds both helpers from it; insertLicense uses the
     * InsertionAdapter in target.
     */
    constructor(container: OfflineLicenseDatabase_Impl) {
        this.kind = 0
        this.source = container
        this.target = InsertionAdapter(container, 7)
        this.extra = LicenseInserter(container, 1)
    }

    /**
     * Kind 11 sizes target to one TrackSink slot per format; setupCaptionTracks fills the slots in
     * order.
     */
    constructor(formats: List<*>) {
        this.kind = 11
        this.source = formats
        this.target = arrayOfNulls<TrackSink>(formats.size)
        this.extra = LazyValue(HolderAction(this, 24))
    }

    constructor(eventSubscriptionManager: EventSubscriptionManager) {
        this.kind = 2
        this.source = eventSubscriptionManager
    }

    constructor(
        asyncAltContentProvider: PlayerEngineItemImpl.NoOpAsyncAdProvider,
        eventSubscriptionManager: EventSubscriptionManager,
        callback: (Any?) -> Any?
    ) {
        // Kind 5 subscribes to PlaybackEvent while still in the constructor, so events can reach
        // the listener as soon as construction finishes.
        this.kind = 5
        this.source = eventSubscriptionManager
        val job = Scopes.supervisorJob()
        this.target = Scopes.scope(Dispatch.background.plus(job))
        val listener = q_2(this, asyncAltContentProvider, callback, 5)
        this.extra = listener
        eventSubscriptionManager.subscribe(PlaybackEvent::class.java, listener)
    }

    /**
     * Kind 7 forms a linked chain: source points to the parent holder and target holds this
     * level's class; toString walks the chain.
     */
    constructor(parent: MultiTypeHolder?, type: Class<*>?) {
        this.kind = 7
        this.source = parent
        this.target = type
    }

    constructor(eventSubscriptionManager: EventSubscriptionManager, session: PlayerSession?, handler: Handler?) {
        this.kind = 1
        this.source = eventSubscriptionManager
        this.target = session
        this.extra = handler
    }

    constructor(store: ModelStore, factory: ModelFactory?, extras: ModelExtras) {
        this.kind = 3
        this.source = store
        this.target = factory
        this.extra = extras
    }

    /**
     * Kind 6 keeps the field adapters in source, the decode function in target and the encode
     * function in extra.
     */
    constructor(fields: Array<FieldAdapter>, decoder: (Any?) -> Any?, encoder: (Any?) -> Any?) {
        this.kind = 6
        this.source = fields
        this.target = decoder
        this.extra = encoder
    }

    /**
     * Kind 4 starts with an empty list and an empty map; addToMultiMap writes into the map in
     * extra.
     */
    constructor(editor: Editor) {
        this.kind = 4
        this.target = ArrayList<Any?>()
        this.extra = HashMap<String?, Any?>()
        this.source = editor
    }

    /**
     * Builds a processor chain two longer than the input: for two processors the chain has four
     * slots, with the caller's at 0 and 1, the silence skipper at 2 and the speed processor last
     * at 3.
     */
    constructor(processors: Array<SampleProcessor>) {
        this.kind = 8
        val silenceSkipper = SilenceSkipper()
        val speedProcessor = SpeedPitchProcessor()
        // Speed and pitch of 1.0 leave audio unchanged, and every format starts NOT_SET with empty
        // buffers until a format is configured.
        speedProcessor.speed = 1.0F
        speedProcessor.pitch = 1.0F
        val notSet = SampleFormat.NOT_SET
        speedProcessor.pendingInputFormat = notSet
        speedProcessor.pendingOutputFormat = notSet
        speedProcessor.inputFormat = notSet
        speedProcessor.outputFormat = notSet
        val emptyBuffer = SampleProcessor.EMPTY_BUFFER
        speedProcessor.buffer = emptyBuffer
        speedProcessor.shortBuffer = emptyBuffer.asShortBuffer()
        speedProcessor.outputBuffer = emptyBuffer
        speedProcessor.pendingOutputSampleRate = -1
        val chain = arrayOfNulls<SampleProcessor>(processors.size + 2)
        System.arraycopy(processors, 0, chain, 0, processors.size)
        this.source = chain
        this.target = silenceSkipper
        this.extra = speedProcessor
        chain[processors.size] = silenceSkipper
        chain[processors.size + 1] = speedProcessor
    }

    /**
     * Creates one output track per caption format and stores it in the matching slot of target.
     */
    fun setupCaptionTracks(output: OutputSink, idGenerator: TrackIdSource) {
        var i = 0
        while (true) {
            val tracks = this.target as Array<TrackSink?>
            if (i >= tracks.size) {
                return
            }
            // A new id is generated for each track and checked before trackId is read, so no two
            // tracks share an id.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (this.source as List<*>)[i] as TrackFormat
            val mimeType = format.sampleMimeType
            // Only CEA-608 and CEA-708 caption MIME types pass; any other type goes to
            // checkArgument with false.
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkArgument("Invalid closed caption MIME type provided: $mimeType", isCaption)
            // A format without its own id takes the generator's formatId.
            var id = format.id
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId
            }
            // Copies only id, normalized MIME type, role flags, language, accessibility channel
            // and initialization data into the new format.
            val builder = TrackFormatBuilder()
            builder.id = id
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.roleFlags = format.roleFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            track.setFormat(TrackFormat(builder))
            tracks[i] = track
            i++
        }
    }

    /**
     * The first value for a key is stored bare and becomes a LinkedList once a second value
     * arrives: adding 1, 2, 3 under "a" stores 1, then [1, 2], then [1, 2, 3]. A stored null reads
     * as absent, so the next value for that key replaces it.
     */
    fun addToMultiMap(str: String?, i: Int?) {
        val hashMap = this.extra as HashMap<String?, Any?>
        val existing = hashMap[str]
        if (existing == null) {
            hashMap[str] = i
            return
        }
        if (existing is List<*>) {
            (existing as MutableList<Any?>).add(i)
            return
        }
        val linkedList = LinkedList<Any?>()
        linkedList.add(existing)
        linkedList.add(i)
        hashMap[str] = linkedList
    }

    /**
     * The encode function in extra turns value into the item list, and a null marker stays on the
     * writer's stack while the task runs.
     */
    override fun encodeItems(writer: StreamWriter, value: Any?) {
        val items = (this.extra as (Any?) -> Any?).invoke(value) as List<*>
        val task = CodecTask(items, this.source as Array<FieldAdapter>, writer, 4)
        val stack = writer.stack as ArrayList<Any?>
        stack.add(null)
        try {
            task.invoke()
        } finally {
            // Popping in finally keeps the stack depth the same even if the task throws.
            stack.removeAt(stack.size - 1)
        }
    }

    /**
     * Mirrors encodeItems with the decode function from target, and pops the same null marker in
     * finally.
     */
    override fun decodeItems(reader: ReaderState): Any? {
        val task = CodecTask(this.source as Array<FieldAdapter>, reader, this.target as (Any?) -> Any?)
        val stack = reader.stack
        stack.add(null)
        try {
            return task.invoke()
        } finally {
            stack.removeAt(stack.size - 1)
        }
    }

    /**
     * With n placeholder codes, source needs n+1 text pieces, and extra needs a pattern at each
     * index whose code is 2, 3 or 4. Code 1 inserts the codec text as is, and any other code
     * inserts nothing. For example, source ["Codec ", ", ", " left"], target [1, 2], extra [x, "%d
     * ms"], codec "avc" and duration 500 give "Codec avc, 500 ms left".
     */
    fun formatTemplate(videoCodec: String?, remainingDuration: Long, bandwidth: Int, percentDownloaded: Long): String {
        val sb = StringBuilder()
        var i = 0
        while (true) {
            val arrayList = this.target as ArrayList<Int>
            if (i < arrayList.size) {
                sb.append((this.source as ArrayList<String>)[i])
                if (arrayList[i] == 1) {
                    sb.append(videoCodec)
                } else {
                    val type = arrayList[i]
                    val arrayList2 = this.extra as ArrayList<String>
                    if (type == 2) {
                        // Locale.US keeps the formatted numbers in ASCII digits whatever the
                        // device locale is.
                        sb.append(String.format(Locale.US, arrayList2[i], remainingDuration))
                    } else if (arrayList[i] == 3) {
                        sb.append(String.format(Locale.US, arrayList2[i], bandwidth))
                    } else {
                        if (arrayList[i] == 4) {
                            sb.append(String.format(Locale.US, arrayList2[i], percentDownloaded))
                        }
                    }
                }
                i++
            } else {
                // The final text piece follows the last placeholder.
                return sb.append((this.source as ArrayList<String>)[arrayList.size]).toString()
            }
        }
    }

    fun insertLicense(license: OfflineLicenseEntity?) {
        val database: RoomDatabase = this.source as OfflineLicenseDatabase_Impl
        // Room throws if called inside a suspending transaction, before a blocking one is opened.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (this.target as InsertionAdapter).insert(license)
            database.setTransactionSuccessful()
        } finally {
            // The insert is committed only if setTransactionSuccessful was reached; if the insert
            // throws, endTransaction rolls it back.
            database.endTransaction()
        }
    }

    override fun toString(): String {
        when (this.kind) {
            7 -> {
                val builder = StringBuilder("[ClassStack (self-refs: ")
                // Counts self-refs from this node's extra only, and shows 0 when extra is null.
                val selfRefs = this.extra as ArrayList<*>?
                builder.append(if (selfRefs == null) "0" else selfRefs.size.toString())
                builder.append(')')
                // Walks from this holder to the root, so a String level under an Integer parent
                // prints "[ClassStack (self-refs: 0) java.lang.String java.lang.Integer]".
                var holder: MultiTypeHolder? = this
                while (holder != null) {
                    builder.append(' ')
                    builder.append((holder.target as Class<*>).name)
                    holder = holder.source as MultiTypeHolder?
                }
                return builder.append(']').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns the stored model if it is already an instance of modelClass; otherwise it creates
     * one and replaces whatever was stored under the key.
     */
    fun getViewModel(key: String, modelClass: KClass<*>): Model {
        val viewModelStore = this.source as ModelStore
        val models = viewModelStore.models
        val existing = models[key] as Model?
        if (modelClass.isInstance(existing)) {
            return existing as Model
        }
        // Works on a copy of the extras, so adding the key under DefaultKey leaves the shared
        // extras unchanged.
        val copiedExtras = CopiedExtras(this.extra as ModelExtras)
        (copiedExtras.map as LinkedHashMap<Any?, Any?>).put(DefaultKey.INSTANCE, key)
        val viewModelFactory = this.target as ModelFactory
        // Tries the KClass overload first, then the Class overload with extras, then the Class
        // overload alone, moving on only when a factory lacks the method and throws
        // AbstractMethodError.
        val viewModel: Model = try {
            viewModelFactory.create(modelClass, copiedExtras)
        } catch (e: AbstractMethodError) {
            try {
                viewModelFactory.create(modelClass.java, copiedExtras)
            } catch (e1: AbstractMethodError) {
                viewModelFactory.create(modelClass.java)
            }
        }
        // A model of another type that was stored under the same key is cleared once it is
        // replaced.
        val previous = models.put(key, viewModel) as Model?
        if (previous != null) {
            previous.clear()
        }
        return viewModel
    }

    companion object {
        /**
         * The value -1 for initialIndex and for playbackRate becomes null in the event.
         */
        @JvmStatic
        fun fromTrackGroupInfo(info: TrackSelectionInfo): AdaptiveTrackSelectionInfoEvent {
            // -1 marks an unset value
            val initial = info.initialIndex
            val initialIndex: Int? = if (initial != -1) initial else null
            val tracks = info.tracks
            // Collects the bitrate of each selected track from the group's formats and sorts them,
            // so the track order is lost.
            val bitrates = ArrayList<Int>(tracks.size)
            for (track in tracks) {
                bitrates.add(info.group.formats[track].bitrate)
            }
            val sortedBitrates = bitrates.sortedWith(ComparableOrdering.INSTANCE)
            val excludedTracks = info.excludedTracks
            // Turns the exclusion flags into the indexes that are set: [false, true, true] gives
            // {1, 2}.
            val excluded = excludedTracks.asSequence()
                .mapIndexedNotNull { index, isExcluded -> if (isExcluded) index else null }
                .toSet()
            // Reason codes 1, 3 and 5 map to named reasons, and every other code becomes Other.
            val reason = when (info.reason) {
                1 -> TrackSelectionReason.Initial
                3 -> TrackSelectionReason.Adaptive
                5 -> TrackSelectionReason.BufferHealthPanic
                else -> TrackSelectionReason.Other
            }
            val rate = info.playbackRate
            val playbackRate: Float? = if (rate == -1.0F) null else rate
            return AdaptiveTrackSelectionInfoEvent(
                info.selectedIndex,
                info.groupIndex,
                info.previousIndex,
                initialIndex,
                sortedBitrates,
                excluded,
                info.startTimeMs,
                info.endTimeMs,
                reason,
                info.attempt,
                info.timestampMs,
                info.bufferHealth,
                playbackRate
            )
        }
    }
}
