/*
 * Base for tagged serialization encoders that also holds player, listener and content-value
 * helpers, all sharing one untyped state field that each method casts to the type it needs. As an
 * encoder, state is a tag stack. Element methods build a dotted tag from the descriptor, and plain
 * value methods pop a tag pushed earlier by encodeSerializableElement,
 * encodeNullableSerializableElement or encodeTaggedInline. By default values end in the abstract
 * encodeTaggedValue, encodeTaggedNull or encodeTaggedEnum. The player helpers cast this to
 * PlayerImpl and use state as a scratch timeline window, so the constructor used decides which
 * methods can run.
 */
package app.playback

import android.content.ContentValues
import android.media.tv.TvContentRating
import android.net.Uri
import android.os.Handler
import android.util.Pair
import common.TimelineWindow
import components.Component
import components.ComponentFactory
import components.ComponentSpec
import composite.ElementEncoder
import control.PlayerHandle
import delegates.FactoryDelegate
import descriptors.StructureDescriptor
import encoders.EncoderSupport
import errors.TagStackException
import events.EventHost
import events.EventSource
import app.audio.ListenerEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import listeners.CallbackListener
import player.PlayerImpl
import player.SeekUtils
import player.TimelineWindowList
import session.SessionHolder
import source.HandlerBinding
import util.MediaUtil
import util.MessageHandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbstractPlayerEncoder : ComponentFactory, EventHost, Encoder, ElementEncoder {
    /**
     * Depending on use, a tag stack, map, timeline window, ContentValues, handler binding, factory
     * delegate or player handle.
     */
    @JvmField
    var state: Any? = null

    constructor(state: Any?) {
        this.state = state
    }

    /**
     * Pops the tag pushed for this inline value and encodeTaggedInline pushes it again, so the
     * next value call finds it on top.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return encodeTaggedInline(popTag(), descriptor)
    }

    override fun encodeInlineElement(descriptor: StructureDescriptor, index: Int): Encoder {
        return encodeTaggedInline(tag(descriptor, index), descriptor.getElementDescriptor(index))
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeTaggedDouble(tag(descriptor, index), value)
    }

    override fun encodeLong(value: Long) {
        encodeTaggedLong(popTag(), value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeTaggedLong(tag(descriptor, index), value)
    }

    override fun encodeCharElement(descriptor: StructureDescriptor, index: Int, value: Char) {
        encodeTaggedChar(tag(descriptor, index), value)
    }

    // Removes every playlist item, masking the timeline and position until the internal player catches up.
    open fun clearItems() {
        // Runs only when this is a PlayerImpl, and verifyThread is called before any player state
        // is read.
        val player = this as PlayerImpl
        player.verifyThread()
        val holders = player.itemHolders
        val size = holders.size
        val count = Math.min(Int.MAX_VALUE, size)
        if (size > 0 && count != 0) {
            val info = player.playbackInfo
            val index = player.currentIndexOf(info)
            val contentPosition = player.contentPositionOf(info)
            // Taken before removal, so the ended check below can tell whether every item was
            // removed.
            val sizeBefore = holders.size
            player.pendingAcks++
            player.removeHolders(count)
            val newTimeline = TimelineWindowList(holders, player.order)
            val oldTimeline = info.timeline
            var position: Pair<*, *>
            // With both timelines non-empty, the old position maps to a period uid that is kept if
            // the period survives. Otherwise SeekUtils picks a following window at its default
            // position, or index -1 with the unset constant is used when none is found.
            if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                val positionUs = MediaUtil.millisToMicros(contentPosition)
                position = oldTimeline.periodPosition(player.state as TimelineWindow, player.period, index, positionUs)
                val periodUid = position.first
                if (newTimeline.indexOfPeriod(periodUid) == -1) {
                    val newIndex = SeekUtils.nextWindowIndex(
                        player.state as TimelineWindow, player.period, 0, false, periodUid, oldTimeline, newTimeline
                    )
                    if (newIndex != -1) {
                        val window = player.state as TimelineWindow
                        newTimeline.window(newIndex, window, 0L)
                        position = player.resolvePosition(newTimeline, newIndex, MediaUtil.microsToMillis(window.defaultPositionUs))
                    } else {
                        position = player.resolvePosition(newTimeline, -1, -9223372036854775807L)
                    }
                }
            } else {
                // If removal emptied a non-empty timeline, index -1 and the constant are used. If
                // the old timeline was already empty, the old index and content position are kept.
                val emptied = !oldTimeline.isEmpty() && newTimeline.isEmpty()
                position = player.resolvePosition(
                    newTimeline,
                    if (!emptied) index else -1,
                    if (emptied) -9223372036854775807L else contentPosition
                )
            }
            var masked = player.maskTimeline(info, newTimeline, position)
            val playbackState = masked.playbackState
            // Forces state 4 when the masked state is neither 1 nor 4, every item was removed and
            // the old index lies past the new window count. For example, removing 3 of 3 items at
            // index 0 leaves 0 windows, and 0 >= 0.
            if (playbackState != 1 && playbackState != 4 && count > 0 && count == sizeBefore && index >= masked.timeline.windowCount()) {
                masked = masked.withPlaybackState(4)
            }
            val order = player.order
            val handlerWrapper = player.internalPlayer.handler
            val pending = MessageHandlerWrapper.newMessage()
            // Posts message 20 to the internal player's handler with arg1 0, arg2 count and the
            // order as obj. The masked info below is applied right after posting.
            pending.message = handlerWrapper.handler.obtainMessage(20, 0, count, order)
            pending.sendToTarget()
            // The third argument is true when the masked period uid differs from
            // player.playbackInfo as it stands before this call.
            player.updatePlaybackInfo(
                masked,
                0,
                !masked.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid),
                4,
                player.currentPositionUs(masked),
                -1
            )
        }
    }

    /**
     * An empty parent yields the child alone, so "" and "id" give "id", while "user" and "id" give
     * "user.id".
     */
    open fun composeName(parentName: String, childName: String): String {
        if (parentName.length == 0) {
            return childName
        }
        return "$parentName.$childName"
    }

    /**
     * Does nothing when state is null. Otherwise it drops entries whose listener equals a fresh
     * callback wrapper, marking each released, then adds one bound to the binding's handler.
     */
    open fun registerListener(source: EventSource) {
        val binding = state as HandlerBinding?
        if (binding != null) {
            val listener = CallbackListener((binding.owner as SessionHolder).callback)
            val entries = source.dispatcher.listeners
            // A CopyOnWriteArrayList iterates over a snapshot, so removing inside the loop throws
            // no ConcurrentModificationException.
            for (entry in entries as CopyOnWriteArrayList<ListenerEntry>) {
                if (entry.listener == listener) {
                    entry.released = true
                    entries.remove(entry)
                }
            }
            entries.add(ListenerEntry(binding.handler as Handler, listener))
        }
    }

    open fun elementName(descriptor: SerialDescriptor, index: Int): String {
        return descriptor.getElementName(index)
    }

    open fun encodeTaggedBoolean(tag: Any?, value: Boolean) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedByte(tag: Any?, value: Byte) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedChar(tag: Any?, value: Char) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedDouble(tag: Any?, value: Double) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedFloat(tag: Any?, value: Float) {
        encodeTaggedValue(tag, value)
    }

    /**
     * Pushes the tag and returns this, so the next plain encode call pops it. inlineDescriptor is
     * unused.
     */
    open fun encodeTaggedInline(tag: Any?, inlineDescriptor: SerialDescriptor): Encoder {
        pushTag(tag)
        return this
    }

    /**
     * Takes the value before the tag, unlike its siblings; encodeInt and encodeIntElement pass
     * them in that order.
     */
    open fun encodeTaggedInt(value: Int, tag: Any?) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedLong(tag: Any?, value: Long) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedShort(tag: Any?, value: Short) {
        encodeTaggedValue(tag, value)
    }

    open fun encodeTaggedString(tag: Any?, value: String) {
        encodeTaggedValue(tag, value)
    }

    /**
     * An empty stack skips the pop instead of throwing; endEncode is the subclass hook that runs
     * after it.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
        if (!(state as ArrayList<*>).isEmpty()) {
            popTag()
        }
        endEncode(descriptor)
    }

    open fun endEncode(descriptor: SerialDescriptor) {
    }

    open fun currentPlayer(): PlayerHandle? {
        return state as PlayerHandle?
    }

    override fun beginStructure(descriptor: SerialDescriptor): ElementEncoder {
        return this
    }

    /**
     * An empty timeline returns the constant -9223372036854775807. Otherwise state is filled as
     * the current item's window and its durationUs is converted to milliseconds.
     */
    open fun contentDurationMs(): Long {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) {
            return -9223372036854775807L
        }
        return MediaUtil.microsToMillis(timeline.window(player.currentItemIndex(), state as TimelineWindow, 0L).durationUs)
    }

    /**
     * Reads the top of the stack without popping it. With ["user"] on the stack and element "id",
     * the tag is "user.id"; with an empty stack it is "id".
     */
    open fun tag(descriptor: SerialDescriptor, index: Int): String {
        val nestedName = elementName(descriptor, index)
        val parentName = (state as ArrayList<*>).lastOrNull() as String?
        return composeName(parentName ?: "", nestedName)
    }

    /**
     * Encodes null under the tag popped from the stack.
     */
    override fun e() {
        encodeTaggedNull(popTag())
    }

    /**
     * Compares by identity, so an equal but distinct handle gives false.
     */
    open fun isSamePlayer(comparedPlayer: PlayerHandle): Boolean {
        return currentPlayer() === comparedPlayer
    }

    override fun encodeString(value: String) {
        encodeTaggedString(popTag(), value)
    }

    override fun encodeDouble(value: Double) {
        encodeTaggedDouble(popTag(), value)
    }

    /**
     * An empty stack throws TagStackException, which names the missing tag.
     */
    open fun popTag(): Any? {
        val tags = state as ArrayList<Any?>
        if (tags.isEmpty()) {
            throw TagStackException("No tag in stack for requested element")
        }
        return tags.removeAt(tags.lastIndex)
    }

    override fun encodeShort(value: Short) {
        encodeTaggedShort(popTag(), value)
    }

    open fun pushTag(tag: Any?) {
        (state as ArrayList<Any?>).add(tag)
    }

    /**
     * Pushes the element's tag before passing serializer and value to C.
     */
    override fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<Any?>, value: Any?) {
        pushTag(tag(descriptor, index))
        C(serializer, value)
    }

    override fun encodeByte(value: Byte) {
        encodeTaggedByte(popTag(), value)
    }

    /**
     * Joins each rating's flattened form with commas, so two ratings give "a,b". A null or empty
     * array stores null under content_rating.
     */
    open fun setContentRatings(ratings: Array<TvContentRating>?) {
        val values = state as ContentValues
        val flattened: String?
        if (ratings != null && ratings.size != 0) {
            val builder = StringBuilder(ratings[0].flattenToString())
            for (i in 1 until ratings.size) {
                builder.append(",")
                builder.append(ratings[i].flattenToString())
            }
            flattened = builder.toString()
        } else {
            flattened = null
        }
        values.put("content_rating", flattened)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeTaggedBoolean(popTag(), value)
    }

    open fun setPosterArtUri(uri: Uri?) {
        (state as ContentValues).put("poster_art_uri", uri?.toString())
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeTaggedInt(value, tag(descriptor, index))
    }

    override fun encodeFloat(value: Float) {
        encodeTaggedFloat(popTag(), value)
    }

    override fun encodeByteElement(descriptor: StructureDescriptor, index: Int, value: Byte) {
        encodeTaggedByte(tag(descriptor, index), value)
    }

    override fun encodeChar(value: Char) {
        encodeTaggedChar(popTag(), value)
    }

    /**
     * Reads the top tag and discards it; on an empty stack last() throws NoSuchElementException.
     */
    override fun p() {
        (state as ArrayList<*>).last()
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeTaggedBoolean(tag(descriptor, index), value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeTaggedString(tag(descriptor, index), value)
    }

    override fun encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<Any?>, value: Any?) {
        pushTag(tag(descriptor, index))
        EncoderSupport.encodeNullable(this, serializer, value)
    }

    override fun create(spec: ComponentSpec, environment: Environment): Component {
        return (state as FactoryDelegate).create(spec, environment)
    }

    override fun encodeShortElement(descriptor: StructureDescriptor, index: Int, value: Short) {
        encodeTaggedShort(tag(descriptor, index), value)
    }

    /**
     * collectionSize is ignored, and collections share the structure path.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): ElementEncoder {
        return beginStructure(descriptor)
    }

    override fun encodeFloatElement(descriptor: StructureDescriptor, index: Int, value: Float) {
        encodeTaggedFloat(tag(descriptor, index), value)
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeTaggedEnum(popTag(), enumDescriptor, index)
    }

    /**
     * Returning true means values equal to their defaults are written too.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean {
        return true
    }

    override fun encodeInt(value: Int) {
        encodeTaggedInt(value, popTag())
    }

    // Kind 7 holds a map, kind 8 a timeline window, any other kind a tag stack.
    constructor(kind: Int) {
        // Any kind other than 7 or 8, such as 0, gives an empty ArrayList, which is the tag stack
        // the encoder methods cast state to.
        when (kind) {
            7 -> state = LinkedHashMap<Any?, Any?>()
            8 -> state = TimelineWindow()
            else -> state = ArrayList<Any?>()
        }
    }

    abstract override fun C(serializer: KSerializer<Any?>, value: Any?)

    abstract fun encodeTaggedEnum(tag: Any?, enumDescriptor: SerialDescriptor, ordinal: Int)

    abstract fun encodeTaggedNull(tag: Any?)

    /**
     * By default every encodeTagged scalar method funnels into this one write.
     */
    abstract fun encodeTaggedValue(tag: Any?, value: Any?)

    abstract fun seekTo(index: Int, positionMs: Long)

    abstract fun bindPlayer(player: PlayerHandle)

    /**
     * Leaves state null, so state must be set before any method that casts it to a non-null type.
     */
    constructor()
}
