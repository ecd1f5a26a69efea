/*
 * Converts UserDetails.Segmentation to and from a JSON object with the keys account,
 * notifications, content and discovery, each a list handled by its own adapter taken from the
 * Moshi instance at construction. Reading collects the four lists and records in a bit mask
 * whether discovery appeared. The object is then built through the plain constructor when
 * discovery was present, or through a reflected constructor that applies its default when it was
 * absent. Writing emits all four keys in a fixed order.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class UserDetails_SegmentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetails.Segmentation>() {
  /**
   * selectName returns the index of a matched key in this list (0 for account through 3 for
   * discovery) or -1 for any other key, so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "notifications",
      "content", "discovery")

  /**
   * The empty annotation set asks Moshi for a plain list adapter, and the property name is passed
   * through for Moshi's error messages.
   */
  private val accountAdapter: JsonAdapter<List<UserDetails.Segmentation.Account>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserDetails.Segmentation.Account::class.java), emptySet(), "account")

  private val notificationsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "notifications")

  private val contentAdapter: JsonAdapter<List<UserDetails.Segmentation.Content>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserDetails.Segmentation.Content::class.java), emptySet(), "content")

  private val discoveryAdapter: JsonAdapter<List<UserDetails.Segmentation.Discovery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserDetails.Segmentation.Discovery::class.java), emptySet(), "discovery")

  /**
   * Caches the reflected defaults constructor so that getDeclaredConstructor runs once; there is
   * no lock, so concurrent first calls may each look it up, and the last write wins with the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserDetails.Segmentation>? = null

  /**
   * A repeated key simply overwrites its local, so the last occurrence wins; an explicit null for
   * account, notifications or content throws at once, while an absent key throws missingProperty
   * only after the object is closed.
   */
  override fun fromJson(reader: JsonReader): UserDetails.Segmentation {
    var account: List<UserDetails.Segmentation.Account>? = null
    var notifications: List<String>? = null
    var content: List<UserDetails.Segmentation.Content>? = null
    var discovery: List<UserDetails.Segmentation.Discovery>? = null
    // -1 sets all 32 bits, and a set bit asks the constructor for that parameter's default;
    // clearing bit 3 (value 8, the fourth parameter) gives -1 and 0xfffffff7 = -9, marking
    // discovery as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = accountAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("account",
            "account", reader)
        1 -> notifications = notificationsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "notifications", "notifications", reader)
        2 -> content = contentAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content",
            "content", reader)
        3 -> {
          // Unlike the other three keys, a JSON null here is accepted and kept.
          discovery = discoveryAdapter.fromJson(reader)
          // Clear the bit of the defaulted "discovery" parameter
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name first and then the value drops the unknown key together with its
          // entire value, nested arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"account":[],"notifications":[],"content":[],"discovery":[]} leaves mask0 at
    // 0xfffffff7 and takes this branch, while the same object without discovery leaves mask0 at -1
    // and falls through to the reflected constructor.
    if (mask0 == 0xfffffff7.toInt()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return UserDetails.Segmentation(
          account = account ?: throw MoshiUtil.missingProperty("account", "account", reader),
          notifications = notifications ?: throw MoshiUtil.missingProperty("notifications",
          "notifications", reader),
          content = content ?: throw MoshiUtil.missingProperty("content", "content", reader),
          discovery = discovery
        )
    }
    // Invoke the synthetic defaults constructor so that "discovery" gets its default value
    val localConstructor: Constructor<UserDetails.Segmentation> = this.constructorRef
        ?: UserDetails.Segmentation::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declaration order, then the mask, then null for the marker; with mask
    // -1 the constructor ignores the null discovery passed in and uses its default, while the
    // required-key checks still throw here.
    return localConstructor.newInstance(
        account ?: throw MoshiUtil.missingProperty("account", "account", reader),
        notifications ?: throw MoshiUtil.missingProperty("notifications", "notifications", reader),
        content ?: throw MoshiUtil.missingProperty("content", "content", reader),
        discovery,
        mask0,
        /* DefaultConstructorMarker */ null
      )
  }

  /**
   * A null value is rejected outright, so callers who need to write null must wrap this adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserDetails.Segmentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.name("notifications")
    notificationsAdapter.toJson(writer, value_.notifications)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("discovery")
    discoveryAdapter.toJson(writer, value_.discovery)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserDetails.Segmentation)"
}
