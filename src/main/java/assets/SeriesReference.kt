package assets

/** An item that belongs to a series and names it by the provider's series id. */
interface SeriesReference {
    val providerSeriesId: String?
}
