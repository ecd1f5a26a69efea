package com.dortano.backend.widget.dto.template

/**
 * The value of a row element: a list of carousel objects (a JSON array) or a text (a JSON string).
 */
sealed class RowElementValue {
    data class ListValue(val list: List<CarouselObject>) : RowElementValue()
    data class StringValue(val value: String) : RowElementValue()
}
