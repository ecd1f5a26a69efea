/*
 * Converts the sign-up property object to and from JSON with Moshi. fromJson reads one object key
 * by key and hands each value to a nested adapter taken from the Moshi instance. It also records
 * in a bit mask which of seven keys appeared: if all did, it calls the primary constructor, and
 * otherwise it calls the Kotlin defaults constructor through reflection. toJson writes the
 * thirteen keys in a fixed order with the same nested adapters, so the key spellings in options
 * and in toJson must stay in step.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SignUpEntityProperty].
 */
class SignUpEntityPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpEntityProperty>() {
    /**
     * Capacity 42 is exactly the built text: 21 characters of prefix, 20 of class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SignUpEntityProperty").append(')')
    }

    /**
     * selectName returns a key's index in this list, so the numbered branches in fromJson depend
     * on this exact order, and inserting a key shifts every later index. Matching is
     * case-sensitive, so "actionSubmit" in the input would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionsubmit",
        "actiontitle",
        "businessrules",
        "label",
        "target",
        "text",
        "type",
        "validation",
        "targetApi",
        "eventType",
        "href",
        "captchaId",
        "access_token"
    )

    private val nullableMessageInfoAdapter: JsonAdapter<SignUpEntityProperty.MessageInfo> =
        moshi.adapter(
            SignUpEntityProperty.MessageInfo::class.java,
            emptySet(),
            "actionsubmit"
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "businessrules"
    )

    @Volatile
    private var constructorRef: Constructor<SignUpEntityProperty>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "target"
    )

    private val nullableListOfTextAdapter: JsonAdapter<List<SignUpEntityProperty.Text>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SignUpEntityProperty.Text::class.java
            ),
            emptySet(),
            "text"
        )


    private val nullableListOfSignUpEntityPropertyValidationAdapter:
            JsonAdapter<List<SignUpEntityProperty.SignUpEntityPropertyValidation>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SignUpEntityProperty.SignUpEntityPropertyValidation::class.java
            ),
            emptySet(),
            "validation"
        )

    override fun fromJson(reader: JsonReader): SignUpEntityProperty {
        var actionsubmit: SignUpEntityProperty.MessageInfo? = null
        var actiontitle: SignUpEntityProperty.MessageInfo? = null
        var businessrules: List<String>? = null
        var label: SignUpEntityProperty.MessageInfo? = null
        var target: String? = null
        var text: List<SignUpEntityProperty.Text>? = null
        var type: String? = null
        var validation: List<SignUpEntityProperty.SignUpEntityPropertyValidation>? = null
        var targetApi: String? = null
        var eventType: String? = null
        var href: String? = null
        var captchaId: String? = null
        var accessToken: String? = null
        // Starts with every bit set. Reading a key clears the bit at its constructor parameter
        // index (businessrules 2, label 3, text 5, validation 7, targetApi 8, captchaId 11,
        // access_token 12). In the defaults constructor a set bit means use that parameter's
        // default, so only these seven keys are tracked and the rest are passed as read.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key is read again and its last value wins,
            // and a key not in options yields -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Keys with no mask update (actionsubmit, actiontitle, target, type, eventType,
                // href) go to the constructor as read and stay null when absent.
                0 -> actionsubmit = nullableMessageInfoAdapter.fromJson(reader)
                1 -> actiontitle = nullableMessageInfoAdapter.fromJson(reader)
                2 -> {
                    businessrules = nullableListOfStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // rather than the default; only an absent key keeps the default.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    label = nullableMessageInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> target = nullableStringAdapter.fromJson(reader)
                5 -> {
                    text = nullableListOfTextAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> type = nullableStringAdapter.fromJson(reader)
                7 -> {
                    validation =
                        nullableListOfSignUpEntityPropertyValidationAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    targetApi = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> eventType = nullableStringAdapter.fromJson(reader)
                10 -> href = nullableStringAdapter.fromJson(reader)
                11 -> {
                    captchaId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe653 is all ones minus the seven tracked bits (4+8+32+128+256+2048+4096 = 0x19ac),
        // so it matches only when every tracked key appeared. For example, input lacking only
        // captchaId leaves bit 11 set, gives 0xffffee53, and takes the reflective branch.
        if (mask == 0xffffe653.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SignUpEntityProperty(
                actionsubmit, actiontitle, businessrules, label, target,
                text, type, validation, targetApi, eventType, href, captchaId, accessToken
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SignUpEntityProperty> = this.constructorRef
                ?: SignUpEntityProperty::class.java.getDeclaredConstructor(
                    SignUpEntityProperty.MessageInfo::class.java,
                    SignUpEntityProperty.MessageInfo::class.java,
                    List::class.java,
                    SignUpEntityProperty.MessageInfo::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask and null for the
            // marker parameter. With captchaId missing, bit 11 makes the constructor ignore the
            // null passed for it and use its default instead.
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
                accessToken,
                mask,
                null
            )
        }
    }

    /**
     * Reads camel-case properties but writes the same keys that options expects. Null properties
     * reach the nested adapters as null, and whether the name and null appear in the output
     * depends on the writer's serializeNulls setting. A null value argument throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SignUpEntityProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionsubmit")
        nullableMessageInfoAdapter.toJson(writer, value.actionSubmit)
        writer.name("actiontitle")
        nullableMessageInfoAdapter.toJson(writer, value.actionTitle)
        writer.name("businessrules")
        nullableListOfStringAdapter.toJson(writer, value.businessRules)
        writer.name("label")
        nullableMessageInfoAdapter.toJson(writer, value.label)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("text")
        nullableListOfTextAdapter.toJson(writer, value.text)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("validation")
        nullableListOfSignUpEntityPropertyValidationAdapter.toJson(writer, value.validation)
        writer.name("targetApi")
        nullableStringAdapter.toJson(writer, value.targetApi)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.name("captchaId")
        nullableStringAdapter.toJson(writer, value.captchaId)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }
}
