/*
 * Wraps a non-empty list of time and signal pairs with a random UUID id. Equality and hashing
 * include that id, so two separately built signals with the same data almost never compare equal.
 */
package ads

import java.util.UUID
import signals.AdSignal

class Scte35Signal(val data: ArrayList<Pair<Long, String>>) : AdSignal {
  val id = UUID.randomUUID().toString()

  override fun equals(other: Any?): Boolean = this === other || other is Scte35Signal && this.data == other.data && this.id == other.id

  override fun hashCode(): Int = this.data.hashCode() * 31 + id.hashCode()

  override fun toString(): String = "Scte35Signal(data=$data, id=$id)"

  init {
    require(this.data.isNotEmpty())
  }
}
