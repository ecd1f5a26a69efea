/*
 * Converts a SingleLiveEvent to and from a JSON object with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi instance. Keys of the same type share a
 * delegate, so a single nullable String adapter serves every optional text key. fromJson matches
 * each key by its index in a fixed options table, parks the value in a local, and builds the event
 * once the object closes, failing on required keys that are null or absent. toJson writes all 58
 * keys in that same table order.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Instant
import content.Asset
import com.dortano.backend.sections.dto.BroadcastStage
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod

/**
 * Holds no per-call state: every delegate adapter is resolved once here, so one instance can be
 * reused for any number of reads and writes.
 */
class SingleLiveEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SingleLiveEvent>() {
  /**
   * The position of each name in this table is the number selectName returns for it, and
   * fromJson's when branches 0 to 57 depend on that. For example, "images" sits at index 9, so
   * branch 9 reads images. Inserting or reordering a name without renumbering those branches would
   * store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "type", "title",
      "sectionNavigation", "classification", "genres", "genreList", "formats", "images",
      "ottCertificate", "collectionPdp", "collections", "synopsis", "synopsisLong",
      "synopsisShort", "channel", "closedCaptioned", "subtitled", "merlinAlternateId",
      "exploreEnabled", "description", "displayStartTime", "duration", "editorialWarningText",
      "elapsedSeconds", "startTimeEpoch", "programmeUuid", "providerVariantId", "seriesUuid",
      "audioDescription", "eventId", "renderHint", "ratingPercentage", "placementTags",
      "contentSegments", "airingType", "playbackMethod", "privacyRestrictions", "advisory",
      "ageRating", "tagline", "audioDescribed", "trailers", "isKidsContent", "streamPosition",
      "badging", "matchReason", "queryId", "objectId", "year", "cast", "gracenoteId",
      "recommendations", "assetCampaign", "ctaSets", "ctasBucket", "facts")

  /**
   * Declared non-null and used for both id and providerVariantId, whose reads add their own null
   * check. The trailing name only labels errors raised while Moshi looks up the adapter.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by every optional text key (title, synopsis, tagline, eventId and the rest), not just
   * slug, so a JSON null passes through as a null field.
   */
  private val slugAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  /**
   * Used only for type, which fromJson rejects when it is null or absent.
   */
  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(ContentType::class.java,
      emptySet(), "type")

  /**
   * Optional list; contrast genreListAdapter below, whose key is required.
   */
  private val genresAdapter: JsonAdapter<List<Genre>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Genre::class.java), emptySet(),
      "genres")

  /**
   * genreList is one of the five required keys, so a null or missing value fails the whole read.
   */
  private val genreListAdapter: JsonAdapter<List<GenreList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreList::class.java),
      emptySet(), "genreList")

  private val formatsAdapter: JsonAdapter<Formats?> = moshi.adapter(Formats::class.java, emptySet(),
      "formats")

  /**
   * images is required: fromJson throws on an explicit null and on an absent key.
   */
  private val imagesAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val collectionsAdapter: JsonAdapter<List<Group>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(),
      "collections")

  private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(Channel::class.java, emptySet(),
      "channel")

  /**
   * javaObjectType resolves the boxed Boolean, so a JSON null can come back as null instead of
   * failing on a primitive. Shared by closedCaptioned, subtitled, exploreEnabled,
   * audioDescription, audioDescribed and isKidsContent.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closedCaptioned")

  /**
   * Boxed Long shared by displayStartTime and elapsedSeconds; both stay null when the key is null
   * or absent.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "displayStartTime")

  /**
   * Duration here is the model type resolved from Moshi with no qualifier.
   */
  private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  /**
   * The InstantEpochMillis qualifier makes Moshi resolve the Instant adapter registered for
   * that qualifier rather than a plain Instant adapter. Dropping it changes how startTimeEpoch is
   * read and written.
   */
  private val instantAdapter: JsonAdapter<Instant?> =
      moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()),
      "startTimeEpoch")

  /**
   * Optional; a null or missing renderHint leaves the field null.
   */
  private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(RenderHint::class.java,
      emptySet(), "renderHint")

  /**
   * Boxed Float, used only for ratingPercentage.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "ratingPercentage")

  /**
   * Optional list of placement tags; null passes through.
   */
  private val placementTagsAdapter: JsonAdapter<List<PlacementTags>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTags::class.java),
      emptySet(), "placementTags")

  /**
   * Shared by contentSegments, privacyRestrictions and cast. fromJson still returns a nullable
   * result, and each of those locals is nullable with no check, so a JSON null leaves them null.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentSegments")

  /**
   * BroadcastStage is read for the airingType key; the property name differs from the type name.
   */
  private val airingTypeAdapter: JsonAdapter<BroadcastStage?> =
      moshi.adapter<BroadcastStage>(BroadcastStage::class.java, emptySet(), "airingType")

  /**
   * Typed non-null, yet the playbackMethod read adds no null check, so a JSON null is stored as
   * is.
   */
  private val playbackMethodAdapter: JsonAdapter<PlaybackMethod> =
      moshi.adapter<PlaybackMethod>(PlaybackMethod::class.java, emptySet(), "playbackMethod")

  /**
   * Optional advisory list; null passes through.
   */
  private val advisoryListAdapter: JsonAdapter<List<Advisory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Advisory::class.java), emptySet(),
      "advisory")

  /**
   * Optional single AgeRating object.
   */
  private val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java,
      emptySet(), "ageRating")

  /**
   * The trailers key holds a list of ShortForm values.
   */
  private val trailersAdapter: JsonAdapter<List<ShortForm>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortForm::class.java), emptySet(),
      "trailers")

  /**
   * Boxed Int shared by streamPosition and year.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "streamPosition")

  /**
   * Optional Badging object.
   */
  private val badgingAdapter: JsonAdapter<Badging?> = moshi.adapter(Badging::class.java,
      emptySet(), "badging")

  /**
   * Asset comes from the content package, not this models package.
   */
  private val recommendationsAdapter: JsonAdapter<List<Asset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "recommendations")

  /**
   * The assetCampaign key is read as an AssetSponsor.
   */
  private val assetCampaignAdapter: JsonAdapter<AssetSponsor?> =
      moshi.adapter(AssetSponsor::class.java, emptySet(), "assetCampaign")

  /**
   * JSON object keyed by string; each value is read as a CtaSetList.
   */
  private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetList>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CtaSetList::class.java), emptySet(), "ctaSets")

  /**
   * Same shape as ctaSets, but each value is a CtaBucket.
   */
  private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucket>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CtaBucket::class.java), emptySet(), "ctasBucket")

  /**
   * Optional list of Facts; null passes through.
   */
  private val factsAdapter: JsonAdapter<List<Facts>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Facts::class.java), emptySet(),
      "facts")

  /**
   * Reads one JSON object into a SingleLiveEvent. A local left null means either an explicit JSON
   * null or an absent key, and for optional keys both give a null field. If a key repeats, the
   * later value overwrites the earlier. Required keys (id, type, genreList, images,
   * providerVariantId) fail in two places: an explicit null throws while reading, and an absent
   * key throws after the object closes.
   */
  override fun fromJson(reader: JsonReader): SingleLiveEvent {
    // Every local starts null so that, after the loop, null means the key was never given a
    // non-null value.
    var id: String? = null
    var slug: String? = null
    var type: ContentType? = null
    var title: String? = null
    var sectionNavigation: String? = null
    var classification: String? = null
    var genres: List<Genre>? = null
    var genreList: List<GenreList>? = null
    var formats: Formats? = null
    var images: List<Image>? = null
    var ottCertificate: String? = null
    var collectionPdp: String? = null
    var collections: List<Group>? = null
    var synopsis: String? = null
    var synopsisLong: String? = null
    var synopsisShort: String? = null
    var channel: Channel? = null
    var closedCaptioned: Boolean? = null
    var subtitled: Boolean? = null
    var merlinAlternateId: String? = null
    var exploreEnabled: Boolean? = null
    var description: String? = null
    var displayStartTime: Long? = null
    var duration: Duration? = null
    var editorialWarningText: String? = null
    var elapsedSeconds: Long? = null
    var startTimeEpoch: Instant? = null
    var programmeUuid: String? = null
    var providerVariantId: String? = null
    var seriesUuid: String? = null
    var audioDescription: Boolean? = null
    var eventId: String? = null
    var renderHint: RenderHint? = null
    var ratingPercentage: Float? = null
    var placementTags: List<PlacementTags>? = null
    var contentSegments: List<String>? = null
    var airingType: BroadcastStage? = null
    var playbackMethod: PlaybackMethod? = null
    var privacyRestrictions: List<String>? = null
    var advisory: List<Advisory>? = null
    var ageRating: AgeRating? = null
    var tagline: String? = null
    var audioDescribed: Boolean? = null
    var trailers: List<ShortForm>? = null
    var isKidsContent: Boolean? = null
    var streamPosition: Int? = null
    var badging: Badging? = null
    var matchReason: String? = null
    var queryId: String? = null
    var objectId: String? = null
    var year: Int? = null
    var cast: List<String>? = null
    var gracenoteId: String? = null
    var recommendations: List<Asset>? = null
    var assetCampaign: AssetSponsor? = null
    var ctaSets: Map<String, CtaSetList>? = null
    var ctasBucket: Map<String, CtaBucket>? = null
    var facts: List<Facts>? = null
    // Fails unless the next token opens an object, so a top-level array or primitive is rejected
    // before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the table index of the next name, or -1 when the name is not in the table.
      when (reader.selectName(options)) {
        // An explicit "id": null throws at once, with the key name and the reader's path in the
        // message.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> slug = slugAdapter.fromJson(reader)
        // An explicit null type throws, like id.
        2 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        // title reuses the shared nullable String adapter.
        3 -> title = slugAdapter.fromJson(reader)
        4 -> sectionNavigation = slugAdapter.fromJson(reader)
        5 -> classification = slugAdapter.fromJson(reader)
        6 -> genres = genresAdapter.fromJson(reader)
        // genres is optional, so null is kept as is.
        7 -> genreList = genreListAdapter.fromJson(reader) ?: throw unexpectedNull("genreList",
            "genreList", reader)
        8 -> formats = formatsAdapter.fromJson(reader)
        // A JSON null for images throws here; an absent key is caught later, when the event is
        // built.
        9 -> images = imagesAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images",
            reader)
        10 -> ottCertificate = slugAdapter.fromJson(reader)
        11 -> collectionPdp = slugAdapter.fromJson(reader)
        12 -> collections = collectionsAdapter.fromJson(reader)
        13 -> synopsis = slugAdapter.fromJson(reader)
        14 -> synopsisLong = slugAdapter.fromJson(reader)
        15 -> synopsisShort = slugAdapter.fromJson(reader)
        // Optional nested object; null passes through.
        16 -> channel = channelAdapter.fromJson(reader)
        17 -> closedCaptioned = booleanAdapter.fromJson(reader)
        18 -> subtitled = booleanAdapter.fromJson(reader)
        19 -> merlinAlternateId = slugAdapter.fromJson(reader)
        20 -> exploreEnabled = booleanAdapter.fromJson(reader)
        21 -> description = slugAdapter.fromJson(reader)
        // Read as a plain boxed Long number, unlike startTimeEpoch below.
        22 -> displayStartTime = longAdapter.fromJson(reader)
        23 -> duration = durationAdapter.fromJson(reader)
        24 -> editorialWarningText = slugAdapter.fromJson(reader)
        25 -> elapsedSeconds = longAdapter.fromJson(reader)
        // Goes through the InstantEpochMillis-qualified adapter, so only this key is read with
        // that Instant conversion.
        26 -> startTimeEpoch = instantAdapter.fromJson(reader)
        // Reuses the non-null String adapter, plus the same explicit-null check as id.
        27 -> programmeUuid = slugAdapter.fromJson(reader)
        28 -> providerVariantId = idAdapter.fromJson(reader) ?: throw unexpectedNull("providerVariantId",
            "providerVariantId", reader)
        29 -> seriesUuid = slugAdapter.fromJson(reader)
        30 -> audioDescription = booleanAdapter.fromJson(reader)
        31 -> eventId = slugAdapter.fromJson(reader)
        32 -> renderHint = renderHintAdapter.fromJson(reader)
        33 -> ratingPercentage = floatAdapter.fromJson(reader)
        34 -> placementTags = placementTagsAdapter.fromJson(reader)
        // Shares its adapter with privacyRestrictions and cast.
        35 -> contentSegments = stringListAdapter.fromJson(reader)
        // BroadcastStage value; null allowed.
        36 -> airingType = airingTypeAdapter.fromJson(reader)
        // No null check here, despite the adapter's non-null type.
        37 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
        38 -> privacyRestrictions = stringListAdapter.fromJson(reader)
        39 -> advisory = advisoryListAdapter.fromJson(reader)
        40 -> ageRating = ageRatingAdapter.fromJson(reader)
        41 -> tagline = slugAdapter.fromJson(reader)
        42 -> audioDescribed = booleanAdapter.fromJson(reader)
        43 -> trailers = trailersAdapter.fromJson(reader)
        44 -> isKidsContent = booleanAdapter.fromJson(reader)
        45 -> streamPosition = integerAdapter.fromJson(reader)
        46 -> badging = badgingAdapter.fromJson(reader)
        47 -> matchReason = slugAdapter.fromJson(reader)
        48 -> queryId = slugAdapter.fromJson(reader)
        49 -> objectId = slugAdapter.fromJson(reader)
        // year and streamPosition share one boxed Int adapter.
        50 -> year = integerAdapter.fromJson(reader)
        51 -> cast = stringListAdapter.fromJson(reader)
        52 -> gracenoteId = slugAdapter.fromJson(reader)
        // Each list element is read as an Asset.
        53 -> recommendations = recommendationsAdapter.fromJson(reader)
        54 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
        // Map values are read as CtaSetList.
        55 -> ctaSets = ctaSetsAdapter.fromJson(reader)
        56 -> ctasBucket = ctasBucketAdapter.fromJson(reader)
        // The last index in the table; a new key would take index 58.
        57 -> facts = factsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array. On a miss, selectName
          // does not consume the name, which is why skipName comes first.
          reader.skipValue()
        }
      }
    }
    // Must run before building, so a truncated or unclosed object fails here instead of yielding a
    // partial event.
    reader.endObject()
    // Every property keeps the same name as its key.
    return SingleLiveEvent(
        id = id ?: throw missingProperty("id", "id", reader),
        slug = slug,
        type = type ?: throw missingProperty("type", "type", reader),
        title = title,
        sectionNavigation = sectionNavigation,
        classification = classification,
        genres = genres,
        genreList = genreList ?: throw missingProperty("genreList", "genreList", reader),
        formats = formats,
        images = images ?: throw missingProperty("images", "images", reader),
        ottCertificate = ottCertificate,
        collectionPdp = collectionPdp,
        collections = collections,
        synopsis = synopsis,
        synopsisLong = synopsisLong,
        synopsisShort = synopsisShort,
        channel = channel,
        closedCaptioned = closedCaptioned,
        subtitled = subtitled,
        merlinAlternateId = merlinAlternateId,
        exploreEnabled = exploreEnabled,
        description = description,
        displayStartTime = displayStartTime,
        duration = duration,
        editorialWarningText = editorialWarningText,
        elapsedSeconds = elapsedSeconds,
        startTimeEpoch = startTimeEpoch,
        programmeUuid = programmeUuid,
        providerVariantId = providerVariantId ?: throw missingProperty("providerVariantId",
            "providerVariantId", reader),
        seriesUuid = seriesUuid,
        audioDescription = audioDescription,
        eventId = eventId,
        renderHint = renderHint,
        ratingPercentage = ratingPercentage,
        placementTags = placementTags,
        contentSegments = contentSegments,
        airingType = airingType,
        playbackMethod = playbackMethod,
        privacyRestrictions = privacyRestrictions,
        advisory = advisory,
        ageRating = ageRating,
        tagline = tagline,
        audioDescribed = audioDescribed,
        trailers = trailers,
        isKidsContent = isKidsContent,
        streamPosition = streamPosition,
        badging = badging,
        matchReason = matchReason,
        queryId = queryId,
        objectId = objectId,
        year = year,
        cast = cast,
        gracenoteId = gracenoteId,
        recommendations = recommendations,
        assetCampaign = assetCampaign,
        ctaSets = ctaSets,
        ctasBucket = ctasBucket,
        facts = facts
    )
  }

  /**
   * Writes every key in the same order as the options table, including keys whose value is null.
   * Whether those nulls appear in the output depends on the writer's serializeNulls setting,
   * because Moshi's JsonWriter drops a pending name followed by a null value when nulls are not
   * serialized.
   */
  override fun toJson(writer: JsonWriter, value_: SingleLiveEvent?) {
    // This adapter does not handle a null event itself; callers that need it wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call below must be followed by exactly one value written by its delegate, or the
    // writer's state check fails.
    writer.beginObject()
    writer.name("id")
    // id and providerVariantId are written through the non-null String adapter, matching how they
    // are read.
    idAdapter.toJson(writer, value_.id)
    writer.name("slug")
    slugAdapter.toJson(writer, value_.slug)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    slugAdapter.toJson(writer, value_.title)
    writer.name("sectionNavigation")
    slugAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("classification")
    slugAdapter.toJson(writer, value_.classification)
    writer.name("genres")
    genresAdapter.toJson(writer, value_.genres)
    writer.name("genreList")
    // genreList and images are written as they are, matching their required status on read.
    genreListAdapter.toJson(writer, value_.genreList)
    writer.name("formats")
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("ottCertificate")
    slugAdapter.toJson(writer, value_.ottCertificate)
    writer.name("collectionPdp")
    slugAdapter.toJson(writer, value_.collectionPdp)
    writer.name("collections")
    collectionsAdapter.toJson(writer, value_.collections)
    writer.name("synopsis")
    slugAdapter.toJson(writer, value_.synopsis)
    writer.name("synopsisLong")
    slugAdapter.toJson(writer, value_.synopsisLong)
    writer.name("synopsisShort")
    slugAdapter.toJson(writer, value_.synopsisShort)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("closedCaptioned")
    booleanAdapter.toJson(writer, value_.closedCaptioned)
    writer.name("subtitled")
    booleanAdapter.toJson(writer, value_.subtitled)
    writer.name("merlinAlternateId")
    slugAdapter.toJson(writer, value_.merlinAlternateId)
    writer.name("exploreEnabled")
    booleanAdapter.toJson(writer, value_.exploreEnabled)
    writer.name("description")
    slugAdapter.toJson(writer, value_.description)
    writer.name("displayStartTime")
    longAdapter.toJson(writer, value_.displayStartTime)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("editorialWarningText")
    slugAdapter.toJson(writer, value_.editorialWarningText)
    writer.name("elapsedSeconds")
    longAdapter.toJson(writer, value_.elapsedSeconds)
    writer.name("startTimeEpoch")
    // The same qualified adapter as on read, so startTimeEpoch round-trips through one Instant
    // conversion.
    instantAdapter.toJson(writer, value_.startTimeEpoch)
    writer.name("programmeUuid")
    slugAdapter.toJson(writer, value_.programmeUuid)
    writer.name("providerVariantId")
    idAdapter.toJson(writer, value_.providerVariantId)
    writer.name("seriesUuid")
    slugAdapter.toJson(writer, value_.seriesUuid)
    writer.name("audioDescription")
    booleanAdapter.toJson(writer, value_.audioDescription)
    writer.name("eventId")
    slugAdapter.toJson(writer, value_.eventId)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.name("ratingPercentage")
    floatAdapter.toJson(writer, value_.ratingPercentage)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value_.placementTags)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value_.contentSegments)
    writer.name("airingType")
    airingTypeAdapter.toJson(writer, value_.airingType)
    writer.name("playbackMethod")
    // Written through the non-null-typed adapter, though the read path can leave this field null.
    playbackMethodAdapter.toJson(writer, value_.playbackMethod)
    writer.name("privacyRestrictions")
    stringListAdapter.toJson(writer, value_.privacyRestrictions)
    writer.name("advisory")
    advisoryListAdapter.toJson(writer, value_.advisory)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value_.ageRating)
    writer.name("tagline")
    slugAdapter.toJson(writer, value_.tagline)
    writer.name("audioDescribed")
    booleanAdapter.toJson(writer, value_.audioDescribed)
    writer.name("trailers")
    trailersAdapter.toJson(writer, value_.trailers)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value_.isKidsContent)
    writer.name("streamPosition")
    integerAdapter.toJson(writer, value_.streamPosition)
    writer.name("badging")
    badgingAdapter.toJson(writer, value_.badging)
    writer.name("matchReason")
    slugAdapter.toJson(writer, value_.matchReason)
    writer.name("queryId")
    slugAdapter.toJson(writer, value_.queryId)
    writer.name("objectId")
    slugAdapter.toJson(writer, value_.objectId)
    writer.name("year")
    integerAdapter.toJson(writer, value_.year)
    writer.name("cast")
    // cast, contentSegments and privacyRestrictions all go through the shared string-list adapter.
    stringListAdapter.toJson(writer, value_.cast)
    writer.name("gracenoteId")
    slugAdapter.toJson(writer, value_.gracenoteId)
    writer.name("recommendations")
    recommendationsAdapter.toJson(writer, value_.recommendations)
    writer.name("assetCampaign")
    assetCampaignAdapter.toJson(writer, value_.assetCampaign)
    writer.name("ctaSets")
    ctaSetsAdapter.toJson(writer, value_.ctaSets)
    writer.name("ctasBucket")
    ctasBucketAdapter.toJson(writer, value_.ctasBucket)
    writer.name("facts")
    // facts is the last key, matching its final place in the options table.
    factsAdapter.toJson(writer, value_.facts)
    // Closes the object opened at the start; a missing value after any name above would fail here.
    writer.endObject()
  }

  /**
   * The capacity 37 equals the length of the finished label: 21 characters for the prefix with its
   * opening parenthesis, 15 for SingleLiveEvent and 1 for the closing parenthesis, so the builder
   * never has to grow.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SingleLiveEvent").append(')')
  }
}
