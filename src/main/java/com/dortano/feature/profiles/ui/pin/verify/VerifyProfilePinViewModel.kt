package com.dortano.feature.profiles.ui.pin.verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** How one of the PIN's dots shows. */
sealed class VerifyProfilePinDigitState {
    /** Not reached yet. */
    data object Empty : VerifyProfilePinDigitState()

    /** The next digit goes here. */
    data object Highlighted : VerifyProfilePinDigitState()

    data object Entered : VerifyProfilePinDigitState()

    /** Entered, and the PIN is being checked. */
    data object Pending : VerifyProfilePinDigitState()
}

sealed class VerifyProfilePinEvent {
    /** The PIN is wrong (or could not be checked). */
    data object Error : VerifyProfilePinEvent()

    data class Verified(val profileId: String, val pin: String) : VerifyProfilePinEvent()
}

/**
 * The verify PIN screen: collects the [PIN_LENGTH] digits of the persona's PIN and has the backend
 * check them once all are in.
 */
@HiltViewModel
class VerifyProfilePinViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
) : ViewModel() {

    private val personaId: String = checkNotNull(savedStateHandle[VerifyProfilePinArgs.ARG_PERSONA_ID])

    private var pin = ""
    private var verification: Job? = null

    private val _digits = MutableStateFlow(digitStates())
    val digits: StateFlow<List<VerifyProfilePinDigitState>> = _digits

    private val _events = Channel<VerifyProfilePinEvent>(Channel.BUFFERED)
    val events: Flow<VerifyProfilePinEvent> = _events.receiveAsFlow()

    /** Adds [digit]; the last one sends the PIN to be checked. Ignored while a PIN is checked. */
    fun inputDigit(digit: CharSequence) {
        if (verification != null || pin.length >= PIN_LENGTH || digit.length != 1 || !digit[0].isDigit()) return
        pin += digit
        _digits.value = digitStates()
        if (pin.length == PIN_LENGTH) verify(pin)
    }

    fun deleteDigit() {
        if (verification != null || pin.isEmpty()) return
        pin = pin.dropLast(1)
        _digits.value = digitStates()
    }

    /** Empties the PIN, e.g. after a wrong one was shown. */
    fun clearInput() {
        if (verification != null) return
        pin = ""
        _digits.value = digitStates()
    }

    /**
     * The screen is gone. A check under way goes on: a screen made anew (a configuration change)
     * takes its answer; the view model's scope ends it once the screen is gone for good.
     */
    fun unsubscribeToBusinessEvents() = Unit

    private fun verify(entered: String) {
        verification = viewModelScope.launch {
            val verified = try {
                personasRemoteDataSource.verifyPin(personaId, entered)
                true
            } catch (e: IOException) {
                false
            }
            verification = null
            _digits.value = digitStates()
            _events.send(if (verified) VerifyProfilePinEvent.Verified(personaId, entered) else VerifyProfilePinEvent.Error)
        }
        _digits.value = digitStates()
    }

    private fun digitStates(): List<VerifyProfilePinDigitState> = List(PIN_LENGTH) { index ->
        when {
            index < pin.length && verification != null -> VerifyProfilePinDigitState.Pending
            index < pin.length -> VerifyProfilePinDigitState.Entered
            index == pin.length -> VerifyProfilePinDigitState.Highlighted
            else -> VerifyProfilePinDigitState.Empty
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
