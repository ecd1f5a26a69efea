package name

/** What a user does with the name section. */
object NameSectionModel {
    sealed interface NameSectionEvent {
        /** The name typed is done: [name]. */
        data class NameChanged(val name: String) : NameSectionEvent
    }
}
