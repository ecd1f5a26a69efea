package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is app configurations.
 *
 * @property chromecastTestApplications Test applications for Chromecast.
 */
@JsonClass(generateAdapter = true)
class Configurations(
    private val lastModified: Long,
    private val appVersion: String,
    private val environment: String,
    private val retryCount: Int,
    private val region: String,
    private val chromecastTestApplications: List<ChromecastTestApplication>
) {

    /**
     * Every field has a default, so a partial or empty object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class AsyncNotifications(
        @Json(name = "brokerEndpoint")
        val brokerEndpoint: String = "",
        @Json(name = "topics")
        val topics: Topics = Topics(),
        @Json(name = "retries")
        val retries: Retries = Retries()
    ) {
        /**
         * Missing topic arrays become empty lists, never null.
         */
        @JsonClass(generateAdapter = true)
        data class Topics(
            @Json(name = "account")
            val account: List<Topic> = emptyList(),
            @Json(name = "persona")
            val persona: List<Topic> = emptyList()
        ) {
            /**
             * Unlike its siblings, Topic has no defaults, so Moshi's generated adapter rejects any
             * entry lacking "qos" or "topic", which fails the whole parse.
             */
            @JsonClass(generateAdapter = true)
            data class Topic(
                @Json(name = "qos")
                val qos: Int,
                @Json(name = "topic")
                val topic: String
            )
        }

        /**
         * If the "retries" block or one of its fields is absent, the defaults apply: a 30-second
         * initial interval and 3 retries.
         */
        @JsonClass(generateAdapter = true)
        data class Retries(
            @Json(name = "initialIntervalSeconds")
            val initialIntervalSeconds: Int = 30,
            @Json(name = "numberOfRetries")
            val numberOfRetries: Int = 3
        )
    }

    @JsonClass(generateAdapter = true)
    data class Atom(
        @Json(name = "root")
        val root: String = "",
        @Json(name = "node")
        val node: Node = Node(),
        @Json(name = "widget")
        val widget: Widget = Widget(),
        @Json(name = "menu")
        val menu: String = "",
        @Json(name = "submenuAlias")
        val submenuAlias: SubmenuAlias = SubmenuAlias()
    ) {

        /**
         * Absent node identifiers default to empty strings rather than failing the parse.
         */
        @JsonClass(generateAdapter = true)
        data class Node(
            @Json(name = "path")
            val path: String = "",
            @Json(name = "providerVariantId")
            val providerVariantId: String = "",
            @Json(name = "contentId")
            val contentId: String = "",
            @Json(name = "providerSeriesId")
            val providerSeriesId: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class SubmenuAlias(
            @Json(name = "myAccountSettings")
            val myAccountSettings: String = ""
        )
    }

}
