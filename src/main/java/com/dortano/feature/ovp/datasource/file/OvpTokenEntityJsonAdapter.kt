/*
 * Converts OvpTokenEntity to and from a JSON object keyed userToken, tokenExpiry and
 * recommendedTokenReacquire. The constructor asks the given Moshi once for one delegate adapter
 * per property, so the two nested objects are handled by whatever adapters that Moshi returns for
 * their types. Reading gathers each property into a nullable local and checks all three only after
 * the object closes. Writing always emits the three keys in the same fixed order.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OvpTokenEntityJsonAdapter(moshi: Moshi) : JsonAdapter<OvpTokenEntity>() {

    /**
     * selectName returns the position of a matched key here: 0 is userToken, 1 is tokenExpiry and
     * 2 is recommendedTokenReacquire. The when branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userToken", "tokenExpiry", "recommendedTokenReacquire")

    /**
     * The last argument is the property name that Moshi puts in its error message if it cannot
     * supply this delegate.
     */
    private val userTokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userToken",
    )

    private val tokenExpiryAdapter: JsonAdapter<TokenExpiry> =
        moshi.adapter(
            TokenExpiry::class.java,
            emptySet(),
            "tokenExpiry",
        )

    private val recommendedTokenReacquireAdapter: JsonAdapter<RecommendedTokenReacquire> =
        moshi.adapter(
            RecommendedTokenReacquire::class.java,
            emptySet(),
            "recommendedTokenReacquire",
        )

    /**
     * Keys may arrive in any order. A repeated key keeps its last value, and an explicit JSON null
     * for any of the three throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): OvpTokenEntity {
        var userToken: String? = null
        var tokenExpiry: TokenExpiry? = null
        var recommendedTokenReacquire: RecommendedTokenReacquire? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userToken = userTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userToken",
                        "userToken",
                        reader,
                    )
                }

                1 ->
                    tokenExpiry = tokenExpiryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenExpiry",
                        "tokenExpiry",
                        reader,
                    )

                2 ->
                    recommendedTokenReacquire =
                        recommendedTokenReacquireAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recommendedTokenReacquire",
                                "recommendedTokenReacquire",
                                reader,
                            )

                -1 -> {
                    // An unmatched name is still unread after selectName, so the name is skipped
                    // first and then its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in declaration order after the whole object is consumed, so if
        // userToken and tokenExpiry are both missing, the error names userToken.
        return when {
            userToken == null -> throw Util.missingProperty("userToken", "userToken", reader)
            tokenExpiry == null -> throw Util.missingProperty("tokenExpiry", "tokenExpiry", reader)
            recommendedTokenReacquire == null -> throw Util.missingProperty("recommendedTokenReacquire", "recommendedTokenReacquire", reader)
            else -> OvpTokenEntity(
                userToken = userToken,
                tokenExpiry = tokenExpiry,
                recommendedTokenReacquire = recommendedTokenReacquire,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OvpTokenEntity?) {
        // A null cannot be written as an object. Callers that may hold null need the nullSafe
        // wrapper, which writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userToken")
        userTokenAdapter.toJson(writer, value_.userToken)
        writer.name("tokenExpiry")
        tokenExpiryAdapter.toJson(writer, value_.tokenExpiry)
        writer.name("recommendedTokenReacquire")
        recommendedTokenReacquireAdapter.toJson(writer, value_.recommendedTokenReacquire)
        writer.endObject()
    }

    /**
     * 36 is the exact result length: 21 characters for the prefix, 14 for OvpTokenEntity and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("OvpTokenEntity")
        append(')')
    }
}
