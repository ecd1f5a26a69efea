/*
 * Bundles unrelated playback, download, subtitle, work-database and integrity helpers into one
 * class whose behaviour depends on which constructor built it. Each constructor sets the integer
 * kind and fills two untyped slots, target and extra, with the objects one role needs, for example
 * a MediaCodec and loudness helper, a ByteReader and CssParser, a lock and job list, or a Room
 * database and entity adapter. Each method casts those slots to the types its own role expects, so
 * a method only works on an instance made by the matching constructor; otherwise the cast throws.
 * Some slots change after construction: getFactory caches a map into extra on first use,
 * ensureCapacity replaces target with a larger IntArray, and clearIndexes drops extra. Results
 * leave mostly through posts to a Handler, executors, dispatchers or continuations rather than
 * through return values.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.Surface
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import app.coroutines.Builders
import app.coroutines.Dispatcher
import app.coroutines.IndexedRunnable
import app.coroutines.ResultContinuation
import audiosink.AudioListener
import audiosink.AudioListenerTask
import bandwidth.ResultCallback
import bandwidth.Threshold
import callbacks.FailureRunnable
import codec.CodecAdapter
import codec.CodecFactory
import codec.FrameRenderedRelay
import codec.SampleWindow
import collect.Lists
import collect.ValueSource
import com.comcast.helio.offline.DownloadTracker
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.fenrario.dortano.integrity.integrity.IntegrityFailedResponse
import com.sky.core.player.sdk.addon.mediaTailor.analytics.AnalyticsFunctions
import common.Functions
import components.ComponentInitializer
import components.PlayerComponentFactory
import config.AppContextHolder
import cues.CueOutput
import datasource.SourceSpec
import decoder.InputBuffer
import downloads.DownloadCallbacks
import events.PostedTask
import fonts.RetrievalResult
import http.ExecutorRemoteCall
import http.RemoteCall
import http.ResponseAdapter
import inject.InstanceProvider
import integrity.IntegrityException
import integrity.IntegrityManagerImpl
import integrity.internal.FailureListener
import integrity.internal.ServiceBinding
import integrity.internal.ServiceProvider
import integritycheck.IntegrityChecker
import integritycheck.IntegrityResult
import jobs.Job
import jobs.JobHandle
import jobs.JobState
import layout.SpanItem
import links.LinkSource
import lookup.SerializerResolver
import loudness.LoudnessHelper
import media.ParserException
import media.Parsers
import media.PlaybackInfo
import player.PlayerContext
import serialization.Serializer
import service.DownloadServiceImpl
import session.SessionInfo
import source.ErrorTask
import source.LoadEventInfo
import source.LoadTask
import stats.DecoderCounters
import storage.Download
import storage.WrappedException
import streaming.SourceController
import text.CueParser
import text.CueResult
import text.OutputOptions
import types.TypeBindings
import types.TypeResolver
import util.ByteReader
import util.Checks
import util.ColorParser
import util.CueConsumer
import util.Platform
import video.FrameRenderedListener
import video.VideoListener
import video.VideoListenerTask
import webvtt.CssParser
import webvtt.CssStyle
import webvtt.CueInfo
import webvtt.CueReader
import webvtt.HeaderValidator
import work.Processor
import work.WorkSpecId
import workutil.StopWorkTask
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.text.DateFormatSymbols
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Implements codec, provider, failure-listener, serializer-resolver, response-adapter and
 * cue-parser interfaces at once; only the overrides matching the constructor used have valid slots
 * to work on.
 */
@Suppress("UNCHECKED_CAST")
class MultiHolder :
    CodecAdapter,
    InstanceProvider,
    FailureListener,
    SerializerResolver,
    ResponseAdapter,
    CueParser {

    /**
     * Fixed by the constructor; reportCounters is the only method that branches on it, choosing
     * the video path for 8 and the audio path for every other value.
     */
    @JvmField
    val kind: Int

    /**
     * Main object for the current role, such as the MediaCodec, the posting Handler, the lock for
     * the job list, the span direction IntArray or the Context.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second object for the current role; it is mutable because getFactory stores its backend map
     * here lazily and clearIndexes clears it.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores both objects exactly as passed, with no checks on their types.
     */
    constructor(kind: Int, extra: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Leaves target and extra null, so any method that casts them to a non-null type throws until
     * they are set.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Kind 6 keeps the string in extra and the link source in target.
     */
    constructor(value: String?, source: LinkSource?, session: SessionInfo?) {
        kind = 6
        extra = value
        target = source
    }

    /**
     * Kind 14: loadAll and setStopReasons read the tracker from target and the dispatcher from
     * extra.
     */
    constructor(tracker: DownloadTracker, dispatcher: Dispatcher?, callbacks: DownloadCallbacks?) {
        kind = 14
        target = tracker
        extra = dispatcher
    }

    /**
     * Kind 0: the entity adapter is built over the same database so getLongPreference and
     * insertInTransaction work on one Room instance.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        extra = EntityAdapter(database, 1)
    }

    constructor(
        playerContext: PlayerContext?,
        codecFactory: CodecFactory?,
        playerComponentFactory: PlayerComponentFactory,
        handler: Handler?,
    ) {
        // Kind 7: extra holds what Functions.lazyOf returns for the component initializer, and
        // target keeps the handler.
        kind = 7
        target = handler
        extra = Functions.lazyOf(ComponentInitializer(playerContext, codecFactory, playerComponentFactory, 0))
    }

    /**
     * Kind 11: extra keeps the locale's short month names.
     */
    constructor(locale: Locale) {
        kind = 11
        target = locale
        extra = DateFormatSymbols.getInstance(locale).shortMonths
        val calendar = Calendar.getInstance(locale)
        val minimum = calendar.getMinimum(Calendar.DAY_OF_MONTH)
        val maximum = calendar.getMaximum(Calendar.DAY_OF_MONTH)
        // One slot per possible day of month; with a minimum of 1 and maximum of 31 this gives 31
        // entries, "01" at index 0 through "31" at index 30.
        val days = arrayOfNulls<String>(maximum - minimum + 1)
        for (i in minimum..maximum) {
            days[i - minimum] = String.format("%02d", i)
        }
    }

    constructor(processor: Processor, workTaskExecutor: WorkTaskExecutor) {
        kind = 9
        target = processor
        extra = workTaskExecutor
    }

    /**
     * Kind 1: findThreshold scans extra in order, so the in-place sort here decides which
     * threshold wins when several match; it sorts the caller's array itself and needs Threshold to
     * be comparable.
     */
    constructor(thresholds: Array<Threshold>) {
        kind = 1
        target = SampleWindow(3, 0.toByte())
        extra = thresholds
        Arrays.sort(thresholds)
    }

    /**
     * Kind 18 gives a lock object and a job list used by addTask, containsTask and findPreparing;
     * kind 23 gives the reader and CSS parser that parse reuses; any other value gives two empty
     * lists.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                target = Any()
                extra = ArrayList<Job>()
            }
            23 -> {
                target = ByteReader()
                extra = CssParser()
            }
            else -> {
                target = ArrayList<Any?>()
                extra = ArrayList<Any?>()
            }
        }
    }

    /**
     * Kind 22: extra starts null so the first getFactory call builds and caches the backend map.
     */
    constructor(context: Context?) {
        kind = 22
        extra = null
        target = context
    }

    /**
     * Kind 2 wraps a MediaCodec for the CodecAdapter overrides; on API 35 and above with a helper,
     * the codec is registered for loudness handling.
     */
    constructor(codec: MediaCodec, loudness: LoudnessHelper?) {
        kind = 2
        target = codec
        extra = loudness
        if (Platform.sdkLevel >= 35 && loudness != null) {
            // The codec joins the helper's set when there is no controller or the controller
            // accepts it; checkState fails if the set already holds this codec, so one codec
            // cannot be wrapped twice; release later unregisters it on the same API levels.
            val controller = loudness.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState((loudness.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(handler: Handler?, listener: VideoListener?) {
        kind = 8
        // The handler is kept only when a listener exists, so with no listener reportCounters and
        // postPlaybackInfo find a null target and post nothing.
        target = if (listener == null) null else handler
        extra = listener
    }

    constructor(handler: Handler?, listener: AudioListener?) {
        kind = 21
        // Same rule as the video constructor: no listener means no handler and no posts.
        target = if (listener == null) null else handler
        extra = listener
    }

    constructor(source: ValueSource?, values: IntArray?) {
        kind = 16
        // Kind 16 keeps a copy of the source list, not the source itself, plus the values array as
        // given.
        target = Lists.copyOf(source)
        extra = values
    }

    /**
     * Posts the counters to the video listener on the handler thread; with a null handler the
     * counters are dropped.
     */
    private fun reportVideoCounters(counters: DecoderCounters) {
        // Empty block only acquires the counters' monitor before they are handed to another thread.
        synchronized(counters) {}
        val handler = target as Handler?
        handler?.post(VideoListenerTask(this, counters, 1))
    }

    /**
     * Kind 8 instances report through the video task; any other kind posts an audio task, relying
     * on target being the Handler set by the audio constructor.
     */
    fun reportCounters(counters: DecoderCounters) {
        when (kind) {
            8 -> {
                reportVideoCounters(counters)
                return
            }
            else -> {
                synchronized(counters) {}
                val handler = target as Handler?
                handler?.post(AudioListenerTask(this, counters, 1))
                return
            }
        }
    }

    /**
     * Holds the lock in target while searching so a concurrent addTask cannot change the list
     * mid-scan; contains compares jobs with equals.
     */
    fun containsTask(task: Job?): Boolean =
        synchronized(target as Any) { (extra as ArrayList<Job?>).contains(task) }

    /**
     * Grows the direction array so index i is valid, filling every new slot with -1. With no array
     * yet and i = 3, it creates max(3, 10) + 1 = 11 entries; with 11 entries and i = 30 the size
     * doubles to 22 then 44, the old 11 values are copied and slots 11 through 43 become -1.
     */
    fun ensureCapacity(i: Int) {
        val directions = target as? IntArray
        if (directions == null) {
            val size = maxOf(i, 10) + 1
            val new = IntArray(size)
            target = new
            new.fill(-1)
        } else if (i >= directions.size) {
            var newSize = directions.size
            while (newSize <= i) newSize *= 2
            val new = IntArray(newSize)
            System.arraycopy(directions, 0, new, 0, directions.size)
            target = new
            new.fill(-1, directions.size, new.size)
        }
    }

    // Returns the first threshold whose bandwidth drop over its time window is large enough.
    fun findThreshold(value: Long): Threshold? {
        // The converted value only gates the scan: above 20000 no threshold is tested and the
        // method returns null.
        val converted = Platform.convertTime(value)
        for (threshold in extra as Array<Threshold>) {
            if (converted <= 20000L) {
                val window = target as SampleWindow
                val windowSeconds = threshold.windowSeconds
                // Start of this threshold's window in whole seconds of uptime, rounded up; at
                // 125300 ms elapsed and a 30 second window, ceil(125.3) = 126 and start = 96.
                val start = Math.ceil((SystemClock.elapsedRealtime() / 1000.0f).toDouble()).toInt() - windowSeconds
                val samples = window.samples as SparseArray<*>
                var delta: Long
                // Samples are read under the SparseArray's own lock, so the sample window must
                // lock the same object when it writes.
                synchronized(samples) {
                    val size = samples.size()
                    delta = 0L
                    // The oldest stored sample must be at or before the window start, meaning
                    // history covers the whole window; otherwise delta stays 0 and the threshold
                    // cannot match unless its limit is 0 or less.
                    if (size != 0 && start >= samples.keyAt(0)) {
                        val latest = samples.valueAt(samples.size() - 1) as Long
                        var i = samples.size() - 1
                        var earliest = latest
                        // Walks back from the newest sample while keys are inside the window,
                        // ending with the oldest in-window value. With keys 90, 95, 100, 120
                        // holding 500, 480, 450, 400 and start 96, it stops at key 95, so earliest
                        // is 450, latest 400 and delta -50.
                        while (i >= 0 && samples.keyAt(i) >= start) {
                            earliest = samples.valueAt(i) as Long
                            i--
                        }
                        delta = latest - earliest
                    }
                }
                // Matches when the converted change is a fall of at least limit; in the example, a
                // converted -50 meets a limit of 40 because -50 is not above -40.
                if (Platform.convertTime(delta) <= threshold.limit * -1L) {
                    return threshold
                }
            }
        }
        return null
    }

    /**
     * Builds the backend-name to class-name map once from the discovery service's manifest
     * metadata, caches it in extra, then instantiates the class registered for name; an unknown
     * name or a reflection failure gives null.
     */
    fun getFactory(name: String?): CctBackendFactory? {
        if (extra == null) {
            val context = target as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128,
                    )
                    metaData = if (serviceInfo != null) serviceInfo.metaData else null
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing service entry is treated like absent metadata, and the empty map is
                // cached, so later calls do not query the package manager again.
                metaData = null
            }
            val map: Map<*, *>
            if (metaData == null) {
                map = Collections.EMPTY_MAP
            } else {
                val backends = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count; each
                // comma-separated name maps to the key minus that 8-character prefix. Key
                // "backend:a.b.Factory" with value "cct, alt" maps both "cct" and "alt" to
                // "a.b.Factory"; a name listed under two keys keeps whichever key is iterated
                // last.
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (part in names) {
                            val backendName = part.trim { it <= ' ' }
                            if (!backendName.isEmpty()) {
                                backends[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            extra = map
        }
        // A null name or one with no entry returns null without touching reflection.
        val className = (extra as Map<*, *>)[name] as String? ?: return null
        try {
            // The class needs a no-argument constructor; the catches below all end in the null
            // return, while a class that is not a CctBackendFactory makes asSubclass throw
            // ClassCastException, which is not caught here.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        return null
    }

    /**
     * getDownloads runs on the dispatcher kept in extra; the caller resumes with a sequence view
     * over the list it returned.
     */
    suspend fun loadAll(): Sequence<Download> {
        val downloads = Builders.withContext(extra as Dispatcher) {
            (target as DownloadTracker).getDownloads()
        }
        return (downloads as Iterable<Download>).asSequence()
    }

    /**
     * Returns null both when the key has no row and when its long_value column is NULL.
     */
    fun getLongPreference(key: String): Long? {
        val query = RoomSQLiteQuery.d(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database = target as WorkDatabase_Impl
        // Room's guard against running this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Scans under the list lock and returns the first job, in insertion order, whose state is
     * PREPARING, or null if none is.
     */
    fun findPreparing(): JobHandle? =
        synchronized(target as Any) {
            (extra as ArrayList<*>)
                .firstOrNull { (it as Job).state == JobState.PREPARING } as JobHandle?
        }

    /**
     * Writes one preference atomically; if insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the write back.
     */
    fun insertInTransaction(preference: Preference) {
        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (extra as EntityAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Reports a failed load for the URI in target to the task's event dispatcher, then posts an
     * ErrorTask to the controller's handler so follow-up handling runs on that thread after the
     * event is dispatched.
     */
    fun onLoadError(task: LoadTask, error: IOException) {
        val controller = extra as SourceController
        val dispatcher = controller.eventDispatcherFor(task)
        // Each reported event takes one value from the shared id counter, even though the result
        // is not kept here.
        LoadEventInfo.idCounter.getAndIncrement()
        val uri = target as Uri
        val spec = SourceSpec(uri)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        dispatcher.loadError(
            LoadEventInfo(elapsedRealtime, spec),
            6,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            WrappedException(error),
            true,
        )
        controller.handler.post(ErrorTask(this, task, error, 13))
    }

    /**
     * Opens i1 slots at index i: later directions move right, the gap is filled with -1 and span
     * items at or after i move by i1. With 11 slots, i = 2 and i1 = 3, entries 2..7 move to 5..10,
     * entries 2..4 become -1, the old last three values are dropped and a span at 4 moves to 7.
     * Nothing happens when i is beyond the array.
     */
    fun insertGap(i: Int, i1: Int) {
        val directions = target as? IntArray
        if (directions != null && i < directions.size) {
            val i2 = i + i1
            ensureCapacity(i2)
            val grown = target as IntArray
            System.arraycopy(grown, i, grown, i2, grown.size - i - i1)
            (target as IntArray).fill(-1, i, i2)
            val list = extra as? ArrayList<SpanItem>
            if (list != null) {
                for (i3 in list.indices.reversed()) {
                    val item = (extra as ArrayList<SpanItem>)[i3]
                    val position = item.position
                    if (position >= i) item.position = position + i1
                }
            }
        }
    }

    /**
     * Closes i1 slots at index i: later directions move left, the freed tail becomes -1, span
     * items inside the removed range are deleted and items after it move back. With 11 slots, i =
     * 2 and i1 = 3, entries 5..10 move to 2..7 and 8..10 become -1; a span at 3 is removed and one
     * at 6 becomes 3.
     */
    fun removeGap(i: Int, i1: Int) {
        val directions = target as? IntArray
        if (directions != null && i < directions.size) {
            val i2 = i + i1
            ensureCapacity(i2)
            val grown = target as IntArray
            System.arraycopy(grown, i2, grown, i, grown.size - i - i1)
            val current = target as IntArray
            current.fill(-1, current.size - i1, current.size)
            val list = extra as? ArrayList<SpanItem>
            if (list != null) {
                // Iterating from the end keeps indices valid while removeAt deletes items.
                for (i3 in list.indices.reversed()) {
                    val item = (extra as ArrayList<SpanItem>)[i3]
                    val position = item.position
                    if (position >= i) {
                        if (position >= i2) {
                            item.position = position - i1
                        } else {
                            (extra as ArrayList<SpanItem>).removeAt(i3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 0 posts a success runnable with the result's value; any other status posts a failure
     * carrying that status. Both go through the handler in extra, so the callback runs on that
     * handler's thread.
     */
    fun deliverResult(result: RetrievalResult) {
        val status = result.status
        val handler = extra as Handler
        val callback = target as ResultCallback
        if (status == 0) {
            handler.post(IndexedRunnable(callback, 3, result.value))
            return
        }
        handler.post(FailureRunnable(callback, status))
    }

    /**
     * Loads downloads on the tracker's dispatcher, keeps those passing the filter, and asks the
     * download service to set stop reason 0 for each, without starting it in the foreground.
     */
    suspend fun setStopReasons() {
        val downloads = loadAll().filter(AnalyticsFunctions(12))
        for (download in downloads) {
            val tracker = target as DownloadTracker
            val id = download.request.id
            val context = tracker.context
            context.startService(
                Intent(context, DownloadServiceImpl::class.java)
                    .setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON")
                    .putExtra("foreground", false)
                    .putExtra("content_id", id)
                    .putExtra("stop_reason", 0),
            )
        }
    }

    /**
     * The stop itself runs on the work task executor in extra, not on the caller's thread.
     */
    fun stopWork(workSpecId: WorkSpecId, reason: Int) {
        val task = StopWorkTask(target as Processor, workSpecId, false, reason)
        (extra as WorkTaskExecutor).execute(task)
    }

    /**
     * Does nothing when the handler is null, which is the case whenever the listener was absent at
     * construction.
     */
    fun postPlaybackInfo(info: PlaybackInfo) {
        val handler = target as Handler?
        handler?.post(PostedTask(this, 9, info))
    }

    /**
     * Data is always taken from offset 0 of the buffer, with encryption details from the buffer's
     * crypto info.
     */
    override fun queueSecureInputBuffer(index: Int, buffer: InputBuffer, presentationTimeUs: Long, flags: Int) {
        val cryptoInfo = buffer.cryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * The buffer's valid bytes are assumed to start at offset 0 and span size bytes.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Returns the buffer to the codec without rendering it.
     */
    override fun discardOutputBuffer(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * Builds a new manager on every call from the held context and a binding fetched from the
     * provider.
     */
    override fun get(): Any {
        val context = (target as AppContextHolder).context
        val binding = (extra as ServiceProvider).get() as ServiceBinding
        return IntegrityManagerImpl(context, binding)
    }

    /**
     * Hands this parser and the data to Parsers.parseAll, which builds the result.
     */
    override fun parseToResult(data: ByteArray, offset: Int, length: Int): CueResult =
        Parsers.parseAll(this, data, length)

    override fun flush() {
        (target as MediaCodec).flush()
    }

    /**
     * Reflects the codec's current output format, which can change while decoding.
     */
    override fun getOutputFormat(): MediaFormat = (target as MediaCodec).outputFormat

    override fun detachOutputSurface() {
        (target as MediaCodec).detachOutputSurface()
    }

    /**
     * The response type is whatever Type this instance was constructed with in target.
     */
    override fun responseType(): Type = target as Type

    /**
     * Releases the buffer for display at the given timestamp in nanoseconds.
     */
    override fun renderOutputBuffer(index: Int, renderTimeNs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    // Parses a WebVTT file: header, STYLE blocks, NOTE blocks and cues.
    override fun parse(data: ByteArray, offset: Int, length: Int, options: OutputOptions, output: CueConsumer) {
        // The reader and CSS parser come from the kind 23 constructor and are reset on every call,
        // so one instance must not run two parses at the same time.
        val reader = target as ByteReader
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            // A bad header surfaces as IllegalArgumentException wrapping the ParserException.
            HeaderValidator.validate(reader)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header up to the first empty line or end of input.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<CueInfo>()
        while (true) {
            // 0 = end of input, 1 = comment, 2 = style block, 3 = cue
            var blockType = -1
            var blockStart = 0
            // Runs exactly once per block because every branch assigns 0 to 3; it only records
            // where the block starts and what its first line is.
            while (blockType == -1) {
                blockStart = reader.position
                val line = reader.readLine(StandardCharsets.UTF_8)
                blockType = when {
                    line == null -> 0
                    "STYLE" == line -> 2
                    line.startsWith("NOTE") -> 1
                    else -> 3
                }
            }
            // Rewinds to the block's first line so each branch below reads it again itself.
            reader.setPosition(blockStart)
            if (blockType == 0) {
                // End of input: everything gathered so far becomes one subtitle handed to the
                // output.
                CueOutput.emit(CueSubtitle(cues), options, output)
                return
            }
            if (blockType == 1) {
                // Comment blocks are skipped up to the next empty line.
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // Styles must precede all cues; a later STYLE block rejects the whole file.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line so the CSS region starts on the next line.
                reader.readLine(StandardCharsets.UTF_8)
                val cssParser = extra as CssParser
                val builder = cssParser.builder
                // Clears the builder shared with earlier parses before tokenizing.
                builder.setLength(0)
                val blockBegin = reader.position
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                val bytes = reader.data
                val blockEnd = reader.position
                val css = cssParser.buffer
                // The CSS buffer views the same bytes, limited to the end of this block and
                // starting after the STYLE line.
                css.reset(bytes, blockEnd)
                css.setPosition(blockBegin)
                val parsed = ArrayList<CssStyle>()
                while (true) {
                    CssParser.skipWhitespace(css)
                    var selector: String?
                    if (css.bytesLeft() >= 5 && "::cue" == css.readString(5, StandardCharsets.UTF_8)) {
                        val position = css.position
                        val token = CssParser.nextToken(css, builder)
                        if (token != null) {
                            // A brace right after "::cue" means an empty selector that applies to
                            // every cue; rewinding lets the brace check below consume it.
                            if ("{" == token) {
                                css.setPosition(position)
                                selector = ""
                            } else {
                                // Reads up to the first ')' as the selector: for "::cue(c.loud)
                                // {", index stops just past ')' and the string read excludes it,
                                // giving "c.loud".
                                if ("(" == token) {
                                    var index = css.position
                                    val limit = css.limit
                                    var found = false
                                    while (index < limit && !found) {
                                        found = css.data[index].toInt().toChar() == ')'
                                        index++
                                    }
                                    selector = css.readString(index - 1 - css.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                // The token after a parenthesized selector must be ")", or the
                                // rule is treated as malformed.
                                if (")" != CssParser.nextToken(css, builder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    // A malformed rule ends CSS parsing for this block; rules already completed
                    // stay in parsed.
                    if (selector == null || "{" != CssParser.nextToken(css, builder)) {
                        break
                    }
                    // Every field starts as "not set", with -1 for the tri-state flags, so cue
                    // styling can tell declared properties from absent ones.
                    val style = CssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.lineThrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    if ("" != selector) {
                        // The text from '[' onward is tried against BRACKET_PATTERN and its first
                        // group becomes the voice; the bracket part is cut off even when it does
                        // not match.
                        val bracket = selector.indexOf('[')
                        if (bracket != -1) {
                            val matcher = CssParser.BRACKET_PATTERN.matcher(selector.substring(bracket))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)!!
                            }
                            selector = selector.substring(0, bracket)
                        }
                        // The part before the first '.' gives tag and id, the rest gives classes:
                        // "span#id.a.b" sets tag "span", id "id" and classes {a, b}.
                        val parts = selector.split(".").toTypedArray()
                        val first = parts[0]
                        val hash = first.indexOf('#')
                        if (hash != -1) {
                            style.targetTag = first.substring(0, hash)
                            style.targetId = first.substring(hash + 1)
                        } else {
                            style.targetTag = first
                        }
                        if (parts.size > 1) {
                            val end = parts.size
                            Checks.checkArgument(end <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, end)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var done = false
                    var token: String? = null
                    // Each pass peeks one token and rewinds unless it is "}" or end of input,
                    // which finish the rule.
                    while (!done) {
                        val position = css.position
                        token = CssParser.nextToken(css, builder)
                        done = token == null || "}" == token
                        if (!done) {
                            css.setPosition(position)
                            CssParser.skipWhitespace(css)
                            val property = CssParser.readName(css, builder)
                            // A declaration needs a non-empty name followed by ":", otherwise its
                            // tokens are skipped and the next declaration is tried.
                            if ("" != property && ":" == CssParser.nextToken(css, builder)) {
                                CssParser.skipWhitespace(css)
                                val valueBuilder = StringBuilder()
                                var valueEnd = false
                                // Appends tokens until ";" or "}", rewinding so that terminator is
                                // checked below; end of input leaves value null and drops the
                                // declaration.
                                while (true) {
                                    val value: String?
                                    if (!valueEnd) {
                                        val valuePosition = css.position
                                        val part = CssParser.nextToken(css, builder)
                                        if (part != null) {
                                            if ("}" != part && ";" != part) {
                                                valueBuilder.append(part)
                                                continue
                                            }
                                            css.setPosition(valuePosition)
                                            valueEnd = true
                                            continue
                                        }
                                        value = null
                                    } else {
                                        value = valueBuilder.toString()
                                    }
                                    if (value != null && "" != value) {
                                        val endPosition = css.position
                                        val end = CssParser.nextToken(css, builder)
                                        // After the value a ";" is consumed and a "}" is rewound
                                        // so the outer loop closes the rule; any other token drops
                                        // this declaration.
                                        if (";" != end) {
                                            if ("}" != end) {
                                                break
                                            }
                                            css.setPosition(endPosition)
                                        }
                                        // Unknown properties are ignored, and recognized ones only
                                        // set flags for the listed values, so "font-weight:
                                        // normal" leaves bold at -1.
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = ColorParser.parse(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = ColorParser.parse(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // True for "all" or any value starting with
                                                // "digits", such as "digits 2"; false otherwise.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                style.fontFamily = Functions.normalize(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                val normalized = Functions.normalize(value)
                                                val matcher = CssParser.FONT_SIZE_PATTERN.matcher(normalized)
                                                if (!matcher.matches()) {
                                                    Checks.warn("Invalid font-size: '$value'.")
                                                } else {
                                                    val unit = matcher.group(2)!!
                                                    // Units map to 1 for px, 2 for em and 3 for %: a
                                                    // match giving "1.5" and "em" sets unit 2 and size
                                                    // 1.5. Any other unit group throws.
                                                    when (unit) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    val size = matcher.group(1)!!
                                                    style.fontSize = size.toFloat()
                                                }
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // A rule is kept only when it closed with "}"; one cut off by end of input is
                    // dropped.
                    if ("}" == token) {
                        parsed.add(style)
                    }
                }
                // Styles pile up across all STYLE blocks and are passed to every cue parsed
                // afterward.
                styles.addAll(parsed)
                continue
            }
            // The first line is either the timing line itself or an identifier followed by the
            // timing line.
            if (blockType == 3) {
                val charset = StandardCharsets.UTF_8
                val line = reader.readLine(charset)
                var cue: CueInfo?
                if (line == null) {
                    cue = null
                } else {
                    val pattern = CueReader.CUE_HEADER
                    val matcher = pattern.matcher(line)
                    if (matcher.matches()) {
                        cue = CueReader.parseCue(null, matcher, reader, styles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        cue = null
                        val next = reader.readLine(charset)
                        if (next != null) {
                            val nextMatcher = pattern.matcher(next)
                            if (nextMatcher.matches()) {
                                cue = CueReader.parseCue(line.trim { it <= ' ' }, nextMatcher, reader, styles)
                            }
                        }
                    }
                }
                // A block where neither line matches the cue header adds no cue.
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * Timeout 0 returns immediately, with a negative index when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int = (target as MediaCodec).dequeueInputBuffer(0L)

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        // -3 signals changed output buffers; keep dequeuing past it.
        do {
            index = (target as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    /**
     * Any Class goes to forType; every other Type, such as a parameterized one, goes to forGeneric
     * with the bindings held in extra.
     */
    override fun resolve(type: Type): Serializer {
        val isClass = type is Class<*>
        val resolver = target as TypeResolver
        if (isClass) {
            return resolver.forType(type)
        }
        val bindings = extra as TypeBindings
        if (isClass) {
            return resolver.forClass(null, type as Class<*>, bindings)
        }
        return resolver.forGeneric(null, type, bindings)
    }

    /**
     * Always refuses the callback.
     */
    override fun registerCallback(callback: ResultCallback): Boolean = false

    override fun setOnFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) {
        // The relay wraps the listener, and the codec delivers frame-rendered events on the given
        // handler.
        val relay = FrameRenderedRelay(this, listener, 1)
        (target as MediaCodec).setOnFrameRenderedListener(relay, handler)
    }

    /**
     * Always true; callers dequeue buffers directly rather than through codec callbacks.
     */
    override fun isSynchronous(): Boolean = true

    override fun setVideoScalingMode(mode: Int) {
        (target as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, loudness unregistering
     * and release still happen before the exception is rethrown, so the codec is never left
     * unreleased by this method.
     */
    override fun release() {
        val loudness = extra as LoudnessHelper?
        val codec = target as MediaCodec
        val sdk = Platform.sdkLevel
        try {
            if (sdk >= 30 && sdk < 33) {
                codec.stop()
            }
        } catch (e: Throwable) {
            if (Platform.sdkLevel >= 35 && loudness != null) {
                loudness.unregister(codec)
            }
            codec.release()
            throw e
        }
        // Mirrors the API 35 registration done in the constructor.
        if (sdk >= 35 && loudness != null) {
            loudness.unregister(codec)
        }
        codec.release()
    }

    /**
     * Intentionally does nothing for this adapter.
     */
    override fun reset() {}

    /**
     * With no executor in extra the call is returned unchanged; otherwise it is wrapped so its
     * callbacks go through that executor.
     */
    override fun adapt(call: RemoteCall): Any {
        val executor = extra as Executor? ?: return call
        return ExecutorRemoteCall(executor, call)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? = (target as MediaCodec).getInputBuffer(index)

    override fun setOutputSurface(surface: Surface) {
        (target as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? = (target as MediaCodec).getOutputBuffer(index)

    /**
     * Always reports behaviour value 1.
     */
    override fun replacementBehavior(): Int = 1

    /**
     * Converts a failure into a successful IntegrityResult on the continuation, never an
     * exception. Non-ignored IntegrityException codes carry header and message resource ids with
     * flag false; for code -3 the third branch picks the pair, and an unlisted code such as 7
     * takes the last branch.
     */
    override fun onFailure(exception: Exception) {
        val code: Int? = if (exception is IntegrityException) exception.status.code else null
        val continuation = extra as ResultContinuation
        if (code != null && !IntegrityChecker.ignoredCodes.contains(code)) {
            val intValue: Int = code
            // Values are string resource ids for the error header and message.
            val map: Map<String, Int> = when (intValue) {
                -100, -17, -16, -13, -12, -11, -10, -9, -8, -7, -5, 0 ->
                    mapOf("header" to 2131886208, "message" to 2131886209)
                -15, -14, -6, -4, -2, -1 ->
                    mapOf("header" to 2131886211, "message" to 2131886212)
                -3 ->
                    mapOf("header" to 2131886208, "message" to 2131886210)
                else ->
                    mapOf("header" to 2131886208, "message" to 2131886206)
            }
            val response = IntegrityFailedResponse(
                code.toString(),
                exception.message,
                map["header"],
                map["message"],
            )
            continuation.resumeWith(Result.success(IntegrityResult(response, false)))
            return
        }
        // Ignored codes keep their code; other exceptions use the cause's text, which is "null"
        // when there is no cause; these results have flag true.
        val errorCode = code?.toString() ?: exception.cause.toString()
        val response = IntegrityFailedResponse(errorCode, exception.message)
        continuation.resumeWith(Result.success(IntegrityResult(response, true)))
    }

    /**
     * The check and the add happen under one hold of the lock, so two threads cannot both add the
     * same job; the nested lock in containsTask is re-entrant. Jobs equal to one already held are
     * skipped.
     */
    fun addTask(task: Job?) {
        synchronized(target as Any) {
            if (containsTask(task)) return
            (extra as ArrayList<Job?>).add(task)
        }
    }

    /**
     * Keeps the array's length but marks every slot -1, and drops the span list so insertGap and
     * removeGap stop adjusting span positions until a list is set again.
     */
    fun clearIndexes() {
        val list = target as? IntArray
        list?.fill(-1)
        extra = null
    }
}
