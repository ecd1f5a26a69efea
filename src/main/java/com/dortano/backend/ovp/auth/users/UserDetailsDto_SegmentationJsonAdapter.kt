/*
 * Converts UserDetailsDto.Segmentation to and from a JSON object with the keys account,
 * notifications, content and discovery. Each value is handed to a list adapter obtained from the
 * Moshi instance at construction. fromJson reads the whole object into local nullable variables
 * and only builds the result after endObject, so the required-key checks run once every key has
 * been seen. toJson writes all four keys in a fixed order.
 */
package com.dortano.backend.ovp.auth.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unchecked_cast", "RedundantNullableReturnType", "UNCHECKED_CAST")
internal class UserDetailsDto_SegmentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetailsDto.Segmentation>() {
  /**
   * The key order here fixes the indexes that selectName returns: account is 0, notifications 1,
   * content 2 and discovery 3. Reordering this list without changing the when branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "notifications",
      "content", "discovery")

  /**
   * Although this adapter is typed as nullable, fromJson rejects a null result, so account must be
   * a non-null list; content is handled the same way.
   */
  private val nullableListOfAccountAdapter:
      JsonAdapter<List<UserDetailsDto.Segmentation.Account>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDetailsDto.Segmentation.Account::class.java),
      emptySet(), "account")
  
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "notifications")
  
  private val nullableListOfContentAdapter:
      JsonAdapter<List<UserDetailsDto.Segmentation.Content>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDetailsDto.Segmentation.Content::class.java),
      emptySet(), "content")
  
  private val nullableListOfDiscoveryAdapter:
      JsonAdapter<List<UserDetailsDto.Segmentation.Discovery>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDetailsDto.Segmentation.Discovery::class.java),
      emptySet(), "discovery")
  
  /**
   * If a key appears twice, its last value wins, and keys not listed in options are skipped. For
   * example, {"account":[],"notifications":[],"x":1} reads the two lists, skips x, and then fails
   * with missingProperty for content.
   */
  override fun fromJson(reader: JsonReader): UserDetailsDto.Segmentation {
    var account: List<UserDetailsDto.Segmentation.Account>? = null
    var notifications: List<String>? = null
    var content: List<UserDetailsDto.Segmentation.Content>? = null
    var discovery: List<UserDetailsDto.Segmentation.Discovery>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = nullableListOfAccountAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("account", "account", reader)
        1 -> notifications = listOfStringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("notifications", "notifications", reader)
        2 -> content = nullableListOfContentAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("content", "content", reader)
        // Unlike the other three keys, discovery accepts an explicit null and is left null when
        // the key is absent.
        3 -> discovery = nullableListOfDiscoveryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required-key checks, so a missing-property error is
    // raised with the reader already past this object.
    reader.endObject()
    return UserDetailsDto.Segmentation(
        account = account ?: throw MoshiUtil.missingProperty("account", "account", reader),
        notifications = notifications ?: throw MoshiUtil.missingProperty("notifications", "notifications",
            reader),
        content = content ?: throw MoshiUtil.missingProperty("content", "content", reader),
        discovery = discovery
        )
  }

  /**
   * A null value throws NullPointerException instead of writing JSON null; callers that need null
   * output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: UserDetailsDto.Segmentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableListOfAccountAdapter.toJson(writer, value.account)
    writer.name("notifications")
    listOfStringAdapter.toJson(writer, value.notifications)
    writer.name("content")
    nullableListOfContentAdapter.toJson(writer, value.content)
    writer.name("discovery")
    // discovery is written even when it is null, and the null is handed to its list adapter.
    nullableListOfDiscoveryAdapter.toJson(writer, value.discovery)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"UserDetailsDto.Segmentation"})"
}
