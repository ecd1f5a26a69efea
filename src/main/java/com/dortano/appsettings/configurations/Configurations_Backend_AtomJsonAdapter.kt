/*
 * Reads and writes a Configurations.Backend.Atom as a JSON object of thirteen members, each a
 * Configurations.Backend.Config handled by one shared nested adapter. fromJson walks the object
 * and maps each recognised name to its index in options. It parses the value and clears that
 * index's bit in an Int mask, skipping unknown names. Once the object closes, the mask decides
 * between the primary constructor and the reflective Kotlin defaults constructor, which is
 * resolved on first need and cached in a volatile field. toJson emits all thirteen members in
 * options order. The options order, the when indices and the bit positions must change together.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_AtomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.Backend.Atom>() {
  /**
   * Names are matched by position: index 0 is audioSubtitle and index 12 is getSingleLiveEvent.
   * Inserting a name in the middle would shift every later index the when branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioSubtitle",
      "getAssetByContentId", "getAssetByProviderVariantId", "getBingeRail", "getBingeUpNext",
      "getPdpProgramme", "getPdpSeries", "getPdpSingleLiveEvent", "getSeasonWithEpisodes",
      "getSeries", "getSeriesWithEpisodes", "getSeriesWithFreeEpisodes", "getSingleLiveEvent")

  /**
   * A single adapter is enough because every member of Atom shares this type with no qualifier
   * annotations. The name given is just the first member it serves.
   */
  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "audioSubtitle")

  @Volatile
  private var constructor: Constructor<Configurations.Backend.Atom>? = null

  /**
   * 49 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 27 for
   * "Configurations.Backend.Atom" and one for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Configurations.Backend.Atom").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Backend.Atom {
    var audioSubtitle: Configurations.Backend.Config? = null
    var getAssetByContentId: Configurations.Backend.Config? = null
    var getAssetByProviderVariantId: Configurations.Backend.Config? = null
    var getBingeRail: Configurations.Backend.Config? = null
    var getBingeUpNext: Configurations.Backend.Config? = null
    var getPdpProgramme: Configurations.Backend.Config? = null
    var getPdpSeries: Configurations.Backend.Config? = null
    var getPdpSingleLiveEvent: Configurations.Backend.Config? = null
    var getSeasonWithEpisodes: Configurations.Backend.Config? = null
    var getSeries: Configurations.Backend.Config? = null
    var getSeriesWithEpisodes: Configurations.Backend.Config? = null
    var getSeriesWithFreeEpisodes: Configurations.Backend.Config? = null
    var getSingleLiveEvent: Configurations.Backend.Config? = null
    // All bits start set, and member i clears bit i, so after the loop a set bit among the low
    // thirteen marks that member as absent. Bits 13 to 31 are never touched.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each branch turns a JSON null into Moshi's unexpectedNull exception, naming the member
          // and the reader's path, so a present member is never stored as null.
          audioSubtitle = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("audioSubtitle", "audioSubtitle", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          getAssetByContentId = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getAssetByContentId", "getAssetByContentId", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          getAssetByProviderVariantId = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getAssetByProviderVariantId", "getAssetByProviderVariantId",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          getBingeRail = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getBingeRail", "getBingeRail", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          getBingeUpNext = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getBingeUpNext", "getBingeUpNext", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          getPdpProgramme = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getPdpProgramme", "getPdpProgramme", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          getPdpSeries = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getPdpSeries", "getPdpSeries", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          getPdpSingleLiveEvent = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getPdpSingleLiveEvent", "getPdpSingleLiveEvent", reader)
          // Bit 7 belongs to getPdpSingleLiveEvent: 0xffffff7f is every bit except 0x80.
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          getSeasonWithEpisodes = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getSeasonWithEpisodes", "getSeasonWithEpisodes", reader)
          // From index 8 on, the cleared bit moves into the third hex digit: 0xfffffeff removes
          // 0x100.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          getSeries = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getSeries", "getSeries", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          getSeriesWithEpisodes = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getSeriesWithEpisodes", "getSeriesWithEpisodes", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          getSeriesWithFreeEpisodes = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getSeriesWithFreeEpisodes", "getSeriesWithFreeEpisodes", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          getSingleLiveEvent = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getSingleLiveEvent", "getSingleLiveEvent", reader)
          // The last member clears bit 12 (0x1000), the highest bit this adapter uses.
          mask = mask and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue drop an unrecognised member together with any nested value, so
          // extra keys in the JSON do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with the low thirteen bits cleared, which is reached only when every member
    // was read at least once, so none of the !! below can throw. Example: an object holding only
    // audioSubtitle and getSeries gives 0xfffffdfe. That differs, so the defaults path runs with
    // eleven bits still set.
    if (mask == 0xffffe000.toInt()) {
      // All fields were present, so the primary constructor can be called directly.
      return Configurations.Backend.Atom(
          audioSubtitle = audioSubtitle!!,
          getAssetByContentId = getAssetByContentId!!,
          getAssetByProviderVariantId = getAssetByProviderVariantId!!,
          getBingeRail = getBingeRail!!,
          getBingeUpNext = getBingeUpNext!!,
          getPdpProgramme = getPdpProgramme!!,
          getPdpSeries = getPdpSeries!!,
          getPdpSingleLiveEvent = getPdpSingleLiveEvent!!,
          getSeasonWithEpisodes = getSeasonWithEpisodes!!,
          getSeries = getSeries!!,
          getSeriesWithEpisodes = getSeriesWithEpisodes!!,
          getSeriesWithFreeEpisodes = getSeriesWithFreeEpisodes!!,
          getSingleLiveEvent = getSingleLiveEvent!!
      )
    } else {
      // Missing fields fall back to the synthetic defaults constructor.
      val localConstructor: Constructor<Configurations.Backend.Atom> =
          this.constructor ?: Configurations.Backend.Atom::class.java.getDeclaredConstructor(
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The defaults constructor receives the thirteen values, the mask, and null for the marker.
      // For each set bit it substitutes the declared default, so the nulls of absent members never
      // reach the object. If Atom had no such constructor, the getDeclaredConstructor lookup above
      // would throw NoSuchMethodException on first use.
      var `value` =
          localConstructor.newInstance(audioSubtitle, getAssetByContentId, getAssetByProviderVariantId,
          getBingeRail, getBingeUpNext, getPdpProgramme, getPdpSeries, getPdpSingleLiveEvent,
          getSeasonWithEpisodes, getSeries, getSeriesWithEpisodes, getSeriesWithFreeEpisodes,
          getSingleLiveEvent, mask, null)
      return `value`
    }
  }

  override fun toJson(writer: JsonWriter, value: Configurations.Backend.Atom?) {
    // Refuses a null Atom rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen names are written every time, in options order, with defaults written out like
    // any other value. Reading the output back therefore finds every name.
    writer.beginObject()
    writer.name("audioSubtitle")
    configAdapter.toJson(writer, value.audioSubtitle)
    writer.name("getAssetByContentId")
    configAdapter.toJson(writer, value.getAssetByContentId)
    writer.name("getAssetByProviderVariantId")
    configAdapter.toJson(writer, value.getAssetByProviderVariantId)
    writer.name("getBingeRail")
    configAdapter.toJson(writer, value.getBingeRail)
    writer.name("getBingeUpNext")
    configAdapter.toJson(writer, value.getBingeUpNext)
    writer.name("getPdpProgramme")
    configAdapter.toJson(writer, value.getPdpProgramme)
    writer.name("getPdpSeries")
    configAdapter.toJson(writer, value.getPdpSeries)
    writer.name("getPdpSingleLiveEvent")
    configAdapter.toJson(writer, value.getPdpSingleLiveEvent)
    writer.name("getSeasonWithEpisodes")
    configAdapter.toJson(writer, value.getSeasonWithEpisodes)
    writer.name("getSeries")
    configAdapter.toJson(writer, value.getSeries)
    writer.name("getSeriesWithEpisodes")
    configAdapter.toJson(writer, value.getSeriesWithEpisodes)
    writer.name("getSeriesWithFreeEpisodes")
    configAdapter.toJson(writer, value.getSeriesWithFreeEpisodes)
    writer.name("getSingleLiveEvent")
    configAdapter.toJson(writer, value.getSingleLiveEvent)
    writer.endObject()
  }
}
