package app.solvaria

import com.sky.sps.api.common.payload.StreamVariable

/**
 * Template variable resolver used by [OvpSolvaRiaResolver.resolveTemplate].
 *
 * Callable as a function: `replacer(varName)` returns the resolved string for `varName`,
 * or throws [FragmentException] if the variable is unknown or required values are absent.
 *
 * When `varName` is `"dvrWindowDuration"`, the resolved value names are recorded in
 * [resolvedParams] so [OvpSolvaRiaResolver] can surface the applied window duration
 * in the [ResolvedVariantInfo] metadata. Similarly for `"audioCodecsQueryParam"`.
 *
 * @param streamVariables Variable definitions from the playout response.
 * @param url Original template URL, used only in error messages.
 * @param valueNames Optional per-variable value names; when absent or empty the default value is used.
 */
class UrlTemplateReplacer(
    val streamVariables: List<StreamVariable>?,
    val url: String,
    val valueNames: Map<String, List<String>>,
) : (String) -> String {

    /**
     * Value names applied during resolution for `"dvrWindowDuration"` and `"audioCodecsQueryParam"`,
     * keyed by variable name. Read back after the template has been resolved.
     */
    val resolvedParams = LinkedHashMap<String, List<String>>()

    override fun invoke(varName: String): String {
        // Only the first definition with a matching name is used. A null variable list is treated
        // like an unknown variable.
        val sv = streamVariables?.find { it.variableName == varName }
        if (sv == null) {
            val message = if (varName == "audioCodecsQueryParam") {
                "Missing URL params: \$$varName\$"
            } else {
                "Unknown variable '$varName' in stream URL template: $url"
            }
            throw FragmentException(
                "URL_REPLACEMENT_INCOMPLETE",
                message,
                null
            )
        }

        val requestedNames = valueNames[varName]
        // A missing or empty list of names both fall back to the value flagged as default. If no
        // value is flagged, the list is empty and the call fails below.
        val valuesToUse = if (requestedNames.isNullOrEmpty()) {
            listOfNotNull(sv.values.values.find { it.isDefault })
        } else {
            // Requested names with no matching value are dropped without error. The call fails
            // only when none of them match.
            requestedNames.mapNotNull { sv.values[it] }
        }

        if (valuesToUse.isEmpty()) {
            val desc = requestedNames
                ?.takeIf { it.isNotEmpty() }
                ?.let { "value named '${it.joinToString()}'" }
                ?: "default value"
            val available = sv.values.values.joinToString(", ") { it.name }
            val message = if (varName == "audioCodecsQueryParam") {
                "\$$varName\$ did not have any stream variants the device was capable of playing"
            } else {
                "Can't find $desc for variable '$varName' in $url (available values: $available)"
            }
            throw FragmentException(
                "URL_REPLACEMENT_FAILED",
                message,
                null
            )
        }

        // Only these two variables are recorded. A placeholder that appears twice overwrites the
        // entry with the same names.
        if (varName == "dvrWindowDuration") {
            resolvedParams[varName] = valuesToUse.map { it.name }
        }
        if (varName == "audioCodecsQueryParam") {
            resolvedParams[varName] = valuesToUse.map { it.name }
        }

        // Several values are joined in the order requested, e.g. values "a" and "b" give "a,b".
        return valuesToUse.joinToString(",") { it.value }
    }
}
