/*
 * Converts PageDto to and from a JSON object with the keys pageId, pageInfo, renderHint, actions
 * and refreshPolicy, handing each value to a field adapter taken from the Moshi instance at
 * construction. fromJson gathers values into nullable locals while it walks the object, and builds
 * PageDto only after endObject, when it can tell which required fields were never seen. toJson
 * writes all five names in a fixed order whatever their values.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.browse.dto.PageInfo

public class PageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PageDto>() {
  /**
   * The order here fixes the indices selectName returns: 0 is pageId and 4 is refreshPolicy, so
   * any reordering must be matched in the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("pageId", "pageInfo", "renderHint", "actions", "refreshPolicy")

  /**
   * Read from the JSON key pageId but stored in the PageDto property id, which is why the error
   * calls below name both.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val pageInfoAdapter: JsonAdapter<PageInfo> =
      moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

  private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  private val actionsDtoAdapter: JsonAdapter<ActionsDto?> =
      moshi.adapter(ActionsDto::class.java, emptySet(), "actions")

  private val refreshPolicyDtoAdapter: JsonAdapter<RefreshPolicyDto> =
      moshi.adapter(RefreshPolicyDto::class.java, emptySet(), "refreshPolicy")

  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  override fun fromJson(reader: JsonReader): PageDto {
    var pageId: String? = null
    var pageInfo: PageInfo? = null
    var renderHint: RenderHintDto? = null
    var actions: ActionsDto? = null
    var refreshPolicy: RefreshPolicyDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for pageId throws at once, unlike an absent key, which is only caught
        // after the loop.
        0 -> pageId =
            stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "pageId", reader)
        1 -> pageInfo =
            pageInfoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pageInfo", "pageInfo", reader)
        // renderHint and actions accept both JSON null and a missing key, and either way the field
        // stays null.
        2 -> renderHint = renderHintDtoAdapter.fromJson(reader)
        3 -> actions = actionsDtoAdapter.fromJson(reader)
        4 -> refreshPolicy =
            refreshPolicyDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("refreshPolicy",
            "refreshPolicy", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed to move past the whole unknown pair, so for example "extra":
          // {"a": 1} is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins, because each branch overwrites its local.
    return PageDto(
        id = pageId ?: throw MoshiUtil.missingProperty("id", "pageId", reader),
        pageInfo = pageInfo ?: throw MoshiUtil.missingProperty("pageInfo", "pageInfo", reader),
        renderHint = renderHint,
        actions = actions,
        refreshPolicy = refreshPolicy ?: throw MoshiUtil.missingProperty("refreshPolicy", "refreshPolicy",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PageDto?) {
    // A null top-level value is refused here, so callers that need to write nulls must use the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageId")
    stringAdapter.toJson(writer, value.id)
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("renderHint")
    // The key is written even when renderHint or actions is null, and the null is passed on to the
    // field adapter.
    renderHintDtoAdapter.toJson(writer, value.renderHint)
    writer.name("actions")
    actionsDtoAdapter.toJson(writer, value.actions)
    writer.name("refreshPolicy")
    refreshPolicyDtoAdapter.toJson(writer, value.refreshPolicy)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PageDto").append(')') }
}
