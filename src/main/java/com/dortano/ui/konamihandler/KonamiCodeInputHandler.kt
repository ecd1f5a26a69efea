package com.dortano.ui.konamihandler

import android.view.MotionEvent
import android.view.View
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

    private var firstPointer: Any? = null
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private val pointersDown = mutableSetOf<Any>()
    private var maxPointers = 0

    /** Listens for [sequence]; [onEvent] runs each time it is entered. Replaces any earlier one. */
    fun listen(sequence: List<KonamiCodeInput>, onEvent: () -> Unit) {
        this.sequence = sequence
        this.onEntered = onEvent
        entered.clear()
    }

    fun registerSequence(sequence: List<KonamiCodeInput>, onEvent: () -> Unit) = listen(sequence, onEvent)

    fun registerPointerInputChange(change: PointerInputChange) {
        pointer(change.id, change.pressed && !change.previousPressed, !change.pressed && change.previousPressed, change.position.x, change.position.y)
    }

    /**
     * Listens for [sequence] made by swipes over [destinationView] (touches none of its children
     * took); [onKonamiInputEntered] runs each time it is entered.
     */
    fun attach(destinationView: View, sequence: List<KonamiCodeInput>, onKonamiInputEntered: () -> Unit) {
        listen(sequence, onKonamiInputEntered)
        destinationView.setOnTouchListener { _, event ->
            val index = event.actionIndex
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> pointer(event.getPointerId(index), true, false, event.getX(index), event.getY(index))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> pointer(event.getPointerId(index), false, true, event.getX(index), event.getY(index))
                MotionEvent.ACTION_MOVE -> (0 until event.pointerCount).forEach { pointer(event.getPointerId(it), false, false, event.getX(it), event.getY(it)) }
                MotionEvent.ACTION_CANCEL -> pointersDown.clear()
            }
            true
        }
    }

    /** Pointer [id] at ([x], [y]), just gone down ([down]) or up ([up]). */
    private fun pointer(id: Any, down: Boolean, up: Boolean, x: Float, y: Float) {
        if (down) {
            if (pointersDown.isEmpty()) {
                firstPointer = id
                startX = x
                startY = y
                endX = startX
                endY = startY
                maxPointers = 0
            }
            pointersDown += id
            maxPointers = maxOf(maxPointers, pointersDown.size)
        }
        if (id == firstPointer) {
            endX = x
            endY = y
        }
        if (up) {
            pointersDown -= id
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
