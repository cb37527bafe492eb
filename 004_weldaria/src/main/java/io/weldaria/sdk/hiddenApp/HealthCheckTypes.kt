package io.weldaria.sdk.hiddenApp

/**
 * Health-check codes the plugin reports in "healthCheckErrors".
 */
enum class HealthCheckTypes(val id: Int) {
    None(0),
    BaseLineFailed(1),
    AppUpdateRequired(2),
    TerminalUpdating(3),
    TerminalReconciling(4),
    NfcDisable(5),
    NfcNotFound(6),
    LocationMissing(7),
    NoConnectivity(8),
    NotSecure(9),
    DeveloperModeOn(10);

    companion object {
        /**
         * Unknown ids map to None instead of throwing.
         */
        fun valueOf(id: Int): HealthCheckTypes = entries.firstOrNull { it.id == id } ?: None
    }
}
