package com.dortano.feature.webpage.ui.navigation

/**
 * The arguments of the web page screens: the page to show. In the screen's arguments the page is
 * either the parcelled [model] under "model", or, as WebPageActivity passes it, "type", "title"
 * and "content".
 */
data class InfoWebPageArgs(val model: InfoWebPageModel) {

    companion object {
        const val KEY_MODEL = "model"
        const val KEY_TYPE = "type"
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"

        /** Reads the page from arguments, each looked up by [argument]. */
        fun from(argument: (String) -> Any?): InfoWebPageArgs {
            (argument(KEY_MODEL) as? InfoWebPageModel)?.let { return InfoWebPageArgs(it) }
            val type = argument(KEY_TYPE) as? InfoWebPageType
                ?: throw IllegalArgumentException("no web page in the arguments")
            val title = argument(KEY_TITLE) as? String
            val content = argument(KEY_CONTENT) as? String ?: ""
            return InfoWebPageArgs(
                when (type) {
                    InfoWebPageType.StaticHtml -> InfoWebPageModel.StaticHtmlModel(title, content)
                    InfoWebPageType.Widget -> InfoWebPageModel.HtmlWidgetEndpointModel(title, content)
                    InfoWebPageType.Endpoint -> InfoWebPageModel.EndpointModel(title, content)
                },
            )
        }
    }
}
