package io.weldaria.sdk.utils.enums

import android.view.Gravity

/**
 * Horizontal alignment option, mapped to a layout gravity by [Companion.horizontalLayoutGravity]
 * @param id 1/2/3/4/5/6
 */
enum class HorizontalUI(val id: Int) {
    CENTER(1),
    LEFT(2),
    START(3),
    RIGHT(4),
    END(5),
    DEFAULT(6);

    companion object {
        /**
         * Takes the numeric id, not the enum; DEFAULT (6) and any unknown id both give
         * Gravity.CENTER.
         */
        fun horizontalLayoutGravity(id: Int): Int {
            when (id) {
                1 -> return Gravity.CENTER
                // LEFT and RIGHT ignore layout direction; START and END follow it.
                2 -> return Gravity.LEFT
                3 -> return Gravity.START
                4 -> return Gravity.RIGHT
                5 -> return Gravity.END
                6 -> return Gravity.CENTER
            }
            return Gravity.CENTER
        }
    }
}
