/*
 * Gates each payment-app operation behind two checks, Android 8.0 (API 26) or later and an
 * installed io.weldaria.weldaria package, and only then hands the request to the matching use
 * case. Install and demo login collect a use-case flow inside a coroutine on Dispatchers.IO. The
 * other operations pass onProcessing and onSuccess callbacks to their use case. Each onSuccess
 * result arrives as a Bundle, and a private handler reads fixed keys from it and turns HealthCode
 * or PaymentResultCode values into listener calls. Every path through a handler ends in a single
 * listener call. The class keeps no mutable state between calls.
 */
package io.weldaria.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.annotation.ChecksSdkIntAtLeast

import io.weldaria.sdk.data.models.RequestDemoLoginDto
import io.weldaria.sdk.data.remote.ApiResponse
import io.weldaria.sdk.domain.CheckStatusUseCase
import io.weldaria.sdk.domain.DemoSDKLoginUseCase
import io.weldaria.sdk.domain.GetInstallUrlUseCase
import io.weldaria.sdk.domain.LoadConfigUseCase
import io.weldaria.sdk.domain.LoginUseCase
import io.weldaria.sdk.domain.LogoutUseCase
import io.weldaria.sdk.domain.PurchaseUseCase
import io.weldaria.sdk.domain.ReconcileUseCase
import io.weldaria.sdk.domain.RefundUseCase
import io.weldaria.sdk.listeners.CheckStatusListener
import io.weldaria.sdk.listeners.DemoSDKLoginListener
import io.weldaria.sdk.listeners.DemoSdkLoginError
import io.weldaria.sdk.listeners.InstallationError
import io.weldaria.sdk.listeners.InstallationListener
import io.weldaria.sdk.listeners.LoadConfigError
import io.weldaria.sdk.listeners.LoadConfigListener
import io.weldaria.sdk.listeners.LoginError
import io.weldaria.sdk.listeners.LoginListener
import io.weldaria.sdk.listeners.LogoutError
import io.weldaria.sdk.listeners.LogoutListener
import io.weldaria.sdk.listeners.PaymentError
import io.weldaria.sdk.listeners.PaymentListener
import io.weldaria.sdk.listeners.PaymentResult
import io.weldaria.sdk.listeners.ReconcileError
import io.weldaria.sdk.listeners.ReconcileListener
import io.weldaria.sdk.listeners.StatusCheck
import io.weldaria.sdk.utils.InstallManger
import io.weldaria.sdk.utils.enums.HealthCode
import io.weldaria.sdk.utils.enums.PaymentResultCode

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

/**
 * Gets its Context and one use case per operation through constructor injection; every public
 * method takes a listener and reports its outcome only through that listener, never through a
 * return value except the Job from demoSdkLogin.
 */
class WeldaRiaViewModel @Inject constructor(
    private val context: Context,
    private val getInstallUrlUseCase: GetInstallUrlUseCase,
    private val demoSDKLoginUseCase: DemoSDKLoginUseCase,
    private val checkStatusUseCase: CheckStatusUseCase,
    private val loginUseCase: LoginUseCase,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val refundUseCase: RefundUseCase,
    private val reconcileUseCase: ReconcileUseCase,
    private val logoutUseCase: LogoutUseCase,
) {

    /**
     * The annotation lets Android lint treat code guarded by this method as running on API 26 or
     * later, so O-only calls behind it raise no warning.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    private fun isSupportedSdk(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    // The payment app that performs the actual operations must be installed
    private fun isWeldariaPackageExist(): Boolean {
        val packageName = "io.weldaria.weldaria"
        // getPackageInfo throws NameNotFoundException when the package is not installed; flags 0
        // asks for no extra package details, since only the lookup's success matters.
        try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Checks only the SDK version and not the package, because this path fetches an install URL
     * for the payment app. The coroutine runs in a new scope tied to no lifecycle, and no Job is
     * returned, so the caller cannot cancel it.
     */
    fun install(listener: InstallationListener) {
        if (!isSupportedSdk()) {
            listener.onInstallationFailed(InstallationError.UnsupportedSdkVersion)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                // flowOn(Dispatchers.Main) moves only the upstream use-case work to the main
                // thread; the collect block, and so every listener call here, still runs on the IO
                // dispatcher of the launching coroutine.
                getInstallUrlUseCase().flowOn(Dispatchers.Main).collect {
                    when (it) {
                        is ApiResponse.Error -> {
                            listener.onInstallationFailed(InstallationError.NetworkError(it.requestException.message))
                        }
                        is ApiResponse.Progress -> {}
                        is ApiResponse.Success -> {
                            // A Success with null items is still reported as a failure with a
                            // fixed message. Otherwise the URL and the listener are handed to
                            // InstallManger; the constructed object is not kept by this class.
                            it.items?.let {
                                InstallManger(context, it.url, listener)
                            } ?: listener.onInstallationFailed(InstallationError.NetworkError("server error: empty response!"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other operations, the SDK and package checks run inside the coroutine, so even
     * those early errors reach the listener asynchronously on an IO thread. The returned Job lets
     * the caller cancel the request.
     */
    fun demoSdkLogin(terminalId: String, listener: DemoSDKLoginListener): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            if (!isSupportedSdk()) {
                listener.onError(
                    DemoSdkLoginError.InvalidStatus(
                        StatusCheck.UNSUPPORTED_SDK_VERSION
                    )
                )
            } else {
                if (!isWeldariaPackageExist()) {
                    listener.onError(
                        DemoSdkLoginError.InvalidStatus(
                            StatusCheck.NOT_PRESENT
                        )
                    )
                } else {
                    val requestDemoLoginDto = RequestDemoLoginDto(terminalId)
                    // As in install, Main applies only to the upstream flow; Progress emissions
                    // are ignored and only Error or Success reach the listener.
                    demoSDKLoginUseCase(requestDemoLoginDto).flowOn(Dispatchers.Main)
                        .collect {
                            when (it) {
                                is ApiResponse.Error -> {
                                    listener.onError(
                                        DemoSdkLoginError.ErrorMessage(
                                            it.requestException.message
                                        )
                                    )
                                }
                                is ApiResponse.Progress -> {}
                                is ApiResponse.Success -> {
                                    it.items?.let {
                                        // Missing fields become empty strings instead of an error.
                                        // For example, a payload with jwt "abc" and no
                                        // merchant_uuid calls onSuccess("abc", ""), so a caller
                                        // must check for empty values itself.
                                        val jwt = it.jwt ?: ""
                                        val merchant_uuid = it.merchant_uuid ?: ""
                                        listener.onSuccess(
                                            jwt,
                                            merchant_uuid
                                        )
                                    } ?: listener.onError(
                                        DemoSdkLoginError.ErrorMessage(
                                            "server error: empty response!"
                                        )
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Both guards run synchronously on the caller's thread, so their failures are delivered before
     * this method returns. Later results come from loginUseCase callbacks.
     */
    fun login(
        clientPackageName: String,
        jwt: String,
        client_uuid: UUID,
        listener: LoginListener
    ) {

        if (!isSupportedSdk()) {
            listener.onLoginFailed(
                LoginError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onLoginFailed(
                    LoginError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                // The use case's onProcessing callback is reported as a login failure with
                // PROCESSING status; there is no separate in-progress callback on LoginListener.
                loginUseCase(
                    clientPackageName,
                    jwt,
                    client_uuid,
                    onProcessing = {
                        listener.onLoginFailed(
                            LoginError.InvalidStatus(
                                StatusCheck.PROCESSING
                            )
                        )
                    },
                    onSuccess = { result ->
                        handleLoginResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * Same guard-then-delegate sequence as login; the outcome is decoded by
     * handleLoadConfigResponse, which has no server-message fallback.
     */
    fun loadConfig(listener: LoadConfigListener) {
        if (!isSupportedSdk()) {
            listener.onLoadConfigFailed(

                LoadConfigError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onLoadConfigFailed(
                    LoadConfigError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                loadConfigUseCase(
                    onProcessing = {
                        listener.onLoadConfigFailed(
                            LoadConfigError.InvalidStatus(
                                StatusCheck.PROCESSING
                            )
                        )
                    },
                    onSuccess = { result ->
                        handleLoadConfigResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * Results are always delivered as a list. Each guard failure and the processing state produce
     * a single-element list, and only handleCheckStatusResponse can report several checks at once.
     */
    fun checkStatus(listener: CheckStatusListener) {
        if (!isSupportedSdk()) {
            listener.onStatusEvaluated(listOf(StatusCheck.UNSUPPORTED_SDK_VERSION))
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onStatusEvaluated(listOf(StatusCheck.NOT_PRESENT))
            } else {
                checkStatusUseCase(
                    onProcessing = {
                        listener.onStatusEvaluated(listOf(StatusCheck.PROCESSING))},
                    onSuccess = { result ->
                        handleCheckStatusResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * The amount is forwarded to purchaseUseCase unchanged; this method does not check it for zero
     * or negative values.
     */
    fun purchase(
        amount: Long,
        listener: PaymentListener
    ) {
        if (!isSupportedSdk()) {
            listener.onPaymentError(
                PaymentError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onPaymentError(
                    PaymentError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                // Purchase and refund share handlePaymentResponse, so both report through the same
                // PaymentListener callbacks, including onPaymentApproved and onPaymentDeclined.
                purchaseUseCase(
                    amount = amount,
                    onProcessing = {
                        listener.onPaymentError(
                            PaymentError.InvalidStatus(
                                StatusCheck.PROCESSING
                            )
                        )
                    },
                    onSuccess = { result ->
                        handlePaymentResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * The transaction id and amount go to refundUseCase as given; a processing state is reported
     * through onPaymentError, the same as for purchase.
     */
    fun refund(
        amount: Long,
        transactionId: String,
        listener: PaymentListener
    ) {

        if (!isSupportedSdk()) {
            listener.onPaymentError(
                PaymentError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onPaymentError(
                    PaymentError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                refundUseCase(
                    amount,
                    transactionId,
                    onProcessing = {
                        listener.onPaymentError(
                            PaymentError.InvalidStatus(
                                StatusCheck.PROCESSING
                            )
                        )
                    },
                    onSuccess = { result ->
                        handlePaymentResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * Follows the same guard-then-delegate sequence; handleReconcileResponse decides between
     * success, a health error, a server message or Unexpected.
     */
    fun reconcile(listener: ReconcileListener) {
        if (!isSupportedSdk()) {
            listener.onReconcileFailed(
                ReconcileError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onReconcileFailed(
                    ReconcileError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                reconcileUseCase(
                    onProcessing = {
                        listener.onReconcileFailed(
                            ReconcileError.InvalidStatus(
                                StatusCheck.PROCESSING
                            )
                        )
                    },
                    onSuccess = { result ->
                        handleReconcileResponse(listener, result)
                    },
                )
            }
        }
    }

    /**
     * Same guards as the other operations; the logout Bundle is decoded from two boolean flags and
     * no health code.
     */
    fun logout(listener: LogoutListener) {
        if (!isSupportedSdk()) {
            listener.onLogoutFailed(
                LogoutError.InvalidStatus(
                    StatusCheck.UNSUPPORTED_SDK_VERSION
                )
            )
        } else {
            if (!isWeldariaPackageExist()) {
                listener.onLogoutFailed(
                    LogoutError.InvalidStatus(
                        StatusCheck.NOT_PRESENT
                    )
                )
            } else {
                logoutUseCase(
                    onProcessing = {
                        listener.onLogoutFailed(
                            LogoutError.InvalidStatus(StatusCheck.PROCESSING)
                        )
                    },
                    onSuccess = { result ->
                        handleLogoutResponse(listener, result)
                    },
                )
            }
        }
    }

    private fun handleLoginResponse(loginListener: LoginListener, result: Bundle) {
        // A Bundle without this key reads as false, so an empty result counts as a failed login
        // and continues to the health-code mapping.
        val success = result.getBoolean("isLoginSucceed", false)

        if (success) {
            loginListener.onLoginSucceed()
            return
        } else {
            // The -1 default marks an absent key. It ends in a specific error only if
            // HealthCode.valueOf maps it to one of the listed codes. Login is the only handler
            // that maps AlreadyLoggedIn, here to LoginError.AlreadyLogged.
            val healthCodeValue: Int = result.getInt("healthStatus", -1)

            val loginError: LoginError? = when (HealthCode.valueOf(healthCodeValue)) {

                HealthCode.AlreadyLoggedIn -> LoginError.AlreadyLogged
                HealthCode.NotAuthenticated -> LoginError.InvalidStatus(StatusCheck.NOT_AUTHENTICATED)
                HealthCode.NotSecure -> LoginError.InvalidStatus(StatusCheck.NOT_SECURE)
                HealthCode.NotSecureDevMode -> LoginError.InvalidStatus(StatusCheck.NOT_SECURE_DEV_MODE_ON)
                HealthCode.NoInternetConnection -> LoginError.InvalidStatus(StatusCheck.CONNECTIVITY_UNAVAILABLE)
                HealthCode.ConfigMissing -> LoginError.InvalidStatus(StatusCheck.CONFIG_MISSING)

                else -> null

            }
            // Precedence is health error, then serverMessage, then Unexpected. For example, a
            // Bundle with a NotSecure health code and serverMessage "x" reports
            // InvalidStatus(NOT_SECURE) and ignores the message. The return inside let stops the
            // elvis chain from also firing.
            loginError?.let {
                loginListener.onLoginFailed(it)
                return
            } ?: result.getString("serverMessage", null)?.let {
                loginListener.onLoginFailed(LoginError.ErrorMessage(it))
            } ?: loginListener.onLoginFailed(LoginError.Unexpected)

        }
    }

    /**
     * Same success-flag and health-code decoding as login, without the AlreadyLoggedIn case and
     * without a serverMessage fallback. Any unmapped or absent code becomes
     * LoadConfigError.Unexpected.
     */
    private fun handleLoadConfigResponse(loadConfigListener: LoadConfigListener, result: Bundle) {
        val success = result.getBoolean("isLoadConfigSucceed", false)

        if (success) {
            loadConfigListener.onLoadConfigSucceed()
            return
        } else {
            val healthCodeValue: Int = result.getInt(
                "healthStatus", -1
            )

            val loadConfigError: LoadConfigError? = when (HealthCode.valueOf(healthCodeValue)) {
                HealthCode.NotAuthenticated -> LoadConfigError.InvalidStatus(StatusCheck.NOT_AUTHENTICATED)
                HealthCode.NotSecure -> LoadConfigError.InvalidStatus(StatusCheck.NOT_SECURE)
                HealthCode.NotSecureDevMode -> LoadConfigError.InvalidStatus(StatusCheck.NOT_SECURE_DEV_MODE_ON)
                HealthCode.NoInternetConnection -> LoadConfigError.InvalidStatus(StatusCheck.CONNECTIVITY_UNAVAILABLE)
                HealthCode.ConfigMissing -> LoadConfigError.InvalidStatus(StatusCheck.CONFIG_MISSING)

                else -> null

            }
            // The early return exits the handler, so the elvis branch runs only when no health
            // error was mapped.
            loadConfigError?.let {
                loadConfigListener.onLoadConfigFailed(it)
                return
            } ?: loadConfigListener.onLoadConfigFailed(LoadConfigError.Unexpected)
        }

    }


    private fun handleCheckStatusResponse(checkStatusListener: CheckStatusListener, result: Bundle) {
        // getIntArray returns null when the key is absent, which is treated the same as a healthy
        // device.
        val healthStatusList = result.getIntArray("healthStatusList")
        healthStatusList?.let {
            // mapNotNull drops codes without a StatusCheck and keeps both order and duplicates.
            // For example, an array holding the NotSecure and AlreadyLoggedIn codes yields
            // [NOT_SECURE], because AlreadyLoggedIn is not mapped here.
            val statusChecks = it.asList().mapNotNull { item ->
                when (HealthCode.valueOf(item)) {
                    HealthCode.NotAuthenticated -> StatusCheck.NOT_AUTHENTICATED
                    HealthCode.NotSecure -> StatusCheck.NOT_SECURE
                    HealthCode.NotSecureDevMode -> StatusCheck.NOT_SECURE_DEV_MODE_ON
                    HealthCode.NoInternetConnection -> StatusCheck.CONNECTIVITY_UNAVAILABLE
                    HealthCode.ConfigMissing -> StatusCheck.CONFIG_MISSING
                    else -> null
                }
            }
            // A list that ends up empty, whether it arrived empty or every code was dropped, is
            // reported as [READY], so the listener never receives an empty list from this handler.
            checkStatusListener.onStatusEvaluated(statusChecks.takeIf { checks -> checks.isNotEmpty() } ?: listOf(StatusCheck.READY))

        } ?: checkStatusListener.onStatusEvaluated(listOf(StatusCheck.READY))
    }


    private fun handlePaymentResponse(paymentListener: PaymentListener, result: Bundle) {
        // An absent paymentResultCode reads as -1 and falls through to the else branch, unless
        // PaymentResultCode.valueOf maps it to one of the listed codes.
        val resultCode =
            PaymentResultCode.valueOf(result.getInt("paymentResultCode", -1))

        when (resultCode) {
            // Kernel declines carry no receipt, so paymentResultJson is not read in this case.
            PaymentResultCode.PAYMENT_KERNEL_DECLINED -> {
                paymentListener.onPaymentDeclinedByKernel()
            }

            PaymentResultCode.PAYMENT_APPROVED -> {
                // Only the approved and declined outcomes parse a receipt; a missing or bad
                // receipt still yields a default PaymentResult rather than an error.
                val data = getPaymentReceiptData(result)
                paymentListener.onPaymentApproved(data)
            }

            PaymentResultCode.PAYMENT_DECLINED -> {
                val data = getPaymentReceiptData(result)
                paymentListener.onPaymentDeclined(data)
            }

            // Here the bundle carries a health code and not a receipt, and it is mapped the same
            // way as in the other handlers; an unmapped or absent code is a processing error.
            PaymentResultCode.PAYMENT_ERROR_MSG -> {
                val healthCodeValue: Int = result.getInt(
                    "healthStatus",
                    -1
                )
                // The mapped code is the same set used by load-config and reconcile, so
                // AlreadyLoggedIn, like any other unlisted code, becomes PaymentProcessingError.
                val preparationError: PaymentError? = when (HealthCode.valueOf(
                    healthCodeValue
                )) {
                    HealthCode.NotAuthenticated -> PaymentError.InvalidStatus(StatusCheck.NOT_AUTHENTICATED)
                    HealthCode.NotSecure -> PaymentError.InvalidStatus(StatusCheck.NOT_SECURE)
                    HealthCode.NotSecureDevMode -> PaymentError.InvalidStatus(StatusCheck.NOT_SECURE_DEV_MODE_ON)
                    HealthCode.NoInternetConnection -> PaymentError.InvalidStatus(StatusCheck.CONNECTIVITY_UNAVAILABLE)
                    HealthCode.ConfigMissing -> PaymentError.InvalidStatus(StatusCheck.CONFIG_MISSING)
                    else -> null
                }
                paymentListener.onPaymentError(preparationError ?: PaymentError.PaymentProcessingError)
            }
            // The remaining result codes each map one-to-one to a fixed PaymentError and read
            // nothing else from the Bundle.
            PaymentResultCode.PAYMENT_TERMINAL_DISCONNECTED -> {
                paymentListener.onPaymentError(PaymentError.PaymentDisconnected)
            }

            PaymentResultCode.PAYMENT_CANCELED -> {
                paymentListener.onPaymentError(PaymentError.PaymentCancelled)
            }

            PaymentResultCode.PAYMENT_TERMINAL_RECONCILING -> {
                paymentListener.onPaymentError(PaymentError.PaymentTerminalReconciling)
            }

            PaymentResultCode.PAYMENT_TERMINAL_UPDATING -> {
                paymentListener.onPaymentError(PaymentError.PaymentTerminalUpdating)
            }

            PaymentResultCode.PAYMENT_PROCESSING_ERROR -> {
                paymentListener.onPaymentError(PaymentError.PaymentProcessingError)
            }
            PaymentResultCode.PAYMENT_TRY_ANOTHER_CARD -> {
                paymentListener.onPaymentError(PaymentError.PaymentTryAnotherCard)
            }

            // A missing or unlisted result code still ends the call, as a processing error.
            else -> paymentListener.onPaymentError(PaymentError.PaymentProcessingError)
        }

    }


    private fun handleReconcileResponse(reconcileListener: ReconcileListener, result: Bundle) {
        // Same precedence as login, ending early on success: health error, then serverMessage,
        // then Unexpected. For example, a Bundle with only serverMessage "busy" reports
        // ErrorMessage("busy").
        val success = result.getBoolean("isReconcileSucceed", false)

        if (success) {
            reconcileListener.onReconcileSucceed()
            return
        }
        // -1 marks an absent key and only produces an InvalidStatus if HealthCode.valueOf maps it
        // to a listed code; otherwise the server message is tried next.
        val healthCodeValue: Int = result.getInt(
                "healthStatus",
                -1
        )

         val healthError: ReconcileError? = when (HealthCode.valueOf(healthCodeValue)) {
            HealthCode.NotAuthenticated -> ReconcileError.InvalidStatus(StatusCheck.NOT_AUTHENTICATED)
            HealthCode.NotSecure -> ReconcileError.InvalidStatus(StatusCheck.NOT_SECURE)
            HealthCode.NotSecureDevMode -> ReconcileError.InvalidStatus(StatusCheck.NOT_SECURE_DEV_MODE_ON)
            HealthCode.NoInternetConnection -> ReconcileError.InvalidStatus(StatusCheck.CONNECTIVITY_UNAVAILABLE)
            HealthCode.ConfigMissing -> ReconcileError.InvalidStatus(StatusCheck.CONFIG_MISSING)
            else -> null
        }

        // The early returns make each path end in exactly one onReconcileFailed call, so a mapped
        // health error hides any serverMessage in the same Bundle.
        healthError?.let {
            reconcileListener.onReconcileFailed(it)
            return
        }
        result.getString("serverMessage", null)?.let {
            reconcileListener.onReconcileFailed(ReconcileError.ErrorMessage(it))
            return
        }


        reconcileListener.onReconcileFailed(ReconcileError.Unexpected)
    }

    private fun handleLogoutResponse(logoutListener: LogoutListener, result: Bundle) {
        // Both flags default to false when absent, so an empty Bundle ends in
        // LogoutError.Unexpected.
        val success = result.getBoolean("isLoggedOutSucceed", false)

        val notLoggedIn = result.getBoolean("notLoggedIn", false)

        // Success is checked before notLoggedIn, so a Bundle with both flags true reports
        // onLogoutSuccess.
        if (success) {
            logoutListener.onLogoutSuccess()
            return
        }
        if (notLoggedIn) {
            logoutListener.onLogoutFailed(LogoutError.AlreadyLoggedOut)
            return
        }

        logoutListener.onLogoutFailed(LogoutError.Unexpected)
    }

    // Falls back to an empty result when the JSON is missing or malformed
    private fun getPaymentReceiptData(result: Bundle): PaymentResult {
       // The catch covers every Throwable, so the listener cannot tell an empty receipt from one
       // that failed to parse.
       return try {
           val paymentResult = result.getString("paymentResultJson", "")
           // A new Json instance is built on each call. ignoreUnknownKeys lets extra receipt
           // fields through, and isLenient accepts relaxed JSON syntax such as unquoted strings.
           Json { ignoreUnknownKeys = true
               // An absent key gives the "" default, and decoding an empty string throws, which
               // lands in the catch and returns PaymentResult() built with its no-argument
               // constructor.
               isLenient = true }.decodeFromString<PaymentResult>(paymentResult?: "")
       }
       catch (e : Throwable){
           PaymentResult()
       }
    }
}
