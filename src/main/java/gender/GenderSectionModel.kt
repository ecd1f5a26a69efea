package gender

/** What a user does with the gender section. */
object GenderSectionModel {
    sealed interface GenderSectionEvent {
        /** Changes the gender, [gender] now. */
        data class Edit(val gender: String) : GenderSectionEvent
    }
}
