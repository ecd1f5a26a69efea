/*
 * Template piece holding literal text, compared by that text value.
 */
package app.solvaria

data class StaticFragment(val text: String) : TemplateFragment()
