package maturityrating

/** What a user does with the maturity rating section. */
sealed interface MaturityRatingEvent {
    /** The maturity rating [rating] is chosen. */
    data class RatingSelected(val rating: String) : MaturityRatingEvent
}
