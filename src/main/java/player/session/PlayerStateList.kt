/*
 * Keeps an ordered list of player states by forwarding every list operation to a private
 * ArrayList. On top of that it adds a way to read the state one step before the newest entry, and
 * a shared group of states counted as buffering.
 */
package player.session

import com.sky.core.player.sdk.common.PlayerState

internal class PlayerStateList : MutableList<PlayerState> {
    /**
     * Every override below delegates here, so ArrayList's rules on order, duplicates and index
     * bounds apply unchanged.
     */
    private val states = java.util.ArrayList<PlayerState>()

    /**
     * Returns null when fewer than two states are held; otherwise it takes the last two and
     * returns the earlier one, e.g. [LOADING, PLAYING, PAUSED] gives [PLAYING, PAUSED] and then
     * PLAYING.
     */
    fun secondState(): PlayerState? = takeIf { it.size >= 2 }?.takeLast(2)?.first()

    companion object {
        // Held in the companion object, so every instance shares this one list of REBUFFERING,
        // SEEKING and LOADING.
        val bufferingStates = listOf(PlayerState.REBUFFERING, PlayerState.SEEKING, PlayerState.LOADING)
    }

    override val size: Int
        get() = states.size

    override fun containsAll(elements: Collection<PlayerState>): Boolean = states.containsAll(elements)

    override fun get(index: Int) = states.get(index)

    override fun indexOf(element: PlayerState): Int = states.indexOf(element)

    override fun isEmpty(): Boolean = states.isEmpty()

    override fun iterator(): MutableIterator<PlayerState> = states.iterator()

    override fun lastIndexOf(element: PlayerState) = states.lastIndexOf(element)

    override fun add(element: PlayerState) = states.add(element)

    override fun add(index: Int, element: PlayerState) = states.add(index, element)

    override fun clear() = states.clear()

    override fun addAll(elements: Collection<PlayerState>) = states.addAll(elements)

    override fun contains(element: PlayerState) = states.contains(element)

    override fun listIterator(): MutableListIterator<PlayerState> = states.listIterator()

    override fun listIterator(index: Int) = states.listIterator(index)

    override fun remove(element: PlayerState) = states.remove(element)

    override fun removeAll(elements: Collection<PlayerState>) = states.removeAll(elements)

    override fun removeAt(index: Int) = states.removeAt(index)

    override fun retainAll(elements: Collection<PlayerState>) = states.retainAll(elements)

    override fun set(index: Int, element: PlayerState) = states.set(index, element)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<PlayerState> = states.subList(fromIndex, toIndex)

    override fun addAll(index: Int, elements: Collection<PlayerState>) = states.addAll(index, elements)
}
