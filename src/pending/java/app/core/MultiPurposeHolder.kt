/*
 * Bundles many unrelated roles into one class that keeps its state in four untyped slots, first
 * through fourth, with kind recording which constructor set them up. Each constructor fills the
 * slots for one role, and each method casts the slots to the types that role expects, so a method
 * only works on an instance built for the matching role; on any other instance its casts throw.
 * Roles include weighted base URL selection with expiring exclusions, PGS bitmap subtitle
 * decoding, queued HTTP call dispatch with global and per-host limits, key and trust manager
 * setup, variant lookup through a URL query parameter, ad state bookkeeping and Room access to the
 * SystemIdInfo table. Some roles span several calls: the HTTP dispatch methods share the instance
 * lock and the deques in slots two to four, and the variant index built in one constructor is what
 * later lookups read.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import androidx.room.w_2
import androidx.work.impl.WorkDatabase_Impl
import app.ads.AdDurationSource
import app.ads.AdStateFactory
import app.audio.selection.BitrateAwareTrackSelection
import app.audio.selection.CachedBitrateSelector
import app.base.ValuePair
import app.collect.FrozenList
import app.collect.IterableUtils
import app.collect.OptionalHolder
import app.collections.ArrayCopies
import app.collections.MapFactory
import app.collections.builders.OrderedMapBuilder
import app.coroutines.ExecutorDispatcher
import app.coroutines.ResumableContinuation
import app.dash.manifest.CachedDashMedia
import app.dispatch.CallbackRunnable
import app.functions.ItemCallback
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.http.connection.QueuedCall
import app.inject.ComponentFactory
import app.inject.deferred.LazyProvider
import app.inject.provider.InstanceProvider
import app.json.PropertyInfo
import app.json.SerializationContext
import app.json.ValueSerializer
import app.json.core.OutputGenerator
import app.json.introspect.MemberAccessor
import app.json.ser.MapValueSerializer
import app.media.MediaIdentity
import app.media.common.AdPlaybackInfo
import app.media.common.MediaTimeline
import app.media.common.SharedUtils
import app.media.dash.ServiceBaseUrl
import app.media.handler.HandlerTarget
import app.media.selection.ActiveTrackSelection
import app.media.selection.AdaptiveSelection
import app.media.selection.SelectionDefinition
import app.media.selection.TrackSelectionFactory
import app.media.source.PeriodId
import app.media.source.TrackGroupList
import app.media.upstream.BandwidthEstimator
import app.media.util.ByteReader
import app.media.util.MediaUtil
import app.media.util.ResultConsumer
import app.platform.PlatformDetector
import app.playback.AbstractPlayerEncoder
import app.sequences.ItemSequence
import app.sequences.ItemSequenceIterator
import app.sort.MultiComparator
import app.stream.CodecExceptionView
import app.stream.DvrPlaybackMode
import app.stream.VariantProvider
import app.solvaria.ResolvedVariantInfo
import app.solvaria.VariantWhenMappings
import app.support.CoroutineHelper
import app.text.TextParsing
import app.text.cue.TextCue
import app.text.parser.CueParser
import app.text.parser.ParseOptions
import app.text.parser.ParsedSubtitle
import app.text.parser.TimedCues
import app.text.pgs.PgsCueState
import app.tls.CertificateWithKey
import app.tls.internal.BasicInsecureTrustManager
import app.tls.internal.ExtendedInsecureTrustManager
import app.tls.internal.KeyStoreDefaults
import app.transport.backends.EventStorage
import app.transport.guard.StorageGuard
import app.transport.scheduling.TaskScheduler
import app.transport.scheduling.WorkStarter
import app.util2.MiscUtils
import app.util2.NamedThreadFactory
import app.work.constraints.BroadcastConstraintTracker
import app.work.constraints.BroadcastNetworkTracker
import app.work.constraints.CallbackNetworkTracker
import app.work.taskexecutor.HandlerExecutor
import app.work.utils.SerialTaskExecutor
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.util.UrlUtil
import thumbnail.OkHttpBitmapDownloader
import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock
import java.util.zip.Inflater
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

/** Multi-role holder; [kind] selects how the four slots are used. */
class MultiPurposeHolder(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
    /** Identifies which role this instance plays. */
    val kind: Int,
) : TrackSelectionFactory, CueParser, VariantProvider, HttpCallback, ComponentFactory {

    constructor(kind: Int) : this(null, null, null, null, kind) {
        when (kind) {
            16 -> {
                // Nothing to initialise.
            }
            // Slots for base URL selection: first and second map service locations and priorities
            // to expiry times read by applyExclusions, third remembers the pick made for each
            // candidate group, and fourth supplies the random draw.
            14 -> {
                val random = Random()
                third = HashMap<Any?, Any?>()
                fourth = random
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            // Empty lists read by buildCertificates: third holds the certificates placed in the
            // trust store and fourth the host list passed to the trust manager wrapper; first and
            // second stay null until set from outside.
            9 -> {
                third = ArrayList<Any?>()
                fourth = ArrayList<Any?>()
            }
            // Two readers and one cue state for decodeBitmapSubtitles: first wraps the input,
            // second receives inflated data and third accumulates segment fields; fourth stays
            // null until compressed input needs an Inflater.
            13 -> {
                first = ByteReader()
                second = ByteReader()
                third = PgsCueState()
            }
            // Download bookkeeping: first maps content ids to items, second holds listeners, and
            // third and fourth are the read and write halves of one lock, so holders of either
            // half coordinate with each other.
            7 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = CopyOnWriteArrayList<Any?>()
                val reentrantReadWriteLock = ReentrantReadWriteLock()
                third = reentrantReadWriteLock.readLock()
                fourth = reentrantReadWriteLock.writeLock()
            }
            // Two instances are shared crosswise: first and fourth are one object, second and
            // third the other, so a change seen through one slot shows up in its partner; toString
            // prints second as horizontal and first as vertical.
            5 -> {
                val v2 = androidx.leanback.widget.V_2()
                first = v2
                second = androidx.leanback.widget.V_2()
                third = second
                fourth = v2
            }
            else -> {
                // Any kind not listed above lands here and leaves first empty; second holds
                // waiting calls that promoteAndExecuteCalls moves into third, and fourth is only
                // counted alongside third by rebuildZoneDataCache.
                second = ArrayDeque<Any?>()
                third = ArrayDeque<Any?>()
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Wraps one Closeable in the first slot with kind 3; no other slot is set.
     */
    constructor(kind: Closeable?) : this(kind, null, null, null, 3)

    /**
     * The new holder refers to the same Closeable reference as this one, so both wrap one
     * resource.
     */
    fun copyHolder(): MultiPurposeHolder = MultiPurposeHolder(first as Closeable?)

    /**
     * Collects four constraint trackers built on the application context, each given other as its
     * second argument; the three BroadcastConstraintTracker instances differ only in their last
     * argument.
     */
    constructor(
        context: Context,
        other: MultiPurposeHolder,
    ) : this(null, null, null, null, 4) {
        val ctx = context.applicationContext
        val freq = BroadcastConstraintTracker(ctx, other, 0)
        val ctx1 = context.applicationContext
        val length = BroadcastConstraintTracker(ctx1, other, 1)
        val ctx2 = context.applicationContext
        // API level 24 and above use CallbackNetworkTracker, lower levels BroadcastNetworkTracker;
        // either one ends up in the third slot.
        val values = if (Build.VERSION.SDK_INT >= 24) {
            CallbackNetworkTracker(ctx2, other)
        } else {
            BroadcastNetworkTracker(ctx2, other)
        }
        val ctx3 = context.applicationContext
        val identity = BroadcastConstraintTracker(ctx3, other, 2)
        first = freq
        second = length
        third = values
        fourth = identity
    }

    /**
     * Keeps the wrapped encoder, media identity and bitrate selector in slots one to three for
     * createTrackSelections.
     */
    constructor(
        c: AbstractPlayerEncoder?,
        r: MediaIdentity?,
        bitrateSelector: CachedBitrateSelector,
    ) : this(c, r, bitrateSelector, null, 11) {
        // One flag is created per factory and handed to every BitrateAwareTrackSelection it
        // creates, so all of them observe the same value.
        fourth = AtomicBoolean(false)
    }

    constructor(
        w: OptionalHolder?,
        e: EventHolder?,
        l: ListenerHolder?,
        t: android.support.v4.media.session.p_2?,
    ) : this(null, null, null, null, 10) {
        // A null holder is replaced by OptionalHolder.EMPTY, so the first slot is never null for
        // this role; otherwise it holds the result of FrozenList.copyOf.
        val l10 = if (w == null) OptionalHolder.EMPTY else FrozenList.copyOf(w)
        first = l10
        second = e
        third = l
        fourth = t
    }

    constructor(
        q: TrackGroupList,
        r: BooleanArray,
    ) : this(q, r, null, null, 1) {
        // third and fourth each get one false entry per group in q; the array r stays in the
        // second slot as passed.
        val length = q.length
        third = BooleanArray(length)
        fourth = BooleanArray(length)
    }

    constructor(adsId: String, list: List<*>) : this(adsId, list, null, null, 8) {
        // markAd, durationsUs and dispatchAdState later read this ad state from the third slot,
        // and markAd replaces it there.
        third = AdStateFactory.create(adsId, list)
        val durationSource = AdDurationSource()
        // The duration source points back at this holder so getDurationUsUpTo can reach
        // durationsUs through owner.
        durationSource.owner = this
        fourth = durationSource
    }

    constructor(
        property: PropertyInfo?,
        accessor: MemberAccessor?,
        serializer: ValueSerializer?,
    ) : this(property, accessor, serializer, null, 12) {
        // The map-specific serializer is kept separately only when the general serializer is one;
        // serializeAnyGetter prefers it when present.
        if (serializer is MapValueSerializer) {
            fourth = serializer
        }
    }

    constructor(database: WorkDatabase_Impl) : this(database, null, null, null, 0) {
        // Slot one holds the database, slot two the helper used by insertWorkSpecInfo, and slots
        // three and four two statement objects built with different flags.
        second = Dao(database, 2)
        third = SystemIdStatement(database, 0)
        fourth = SystemIdStatement(database, 1)
    }

    constructor(service: ExecutorService) : this(null, null, null, null, 6) {
        third = Handler(Looper.getMainLooper())
        fourth = HandlerExecutor(this, 0)
        // Tasks submitted through execute2 go to this SerialTaskExecutor around service, and the
        // dispatcher in the second slot wraps the same executor; slot three holds a Handler on the
        // main looper.
        val taskExecutor = SerialTaskExecutor(service)
        first = taskExecutor
        second = ExecutorDispatcher(taskExecutor)
    }

    /**
     * urlUtil lands in the first slot through the primary constructor, which cacheVariant needs
     * before the loops below run.
     */
    constructor(
        variants: ItemSequence?,
        mode: DVRWindowMode?,
        urlUtil: UrlUtil,
    ) : this(urlUtil, null, null, null, 15) {
        // Give every distinct variant a 1-based index, in iteration order.
        val indexBuilder = OrderedMapBuilder<Any?, Any?>()
        // Duplicates are skipped, so a variant seen twice keeps the index of its first appearance;
        // for A, B, A the map is A to 1 and B to 2.
        val iterator = ItemSequenceIterator(variants)
        var nextIndex = 1
        while (iterator.hasNext()) {
            val variant = iterator.next() as ResolvedVariantInfo
            if (!indexBuilder.containsKey(variant)) {
                indexBuilder.put(variant, nextIndex)
                nextIndex++
            }
        }
        val variantIndices = indexBuilder.build()
        // Stored before the second loop because cacheVariant reads this map from the second slot
        // to write each related variant's index into its URL.
        second = variantIndices
        val variantsByIndex = OrderedMapBuilder<Any?, Any?>()
        for (entry in variantIndices.entries) {
            val key = entry.key as ResolvedVariantInfo
            val index = (entry.value as Number).toInt()
            val attributes = key.attributes
            var secondaryUrl: String? = null
            val linked = key.linkedVariant
            // Linked and fallback variants become URLs carrying their own index; one absent from
            // the index map gets -1.
            val primaryUrl = if (linked != null) cacheVariant(linked) else null
            val fallback = key.fallbackVariant
            if (fallback != null) {
                secondaryUrl = cacheVariant(fallback)
            }
            val constraints = key.constraints
            val items = key.items
            // Each view is keyed by the same 1-based index that cacheVariant writes as __variant,
            // which is how findVariantByUrl maps a URL back to its view.
            variantsByIndex.put(index, CodecExceptionView(primaryUrl, secondaryUrl, items, attributes, constraints))
        }
        third = variantsByIndex.build()
        // A null mode skips the switch table and yields -1, which falls through to DISABLED like
        // any unmapped value.
        val switchIndex = if (mode == null) {
            -1
        } else {
            VariantWhenMappings.`$SwitchMap$com$sky$core$player$sdk$common$DVRWindowMode`[mode.ordinal]
        }
        fourth = when (switchIndex) {
            1 -> DvrPlaybackMode.DEFAULT
            2 -> DvrPlaybackMode.GRADUAL
            else -> DvrPlaybackMode.DISABLED
        }
    }

    /** Picks a base URL among the lowest-priority candidates, weighted randomly and remembered per candidate set. */
    fun selectBaseUrl(baseUrls: List<*>): ServiceBaseUrl? {
        // Exclusions are applied first, so an excluded location or priority is never chosen and
        // never part of a remembered key.
        val candidates = applyExclusions(baseUrls)
        // With zero or one candidate there is nothing to weigh: that candidate or null is returned
        // without touching the remembered picks.
        if (candidates.size < 2) {
            return IterableUtils.first(candidates, null) as ServiceBaseUrl?
        }
        // After sorting, the priority of the first candidate defines the group to pick from; the
        // loop collects the leading run of candidates sharing it.
        Collections.sort(candidates, MultiComparator(17))
        val selectionKey = ArrayList<Pair<String, Int>>()
        val lowestPriority = (candidates[0] as ServiceBaseUrl).priority
        var i = 0
        while (i < candidates.size) {
            val baseUrl = candidates[i] as ServiceBaseUrl
            if (lowestPriority == baseUrl.priority) {
                selectionKey.add(Pair(baseUrl.serviceLocation, baseUrl.weight))
                i++
                continue
            }
            // A different priority after exactly one match means the group has a single member,
            // which is returned directly with no random draw and nothing remembered.
            if (selectionKey.size == 1) {
                return candidates[0] as ServiceBaseUrl
            }
            break
        }
        // The key is the group's list of location and weight pairs, so the same group in the same
        // order maps to the same remembered pick, while a changed weight or membership gives a new
        // key and a fresh draw.
        val selectionsTaken = third as HashMap<Any?, Any?>
        val cached = selectionsTaken[selectionKey] as ServiceBaseUrl?
        if (cached == null) {
            // Taking the first selectionKey.size elements relies on the group being the leading
            // run after sorting. The weights must sum to a positive value, since Random.nextInt
            // rejects a bound of zero or less.
            val samePriority = candidates.subList(0, selectionKey.size)
            var totalWeight = 0
            for (j in samePriority.indices) {
                totalWeight += (samePriority[j] as ServiceBaseUrl).weight
            }
            val randomValue = (fourth as Random).nextInt(totalWeight)
            // Walks cumulative weights: with weights 1 and 3 the total is 4, a draw of 0 picks the
            // first and draws 1 to 3 pick the second; the last element is only a fallback.
            val selected = run {
                var cumulative = 0
                for (candidate in samePriority) {
                    val baseUrl = candidate as ServiceBaseUrl
                    cumulative += baseUrl.weight
                    if (randomValue < cumulative) {
                        return@run baseUrl
                    }
                }
                IterableUtils.last(samePriority) as ServiceBaseUrl
            }
            // Remembering the pick makes later calls with the same group return the same base URL
            // until exclusions or weights change the group.
            selectionsTaken[selectionKey] = selected
            return selected
        }
        return cached
    }

    /**
     * Does nothing and returns false when the ad's state already equals 4; otherwise stores the
     * copy returned by markAd in the third slot and returns true.
     */
    fun markAd(groupIndex: Int, adIndex: Int): Boolean {
        if ((third as AdPlaybackInfo).getAdGroup(groupIndex).states[adIndex] != 4) {
            third = (third as AdPlaybackInfo).markAd(groupIndex, adIndex)
            return true
        }
        return false
    }

    fun applyExclusions(baseUrls: List<*>): ArrayList<Any?> {
        val nowMs = SystemClock.elapsedRealtime()
        val excludedLocations = first as HashMap<Any?, Any?>
        // Expired entries are purged from both maps before filtering, so an exclusion lasts only
        // until its stored time passes. A base URL is kept only when neither its location nor its
        // priority is currently excluded, and input order is preserved.
        removeExpired(nowMs, excludedLocations)
        val excludedPriorities = second as HashMap<Any?, Any?>
        removeExpired(nowMs, excludedPriorities)
        val result = ArrayList<Any?>()
        for (i in baseUrls.indices) {
            val baseUrl = baseUrls[i] as ServiceBaseUrl
            if (!excludedLocations.containsKey(baseUrl.serviceLocation) &&
                !excludedPriorities.containsKey(baseUrl.priority)
            ) {
                result.add(baseUrl)
            }
        }
        return result
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
    )
    /**
     * Builds a key manager from the held certificate and intermediates and a trust manager from
     * the certificates in the third slot, and returns both in a ListenerHolder.
     */
    fun buildCertificates(): ListenerHolder {
        val insecureHosts = MiscUtils.toImmutableList(fourth as ArrayList<*>)
        val heldCertificate = first as CertificateWithKey?
        var intermediates = second as Array<X509Certificate>?
        if (intermediates == null) {
            intermediates = arrayOf()
        }
        // A null intermediate array is treated as empty, so the key chain can consist of the held
        // certificate alone.
        val certificates = Arrays.copyOf(intermediates, intermediates.size)
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        val password = KeyStoreDefaults.password
        // Loading with a null stream starts an empty key store; the same password protects the
        // private key entry and is given to the key manager factory.
        keyStore.load(null, password)
        if (heldCertificate != null) {
            // The chain puts the held certificate first and the intermediates after it; with two
            // intermediates the chain has three entries.
            val chain = arrayOfNulls<Certificate>(certificates.size + 1)
            chain[0] = heldCertificate.certificate
            System.arraycopy(certificates, 0, chain, 1, certificates.size)
            keyStore.setKeyEntry("private", heldCertificate.keyPair.private, password, chain)
        }
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)
        val keyManagers = keyManagerFactory.keyManagers
        // Exactly one X509KeyManager is accepted; any other result, including none, ends in the
        // IllegalStateException at the bottom, and the trust manager check below works the same
        // way.
        if (keyManagers.size == 1) {
            val keyManager = keyManagers[0]
            if (keyManager is X509KeyManager) {
                val trustedCertificates = third as ArrayList<*>
                val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
                trustStore.load(null, password)
                val size = trustedCertificates.size
                for (i in 0 until size) {
                    // Each trusted certificate gets its own alias built from its index, so entries
                    // do not overwrite each other.
                    trustStore.setCertificateEntry(SharedUtils.prefixed(i, "cert_"), trustedCertificates[i] as Certificate?)
                }
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(trustStore)
                val trustManagers = trustManagerFactory.trustManagers
                if (trustManagers.size == 1) {
                    val trustManager = trustManagers[0]
                    if (trustManager is X509TrustManager) {
                        var x509TrustManager: X509TrustManager = trustManager
                        if (!insecureHosts.isEmpty()) {
                            x509TrustManager = if (PlatformDetector.isAndroid()) {
                                BasicInsecureTrustManager(x509TrustManager, insecureHosts)
                            } else {
                                ExtendedInsecureTrustManager(x509TrustManager as X509ExtendedTrustManager, insecureHosts)
                            }
                        }
                        return ListenerHolder(keyManager, 15, x509TrustManager)
                    }
                }
                throw IllegalStateException("Unexpected trust managers: " + Arrays.toString(trustManagers))
            }
        }
        throw IllegalStateException("Unexpected key managers:" + Arrays.toString(keyManagers))
    }

    override fun getWindowMode(): DvrPlaybackMode? = fourth as DvrPlaybackMode?

    override fun createTrackSelections(
        definitions: Array<SelectionDefinition?>?,
        bandwidthMeter: BandwidthEstimator,
        mediaPeriodId: PeriodId,
        timeline: MediaTimeline,
    ): Array<ActiveTrackSelection?> {
        // The wrapped encoder creates the selections; each is wrapped only when the media is a
        // CachedDashMedia and the selection an AdaptiveSelection, and the result keeps the
        // original order and length.
        val selections = (first as AbstractPlayerEncoder).createTrackSelections(definitions, bandwidthMeter, mediaPeriodId, timeline)
        val result = ArrayList<ActiveTrackSelection?>(selections.size)
        for (p1 in selections) {
            var parsed = p1
            val media = second as MediaIdentity?
            if (media is CachedDashMedia && p1 is AdaptiveSelection) {
                val flag = fourth as AtomicBoolean
                val hVal = third as CachedBitrateSelector
                parsed = BitrateAwareTrackSelection(flag, media, p1, hVal)
            }
            result.add(parsed)
        }
        return result.toTypedArray()
    }

    override fun findVariantByUrl(resolvedStreamUrl: String): CodecExceptionView? {
        // Reads the __variant parameter that cacheVariant writes; a missing parameter, a
        // non-numeric value or an index absent from the map all give null. For a URL with
        // __variant=2 the view stored under index 2 is returned.
        val queryParameter = (first as UrlUtil).uriParser(resolvedStreamUrl).getQueryParameter("__variant")
        if (queryParameter != null) {
            val number = TextParsing.toIntOrNull(queryParameter)
            if (number != null) {
                return (third as OrderedMapBuilder<Any?, Any?>)[number.toInt()] as CodecExceptionView?
            }
        }
        return null
    }

    /**
     * Delegates to SharedUtils.parseToLegacy with this parser; n is not passed on.
     */
    override fun toLegacySubtitle(
        r: ByteArray,
        n: Int,
        i: Int,
    ): ParsedSubtitle = SharedUtils.parseToLegacy(this, r, i)

    /**
     * Each call asks all four providers again and builds a new WorkStarter; slot three is a
     * LazyProvider, the others InstanceProviders.
     */
    override fun get(): Any {
        val executor = (first as InstanceProvider).get() as Executor?
        val storage = (second as InstanceProvider).get() as EventStorage?
        val scheduler = (third as LazyProvider).get() as TaskScheduler?
        val guard = (fourth as InstanceProvider).get() as StorageGuard?
        return WorkStarter(executor, storage, scheduler, guard)
    }

    fun removeDownloadItem(contentId: String) {
        val lock: Lock = fourth as ReentrantReadWriteLock.WriteLock
        // Only the map removal runs under the write lock; listeners are called after it is
        // released, so a listener can call back into this holder without the lock held.
        lock.lock()
        val item = try {
            (first as LinkedHashMap<String, DownloadItem?>).remove(contentId)
        } finally {
            lock.unlock()
        }
        // Listeners hear about the removal only when an item was stored under contentId; a
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed meanwhile
        // do not disturb the loop.
        if (item != null) {
            for (listener in second as CopyOnWriteArrayList<ItemCallback>) {
                listener.invoke(contentId)
            }
        }
    }

    /**
     * Returns the duration array of one ad group from the current ad state, indexed by ad
     * position.
     */
    fun durationsUs(groupIndex: Int): LongArray =
        (third as AdPlaybackInfo).getAdGroup(groupIndex).durationsUs

    /**
     * Runs r through the serial executor created by the ExecutorService constructor.
     */
    fun execute2(r: Runnable) {
        (first as SerialTaskExecutor).execute(r)
    }

    /** Parses PGS segments into bitmap cues. */
    override fun decodeBitmapSubtitles(
        bitmapInput: ByteArray,
        index: Int,
        stride: Int,
        spanSequences: ParseOptions,
        avgPixel: ResultConsumer,
    ) {
        val buffer = first as ByteReader
        // The input window runs from index up to index + stride; every read below stays within
        // that limit.
        buffer.reset(bitmapInput, index + stride)
        buffer.setPosition(index)
        // 0x78 marks zlib-compressed data.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xFF) == 120) {
            // The Inflater is created on the first compressed input and reused by later calls.
            if (fourth == null) {
                fourth = Inflater()
            }
            val inflater = fourth as Inflater
            val dst = second as ByteReader
            // When inflation succeeds the first reader is pointed at the inflated bytes held by
            // the second reader; otherwise the original bytes are parsed as they are.
            if (MediaUtil.inflate(buffer, dst, inflater)) {
                buffer.reset(dst.data, dst.limit)
            }
        }
        // All cue fields are cleared at the start of each call, so a cue never mixes segments from
        // two calls.
        val heapIndex = third as PgsCueState
        heapIndex.planeWidth = 0
        heapIndex.planeHeight = 0
        heapIndex.bitmapX = 0
        heapIndex.bitmapY = 0
        heapIndex.bitmapWidth = 0
        heapIndex.bitmapHeight = 0
        val isEnabled = heapIndex.bitmapData
        isEnabled.reset(0)
        heapIndex.colorsSet = false
        val list = ArrayList<TextCue>()
        // Each segment starts with a one-byte type and a two-byte length, so fewer than three
        // bytes left ends the loop.
        while (buffer.bytesLeft() >= 3) {
            val bVar2: TextCue?
            val num2 = buffer.limit
            val idx = buffer.readUnsignedByte()
            val u2 = buffer.readUnsignedShort()
            val num3 = buffer.position + u2
            // A length running past the limit ends parsing: position jumps to the limit and the
            // loop exits with no cue from this segment.
            if (num3 > num2) {
                buffer.setPosition(num2)
                bVar2 = null
            } else {
                val num4 = heapIndex.colors
                when (idx) {
                    // Type 22 needs at least 19 bytes; it sets the plane size and, after skipping
                    // 11 bytes, the bitmap position. Shorter segments change nothing.
                    22 -> {
                        if (u2 >= 19) {
                            heapIndex.planeWidth = buffer.readUnsignedShort()
                            heapIndex.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            heapIndex.bitmapX = buffer.readUnsignedShort()
                            heapIndex.bitmapY = buffer.readUnsignedShort()
                        }
                        bVar2 = null
                    }
                    21 -> {
                        if (u2 >= 4) {
                            buffer.skipBytes(3)
                            // Type 21 carries bitmap data; the top bit of its fourth byte marks a
                            // first fragment, whose next 7 bytes give a 24-bit length and the
                            // bitmap size.
                            val isEnabled2 = if ((0x80 and buffer.readUnsignedByte()) != 0) 1 else 0
                            var num5 = u2 - 4
                            var readData = true
                            if (isEnabled2 != 0) {
                                // The first fragment carries the object size and dimensions.
                                readData = false
                                if (num5 >= 7) {
                                    val disabled = buffer.readUnsignedInt24()
                                    if (disabled >= 4) {
                                        heapIndex.bitmapWidth = buffer.readUnsignedShort()
                                        heapIndex.bitmapHeight = buffer.readUnsignedShort()
                                        // The data buffer is sized to the declared length minus
                                        // the 4 bytes of width and height; a length below 4 leaves
                                        // the fragment unread.
                                        isEnabled.reset(disabled - 4)
                                        // 11 is the 4 header bytes plus the 7 size bytes; for u2 =
                                        // 100 this leaves 89 data bytes.
                                        num5 = u2 - 11
                                        readData = true
                                    }
                                }
                            }
                            if (readData) {
                                val x2 = isEnabled.position
                                val cap = isEnabled.limit
                                // Data is copied only up to the buffer's limit, so bytes beyond
                                // the declared length are dropped and a full buffer ignores
                                // further fragments.
                                if (x2 < cap && num5 > 0) {
                                    val count = Math.min(num5, cap - x2)
                                    buffer.readBytes(isEnabled.data, x2, count)
                                    isEnabled.setPosition(x2 + count)
                                }
                            }
                        }
                        bVar2 = null
                    }
                    20 -> {
                        // Type 20 needs a length of 2 plus 5 per entry; u2 = 12 passes and gives
                        // 12 / 5 = 2 entries. The table is cleared first, so entries from an
                        // earlier palette do not survive.
                        if (u2 % 5 == 2) {
                            buffer.skipBytes(2)
                            java.util.Arrays.fill(num4, 0)
                            val num6 = u2 / 5
                            var i = 0
                            while (i < num6) {
                                // Each entry is read as index, luma, Cr, Cb and alpha bytes in
                                // that order.
                                val disabled2 = buffer.readUnsignedByte()
                                val aCode = buffer.readUnsignedByte()
                                val mCode = buffer.readUnsignedByte()
                                val num7 = buffer.readUnsignedByte()
                                val vgCode = buffer.readUnsignedByte()
                                // YCrCb to ARGB.
                                val luma = aCode.toDouble()
                                val crOffset = (mCode - 128).toDouble()
                                val cbOffset = (num7 - 128).toDouble()
                                // Alpha goes in the top byte and each channel is clamped to
                                // 0..255; for luma 128 with Cr and Cb both 128 the offsets are 0,
                                // giving red, green and blue of 128.
                                val alphaRedGreen = (vgCode shl 24) or (
                                        MediaUtil.constrain((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or (
                                        MediaUtil.constrain((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8)
                                num4[disabled2] = MediaUtil.constrain((cbOffset * 1.772 + luma).toInt(), 0, 255) or alphaRedGreen
                                i++
                            }
                            heapIndex.colorsSet = true
                        }
                        bVar2 = null
                    }
                    // Type 128 turns the collected data into a cue only when plane and bitmap
                    // sizes are non-zero, the data buffer is completely filled, a palette was seen
                    // and the pixel count fits in an Int.
                    128 -> {
                        val cap = isEnabled.limit
                        if (heapIndex.planeWidth != 0 && heapIndex.planeHeight != 0 && heapIndex.bitmapWidth != 0 &&
                            heapIndex.bitmapHeight != 0 && cap != 0 && isEnabled.position == cap && heapIndex.colorsSet &&
                            heapIndex.bitmapWidth.toLong() * heapIndex.bitmapHeight.toLong() <= Int.MAX_VALUE.toLong()
                        ) {
                            isEnabled.setPosition(0)
                            val pixelCount = heapIndex.bitmapWidth * heapIndex.bitmapHeight
                            val pixels = IntArray(pixelCount)
                            var pos = 0
                            // Decoding stops when all pixels are filled or the data runs out;
                            // pixels not reached stay 0.
                            while (pos < pixelCount && isEnabled.bytesLeft() > 0) {
                                val cIdx = isEnabled.readUnsignedByte()
                                if (cIdx != 0) {
                                    pixels[pos] = num4[cIdx]
                                    pos++
                                } else {
                                    // Run-length encoded span.
                                    val u = isEnabled.readUnsignedByte()
                                    // A zero second byte writes nothing. Bit 0x40 selects a 14-bit
                                    // count using one more byte, bit 0x80 reads an explicit
                                    // palette index and otherwise entry 0 is used; u = 0x85
                                    // followed by 7 fills 5 pixels with entry 7.
                                    if (u != 0) {
                                        val encodedRepeat = if ((u and 0x40) == 0) u and 0x3F else ((u and 0x3F) shl 8) or isEnabled.readUnsignedByte()
                                        // The run is clipped to the pixels left, so an oversized
                                        // count stops at the end of the array.
                                        val repeat = Math.min(encodedRepeat, pixelCount - pos)
                                        val colorVal = if ((u and 0x80) == 0) num4[0] else num4[isEnabled.readUnsignedByte()]
                                        java.util.Arrays.fill(pixels, pos, pos + repeat, colorVal)
                                        pos += repeat
                                    }
                                }
                            }
                            val createBitmap = Bitmap.createBitmap(pixels, heapIndex.bitmapWidth, heapIndex.bitmapHeight, Bitmap.Config.ARGB_8888)
                            // Position and size are fractions of the plane: bitmapX 480 on a
                            // 1920-wide plane gives 0.25.
                            bVar2 = TextCue(
                                null, null, null, createBitmap,
                                heapIndex.bitmapY.toFloat() / heapIndex.planeHeight.toFloat(), 0, 0,
                                heapIndex.bitmapX.toFloat() / heapIndex.planeWidth.toFloat(), 0, Int.MIN_VALUE, -3.4028235E38f,
                                heapIndex.bitmapWidth.toFloat() / heapIndex.planeWidth.toFloat(),
                                heapIndex.bitmapHeight.toFloat() / heapIndex.planeHeight.toFloat(),
                                false, -16777216, Int.MIN_VALUE, 0.0f
                            )
                        } else {
                            bVar2 = null
                        }
                        // The state is cleared after every type 128 segment whether or not a cue
                        // was built, so the next set of segments starts empty.
                        heapIndex.planeWidth = 0
                        heapIndex.planeHeight = 0
                        heapIndex.bitmapX = 0
                        heapIndex.bitmapY = 0
                        heapIndex.bitmapWidth = 0
                        heapIndex.bitmapHeight = 0
                        isEnabled.reset(0)
                        heapIndex.colorsSet = false
                    }
                    else -> bVar2 = null
                }
                // Parsing resumes at the segment's declared end however many bytes its branch
                // read, which also skips unknown types.
                buffer.setPosition(num3)
            }
            if (bVar2 != null) {
                list.add(bVar2)
            }
        }
        // All cues found in this call are delivered together in one TimedCues, possibly with an
        // empty list.
        avgPixel.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, list))
    }

    @Synchronized
    fun getExecutorService(): ExecutorService {
        var executor = first as ThreadPoolExecutor?
        if (executor == null) {
            val threadFactory = NamedThreadFactory(MiscUtils.clientName + " Dispatcher", false)
            // Created on first use and kept in the first slot; the method is synchronized so
            // concurrent callers share one pool. With a core size of zero and a SynchronousQueue
            // each task is handed straight to a thread, a new one starting if none is idle, and
            // idle threads end after 60 seconds.
            executor = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                threadFactory
            )
            first = executor
        }
        return executor as ExecutorService
    }

    /**
     * Looks up the variant's index in the map from the second slot and adds it as the __variant
     * parameter of the variant's URL; an unknown variant gets -1, which findVariantByUrl will not
     * find in the map.
     */
    fun cacheVariant(resolvedVariant: ResolvedVariantInfo): String {
        val existingIndex = (second as OrderedMapBuilder<Any?, Any?>)[resolvedVariant] as Int?
        val idxStr = (existingIndex ?: -1).toString()
        val params = MapFactory.singletonMap(ValuePair("__variant", idxStr))
        return (first as UrlUtil).addParamsToUrl(resolvedVariant.url, params)
    }

    fun removeInFlightCall(list: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            // The removal happens under the instance lock, and a call missing from the list is
            // treated as a broken invariant; promotion then runs after the lock is released.
            if (!list.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        // Freeing a running slot may let a waiting call start, so waiting calls are reconsidered
        // after every finish.
        promoteAndExecuteCalls()
    }

    fun finishCall(call: QueuedCall) {
        // The host counter drops before removal so the promotion triggered below already sees the
        // freed per-host slot.
        call.callsPerHost.decrementAndGet()
        removeInFlightCall(third as ArrayDeque<Any?>, call)
    }

    /** Reports the failure unless the flag is already set, then resumes without a bitmap. */
    override fun onFailure(call: HttpCall, e: IOException) {
        // first supplies the error callback, third is the value passed to onError and fourth is
        // the continuation being resumed.
        val flag0 = first as OkHttpBitmapDownloader
        val flag5 = second as kotlin.jvm.internal.A_2
        // The error is reported only while c is false; the continuation is resumed with null
        // either way.
        if (!flag5.c) {
            val timeout = third as String?
            flag0.onError.invoke(timeout, e)
        }
        (fourth as ResumableContinuation).resumeWith(null)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val flag = first as OkHttpBitmapDownloader
        val timeout = fourth as ResumableContinuation
        var bitmap: Bitmap? = null
        var resumed = false
        try {
            // response.use closes the response whatever happens; a bitmap is decoded only for a
            // successful response with a body stream.
            response.use { resp ->
                if (resp.isSuccessful()) {
                    val byteStream = resp.body?.byteStream()
                    if (byteStream != null) {
                        val decoded = byteStream.use { stream -> flag.decoder.decode(stream) }
                        bitmap = decoded
                    }
                }
            }
        } catch (th: Exception) {
            // A cancellation resumes the continuation with a failure and sets resumed so the
            // finally block does not resume it a second time; any other exception is reported and
            // the finally block resumes with whatever bitmap was decoded, often null.
            if (th is CancellationException) {
                resumed = true
                timeout.resumeWith(ResultFactory.failure(th))
            } else {
                flag.onError.invoke(third as String?, th)
            }
        } finally {
            if (!resumed) {
                timeout.resumeWith(bitmap)
            }
        }
    }

    fun serializeAnyGetter(bean: Any?, generator: OutputGenerator, context: SerializationContext) {
        val accessor = second as MemberAccessor
        // A null value from the any-getter writes nothing.
        val value = accessor.getValue(bean) ?: return
        // A non-Map value is reported through the context and the method does not go on to
        // serialize it.
        if (value !is Map<*, *>) {
            context.reportProblem(
                "Value returned by 'any-getter' " + accessor.getName() + "() not java.util.Map but " + value.javaClass.name
            )
            throw NullPointerException()
        }
        // The map serializer kept by the constructor takes precedence and writes the entries; only
        // without it does the general serializer in the third slot handle the map.
        val mapSerializer = fourth as MapValueSerializer?
        if (mapSerializer != null) {
            mapSerializer.serializeEntries(value, generator, context)
            return
        }
        (third as ValueSerializer).serialize(value, generator, context)
    }

    override fun isActive(): Boolean = false

    fun getDurationUsUpTo(v: Int, u2: Int): Long {
        val t = fourth as AdDurationSource
        // Sums the durations of ads 0 to u2 - 1 in group v, and -1 for either index gives 0. For
        // durations 5000000, 10000000 and 7000000 with u2 = 2 the result is 15000000.
        return if (v == -1 || u2 == -1) {
            0L
        } else {
            var j = 0L
            // owner was set to this holder by the ad constructor, so the durations come from this
            // holder's current ad state.
            val durationAtV = (t.owner as MultiPurposeHolder).durationsUs(v)
            for (i in 0 until u2) {
                j += durationAtV[i]
            }
            j
        }
    }

    override fun reset() {}

    fun queryWorkSpecInfo(workSpecId: WorkGenerationId): SystemIdRecord? {
        var lVar: SystemIdRecord? = null
        // Looks up at most one row by work spec id and generation; the first row found is returned
        // and no match gives null.
        val acquire = w_2.d(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        val wId = workSpecId.workSpecId
        // A null id is bound through a different call than a non-null one, so parameter 1 is set
        // either way before the query runs.
        if (wId == null) {
            acquire.P(1)
        } else {
            acquire.j(1, wId)
        }
        acquire.x(2, workSpecId.generation.toLong())
        val room = first as WorkDatabase_Impl
        room.assertNotSuspendingTransaction()
        val query = room.query(acquire, null)
        try {
            // Column indexes are looked up by name, so column order in the table does not matter;
            // a missing column throws.
            val columnIndex = CoroutineHelper.columnIndexOrThrow(query, "work_spec_id")
            val columnIndex2 = CoroutineHelper.columnIndexOrThrow(query, "generation")
            val columnIndex3 = CoroutineHelper.columnIndexOrThrow(query, "system_id")
            if (query.moveToFirst()) {
                val valStr = if (query.isNull(columnIndex)) null else query.getString(columnIndex)
                val intInfo = query.getInt(columnIndex2)
                val intInfo2 = query.getInt(columnIndex3)
                val info = SystemIdRecord(valStr, intInfo, intInfo2)
                lVar = info
            }
        } finally {
            // The cursor is closed in finally, so it closes even if reading a row throws; the
            // statement call after it runs in the same block.
            query.close()
            acquire.g()
        }
        return lVar
    }

    fun insertWorkSpecInfo(d3: SystemIdRecord) {
        val room = first as WorkDatabase_Impl
        room.assertNotSuspendingTransaction()
        // The insert runs in a transaction; if it throws, setTransactionSuccessful is skipped and
        // endTransaction ends the transaction without committing.
        room.beginTransaction()
        try {
            (second as Dao).insert(d3)
            room.setTransactionSuccessful()
        } finally {
            room.endTransaction()
        }
    }

    override fun toString(): String = when (kind) {
        5 -> "horizontal=" + (second as androidx.leanback.widget.V_2?) + "; vertical=" +
            (first as androidx.leanback.widget.V_2?)
        else -> super.toString()
    }

    /** Returns true when [name] has been seen before; otherwise records it. */
    fun isDuplicate(name: String): Boolean {
        // The first two distinct names live in slots two and three, and a set is only created on
        // the third distinct name; this relies on slots two to four starting null.
        val firstName = second as String?
        if (firstName == null) {
            second = name
            return false
        }
        if (name == firstName) {
            return true
        }
        val secondName = third as String?
        if (secondName == null) {
            third = name
            return false
        }
        if (name == secondName) {
            return true
        }
        // The set is seeded with the two names seen so far, so later checks against it cover every
        // earlier name.
        if (fourth == null) {
            val set = HashSet<String?>(16)
            fourth = set
            set.add(second as String?)
            (fourth as HashSet<String?>).add(third as String?)
        }
        // HashSet.add returns false for a name already present, which becomes a true result. For
        // a, b, c, c the results are false, false, false, true.
        return !(fourth as HashSet<String?>).add(name)
    }

    /**
     * Posts the current ad state to the target's handler only when the target is present and not
     * released; the state is read now, not when the runnable runs.
     */
    fun dispatchAdState(cVar: HandlerTarget?) {
        if (cVar != null) {
            val l = third as AdPlaybackInfo?
            if (!cVar.released) {
                cVar.handler.post(CallbackRunnable(cVar, 28, l))
            }
        }
    }

    override fun getType(): Int = 2

    fun promoteAndExecuteCalls() {
        val pendingCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            // Under the instance lock waiting calls move from the second deque to the running
            // deque in the third slot until 64 are running; a call whose host already has 5 calls
            // is skipped and stays waiting in place.
            val iterator = (second as ArrayDeque<QueuedCall>).iterator()
            while (iterator.hasNext()) {
                val gVar = iterator.next()
                if ((third as ArrayDeque<QueuedCall>).size >= 64) {
                    break
                }
                if (gVar.callsPerHost.get() < 5) {
                    iterator.remove()
                    gVar.callsPerHost.incrementAndGet()
                    pendingCalls.add(gVar)
                    (third as ArrayDeque<QueuedCall>).add(gVar)
                }
            }
            rebuildZoneDataCache()
        }
        // Calls are submitted outside the lock, so starting them does not hold up other dispatch
        // methods.
        for (j in 0 until pendingCalls.size) {
            val run = pendingCalls[j]
            val executorService = getExecutorService()
            val kVar = run.owner
            try {
                try {
                    (executorService as ThreadPoolExecutor).execute(run)
                    // On successful submission continue skips the finishCall below, so the call
                    // stays in the running deque.
                    continue
                } catch (e: RejectedExecutionException) {
                    val iOException = InterruptedIOException("executor rejected")
                    iOException.initCause(e)
                    // A rejected call is marked failed and its callback gets an
                    // InterruptedIOException whose cause is the rejection; it is then finished
                    // like any other.
                    kVar.signalFailure(iOException)
                    run.callback.onFailure(kVar, iOException)
                }
            } catch (th: Throwable) {
                // If reporting the failure throws, the call is still finished before the Throwable
                // propagates, so the running deque and host counter do not keep it.
                kVar.client.dispatcher.finishCall(run)
                throw th
            }
            kVar.client.dispatcher.finishCall(run)
        }
    }

    /**
     * Counts the calls in both deques of slots three and four under the instance lock.
     */
    @Synchronized
    fun rebuildZoneDataCache(): Int = (third as ArrayDeque<*>).size + (fourth as ArrayDeque<*>).size

    companion object {
        /** Removes every entry whose expiry time is at or before [l]. */
        @JvmStatic
        fun removeExpired(l: Long, hashMap: HashMap<Any?, Any?>) {
            // Keys are collected first and removed afterwards, since removing from a HashMap while
            // iterating its entries throws ConcurrentModificationException. With l = 1000, entries
            // expiring at 900 and 1000 go while one at 1001 stays.
            val keysToRemove = ArrayList<Any?>()
            for (e in hashMap.entries) {
                if ((e.value as Long) <= l) {
                    keysToRemove.add(e.key)
                }
            }
            for (idx in keysToRemove.indices) {
                hashMap.remove(keysToRemove[idx])
            }
        }
    }
}
