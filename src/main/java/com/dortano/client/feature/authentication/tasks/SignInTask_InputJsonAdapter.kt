/*
 * Reads and writes SignInTask.Input as a flat JSON object of six string keys. fromJson matches
 * each key against options and records in a bit mask which keys appeared. When every key appeared
 * it calls the constructor directly; otherwise it calls Kotlin's synthetic default-argument
 * constructor, found once by reflection and cached. toJson writes all six keys in a fixed order.
 */
package com.dortano.client.feature.authentication.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SignInTask_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInTask.Input>() {
  /**
   * Key order here must match the case numbers in fromJson, because selectName returns the
   * position of a matched name, or -1 for an unknown one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userIdentifier", "password",
      "submitCaptchaUrl", "captcha", "captchaId", "captchaSessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userIdentifier")

  /**
   * Caches the reflective constructor lookup. It is volatile so a value stored by one thread is
   * seen by others; a racing duplicate lookup only stores the same constructor again.
   */
  @Volatile
  private var constructorRef: Constructor<SignInTask.Input>? = null

  override fun fromJson(reader: JsonReader): SignInTask.Input {
    var userIdentifier: String? = null
    var password: String? = null
    var submitCaptchaUrl: String? = null
    var captcha: String? = null
    var captchaId: String? = null
    var captchaSessionId: String? = null
    // Starts with all bits set, and each key read clears its own bit, from userIdentifier at bit 0
    // to captchaSessionId at bit 5. A set bit therefore marks an absent key, while an explicit
    // JSON null still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userIdentifier = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          password = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          submitCaptchaUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          captcha = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          captchaId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          captchaSessionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, meaning every key was present, so no defaults are
    // needed.
    if (mask0 == -64) {
      return SignInTask.Input(
          userIdentifier = userIdentifier,
          password = password,
          submitCaptchaUrl = submitCaptchaUrl,
          captcha = captcha,
          captchaId = captchaId,
          captchaSessionId = captchaSessionId
      )
    } else {
      // The argument types mirror the synthetic constructor: six strings, then the int mask, then
      // the default-constructor marker.
      val localConstructor: Constructor<SignInTask.Input> = this.constructorRef ?:
          SignInTask.Input::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set mask bits make the constructor use the declared default. For example, with only
      // userIdentifier and password present the mask is -4, so the last four fields fall back to
      // null.
      return localConstructor.newInstance(
          userIdentifier,
          password,
          submitCaptchaUrl,
          captcha,
          captchaId,
          captchaSessionId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SignInTask.Input?): Unit {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("userIdentifier")
    stringAdapter.toJson(writer, value_.userIdentifier)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("submitCaptchaUrl")
    stringAdapter.toJson(writer, value_.submitCaptchaUrl)
    writer.name("captcha")
    stringAdapter.toJson(writer, value_.captcha)
    writer.name("captchaId")
    stringAdapter.toJson(writer, value_.captchaId)
    writer.name("captchaSessionId")
    stringAdapter.toJson(writer, value_.captchaSessionId)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the built string.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SignInTask.Input").append(')')
  }
}
