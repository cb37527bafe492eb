package io.weldaria.sdk.listeners

/**
 * Implementations also take on WeldaRiaResultListener's members alongside onStatusEvaluated.
 */
interface CheckStatusListener : WeldaRiaResultListener {
     /**
      * Called when CheckStatus service has result.
      *
      * @param status The result data from status check.
      */
     fun onStatusEvaluated(status: List<StatusCheck>)
}
