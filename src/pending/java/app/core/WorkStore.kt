/*
 * Holds two untyped slots, key and value, filled by whichever constructor built the instance; most
 * methods cast them to the types they expect, so an instance only serves the role matching its
 * construction. Roles range from SQL text with bind arguments and a value codec to billing
 * logging, media codec creation, caption tracks, downloads, a key store and DRM provisioning. Some
 * methods share state: the work-lock methods use one map guarded by the object in key,
 * createTracks fills the sink array that consume reads, and provision and onProvisionError share
 * the waiting session set and the in-flight session.
 */
package app.core

import app.billing.BillingEventLogger
import app.bus.BusFactory
import app.cache.FactoryKey
import app.collect.FrozenList
import app.diagnostics.Telemetry
import app.download.ovp.OvpActionFunction
import app.download.ovp.OvpDownloadCoroutine
import app.analytics.PreloadEvent
import app.analytics.PreloadListener
import app.analytics.PreloadState
import app.drm.DrmSession
import app.drm.RequestTask
import app.factory.Factory
import app.factory.FactoryType
import app.io.adapter.ReaderTag
import app.io.adapter.ValueAdapter
import app.io.adapter.ValueCodec
import app.io.output.OutputMarker
import app.media.codec.CodecAdapter
import app.media.codec.CodecBufferQueue
import app.media.codec.CodecFactory
import app.media.codec.CodecInfo
import app.media.codec.Key
import app.media.codec.ThreadSupplier
import app.media.common.MediaEntry
import app.media.common.MediaFormatBuilder
import app.media.common.MediaFormatInfo
import app.media.common.MimeTypeUtil
import app.media.control.CodecController
import app.media.extractor.CaptionParser
import app.media.extractor.ExtractorSink
import app.media.extractor.TrackSink
import app.media.metadata.DiskConfig
import app.media.source.LoadIdCounter
import app.media.ts.TrackIdSource
import app.media.util.Checks
import app.media.util.DeviceInfo
import app.media.util.ParsableBytes
import app.preload.PreloadManager
import app.preload.source.PreloadItem
import app.sql.BindingTarget
import app.sql.SignalDispatcher
import app.work.WorkLock
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.security.KeyPairGeneratorSpec
import android.util.SparseIntArray
import android.view.Surface
import androidx.room.w_2
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.play_billing.C0_2
import com.google.android.gms.internal.play_billing.G0_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.internal.play_billing.w0_2
import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.math.BigInteger
import java.net.ProtocolException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.security.auth.x500.X500Principal

/**
 * Both slots are mutable and untyped, so a method called on an instance built for another role
 * fails at its cast.
 */
class WorkStore(
    var key: Any?,
    var value: Any?
) : CodecFactory, SignalDispatcher, ValueAdapter {

    @Throws(EOFException::class, ProtocolException::class)
    override fun loadValue(input: ReaderTag): Any? {
        // Reading is delegated entirely to the codec held in key; value plays no part here.
        return (key as ValueCodec).read(input)
    }

    /**
     * Writes through the same codec, then copies a Boolean in value to output.isOneshot; a null
     * value leaves that flag untouched.
     */
    override fun writeValue(output: OutputMarker, value: Any?) {
        (key as ValueCodec).write(output, value)
        (this.value as Boolean?)?.let {
            output.isOneshot = it
        }
    }

    override fun dispatch(target: BindingTarget) {
        // Binds the arguments given to the query constructors; with the single-string constructor
        // value is null, so a null array is passed.
        BusFactory.bindArguments(target, value as Array<Any?>?)
    }

    override fun getLocation(): String? {
        return key as String?
    }

    /** Wraps the entry in a log event and hands it to the billing logger. */
    fun sendBillingEvent(data: t0_2?) {
        if (data == null) {
            return
        }
        // Any Throwable, including a failed cast of key or value, is caught below, so a wrongly
        // built instance logs nothing; a null entry returns before any builder exists.
        try {
            val clearBlueprint = G0_2.n()
            // The object in key is optional: when null only the entry is set on the builder; when
            // present it is set first.
            val playerState2 = key as C0_2?
            if (playerState2 != null) {
                clearBlueprint.c()
                G0_2.p(clearBlueprint.q as G0_2, playerState2)
            }
            clearBlueprint.c()
            G0_2.q(clearBlueprint.q as G0_2, data)
            (value as BillingEventLogger).log(clearBlueprint.a() as G0_2)
        } catch (unused: Throwable) {
            // Logging failures are ignored.
        }
    }

    /** Wraps the entry in a log event and hands it to the billing logger. */
    fun sendBillingEvent(data: w0_2?) {
        if (data == null) {
            return
        }
        try {
            val clearBlueprint = G0_2.n()
            val playerState2 = key as C0_2?
            if (playerState2 != null) {
                clearBlueprint.c()
                G0_2.p(clearBlueprint.q as G0_2, playerState2)
            }
            clearBlueprint.c()
            // Same flow as the t0_2 overload; only the G0_2 call used for the entry differs.
            G0_2.m(clearBlueprint.q as G0_2, data)
            (value as BillingEventLogger).log(clearBlueprint.a() as G0_2)
        } catch (unused: Throwable) {
            // Logging failures are ignored.
        }
    }

    companion object {
        @JvmStatic
        fun reportIntegrityFailure(verdict: String, attributes: Map<String, Any?>?) {
            // Records when telemetry is sampled, and records the failed-integrity verdict even
            // when unsampled. The match is case-sensitive, so another spelling of that verdict is
            // still subject to sampling.
            if (!Telemetry.isSampled && !verdict.equals("FAILED_GOOGLE_PLAY_INTEGRITY", false)) return
            Telemetry.recordCustomEvent(verdict, "IntegrityAPIChecks", attributes)
        }

        /** Counts how many chunks of [chunkSize] the given number of items fills. */
        @JvmStatic
        fun countChunks(totalItems: Int, chunkSize: Int): Int {
            // Counts only full chunks: 7 items with chunkSize 3 reach 3 at items 3 and 6, giving
            // 2; the leftover item is not counted. The greater-than branch is reachable only when
            // chunkSize is below 1.
            var chunksReleased = 0
            var currentCount = 0

            repeat(totalItems) {
                currentCount++
                if (currentCount == chunkSize) {
                    chunksReleased++
                    currentCount = 0
                } else if (currentCount > chunkSize) {
                    chunksReleased++
                    currentCount = 1
                }
            }

            // With a positive chunkSize the loop leaves currentCount below chunkSize, so no chunk
            // is added here; for chunkSize 0 or less the result is totalItems + 1.
            return if (currentCount + 1 > chunkSize) chunksReleased + 1 else chunksReleased
        }
    }

    constructor(query: String) : this(query, null)

    /**
     * Keeps the caption format list in key and a null-filled sink array of the same length in
     * value; createTracks indexes both by position.
     */
    constructor(formats: List<*>) : this(key = formats, value = arrayOfNulls<TrackSink>(formats.size))

    constructor(query: String, bindArgs: Array<Any?>?) : this(key = query, value = bindArgs)

    /**
     * Synchronizes on the monitor object in key from the kind 9 constructor; returns null when no
     * lock exists for this exact id and generation.
     */
    fun removeLock(workGenerationalId: WorkGenerationalId): WorkLock? {
        synchronized(key!!) {
            return (value as LinkedHashMap<WorkGenerationalId, WorkLock>).remove(workGenerationalId)
        }
    }

    fun removeByWorkSpecId(workSpecId: String): List<WorkLock> {
        synchronized(key!!) {
            // filterKeys builds a new map, so removing from the original inside onEach does not
            // disturb iteration; locks of every generation of the spec id are removed and
            // returned, or an empty list.
            val removedLocks = (value as LinkedHashMap<WorkGenerationalId, WorkLock>)
                .filterKeys { k -> k.workSpecId == workSpecId }
                .onEach {
                    (value as LinkedHashMap<WorkGenerationalId, WorkLock>).remove(it.key)
                }
            return removedLocks.values.toList()
        }
    }

    fun getDependentWorkSpecIds(prerequisiteId: String?): ArrayList<String?> {
        val roomQuery = w_2.d(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            roomQuery.P(1)
        } else {
            roomQuery.j(1, prerequisiteId)
        }

        val database = key as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(roomQuery, null)
        return try {
            // Presized to the row count; a NULL column becomes a null entry rather than being
            // skipped, so the list has one element per row.
            val workSpecIdList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val workSpecId: String?
                if (cursor.isNull(0)) {
                    workSpecId = null
                } else {
                    workSpecId = cursor.getString(0)
                }
                workSpecIdList.add(workSpecId)
            }
            workSpecIdList
        } finally {
            cursor.close()
            roomQuery.g()
        }
    }

    /**
     * Matches on both fields of WorkGenerationalId, so a lock for another generation of the same
     * spec gives false.
     */
    fun isEnabled(workGenerationalId: WorkGenerationalId): Boolean {
        return synchronized(key!!) {
            (value as LinkedHashMap<WorkGenerationalId, WorkLock>).containsKey(workGenerationalId)
        }
    }

    /**
     * Reuses one stream pair from the kind 12 constructor; reset discards the previous call's
     * bytes, so calls on one instance must not overlap.
     */
    fun encode(config: DiskConfig): ByteArray {
        val db = key as ByteArrayOutputStream
        db.reset()
        val output = value as DataOutputStream
        try {
            // Layout: schemeId, zero byte, value or empty when null, zero byte, duration and id as
            // 8-byte big-endian longs, then messageData; schemeId "ab" with null value begins 61
            // 62 00 00.
            output.writeBytes(config.schemeId)
            output.writeByte(0)
            output.writeBytes(config.value ?: "")
            output.writeByte(0)
            output.writeLong(config.duration)
            output.writeLong(config.id)
            output.write(config.messageData)
            output.flush()
            return db.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    @Throws(IOException::class)
    override fun createCodec(initializationData: Key): CodecAdapter {
        // The casts require initializationData to carry a CodecInfo and MediaFormat, with surface,
        // crypto and controller optional.
        val codecInfo = initializationData.codecInfo as CodecInfo
        val codecName = codecInfo.name
        var adapter: CodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            // Two thread suppliers are used: value provides the handler thread for the buffer
            // queue, key the one passed to the adapter.
            val bufferQueue = CodecBufferQueue(codec, (value as ThreadSupplier).get() as HandlerThread)
            adapter = CodecAdapter(
                codec,
                (key as ThreadSupplier).get() as HandlerThread,
                bufferQueue,
                initializationData.controller as CodecController?
            )
            Trace.endSection()
            val surface = initializationData.surface as Surface?
            // 8 requests a detached surface when no output surface is given.
            val flags = if (surface == null && codecInfo.supportsDetachedSurface && DeviceInfo.SDK_INT >= 35) 8 else 0
            // flags stays 0 when a surface is given, the codec lacks detached-surface support or
            // the SDK is below 35.
            CodecAdapter.initialize(
                adapter,
                initializationData.mediaFormat as MediaFormat,
                surface,
                initializationData.crypto as MediaCrypto?,
                flags
            )
            return adapter
        } catch (e: Exception) {
            // Before the adapter exists only the raw codec is released; afterwards cleanup goes
            // through the adapter. The original exception is rethrown either way.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    fun lockFor(workGenerationalId: WorkGenerationalId): WorkLock {
        synchronized(key!!) {
            val locks = value as LinkedHashMap<WorkGenerationalId, WorkLock>
            // Returns the stored lock or creates and stores one, so repeated calls for the same id
            // and generation share one WorkLock.
            return locks.getOrPut(workGenerationalId) { WorkLock(workGenerationalId) }
        }
    }

    /**
     * Clears only the SparseIntArray in key; the one in value keeps its entries.
     */
    fun reset() {
        (key as SparseIntArray).clear()
    }

    fun getFactory(extractorsFactory: FactoryType?): Factory? {
        // Locks on this instance, not on key as the work-lock methods do; lookups build the key
        // with false while putFactory stores with true.
        synchronized(this) {
            val origin = FactoryKey(extractorsFactory, false)
            return (key as HashMap<FactoryKey, Factory>).get(origin)
        }
    }

    fun GetFactory(cls: Class<*>?): Factory? {
        synchronized(this) {
            val origin = FactoryKey(cls, false)
            return (key as HashMap<FactoryKey, Factory>).get(origin)
        }
    }

    fun putFactory(extractorsFactory: FactoryType?, extractorFactory: Factory) {
        synchronized(this) {
            val v = (key as HashMap<FactoryKey, Factory>).put(
                FactoryKey(extractorsFactory, true), extractorFactory
            )
            // HashMap.put returns null for a new key here, so the AtomicReference in value is
            // cleared when an entry is added, not when one is replaced.
            if (v == null) {
                (value as AtomicReference<Any?>).set(null)
            }
        }
    }

    fun putFactory(cls: Class<*>?, extractorFactory: Factory) {
        synchronized(this) {
            val v = (key as HashMap<FactoryKey, Factory>).put(
                FactoryKey(cls, true), extractorFactory
            )
            if (v == null) {
                (value as AtomicReference<Any?>).set(null)
            }
        }
    }

    /**
     * kind picks the containers; flag is never read. Kinds 9, 12, 17 and 23 serve the work-lock,
     * encode, factory and DRM methods, 11 sets a map and reference queue, and any other kind gets
     * two SparseIntArrays.
     */
    constructor(kind: Int, flag: Boolean) : this(key = null, value = null) {
        when (kind) {
            9 -> {
                key = Any()
                value = LinkedHashMap<WorkGenerationalId, WorkLock>()
            }
            11 -> {
                key = ConcurrentHashMap<Any?, Any?>()
                value = ReferenceQueue<Any?>()
            }
            12 -> {
                val stream = ByteArrayOutputStream(512)
                key = stream
                value = DataOutputStream(stream)
            }
            17 -> {
                key = HashMap<FactoryKey, Factory>(64)
                value = AtomicReference<Any?>()
            }
            23 -> {
                key = HashSet<DrmSession>()
            }
            else -> {
                key = SparseIntArray()
                value = SparseIntArray()
            }
        }
    }

    constructor() : this(key = null, value = null)

    fun clearReferences() {
        key = null
        value = null
    }

    fun consume(timestamp: Long, data: ParsableBytes) {
        // Needs 9 bytes for two ints and the type byte; shorter input is left unread, while a
        // non-matching header still consumes those 9 bytes.
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            // Start code 0x1B2, identifier "GA94", type code 3.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                // Uses the sink array filled by createTracks, so createTracks must run first or
                // the array holds only nulls.
                CaptionParser.consume(timestamp, data, value as Array<TrackSink?>)
            }
        }
    }

    fun createTracks(output: ExtractorSink, idSource: TrackIdSource) {
        val outputs = value as Array<TrackSink?>
        for (i in outputs.indices) {
            // A fresh id is generated before trackId and formatId are read, so each format gets
            // its own track.
            idSource.nextId()
            idSource.checkInitialized()
            val track = output.track(idSource.trackId, 3)
            val format = (key as List<*>)[i] as MediaFormatInfo
            val mimeType = format.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only CEA-608 and CEA-708 MIME types pass this check; any other format fails it
            // before a track format is set.
            Checks.checkArgument("Invalid closed caption MIME type provided: $mimeType", isCaption)
            val builder = MediaFormatBuilder()
            idSource.checkInitialized()
            builder.id = idSource.formatId
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            track.format(MediaFormatInfo(builder))
            outputs[i] = track
        }
    }

    suspend fun cancelDownload(item: DownloadItem): Result<Any?> {
        // Each download action goes through runDownloadAction with its name, the item id and an
        // OvpActionFunction built for the item.
        return runDownloadAction("cancelDownload", item.id, OvpActionFunction(item, 1))
    }

    suspend fun deleteDownload(item: DownloadItem): Result<Any?> {
        return runDownloadAction("deleteDownload", item.id, OvpActionFunction(item, 2))
    }

    suspend fun finaliseDownload(item: DownloadItem): Result<Any?> {
        return runDownloadAction("finaliseDownload", item.id, OvpActionFunction(item, 0))
    }

    suspend fun runDownloadAction(action: String, id: String, block: Function2<*, *, *>): Result<Any?> {
        // Runs on the dispatcher held in value; this instance is handed to the coroutine with the
        // action name, block and id.
        return withContext(value as CoroutineDispatcher, OvpDownloadCoroutine(action, this, block, id, null))
    }

    @Synchronized
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class
    )
    /**
     * Synchronized so concurrent first calls load the store once; the store is then cached in
     * value and returned directly. key must be a Context.
     */
    fun getKeyStore(): KeyStore {
        if ((value as KeyStore?) == null) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // A key pair is generated only when the alias is missing, so an existing key survives
            // repeated calls and new instances.
            if (!keyStore.containsAlias("helio-downloads")) {
                val endDate = Calendar.getInstance()
                val startDate = endDate.clone() as Calendar
                // The start date is copied before one year is added, so the certificate is valid
                // from now for one year.
                endDate.add(Calendar.YEAR, 1)
                val spec = KeyPairGeneratorSpec.Builder(key as Context)
                    .setAlias("helio-downloads")
                    .setSubject(X500Principal("CN=helio-downloads"))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(startDate.time)
                    .setEndDate(endDate.time)
                    .build()
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(spec)
                generator.generateKeyPair()
            }
            value = keyStore
        }
        return value as KeyStore
    }

    fun onPreloadCompleted(mediaEntry: MediaEntry) {
        val item = (key as PreloadManager).items[mediaEntry] as PreloadItem?
        if (item != null) {
            val event = PreloadEvent(item, PreloadState.COMPLETED)
            (value as PreloadListener).onEvent(event)
        }
    }

    fun onProvisionError(error: Exception, thrownByDrm: Boolean) {
        value = null
        val sessions = key as HashSet<DrmSession>
        // The set is copied and cleared before notifying, so onError handlers that call provision
        // again add to an empty set without disturbing this loop.
        val snapshot = FrozenList.copyOf(sessions)
        sessions.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSession
            session.onError(if (thrownByDrm) 1 else 3, error)
        }
    }

    fun provision(session: DrmSession) {
        (key as HashSet<DrmSession>).add(session)
        if ((value as DrmSession?) != null) {
            return
        }
        value = session
        val request = session.drm.createProvisionRequest()
        session.provisionRequest = request
        val handler = session.handler
        // Posts the request on the session's handler with a new id from the shared counter and the
        // current elapsed time; the request is also kept on the session.
        handler.obtainMessage(
            1,
            RequestTask(LoadIdCounter.nextId.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)
        ).sendToTarget()
    }
}
