/*
 * Wraps many unrelated helpers in one class: each constructor sets a numeric kind and fills two
 * untyped slots, primary and secondary, and each method casts those slots to the types its
 * matching constructor stored. Calling a method on an instance built by a different constructor
 * fails with a ClassCastException or a NullPointerException, so callers must pair constructors and
 * methods. The roles are: forwarding REST and HTTP callbacks, scanning a byte stream for a
 * timestamp, filtering parsed manifests, collecting key=value text, searching views by bounds,
 * loading an optional extractor, snapshotting a map, reading timeline windows and registering or
 * unregistering broadcast receivers.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.p_2
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import app.allocation.ThumbnailSource
import billing.PurchaseReceiver
import bits.ByteMath
import calls.CallWatcher
import collect.FrozenList
import collect.ItemSource
import com.comcast.helio.offline.OfflineLicenseManager
import com.google.android.gms.internal.play_billing.n_2
import com.fenrario.dortano.web.google.GoogleIapListener
import compat.ReceiverCompat
import factory.ObjectFactory
import futures.FailureValue
import futures.FutureBase
import futures.SettableResult
import helper.Helper
import holder.InstanceHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import layout.BoundsCheck
import layout.BoundsHelper
import lifecycle.CompletionEvent
import lifecycle.CompletionListener
import lifecycle.TaskKey
import manifest.CopyableManifest
import media.MediaTimeline
import media.TimelineWindow
import naming.Names
import net.NetworkReceiver
import net.NetworkWatcher
import offline.LicenseSession
import provision.ConstructorLookup
import provision.ValueProvider
import ps.ScrReader
import registry.BackendLookup
import registry.ContextFactory
import rest.ExecutorCall
import rest.RestCall
import rest.RestCallback
import rest.RestResponse
import runtime.tasks.SwitchedTask
import seek.SearchResult
import seek.SeekInput
import seek.Sniffer
import seek.StreamExtractor
import solver.GoalRow
import solver.Variable
import source.SourceInput
import state.StateStore
import util.ByteReader
import util.CommonUtil
import util.TimestampMapper
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

// Marks a time value that is not set.
private const val TIME_UNSET = -9223372036854775807L

@Suppress("UNCHECKED_CAST")
class TaggedHolder : ThumbnailSource, CompletionListener, HttpCallback,
    RestCallback, ObjectFactory, Sniffer {

    /**
     * Takes the kind explicitly, so one instance type can carry any tag whose slots the caller
     * fills; the boolean only tells this overload apart from the other three-argument one.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 7: secondary is the object being described and primary starts as an empty list that
     * appendPair fills and toString prints.
     */
    constructor(target: Any?) {
        kind = 7
        secondary = target
        primary = ArrayList<String>()
    }

    /**
     * Kind 13: the purchase receiver is built with this instance as its owner, and the register
     * and unregister methods later reach the context and receiver through that owner.
     */
    constructor(context: Context?, listener: GoogleIapListener?, alternativeCallback: AlternativeBillingCallback?) {
        kind = 13
        primary = context
        secondary = PurchaseReceiver(this, listener, alternativeCallback)
    }

    constructor(offlineLicenseManager: OfflineLicenseManager, licenseSession: LicenseSession?) {
        kind = 14
        primary = offlineLicenseManager
        secondary = licenseSession
    }

    constructor(
        request: WorkDatabase_Impl?
    ) {
        kind = 0
        primary = request
        secondary = Bridge(request, 3)
    }

    constructor(goalRow: GoalRow?) {
        kind = 20
        secondary = goalRow
    }

    constructor(
        helper: Helper, state: StateStore?
    ) {
        kind = 12
        primary = helper
        secondary = state
    }

    constructor(context: Context?) {
        kind = 21
        primary = context
    }

    /**
     * Kind 23: sniffBytes and resetBuffer use this pair, the mapper turning raw clock values into
     * times and the reader holding the peeked bytes between calls.
     */
    constructor(timestampMapper: TimestampMapper?) {
        kind = 23
        primary = timestampMapper
        secondary = ByteReader()
    }

    /**
     * Kind 8 shares one empty list in both slots; kind 17 starts a map in primary and leaves
     * secondary null until getSnapshot fills it; any other kind leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            17 -> primary = HashMap<Any?, Any?>()
        }
    }

    constructor(runtimePermissionPrefix: Names) {
        kind = 11
        primary = runtimePermissionPrefix.buildMethodName()
        secondary = runtimePermissionPrefix.withPrefix()
    }

    /**
     * Kind 3: the one BoundsCheck in secondary is reused by both bounds methods, so each call
     * overwrites its fields.
     */
    constructor(boundsHelper: BoundsHelper?) {
        kind = 3
        primary = boundsHelper
        secondary = BoundsCheck().apply {
            flags = 0
        }
    }

    /**
     * The window is created lazily on first use and then reused, so getItemAt hands out the same
     * object each time.
     */
    constructor(timeline: MediaTimeline?) {
        kind = 2
        primary = timeline
        secondary = lazy { TimelineWindow() }
    }

    /**
     * The item list is copied into a frozen list here, so later changes to the source are not
     * seen.
     */
    constructor(source: ItemSource?, headers: IntArray?) {
        kind = 16
        primary = FrozenList.copyOf(source)
        secondary = headers
    }

    /**
     * Kind 9: the flag records that the extension class was not found, so later lookups can be
     * skipped.
     */
    constructor(lookup: ConstructorLookup?) {
        kind = 9
        primary = lookup
        secondary = AtomicBoolean(false)
    }

    /**
     * Set once by a constructor; only toString reads it, and the other methods rely on the caller
     * having picked the right constructor instead.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Hands the response to the listener on the call's callback executor rather than on the
     * current thread; dispatchError differs only by the payload and the numeric tag.
     */
    override fun dispatchResponse(call: RestCall?, response: RestResponse?) {
        val executorCall = secondary as ExecutorCall
        val listener = primary as RestCallback?
        executorCall.callbackExecutor.execute(SwitchedTask(this, listener, response, 8))
    }

    override fun dispatchError(call: RestCall?, error: Throwable?) {
        val executorCall = secondary as ExecutorCall
        val listener = primary as RestCallback?
        executorCall.callbackExecutor.execute(SwitchedTask(this, listener, error, 9))
    }

    override fun onComplete(event: CompletionEvent?) {
        ((secondary as p_2).r as MutableMap<Any?, Any?>).remove(primary as TaskKey?)
    }

    /**
     * Scans at most 20000 bytes from the current position for pack start codes. Each timestamp
     * found is compared with the target. Example: at position 1000 with length 15000 it peeks
     * 14000 bytes. With target 5000000 and timestamps 4800000 then 4950000, the first is stored as
     * the last seen, and the second returns a match because 4950000 + 100000 passes the target. A
     * timestamp above the target returns the last stored position, or, if none was stored, type -1
     * carrying that timestamp.
     */
    override fun sniffBytes(input: SeekInput, targetTimestamp: Long): SearchResult {
        val startPosition: Long = input.position
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
        val packetBuffer = secondary as ByteReader
        packetBuffer.reset(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false)
        var lastPackEndPosition = -1
        var lastScrTimeUs = TIME_UNSET
        var lastScrPosition = -1
        while (packetBuffer.bytesLeft() >= 4) {
            // Look for the next pack start code.
            if (ByteMath.peekInt(packetBuffer.data, packetBuffer.position) != 442) {
                packetBuffer.skip(1)
                continue
            }
            // Steps over the four code bytes so the clock reader starts at the value itself.
            packetBuffer.skip(4)
            val scrValue: Long = ScrReader.readScr(packetBuffer)
            if (scrValue != TIME_UNSET) {
                val scrTimeUs: Long = (primary as TimestampMapper).toUs(scrValue)
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == TIME_UNSET) {
                        return SearchResult(-1, scrTimeUs, startPosition)
                    }
                    return SearchResult(0, TIME_UNSET, startPosition + lastScrPosition)
                }
                // A timestamp at or below the target but within 100000 of it counts as close
                // enough, and its position in the stream is returned directly.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    val matchPosition = startPosition + packetBuffer.position
                    return SearchResult(0, TIME_UNSET, matchPosition)
                }
                lastScrPosition = packetBuffer.position
                lastScrTimeUs = scrTimeUs
            }
            val limit: Int = packetBuffer.limit
            run skipPack@{
                // From here the rest of the pack is skipped; whenever a length runs past the
                // peeked bytes the position jumps to the limit, which ends the outer loop.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                } else {
                    packetBuffer.skip(9)
                    // The low three bits give the number of stuffing bytes.
                    val stuffingLength: Int = packetBuffer.readUnsignedByte() and 7
                    if (packetBuffer.bytesLeft() < stuffingLength) {
                        packetBuffer.setPosition(limit)
                    } else {
                        packetBuffer.skip(stuffingLength)
                        if (packetBuffer.bytesLeft() >= 4) {
                            // Skip an optional system header.
                            if (ByteMath.peekInt(packetBuffer.data, packetBuffer.position) == 443) {
                                packetBuffer.skip(4)
                                val systemHeaderLength: Int = packetBuffer.readUnsignedShort()
                                if (packetBuffer.bytesLeft() < systemHeaderLength) {
                                    packetBuffer.setPosition(limit)
                                    return@skipPack
                                }
                                packetBuffer.skip(systemHeaderLength)
                            }
                            // Skip the packets that follow, up to the next pack or program end.
                            while (packetBuffer.bytesLeft() >= 4) {
                                val startCode: Int = ByteMath.peekInt(packetBuffer.data, packetBuffer.position)
                                // Stops at another pack start, at program end, or at any word
                                // whose first three bytes are not 00 00 01, since only such words
                                // begin a packet.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                packetBuffer.skip(4)
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit)
                                    break
                                }
                                // The skip is capped at the limit, so a length larger than the
                                // buffered data cannot move past the end.
                                val pesPacketLength: Int = packetBuffer.readUnsignedShort()
                                packetBuffer.setPosition(
                                    Math.min(packetBuffer.limit, packetBuffer.position + pesPacketLength)
                                )
                            }
                        } else {
                            packetBuffer.setPosition(limit)
                        }
                    }
                }
            }
            // Saved so a failed search can report where the last complete pack ended.
            lastPackEndPosition = packetBuffer.position
        }
        // When no timestamp passed the target, type -2 reports the last timestamp and the end of
        // the last whole pack, so the next search can resume there; with no timestamp at all there
        // is nothing to report.
        return if (lastScrTimeUs != TIME_UNSET) {
            SearchResult(-2, lastScrTimeUs, startPosition + lastPackEndPosition)
        } else SearchResult.NO_RESULT
    }

    /**
     * Points the reader at an empty array so the bytes from the last sniff are no longer held.
     */
    override fun resetBuffer() {
        val empty = CommonUtil.EMPTY_BYTES
        val packetBuffer = secondary as ByteReader
        packetBuffer.reset(empty, empty.size)
    }

    /**
     * Delegates parsing to the wrapped source and, when a key list is present and non-empty,
     * returns a copy limited to those keys. A null parse with a non-empty list throws
     * NullPointerException.
     */
    @Throws(IOException::class)
    override fun fetchResponse(uri: Uri?, input: SourceInput?): Any? {
        val parsed = (primary as ThumbnailSource).fetchResponse(uri, input) as CopyableManifest?
        val keys = secondary as List<*>?
        return if (keys != null && !keys.isEmpty()) parsed!!.copyWith(keys) else parsed
    }

    /**
     * Example: key "id" and value 5 add "id=5", which toString later joins with ", " inside
     * braces.
     */
    fun appendPair(value: Any?, key: String?) {
        val collector = primary as ArrayList<String>
        collector.add("$key=$value")
    }

    /**
     * Reads the context from the holder and the second value from the provider on each call, so
     * every call builds a new lookup.
     */
    override fun get(): Any {
        val context = (primary as InstanceHolder).instance as Context?
        val creationContext = (secondary as ValueProvider).get()
        return BackendLookup(context, creationContext as ContextFactory?)
    }

    /**
     * Walks children from start toward end, with end excluded, stepping by -1 when end is smaller.
     * The first child that meets the preferred flags is returned at once; otherwise the last child
     * that met the acceptable flags is returned. A zero flag set skips that test. Example: start
     * 0, end 3 checks children 0, 1 and 2, and if 0 and 2 are only acceptable, child 2 is
     * returned. With start equal to end nothing is checked and the result is null.
     */
    fun findViewInRange(
        start: Int,
        end: Int,
        preferredBoundsFlags: Int,
        acceptableBoundsFlags: Int
    ): View? {
        val helper = primary as BoundsHelper
        val mainFromLimit: Int = helper.parentStart()
        val mainToLimit: Int = helper.parentEnd()
        val direction = if (end > start) 1 else -1
        var acceptableMatch: View? = null
        var i: Int = start
        while (i != end) {
            val child: View? = when (helper.type) {
                0 -> helper.layoutManager.childAt(i)
                else -> helper.layoutManager.childAt(i)
            }
            val childStart: Int = helper.childStart(child)
            val childEnd: Int = helper.childEnd(child)
            val hvBounds = secondary as BoundsCheck

            hvBounds.parentStart = mainFromLimit
            hvBounds.parentEnd = mainToLimit
            hvBounds.childStart = childStart
            hvBounds.childEnd = childEnd
            if (preferredBoundsFlags != 0) {
                hvBounds.flags = preferredBoundsFlags
                if (hvBounds.matches()) {
                    return child
                }
            }
            if (acceptableBoundsFlags != 0) {
                hvBounds.flags = acceptableBoundsFlags
                if (hvBounds.matches()) {
                    acceptableMatch = child
                }
            }
            i += direction
        }
        return acceptableMatch
    }

    /**
     * Builds an extractor through the looked-up constructor, or returns null when the extension
     * class is missing.
     */
    fun newExtensionInstance(vararg args: Any?): StreamExtractor? {
        val extensionMissing = secondary as AtomicBoolean

        // The lock on the flag keeps two threads from both probing for the class at once. Once
        // ClassNotFoundException has set the flag, every later call returns null without a lookup.
        // Other errors are rethrown without setting the flag, so the next call tries again.
        val constructor: Constructor<*>? = synchronized(extensionMissing) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ConstructorLookup).findConstructor()
                } catch (cnfe: ClassNotFoundException) {
                    // Expected on builds without the extension installed.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // The extension is present, but instantiation failed.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The constructor is looked up again on each call that gets past the flag; only the
            // missing state is remembered.
            return constructor.newInstance(*args) as StreamExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Synchronized so concurrent first calls build a single snapshot.
     */
    @Synchronized
    fun getSnapshot(): Map<Any?, Any?> {
        // The copy is made once and cached in secondary, and nothing here clears it, so entries
        // added to primary afterwards do not appear in the returned map.
        if (secondary as Map<*, *>? == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<Any?, Any?>
    }

    /**
     * Indexes outside 0 until the window count, including any index on an empty timeline, give
     * null. The window is filled into the shared lazy object, so a later call overwrites what an
     * earlier caller holds.
     */
    fun getItemAt(index: Int): TimelineWindow? {
        val timeline = primary as MediaTimeline
        val range: IntRange = 0 until timeline.windowCount()
        if (range.first <= index && index <= range.last) {
            return timeline.fillWindow(index, (secondary as Lazy<*>).value as TimelineWindow?, 0L)
        }
        return null
    }

    /**
     * Uses the same shared BoundsCheck as findViewInRange but with a fixed flag set, checking one
     * child against the parent's limits.
     */
    fun isViewInBounds(child: View?): Boolean {
        val browser = primary as BoundsHelper
        val mainFromLimit: Int = browser.parentStart()
        val mainToLimit: Int = browser.parentEnd()
        val childStart: Int = browser.childStart(child)
        val childEnd: Int = browser.childEnd(child)
        val hvBounds: BoundsCheck = secondary as BoundsCheck
        hvBounds.parentStart = mainFromLimit
        hvBounds.parentEnd = mainToLimit
        hvBounds.childStart = childStart
        hvBounds.childEnd = childEnd
        hvBounds.flags = 24579
        return hvBounds.matches()
    }

    /**
     * Each slot is cleared only after its unregister call succeeds; a thrown exception is
     * swallowed and leaves the slot set, so a later call tries that unregister again.
     */
    fun unregisterReceivers(context: Activity) {
        val networkCallback = primary as NetworkWatcher?
        if (networkCallback != null) {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback)
                primary = null
            } catch (ignored: Exception) {
            }
        }
        val receiver = secondary as NetworkReceiver?
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver)
                secondary = null
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The lock on the receiver pairs with registerPurchaseReceiver, so the registered flag and the
     * real registration change together. An unregistered receiver returns early, and a null
     * context here throws NullPointerException.
     */
    fun unregisterPurchaseReceiver() {
        val receiverState = secondary as PurchaseReceiver
        val ctId = primary as Context?

        synchronized(receiverState) {
            if (!receiverState.registered) {
                @Suppress("UNUSED_VARIABLE")
                val level = n_2.a
                return
            }
            ctId!!.unregisterReceiver(receiverState.owner.secondary as PurchaseReceiver)
            receiverState.registered = false
        }
    }

    /**
     * Listens for two billing broadcast actions; the registered flag makes repeated calls no-ops
     * until an unregister.
     */
    fun registerPurchaseReceiver() {
        val filter = IntentFilter(
            "com.android.vending.billing.PURCHASES_UPDATED"
        )
        (primary as Context).applicationContext.packageName
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val receiverState = secondary as PurchaseReceiver
        val ctId = primary as Context
        synchronized(receiverState) {
            if (receiverState.registered) {
                return  // Already registered.
            }
            // API level 33 and above register through the compat helper, and older levels call the
            // context directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(
                    ctId,
                    receiverState.owner.secondary as PurchaseReceiver,
                    filter
                )
            } else {
                (receiverState.owner.primary as Context).applicationContext.packageName
                ctId.registerReceiver(receiverState.owner.secondary as PurchaseReceiver, filter)
            }
            receiverState.registered = true
        }
    }

    /**
     * The compare-and-set from null completes the result only if nothing has yet been stored, so a
     * late failure after a success is dropped. A null exception throws before anything is stored.
     */
    override fun onFailure(call: HttpCall?, e: IOException?) {
        val result = primary as SettableResult?
        val failure = FailureValue(Objects.requireNonNull(e))
        if (FutureBase.updater.compareAndSet(result, null, failure)) {
            FutureBase.finish(result)
        }
    }

    /**
     * A cancelled call closes the body and completes with a CancellationException; even a null
     * response only makes the close throw, which is caught, so the result still completes.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse?) {
        val canceled = call.isCanceled()
        val result = primary as SettableResult?
        if (canceled) {
            secondary as CallWatcher
            try {
                response!!.body.close()
            } catch (ignored: Throwable) {
            }
            val failure = FailureValue(CancellationException())
            if (FutureBase.updater.compareAndSet(result, null, failure)) {
                FutureBase.finish(result)
            }
        } else {
            // Null in the result slot means not yet complete, so a null response is stored as the
            // sentinel instead.
            val value: Any? = if (response == null) FutureBase.NULL_RESULT else response
            if (FutureBase.updater.compareAndSet(result, null, value)) {
                FutureBase.finish(result)
            }
        }
    }

    /**
     * Kind 20 prints the nine strengths of the Variable in primary when it is non-null, followed
     * by the variable itself; kind 7 prints the described object's simple class name and the
     * collected pairs, such as Foo{id=5, n=2}; every other kind uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> {
                val variable = primary as Variable?
                var string = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        string = "$string${(primary as Variable).strengths[i]} "
                    }
                }
                "$string] ${primary as Variable?}"
            }
            7 -> {
                StringBuilder(100)
                .append(secondary!!::class.java.simpleName)
                .append('{')
                .apply {
                    val collector = primary as ArrayList<*>
                    for (i in collector.indices) {
                        append(collector[i] as String?)
                        if (i < collector.size - 1) {
                            append(", ")
                        }
                    }
                }
                .append('}')
                .toString()
            }

            else -> {
                super.toString()
            }
        }
    }
}
