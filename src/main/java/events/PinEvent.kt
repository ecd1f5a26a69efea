package events

import com.dortano.feature.profiles.ui.pin.PinRowInputChangeState

/** What the PIN view tells its listener. */
sealed class PinEvent {
    /** The secondary button (cancel) was clicked: the rows are emptied. */
    data object SecondaryButtonClicked : PinEvent()

    /** A row's input changed. */
    data class RowsStateChanged(val rowsState: PinRowInputChangeState) : PinEvent()

    /** The new PIN and its repetition differ: nothing was sent. */
    data object PinsDoNotMatch : PinEvent()

    /** The PIN the persona has was not the one typed. */
    data object IncorrectPin : PinEvent()

    /** The persona's new PIN is saved. */
    data object PinSaved : PinEvent()

    /** The persona's PIN is removed. */
    data object PinDeleted : PinEvent()

    /** The backend could not be asked, or refused: [message] tells why. */
    data class Error(val message: String) : PinEvent()
}
