package io.weldaria.sdk.utils

import io.weldaria.sdk.utils.enums.PinPosition
import io.weldaria.sdk.utils.enums.UIPosition

/**
 * Configuration for the secondary display.
 * 
 * @property uiPosition The preferred display to show the UI.
 *                      Defaults to [UIPosition.DEFAULT].
 * @property pinPosition The preferred display to show the PIN entry.
 *                       Defaults to [PinPosition.SECONDARY_SCREEN].
 */
class SecondDisplayConfiguration(
    val uiPosition: UIPosition = UIPosition.DEFAULT,
    val pinPosition: PinPosition = PinPosition.SECONDARY_SCREEN
)
