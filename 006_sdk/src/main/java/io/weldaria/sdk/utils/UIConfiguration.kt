package io.weldaria.sdk.utils

import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.UIPosition
import io.weldaria.sdk.utils.enums.VerticalUI

/**
 * Placement and texts of the SDK's screens, sent to the plugin with every request.
 */
class UIConfiguration(
    val horizontalUi: HorizontalUI,
    val verticalUi: VerticalUI,
    val paymentTextAr: String?,
    val paymentTextEn: String?
) {
    companion object {
        fun getHorizontalUI(uiPosition: UIPosition): HorizontalUI = uiPosition.horizontalUI

        fun getVerticalUI(uiPosition: UIPosition): VerticalUI = uiPosition.verticalUI
    }
}
