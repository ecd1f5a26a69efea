package com.dortano.ui.konamihandler

import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import javax.inject.Inject
import kotlin.math.abs

/**
 * Turns the pointer changes of a screen into swipes and calls back when the swipes made match the
 * sequence listened for. A swipe starts when the first finger goes down and ends when the last
 * one lifts; its direction is the larger movement of the first finger, if that reaches
 * [SWIPE_DISTANCE_PX]. Shorter movements are no input at all.
 */
class KonamiCodeInputHandler @Inject constructor() {

    private var sequence: List<KonamiCodeInput> = emptyList()
    private var onEntered: () -> Unit = {}
    private val entered = ArrayDeque<KonamiCodeInput>()

    private var firstPointer: PointerId? = null
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private val pointersDown = mutableSetOf<PointerId>()
    private var maxPointers = 0

    /** Listens for [sequence]; [onEvent] runs each time it is entered. Replaces any earlier one. */
    fun listen(sequence: List<KonamiCodeInput>, onEvent: () -> Unit) {
        this.sequence = sequence
        this.onEntered = onEvent
        entered.clear()
    }

    fun registerPointerInputChange(change: PointerInputChange) {
        if (change.pressed && !change.previousPressed) {
            if (pointersDown.isEmpty()) {
                firstPointer = change.id
                startX = change.position.x
                startY = change.position.y
                endX = startX
                endY = startY
                maxPointers = 0
            }
            pointersDown += change.id
            maxPointers = maxOf(maxPointers, pointersDown.size)
        }
        if (change.id == firstPointer) {
            endX = change.position.x
            endY = change.position.y
        }
        if (!change.pressed && change.previousPressed) {
            pointersDown -= change.id
            if (pointersDown.isEmpty()) swipeOf(endX - startX, endY - startY, maxPointers)?.let(::onInput)
        }
    }

    private fun swipeOf(dx: Float, dy: Float, pointers: Int): KonamiCodeInput? = when {
        maxOf(abs(dx), abs(dy)) < SWIPE_DISTANCE_PX -> null
        abs(dx) > abs(dy) -> if (dx > 0) KonamiCodeInput.Key.Right(pointers) else KonamiCodeInput.Key.Left(pointers)
        else -> if (dy > 0) KonamiCodeInput.Key.Down(pointers) else KonamiCodeInput.Key.Up(pointers)
    }

    private fun onInput(input: KonamiCodeInput) {
        if (sequence.isEmpty()) return
        entered.addLast(input)
        while (entered.size > sequence.size) entered.removeFirst()
        if (entered.toList() == sequence) {
            entered.clear()
            onEntered()
        }
    }

    companion object {
        const val SWIPE_DISTANCE_PX = 100f
    }
}
