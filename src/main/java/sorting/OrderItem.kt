package sorting

/**
 * One entry of a personalised sort order: a nested sort order or a plain string.
 */
interface OrderItem

/**
 * A sort order entry that is a plain string.
 */
data class StringOrderItem(val value: String) : OrderItem
