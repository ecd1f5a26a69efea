package com.dortano.feature.template.ui.commands

import com.dortano.feature.template.ui.TemplateFragment

/** What a template screen does first for its template (see [TemplateCommandsModule]). */
internal fun interface TemplateCommand {
    fun execute(fragment: TemplateFragment)
}
