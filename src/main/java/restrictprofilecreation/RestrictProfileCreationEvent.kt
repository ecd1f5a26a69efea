package restrictprofilecreation

/** Whether creating a profile on the account asks for the persona's PIN (its controls' protectCreatePersona). */
sealed interface RestrictProfileCreationEvent {
    data class Restrict(val restricted: Boolean) : RestrictProfileCreationEvent
}
