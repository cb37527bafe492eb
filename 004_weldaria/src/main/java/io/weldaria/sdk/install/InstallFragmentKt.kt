/*
 * Flavor names compared with BuildConfig.FLAVOR to choose the install manager.
 */
@file:JvmName("InstallFragmentKt")

package io.weldaria.sdk.install

const val weldariaStore = "weldariaStore"
const val googlePlayStore = "googleStore"
