/*
 * Describes the content of an info web page: a title, which may be null, plus one content source,
 * either an endpoint, inline static HTML or an HTML widget endpoint. It is Parcelable so it can be
 * written to a Parcel.
 */
package com.dortano.feature.webpage.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class InfoWebPageModel(
    public open val title: String?,
) : Parcelable {

    @Parcelize
    public data class EndpointModel(
        override val title: String?,
        public val endpoint: String,
    ) : InfoWebPageModel(title)

    @Parcelize
    public data class StaticHtmlModel(
        override val title: String?,
        public val staticHtml: String,
    ) : InfoWebPageModel(title)

    /**
     * Only this variant defaults title to null, so callers may pass just the widget endpoint.
     */
    @Parcelize
    public data class HtmlWidgetEndpointModel(
        override val title: String? = null,
        public val htmlWidgetEndpoint: String,
    ) : InfoWebPageModel(title)
}
