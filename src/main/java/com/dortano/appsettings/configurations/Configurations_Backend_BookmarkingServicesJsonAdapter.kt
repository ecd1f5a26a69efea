/*
 * Maps Configurations.Backend.BookmarkingServices to and from a JSON object with four keys, each
 * holding a Configurations.Backend.Config that one shared adapter reads and writes. fromJson walks
 * the object's keys, skips names it does not know, and rejects a JSON null for any known key. It
 * marks each key it sees by clearing one bit of mask0. With all four keys present it builds the
 * object directly; with any missing it uses a constructor looked up by reflection and cached in
 * constructorRef, passing the mask so the absent fields fall back to defaults. toJson writes all
 * four keys in the order of options.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_BookmarkingServicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Backend.BookmarkingServices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("getBookmarksForSeason",
      "getSingleBookmark", "setPastBookmarks", "setSingleBookmark")

  /**
   * All four fields share the Config type, so one adapter serves each of them; the last argument
   * only labels the field in Moshi's error messages.
   */
  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getBookmarksForSeason")

  @Volatile
  private var constructorRef:
      Constructor<Configurations.Backend.BookmarkingServices>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Configurations.Backend.BookmarkingServices").append(')')
  }

  override fun fromJson(reader: JsonReader): Configurations.Backend.BookmarkingServices {
    var getBookmarksForSeason: Configurations.Backend.Config? = null
    var getSingleBookmark: Configurations.Backend.Config? = null
    var setPastBookmarks: Configurations.Backend.Config? = null
    var setSingleBookmark: Configurations.Backend.Config? = null
    // Bit layout: bit 0 is getBookmarksForSeason, bit 1 getSingleBookmark, bit 2 setPastBookmarks
    // and bit 3 setSingleBookmark. A cleared bit means that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key whose value is JSON null stops parsing with the exception built by
          // Util.unexpectedNull instead of leaving the field unset.
          getBookmarksForSeason = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("getBookmarksForSeason", "getBookmarksForSeason", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          getSingleBookmark = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("getSingleBookmark", "getSingleBookmark", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          setPastBookmarks = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("setPastBookmarks", "setPastBookmarks", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          setSingleBookmark = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("setSingleBookmark", "setSingleBookmark", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits gives 0xfffffff0. Example: an object with only
    // "getSingleBookmark" leaves mask0 at 0xfffffffd, so bits 0, 2 and 3 stay set and the
    // reflective path fills those three fields from defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      Configurations.Backend.BookmarkingServices(
        getBookmarksForSeason = getBookmarksForSeason!!,
        getSingleBookmark = getSingleBookmark!!,
        setPastBookmarks = setPastBookmarks!!,
        setSingleBookmark = setSingleBookmark!!
      )
    } else {
      // The parameter list matches the Kotlin default-argument constructor: the four fields, then
      // the int mask, then the marker type, for which null is passed below.
      val localConstructor:
          Constructor<Configurations.Backend.BookmarkingServices> = this.constructorRef ?:
          Configurations.Backend.BookmarkingServices::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
          Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
          Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(getBookmarksForSeason, getSingleBookmark, setPastBookmarks,
          setSingleBookmark, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Backend.BookmarkingServices?) {
    // A null value is rejected here rather than written as JSON null; a caller that needs that
    // must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("getBookmarksForSeason")
    configAdapter.toJson(writer, value_.getBookmarksForSeason)
    writer.name("getSingleBookmark")
    configAdapter.toJson(writer, value_.getSingleBookmark)
    writer.name("setPastBookmarks")
    configAdapter.toJson(writer, value_.setPastBookmarks)
    writer.name("setSingleBookmark")
    configAdapter.toJson(writer, value_.setSingleBookmark)
    writer.endObject()
  }
}
