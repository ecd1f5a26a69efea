package app.solvaria

/**
 * Splits the URL once, at construction, into ordered static and variable fragments.
 */
class UrlTemplate internal constructor(val url: String) {

    val fragments: List<TemplateFragment>

    init {
        val fragments = mutableListOf<TemplateFragment>()

        var fragmentStart = 0
        URL_VARIABLE_PATTERN.findAll(url).forEach { matchResult ->
            // Include any preceding static fragment in our output
            if (fragmentStart < matchResult.range.first) {
                fragments.add(StaticFragment(url.substring(fragmentStart, matchResult.range.first)))
            }

            // Include the variable fragment as a VariableFragment, and then reset the fragmentStart
            // offset to now be after the current match
            fragments.add(VariableFragment(varName = matchResult.groupValues[1]))
            // range.last is inclusive, so adding one skips past the closing dollar sign.
            fragmentStart = matchResult.range.last + 1
        }

        // Include any trailing static fragment
        if (fragmentStart < url.length) {
            fragments.add(StaticFragment(url.substring(fragmentStart)))
        }

        this.fragments = fragments
    }

    /**
     * Declared after init so fragments is already assigned; duplicate names are kept in URL order.
     */
    val variableNames = fragments.filterIsInstance<VariableFragment>().map { it.varName }

    companion object {
        /**
         * Matches $name$ where name starts with a letter or underscore, e.g. "a/$id$/b" gives
         * "a/", id, "/b".
         */
        private val URL_VARIABLE_PATTERN = Regex("""\$([_a-zA-Z]\w*)\$""")
    }
}
