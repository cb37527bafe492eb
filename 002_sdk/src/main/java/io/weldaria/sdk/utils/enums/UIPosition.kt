package io.weldaria.sdk.utils.enums

/**
 * Where the SDK's screens stand on the display.
 */
enum class UIPosition(val horizontalUI: HorizontalUI, val verticalUI: VerticalUI) {
    DEFAULT(HorizontalUI.DEFAULT, VerticalUI.DEFAULT),
    TOP(HorizontalUI.CENTER, VerticalUI.TOP),
    BOTTOM(HorizontalUI.CENTER, VerticalUI.BOTTOM),
    START(HorizontalUI.START, VerticalUI.DEFAULT),
    END(HorizontalUI.END, VerticalUI.DEFAULT)
}
