package io.weldaria.sdk.listeners

/**
 * Base interface for all WeldaRia listeners.
 *
 * This interface serves as the parent interface for all callback interfaces
 * in the WeldaRia SDK, providing a common type for all result listeners.
 */
interface WeldaRiaResultListener
