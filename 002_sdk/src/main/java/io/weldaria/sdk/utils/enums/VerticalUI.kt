package io.weldaria.sdk.utils.enums

import android.view.Gravity

/**
 * Vertical alignment option, mapped to a layout gravity by [Companion.verticalLayoutGravity]
 * @param id 1/2/3
 */
enum class VerticalUI(val id: Int) {
    DEFAULT(1),
    TOP(2),
    BOTTOM(3);

    companion object {
        fun verticalLayoutGravity(id: Int): Int {
            when (id) {
                TOP.id -> return Gravity.TOP
                BOTTOM.id -> return Gravity.BOTTOM
            }
            return Gravity.CENTER_VERTICAL
        }
    }
}
