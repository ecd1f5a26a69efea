package com.dortano.feature.profiles.ui.pin.pinView

import com.dortano.backend.personas.dto.EditControlsRequest
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.pin.PinRowInputChangeState
import com.dortano.feature.profiles.ui.pin.PinRowType
import com.dortano.feature.profiles.ui.pin.PinState
import com.dortano.feature.profiles.ui.pin.ProfilePinViewMode
import events.PinEvent
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The PIN view's logic: the rows its [ProfilePinViewMode] asks for, each complete at [setPinLength]
 * digits; once all are, submitting sets the persona's PIN (the new PIN typed twice alike), removes
 * it, or changes it (the PIN it has typed first, as the backend checks it), through the persona's
 * controls (PUT personas/<id>).
 */
class ProfilePinPresenter @Inject constructor(
    private val personasRemoteDataSource: PersonasRemoteDataSource,
) {
    private val scope = MainScope()
    private var pinLength = 4
    private var personaId: String? = null
    private var mode = ProfilePinViewMode.CREATE
    private val pins = mutableMapOf<PinRowType, String>()
    private var isRequesting = false

    private val _pinEvents = MutableSharedFlow<PinEvent>(extraBufferCapacity = EVENTS)
    val pinEvents: Flow<PinEvent> = _pinEvents

    private val _pinComplete = MutableStateFlow(false)
    val pinCompleteFlow: StateFlow<Boolean> = _pinComplete

    private val _pinState = MutableSharedFlow<PinRowInputChangeState>(extraBufferCapacity = EVENTS)
    val pinStateFlow: Flow<PinRowInputChangeState> = _pinState

    fun setPinLength(length: Int) {
        pinLength = length
    }

    fun setPersonaId(personaId: String) {
        this.personaId = personaId
    }

    fun setViewMode(mode: ProfilePinViewMode) {
        this.mode = mode
        clearPins()
    }

    fun onPinInputChanged(type: PinRowType, pin: String, hasFocus: Boolean) {
        pins[type] = pin
        _pinState.tryEmit(PinRowInputChangeState(type, pin, hasFocus))
        _pinComplete.value = rows().all { pins[it].orEmpty().let { digits -> digits.length == pinLength && digits.all(Char::isDigit) } }
    }

    fun clearPins() {
        pins.clear()
        _pinComplete.value = false
    }

    /** The state the view's owner shows; while [isRequesting] nothing more is submitted. */
    fun updateState(pinState: PinState?, isRequesting: Boolean) {
        this.isRequesting = isRequesting
    }

    fun submitPin() {
        val id = personaId ?: return
        if (!_pinComplete.value || isRequesting) return
        val current = pins[PinRowType.CURRENT_PIN_ROW].orEmpty()
        val selected = pins[PinRowType.SELECT_PIN_ROW].orEmpty()
        if (mode != ProfilePinViewMode.DELETE && selected != pins[PinRowType.CONFIRM_PIN_ROW]) {
            _pinEvents.tryEmit(PinEvent.PinsDoNotMatch)
            return
        }
        isRequesting = true
        scope.launch {
            val event = try {
                if (mode == ProfilePinViewMode.DELETE || mode == ProfilePinViewMode.CHANGE) personasRemoteDataSource.verifyPin(id, current)
                val removing = mode == ProfilePinViewMode.DELETE
                personasRemoteDataSource.editControls(id, EditControlsRequest(null, if (removing) "" else selected, null))
                if (removing) PinEvent.PinDeleted else PinEvent.PinSaved
            } catch (e: BackendApi.HttpException) {
                if (e.code == HTTP_FORBIDDEN) PinEvent.IncorrectPin else PinEvent.Error(e.body)
            } catch (e: IOException) {
                PinEvent.Error(e.message ?: e.toString())
            } finally {
                isRequesting = false
            }
            _pinEvents.emit(event)
        }
    }

    private fun rows(): List<PinRowType> = when (mode) {
        ProfilePinViewMode.CREATE, ProfilePinViewMode.RESET -> listOf(PinRowType.SELECT_PIN_ROW, PinRowType.CONFIRM_PIN_ROW)
        ProfilePinViewMode.DELETE -> listOf(PinRowType.CURRENT_PIN_ROW)
        ProfilePinViewMode.CHANGE -> PinRowType.entries
    }

    private companion object {
        const val EVENTS = 16
        const val HTTP_FORBIDDEN = 403
    }
}
