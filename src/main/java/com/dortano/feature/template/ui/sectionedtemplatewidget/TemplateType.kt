/*
 * Lists two template types; @Keep keeps them intact through code shrinking.
 */
package com.dortano.feature.template.ui.sectionedtemplatewidget

import androidx.annotation.Keep

@Keep
internal enum class TemplateType {
    Immersive,
    None,
}
