package io.weldaria.sdk.install.utils

import androidx.core.content.FileProvider

/**
 * [FileProvider] subclass used by the SDK.
 *
 * This implementation does **not** add any custom behavior on top of the default
 * [FileProvider].
 *
 * @see androidx.core.content.FileProvider
 */
class WeldariaFileProvider : FileProvider()
