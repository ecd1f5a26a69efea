package age

/** What a user does with the year of birth section. */
object AgeSectionModel {
    sealed interface AgeSectionEvent {
        /** Changes the year of birth, [birthYear] now. */
        data class Edit(val birthYear: String) : AgeSectionEvent
    }
}
