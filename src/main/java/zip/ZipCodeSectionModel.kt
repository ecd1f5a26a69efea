package zip

/** What a user does with the zip code section. */
object ZipCodeSectionModel {
    sealed interface ZipCodeSectionEvent {
        /** Changes the zip code, [zipCode] now. */
        data class Edit(val zipCode: String) : ZipCodeSectionEvent
    }
}
