package stubs.backend

/**
 * GET /bootstrap?territory=…&language=…: the labels in that language (English unless the
 * language has its own), the territory's menu (id "menu-<territory>": home and channels, titled
 * in that language) and no logos.
 */
class BootstrapHandler : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val territory = request.query["territory"] ?: return 400 to mapOf("error" to "MISSING_TERRITORY")
        val language = request.query["language"]?.substringBefore('-')?.lowercase() ?: "en"
        val labels = LABELS[language] ?: LABELS.getValue("en")
        return 200 to mapOf(
            "data" to mapOf(
                "labels" to labels,
                "menu" to mapOf(
                    "id" to "menu-$territory",
                    "items" to listOf(
                        mapOf("id" to "home-$territory", "type" to "MENU/ITEM", "title" to labels["menu.home"], "defaultChildFlag" to true),
                        mapOf("id" to "channels-$territory", "type" to "MENU/LINK", "title" to labels["menu.channels"], "uri" to "dortano://deeplink?action=BROWSE&section=channels"),
                    ),
                ),
                "logos" to emptyMap<String, Any>(),
            ),
        )
    }

    private companion object {
        val LABELS = mapOf(
            "en" to mapOf(
                "unsupportedDevice.message" to "This device is not supported.",
                "startup.failed.title" to "Something went wrong",
                "startup.failed.message" to "The app could not start. Please try again later.",
                "button.exit" to "Exit",
                "accessibility.loading" to "Loading",
                "menu.home" to "Home",
                "menu.channels" to "Channels",
            ),
            "de" to mapOf(
                "unsupportedDevice.message" to "Dieses Gerät wird nicht unterstützt.",
                "startup.failed.title" to "Etwas ist schiefgelaufen",
                "startup.failed.message" to "Die App konnte nicht starten. Bitte später erneut versuchen.",
                "button.exit" to "Beenden",
                "accessibility.loading" to "Wird geladen",
                "menu.home" to "Startseite",
                "menu.channels" to "Sender",
            ),
        )
    }
}
