package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * public final data class MappingData : kotlin.Any {
 *   public constructor(businessId: kotlin.String, sku: kotlin.String, amount: kotlin.String, currency: kotlin.String, offers: kotlin.collections.List<MappingData.Offer>? = ...)
 *   public final val businessId: kotlin.String
 *   public final val sku: kotlin.String
 *   public final val amount: kotlin.String
 *   public final val currency: kotlin.String
 *   public final val offers: kotlin.collections.List<MappingData.Offer>?
 *   @com.squareup.moshi.JsonClass(generateAdapter = true)
 *   public final data class Offer : kotlin.Any {
 *     public constructor(amount: kotlin.String, cycles: kotlin.Int, offerId: kotlin.String?, period: kotlin.String)
 *     public final val amount: kotlin.String
 *     public final val cycles: kotlin.Int
 *     public final val offerId: kotlin.String?
 *     public final val period: kotlin.String
 *     public final fun copy(amount: kotlin.String, cycles: kotlin.Int, offerId: kotlin.String?, period: kotlin.String): MappingData.Offer
 *     public open fun equals(other: kotlin.Any?): kotlin.Boolean
 *     public open fun hashCode(): kotlin.Int
 *     public open fun toString(): kotlin.String
 *   }
 * }
 * ```
 */
@JsonClass(generateAdapter = true)
public data class MappingData(
  @Json(name = "businessId")
  val businessId: String,
  @Json(name = "sku")
  val sku: String,
  @Json(name = "amount")
  val amount: String,
  @Json(name = "currency")
  val currency: String,
  @Json(name = "offer")
  val offers: List<Offer>? = emptyList()
) {
  /**
   * The JSON keys match the property names. cycles is a non-null Int with no default, so a missing
   * or null value fails parsing, while offerId is nullable. The enclosing class reads its list
   * from the key "offer", and its emptyList default applies only when that key is absent, not when
   * it is null.
   */
  @JsonClass(generateAdapter = true)
  public data class Offer(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "cycles")
    val cycles: Int,
    @Json(name = "offerId")
    val offerId: String?,
    @Json(name = "period")
    val period: String
  )
}
