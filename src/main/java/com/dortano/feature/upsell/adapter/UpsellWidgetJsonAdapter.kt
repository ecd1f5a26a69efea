/*
 * Moshi adapter methods that build an UpsellWidget from a JSON object decoded as a map. Every
 * value that is itself an object yields one UpsellImage, in the map's iteration order, and the
 * keys are ignored. Writing emits only the widget's toString text.
 */
package com.dortano.feature.upsell.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.feature.upsell.model.UpsellWidget
import com.dortano.feature.upsell.model.UpsellImage

internal object UpsellWidgetJsonAdapter {
    @FromJson
    fun fromJson(widget: Map<String, Any?>): UpsellWidget {
        return UpsellWidget(
            buildList<UpsellImage> {
                widget.values.forEach { json ->
                    (json as? Map<*, *>)?.run {
                        add(
                            UpsellImage(
                                portrait = this["portrait"] as? String?,
                                landscape = this["landscape"] as? String?,
                            ),
                        )
                    }
                }
            },
        )
    }

    @ToJson
    fun toJson(widget: UpsellWidget): String {
        return widget.toString()
    }
}
