/*
 * Reads and writes SignUpTask.Input, a JSON object with five required keys and three optional
 * captcha strings. The required keys are the email and password pairs plus a consents map of names
 * to booleans. fromJson fails on a null or missing required value, and tracks the optional keys in
 * a bit mask. That mask picks between the plain constructor and Kotlin's default-argument
 * constructor, which is looked up once by reflection and cached. toJson writes all eight keys in a
 * fixed order.
 */
package com.dortano.client.feature.authentication.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SignUpTask_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpTask.Input>() {
  /**
   * Positions in this list are the case numbers in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "confirmEmail",
      "password", "confirmPassword", "consents", "captcha", "captchaId", "captchaSessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Boolean is given as its object type because generic type arguments cannot be primitives.
   */
  private val consentsAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "consents")

  /**
   * Used for the three optional captcha keys, which may be null, while stringAdapter serves the
   * four required strings.
   */
  private val captchaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "captcha")

  @Volatile
  private var constructorRef: Constructor<SignUpTask.Input>? = null

  override fun fromJson(reader: JsonReader): SignUpTask.Input {
    var email: String? = null
    var confirmEmail: String? = null
    var password: String? = null
    var confirmPassword: String? = null
    var consents: Map<String, Boolean>? = null
    var captcha: String? = null
    var captchaId: String? = null
    var captchaSessionId: String? = null
    // Only bits 5, 6 and 7 are ever cleared, for captcha, captchaId and captchaSessionId; the
    // required fields are checked for null instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required key throws at once; an absent key is reported later by
        // missingProperty.
        0 -> email = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("email",
            "email", reader)
        1 -> confirmEmail = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("confirmEmail", "confirmEmail", reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("password",
            "password", reader)
        3 -> confirmPassword = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("confirmPassword", "confirmPassword", reader)
        4 -> consents = consentsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("consents", "consents", reader)
        5 -> {
          captcha = captchaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          captchaId = captchaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          captchaSessionId = captchaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // -225 is -1 with bits 5 to 7 cleared (0xE0 is 224), so all three captcha keys were present
    // and the plain constructor suffices. Any absent required key still throws here.
    if (mask0 == -225) {
      return SignUpTask.Input(
          email = email ?: throw MoshiUtil.missingProperty("email", "email", reader),
          confirmEmail = confirmEmail ?: throw MoshiUtil.missingProperty("confirmEmail",
              "confirmEmail", reader),
          password = password ?: throw MoshiUtil.missingProperty("password", "password", reader),
          confirmPassword = confirmPassword ?: throw
              MoshiUtil.missingProperty("confirmPassword", "confirmPassword", reader),
          consents = consents ?: throw MoshiUtil.missingProperty("consents", "consents", reader),
          captcha = captcha,
          captchaId = captchaId,
          captchaSessionId = captchaSessionId
      )
    } else {
      // The parameter types mirror the synthetic constructor: the eight properties, then the int
      // mask, then the marker.
      val localConstructor: Constructor<SignUpTask.Input> = this.constructorRef ?:
          SignUpTask.Input::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: a body without captchaId and captchaSessionId leaves the mask at -33, with bits 6
      // and 7 set. Those two fields take the constructor's defaults, while captcha keeps its
      // parsed value. Required values are checked as the arguments are built, before the call.
      return localConstructor.newInstance(
          email ?: throw MoshiUtil.missingProperty("email", "email", reader),
          confirmEmail ?: throw MoshiUtil.missingProperty("confirmEmail", "confirmEmail", reader),
          password ?: throw MoshiUtil.missingProperty("password", "password", reader),
          confirmPassword ?: throw MoshiUtil.missingProperty("confirmPassword", "confirmPassword",
              reader),
          consents ?: throw MoshiUtil.missingProperty("consents", "consents", reader),
          captcha,
          captchaId,
          captchaSessionId,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the same order as options, and a null value is rejected up front as in the
   * other adapters.
   */
  override fun toJson(writer: JsonWriter, value_: SignUpTask.Input?): Unit {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("confirmEmail")
    stringAdapter.toJson(writer, value_.confirmEmail)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("confirmPassword")
    stringAdapter.toJson(writer, value_.confirmPassword)
    writer.name("consents")
    consentsAdapter.toJson(writer, value_.consents)
    writer.name("captcha")
    captchaAdapter.toJson(writer, value_.captcha)
    writer.name("captchaId")
    captchaAdapter.toJson(writer, value_.captchaId)
    writer.name("captchaSessionId")
    captchaAdapter.toJson(writer, value_.captchaSessionId)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SignUpTask.Input").append(')')
  }
}
