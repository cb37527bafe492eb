package io.weldaria.sdk.utils

import android.view.View
import android.widget.TextView

/** Replaces the digits 0-9 with Arabic-Indic digits; other characters stay. */
fun String.formatNumberToArabic(): String =
    map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("")

/** Shows the text, or hides the view when the text is null or empty. */
fun TextView.setTextOrHide(value: String?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
