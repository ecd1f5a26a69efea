/*
 * Converts PersonaV2 objects to and from JSON using Moshi. The constructor builds one child
 * adapter per field type from the given Moshi. fromJson streams an object's keys through the
 * options table into local variables, checks the required fields, and then builds the object.
 * toJson writes every property back under the same keys. A bit mask records whether isFallback,
 * the only field this adapter treats as defaulted, was present. That mask chooses between a direct
 * constructor call and a reflective constructor that is looked up once and cached in
 * constructorRef.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PersonaV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonaV2>() {
  /**
   * Each name's position is the index selectName returns, and the when branches in fromJson depend
   * on it, so inserting or reordering names requires renumbering those branches. The JSON keys
   * personaSegments, isFallback and videoPlaybackSettings fill the properties segments, isFailover
   * and autoplay.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "displayName",
    "type",
    "personaSegments",
    "avatar",
    "accessibility",
    "isAccountHolder",
    "obfuscatedIds",
    "isFallback",
    "dataCapture",
    "controls",
    "links",
    "displayLanguage",
    "displayLanguageLabel",
    "canEdit",
    "canDelete",
    "videoPlaybackSettings",
    "onboarding",
  )

  /**
   * Shared by id and displayName; because this adapter is non-nullable, an explicit JSON null for
   * either key reaches the unexpectedNull throw in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "id",
  )

  private val typeAdapter: JsonAdapter<PersonaV2.PersonaType> = moshi.adapter(
    PersonaV2.PersonaType::class.java,
    emptySet(),
    "type",
  )

  private val segmentsAdapter: JsonAdapter<List<PersonaV2.PersonaSegment>> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      PersonaV2.PersonaSegment::class.java,
    ),
    emptySet(),
    "segments",
  )

  private val avatarAdapter: JsonAdapter<AvatarV2> = moshi.adapter(
    AvatarV2::class.java,
    emptySet(),
    "avatar",
  )

  private val accessibilityAdapter: JsonAdapter<AccessibilityV2> = moshi.adapter(
    AccessibilityV2::class.java,
    emptySet(),
    "accessibility",
  )

  /**
   * One adapter serves all four boolean keys: isAccountHolder, isFallback, canEdit and canDelete.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(),
    "isAccountHolder",
  )

  private val obfuscatedIdsAdapter: JsonAdapter<PersonaV2.ObfuscatedId> = moshi.adapter(
    PersonaV2.ObfuscatedId::class.java,
    emptySet(),
    "obfuscatedIds",
  )

  private val dataCaptureAdapter: JsonAdapter<PersonaV2.DataCapture> = moshi.adapter(
    PersonaV2.DataCapture::class.java,
    emptySet(),
    "dataCapture",
  )

  private val controlsAdapter: JsonAdapter<PersonaV2.Controls> = moshi.adapter(
    PersonaV2.Controls::class.java,
    emptySet(),
    "controls",
  )

  private val linksAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(
    Types.newParameterizedType(
      Map::class.java,
      String::class.java,
      Link::class.java,
    ),
    emptySet(),
    "links",
  )

  /**
   * Used for displayLanguage and displayLanguageLabel, whose JSON nulls are kept as null rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "displayLanguage",
  )

  /**
   * Reads and writes the JSON key videoPlaybackSettings, which holds the PersonaV2 property
   * autoplay.
   */
  private val videoPlaybackSettingsAdapter: JsonAdapter<PersonaV2.VideoPlaybackSettings> = moshi.adapter(
    PersonaV2.VideoPlaybackSettings::class.java,
    emptySet(),
    "autoplay",
  )

  private val onboardingAdapter: JsonAdapter<PersonaV2.Onboarding> = moshi.adapter(
    PersonaV2.Onboarding::class.java,
    emptySet(),
    "onboarding",
  )

  @Volatile
  private var constructorRef: Constructor<PersonaV2>? = null

  /**
   * Each known key overwrites its local variable, so for a duplicate key the last value wins, and
   * any key not in options is skipped together with its value. Required fields that are still null
   * after the object ends throw missingProperty, while an explicit null for a required key fails
   * earlier with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): PersonaV2 {
    var id: String? = null
    var displayName: String? = null
    var type: PersonaV2.PersonaType? = null
    var personaSegments: List<PersonaV2.PersonaSegment>? = null
    var avatar: AvatarV2? = null
    var accessibility: AccessibilityV2? = null
    var isAccountHolder: Boolean? = null
    var obfuscatedIds: PersonaV2.ObfuscatedId? = null
    // Starts as false rather than null so the reflective path has a value to pass when the key is
    // absent; the mask then tells the constructor to use its own default instead.
    var isFallback: Boolean? = false
    var dataCapture: PersonaV2.DataCapture? = null
    var controls: PersonaV2.Controls? = null
    var links: Map<String, Link>? = null
    var displayLanguage: String? = null
    var displayLanguageLabel: String? = null
    var canEdit: Boolean? = null
    var canDelete: Boolean? = null
    var videoPlaybackSettings: PersonaV2.VideoPlaybackSettings? = null
    var onboarding: PersonaV2.Onboarding? = null
    // With every bit set (-1), every defaulted parameter takes its default; bit 8 corresponds to
    // the ninth constructor parameter, isFailover.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for an unlisted key, which goes to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> id = (
          stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("id", "id", reader)
          )
        1 -> displayName = (
          stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("displayName", "displayName", reader)
          )
        2 -> type = (
          typeAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
          )
        3 -> personaSegments = (
          segmentsAdapter.fromJson(reader) ?: throw
            unexpectedNull("segments", "personaSegments", reader)
          )
        4 -> avatar = avatarAdapter.fromJson(reader)
        5 -> accessibility = accessibilityAdapter.fromJson(reader)
        6 -> isAccountHolder = (
          booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isAccountHolder", "isAccountHolder", reader)
          )
        7 -> obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader)
        8 -> isFallback = (
          booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isFailover", "isFallback", reader)
          )
          .also {
            // Clears bit 8: -1 is 0xffffffff, and removing 0x100 gives 0xfffffeff, which marks
            // isFailover as supplied.
            mask = 0xfffffeff.toInt()
          }
        9 -> dataCapture = dataCaptureAdapter.fromJson(reader)
        10 -> controls = controlsAdapter.fromJson(reader)
        11 -> links = linksAdapter.fromJson(reader)
        12 -> displayLanguage = nullableStringAdapter.fromJson(reader)
        13 -> displayLanguageLabel = nullableStringAdapter.fromJson(reader)
        14 -> canEdit = (
          booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canEdit", "canEdit", reader)
          )
        15 -> canDelete = (
          booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canDelete", "canDelete", reader)
          )
        16 -> videoPlaybackSettings = videoPlaybackSettingsAdapter.fromJson(reader)
        17 -> onboarding = onboardingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when isFallback was read, so every argument is known and the
    // plain constructor can be called; otherwise the constructor that fills defaults is needed.
    if (mask == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PersonaV2(
        id = id ?: throw missingProperty("id", "id", reader),
        displayName = displayName ?: throw missingProperty("displayName", "displayName", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        segments = personaSegments ?: throw missingProperty("segments", "personaSegments", reader),
        avatar = avatar,
        accessibility = accessibility,
        isAccountHolder = isAccountHolder ?: throw missingProperty("isAccountHolder", "isAccountHolder", reader),
        obfuscatedIds = obfuscatedIds,
        isFailover = isFallback!!,
        dataCapture = dataCapture,
        controls = controls,
        links = links,
        displayLanguage = displayLanguage,
        displayLanguageLabel = displayLanguageLabel,
        canEdit = canEdit ?: throw missingProperty("canEdit", "canEdit", reader),
        canDelete = canDelete ?: throw missingProperty("canDelete", "canDelete", reader),
        autoplay = videoPlaybackSettings,
        onboarding = onboarding,
      )
    } else {
      // The signature lists the 18 property types in declaration order, then an int mask and the
      // marker type. Boolean slots use the primitive type, which must match the declared
      // constructor, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<PersonaV2> =
        this.constructorRef ?: PersonaV2::class.java.getDeclaredConstructor(
          /* p1 = */ String::class.java,
          /* p2 = */ String::class.java,
          /* p3 = */ PersonaV2.PersonaType::class.java,
          /* p4 = */ List::class.java,
          /* p5 = */ AvatarV2::class.java,
          /* p6 = */ AccessibilityV2::class.java,
          /* p7 = */ Boolean::class.javaPrimitiveType,
          /* p8 = */ PersonaV2.ObfuscatedId::class.java,
          /* p9 = */ Boolean::class.javaPrimitiveType,
          /* p10 = */ PersonaV2.DataCapture::class.java,
          /* p11 = */ PersonaV2.Controls::class.java,
          /* p12 = */ Map::class.java,
          /* p13 = */ String::class.java,
          /* p14 = */ String::class.java,
          /* p15 = */ Boolean::class.javaPrimitiveType,
          /* p16 = */ Boolean::class.javaPrimitiveType,
          /* p17 = */ PersonaV2.VideoPlaybackSettings::class.java,
          /* p18 = */ PersonaV2.Onboarding::class.java,
          /* p19 = */ Int::class.javaPrimitiveType,
          /* p20 = */ MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // Arguments follow the lookup's order. The mask tells the constructor which defaults to
      // apply, and the trailing null fills the marker slot. Required values are checked here as
      // well, so a missing id throws before any instance exists.
      return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        displayName ?: throw missingProperty("displayName", "displayName", reader),
        type ?: throw missingProperty("type", "type", reader),
        personaSegments ?: throw missingProperty("segments", "personaSegments", reader),
        avatar,
        accessibility,
        isAccountHolder ?: throw missingProperty("isAccountHolder", "isAccountHolder", reader),
        obfuscatedIds,
        isFallback,
        dataCapture,
        controls,
        links,
        displayLanguage,
        displayLanguageLabel,
        canEdit ?: throw missingProperty("canEdit", "canEdit", reader),
        canDelete ?: throw missingProperty("canDelete", "canDelete", reader),
        videoPlaybackSettings,
        onboarding,
        mask,
        null,
      )
    }
  }

  /**
   * Writes all 18 properties under the keys that fromJson reads, in options order, so the output
   * reads back into the same fields; nullable properties are handed to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: PersonaV2?) {
    if (value_ == null) {
      // A null persona is rejected here; callers that need nulls wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("personaSegments")
    segmentsAdapter.toJson(writer, value_.segments)
    writer.name("avatar")
    avatarAdapter.toJson(writer, value_.avatar)
    writer.name("accessibility")
    accessibilityAdapter.toJson(writer, value_.accessibility)
    writer.name("isAccountHolder")
    booleanAdapter.toJson(writer, value_.isAccountHolder)
    writer.name("obfuscatedIds")
    obfuscatedIdsAdapter.toJson(writer, value_.obfuscatedIds)
    // The key stays isFallback even though the property is isFailover, matching the name that
    // fromJson reads.
    writer.name("isFallback")
    booleanAdapter.toJson(writer, value_.isFailover)
    writer.name("dataCapture")
    dataCaptureAdapter.toJson(writer, value_.dataCapture)
    writer.name("controls")
    controlsAdapter.toJson(writer, value_.controls)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("displayLanguage")
    nullableStringAdapter.toJson(writer, value_.displayLanguage)
    writer.name("displayLanguageLabel")
    nullableStringAdapter.toJson(writer, value_.displayLanguageLabel)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("canDelete")
    booleanAdapter.toJson(writer, value_.canDelete)
    writer.name("videoPlaybackSettings")
    videoPlaybackSettingsAdapter.toJson(writer, value_.autoplay)
    writer.name("onboarding")
    onboardingAdapter.toJson(writer, value_.onboarding)
    writer.endObject()
  }

  /**
   * Capacity 31 equals the label's length: 21 characters of prefix, 9 of PersonaV2 and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PersonaV2").append(')')
  }
}
