package app.solvaria

/**
 * One piece of a URL template: literal text or a variable to substitute.
 */
sealed class TemplateFragment
