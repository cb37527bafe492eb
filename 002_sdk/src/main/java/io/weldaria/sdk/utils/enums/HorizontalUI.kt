/*
 * Lets layout code store horizontal alignment as a plain integer id and turn it back into an
 * Android gravity value.
 */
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
         * Matches on the raw id rather than on the enum constant, so `DEFAULT` and any unknown id,
         * such as 0 or 9, both return `Gravity.CENTER`.
         */
        fun horizontalLayoutGravity(id: Int): Int {
            when (id) {
                CENTER.id -> return Gravity.CENTER
                LEFT.id -> return Gravity.LEFT
                START.id -> return Gravity.START
                RIGHT.id -> return Gravity.RIGHT
                END.id -> return Gravity.END
                DEFAULT.id -> return Gravity.CENTER
            }
            return Gravity.CENTER
        }
    }
}
