package io.weldaria.sdk.hiddenApp

/**
 * The command of a request to the plugin, sent as its id under "requestCommand".
 */
enum class RequestCommands(val id: Int) {
    LOGIN(1),
    PAYMENT(2),
    RECONCILE(3),
    GET_RECONCILIATION_BY_UUID(4),
    GET_TRANSACTION_BY_UUID(5),
    GET_RECONCILIATION_PAGE(6),
    GET_TRANSACTION_PAGE(7),
    REVERSE(8),
    LOGOUT(9),
    SESSION(10);

    companion object {
        fun valueOf(id: Int): RequestCommands? = entries.firstOrNull { it.id == id }
    }
}
