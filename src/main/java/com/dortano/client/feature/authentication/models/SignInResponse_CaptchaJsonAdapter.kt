/*
 * Converts SignInResponse.Captcha to and from a JSON object using Moshi. Key names are matched
 * through a prebuilt options table. Each value is handed to a per-field adapter taken from the
 * Moshi instance at construction. Fields are gathered into local variables, and the Captcha is
 * built only after the whole object has been read, so key order in the JSON does not matter.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import na.AuthType

public class SignInResponse_CaptchaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInResponse.Captcha>() {
  /**
   * The index order here (captcha 0, error 1, type 2) must match the branches of the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("captcha", "error", "type")

  private val captchaAdapter: JsonAdapter<CaptchaResponse> = moshi.adapter(CaptchaResponse::class.java,
      emptySet(), "captcha")

  private val errorAdapter: JsonAdapter<CaptchaError?> = moshi.adapter(CaptchaError::class.java,
      emptySet(), "error")

  private val typeAdapter: JsonAdapter<AuthType> = moshi.adapter<AuthType>(AuthType::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): SignInResponse.Captcha {
    reader.beginObject()
    var captcha: CaptchaResponse? = null
    var error: CaptchaError? = null
    var type: AuthType? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. Such keys and their values are skipped,
      // so extra fields in the reply are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for captcha or type fails at once, while a null error is kept as
        // null.
        0 -> captcha = captchaAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("captcha", "captcha", reader)
        1 -> error = errorAdapter.fromJson(reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    // A missing captcha or type throws only here, after endObject. If a key appears twice, the
    // last value read wins.
    return SignInResponse.Captcha(
        captcha = captcha ?: throw MoshiUtil.missingProperty("captcha", "captcha", reader),
        error = error,
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInResponse.Captcha?) {
    // A null Captcha is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("captcha")
    captchaAdapter.toJson(writer, value_.captcha)
    // The error name is written even when value_.error is null, which leaves how that null is
    // written to errorAdapter.
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignInResponse.Captcha").append(')') }
}
