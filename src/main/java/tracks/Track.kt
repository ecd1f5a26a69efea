package tracks

/** An audio or subtitle track a player offers: its player [id], its [name] and whether it plays ([isSelected]). */
data class Track(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
)
