package assets

/** A showcase (promoted) item. */
interface ShowcaseAsset {
    val uuid: String?
}
