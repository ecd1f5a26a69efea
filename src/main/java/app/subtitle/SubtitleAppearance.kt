/*
 * Immutable set of subtitle styling values; the nullable fields may be absent, while paddings,
 * edge type, source and the embedded-style flag always hold a value.
 */
package app.subtitle

import android.graphics.Typeface

data class SubtitleAppearance(
  val textColor: Int?,
  val backgroundColor: Int?,
  val windowColor: Int?,
  val typefaceFamily: String?,
  val typeface: Typeface?,
  val textHeight: Float?,
  val verticalOffset: Int?,
  val topPadding: Int,
  val bottomPadding: Int,
  val edgeType: Int,
  val edgeColor: Int?,
  val source: SubtitleSource,
  val applyEmbeddedSubtitleStyle: Boolean
)
