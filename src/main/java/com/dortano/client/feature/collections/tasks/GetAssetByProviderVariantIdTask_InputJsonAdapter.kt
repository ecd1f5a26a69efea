/*
 * Converts GetAssetByProviderVariantIdTask.Input to and from a JSON object with the keys
 * providerVariantId and userContentSegments. Each value goes through an adapter taken from the
 * supplied Moshi instance. On reading, a bitmask records which defaulted parameters were seen, and
 * Input is then built either through its primary constructor or through a reflectively found
 * default-argument constructor that is cached.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class GetAssetByProviderVariantIdTask_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAssetByProviderVariantIdTask.Input>() {

    /**
     * The order of names here fixes the indices that selectName returns: 0 for providerVariantId,
     * 1 for userContentSegments, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("providerVariantId", "userContentSegments")

    private val providerVariantIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "providerVariantId")

    private val userContentSegmentsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "userContentSegments",
        )

    @Volatile
    private var constructorRef: Constructor<GetAssetByProviderVariantIdTask.Input>? = null

    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(").append("GetAssetByProviderVariantIdTask.Input")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): GetAssetByProviderVariantIdTask.Input {
        var providerVariantId: String? = null
        var userContentSegments: List<String>? = null
        // All bits set means every defaulted parameter still needs its default; bit 1 stands for
        // userContentSegments.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key holding JSON null fails here, while an absent key is reported
                // after the loop as missing. If the key is repeated, its last value wins.
                0 -> providerVariantId = providerVariantIdAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "providerVariantId",
                        "providerVariantId",
                        reader,
                    )

                1 -> {
                    userContentSegments = userContentSegmentsAdapter.fromJson(reader)
                    // This clears bit 1, since -1 and 0xFFFFFFFD gives -3. The value read may
                    // itself be null, because no null check is made on it.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means userContentSegments was read, so no default is needed and the plain
        // constructor is enough.
        if (mask0 == -3) {
            return GetAssetByProviderVariantIdTask.Input(
                providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty(
                    "providerVariantId",
                    "providerVariantId",
                    reader,
                ),
                userContentSegments = userContentSegments,
            )
        } else {
            val localConstructor: Constructor<GetAssetByProviderVariantIdTask.Input> =
                this.constructorRef
                    ?: GetAssetByProviderVariantIdTask.Input::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // When the key was absent, mask0 stays -1, so this constructor applies the declared
            // default for userContentSegments. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                providerVariantId ?: throw MoshiUtil.missingProperty(
                    "providerVariantId",
                    "providerVariantId",
                    reader,
                ),
                userContentSegments,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetAssetByProviderVariantIdTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerVariantId")
        providerVariantIdAdapter.toJson(writer, value_.providerVariantId)
        writer.name("userContentSegments")
        userContentSegmentsAdapter.toJson(writer, value_.userContentSegments)
        writer.endObject()
    }
}
