/*
 * Template piece holding one variable name, compared by that name.
 */
package app.solvaria

data class VariableFragment(val varName: String) : TemplateFragment()
