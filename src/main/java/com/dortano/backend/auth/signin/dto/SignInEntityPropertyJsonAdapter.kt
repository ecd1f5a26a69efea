/*
 * Deserializes and serializes SignInEntityProperty, reusing nested adapters for MessageInfo, the
 * three list types and String. fromJson reads keys in any order and records in a bit mask which
 * defaulted constructor parameters were present. When all seven were present it calls the primary
 * constructor. Otherwise it calls, through cached reflection, the constructor that takes the mask
 * and fills in defaults for the missing ones. toJson writes all thirteen keys in declaration
 * order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class SignInEntityPropertyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignInEntityProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionsubmit", "actiontitle",
      "businessrules", "label", "target", "text", "type", "validation", "targetApi", "eventType",
      "href", "captchaId", "access_token")

  /**
   * One MessageInfo adapter serves actionsubmit, actiontitle and label; the name argument only
   * labels the lookup.
   */
  private val nullableMessageInfoAdapter: JsonAdapter<MessageInfo?> =
      moshi.adapter(MessageInfo::class.java, emptySet(), "actionsubmit")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "businessrules")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  private val nullableListOfTextAdapter: JsonAdapter<List<Text>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Text::class.java), emptySet(),
      "text")

  private val nullableListOfSignInEntityPropertyValidationAdapter:
      JsonAdapter<List<SignInEntityPropertyValidation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignInEntityPropertyValidation::class.java), emptySet(), "validation")

  @Volatile
  private var constructorRef: Constructor<SignInEntityProperty>? = null

  override fun fromJson(reader: JsonReader): SignInEntityProperty {
    reader.beginObject()
    // Starts with every bit set, meaning every defaulted parameter is missing, and a bit is
    // cleared when its key is read. Bit positions are constructor parameter indices: businessrules
    // is parameter 2, so its bit value is 4.
    var _mask0 = -1
    var actionsubmit: MessageInfo? = null
    var actiontitle: MessageInfo? = null
    var businessrules: List<String>? = null
    var label: MessageInfo? = null
    var target: String? = null
    var text: List<Text>? = null
    var type: String? = null
    var validation: List<SignInEntityPropertyValidation>? = null
    var targetApi: String? = null
    var eventType: String? = null
    var href: String? = null
    var captchaId: String? = null
    var access_token: String? = null
    // Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
    // same bit again with no further effect.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // Parameters without a default (actionsubmit, actiontitle, target, type, eventType, href)
        // never touch the mask, and if absent they stay null.
        0 -> actionsubmit = nullableMessageInfoAdapter.fromJson(reader)
        1 -> actiontitle = nullableMessageInfoAdapter.fromJson(reader)
        2 -> {
          businessrules = nullableListOfStringAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          label = nullableMessageInfoAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 8.inv()
        }
        4 -> target = nullableStringAdapter.fromJson(reader)
        5 -> {
          text = nullableListOfTextAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 32.inv()
        }
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> {
          validation = nullableListOfSignInEntityPropertyValidationAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 128.inv()
        }
        8 -> {
          targetApi = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 256.inv()
        }
        9 -> eventType = nullableStringAdapter.fromJson(reader)
        10 -> href = nullableStringAdapter.fromJson(reader)
        11 -> {
          captchaId = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 2048.inv()
        }
        12 -> {
          access_token = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          _mask0 = _mask0 and 4096.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -6573 is -1 with bits 4, 8, 32, 128, 256, 2048 and 4096 cleared (sum 6572), so it means
    // every defaulted key appeared. An explicit JSON null still counts as present.
    if (_mask0 == -6573) {
      @Suppress("UNCHECKED_CAST")
      return SignInEntityProperty(
          actionsubmit = actionsubmit,
          actiontitle = actiontitle,
          businessrules = businessrules,
          label = label,
          target = target,
          text = text,
          type = type,
          validation = validation,
          targetApi = targetApi,
          eventType = eventType,
          href = href,
          captchaId = captchaId,
          accessToken = access_token
      )
    }
    else {
      // Looks up the constructor that takes the thirteen values plus an Int mask and a
      // DefaultConstructorMarker. Each set mask bit tells it to use that parameter's default
      // instead of the passed value.
      val localConstructor: Constructor<SignInEntityProperty> = this.constructorRef ?:
          SignInEntityProperty::class.java.getDeclaredConstructor(MessageInfo::class.java,
          MessageInfo::class.java, List::class.java, MessageInfo::class.java, String::class.java,
          List::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Example: if only captchaId is missing, the mask is -6573 + 2048 = -4525. captchaId then
      // takes its default of null, and every other value passed here is used as given. The
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          actionsubmit,
          actiontitle,
          businessrules,
          label,
          target,
          text,
          type,
          validation,
          targetApi,
          eventType,
          href,
          captchaId,
          access_token,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SignInEntityProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whichever ones were present when read, and null
    // values follow the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("actionsubmit")
    nullableMessageInfoAdapter.toJson(writer, value_.actionsubmit)
    writer.name("actiontitle")
    nullableMessageInfoAdapter.toJson(writer, value_.actiontitle)
    writer.name("businessrules")
    nullableListOfStringAdapter.toJson(writer, value_.businessrules)
    writer.name("label")
    nullableMessageInfoAdapter.toJson(writer, value_.label)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("text")
    nullableListOfTextAdapter.toJson(writer, value_.text)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("validation")
    nullableListOfSignInEntityPropertyValidationAdapter.toJson(writer, value_.validation)
    writer.name("targetApi")
    nullableStringAdapter.toJson(writer, value_.targetApi)
    writer.name("eventType")
    nullableStringAdapter.toJson(writer, value_.eventType)
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("captchaId")
    nullableStringAdapter.toJson(writer, value_.captchaId)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }

  /**
   * 42 is the length of GeneratedJsonAdapter(SignInEntityProperty): 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SignInEntityProperty").append(')')
  }
}
