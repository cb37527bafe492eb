/*
 * Defines the SDK's own errors, each with a code from 1000 to 1008, a source, and English and
 * Arabic error and solution texts. Each error builds from these a ServerErrorMessage, so that
 * screens can show it in the same form as a server error.
 */
package io.weldaria.sdk_internal.utils

import io.weldaria.sdk.data.models.LocalizationField
import io.weldaria.sdk.data.models.MessageErrorSource
import io.weldaria.sdk.data.models.ServerErrorMessage

/**
 * The three sources give each error a label in two languages and a color string.
 */
private val SDK_SOURCE = MessageErrorSource("حزمة التطوير", "SDK", "#D32F2F")
private val NETWORK_SOURCE = MessageErrorSource("الشبكة", "Network", "#F57C00")
private val STORE_SOURCE = MessageErrorSource("المتجر", "Store", "#1976D2")

/**
 * The SDK's own errors, in the same form as the server's, for the screens that show them.
 */
enum class NiceErrors(
    code: Int,
    source: MessageErrorSource,
    errorEn: String,
    errorAr: String,
    solutionEn: String,
    solutionAr: String,
) {
    // The constructor values are not kept as properties; messageError is the only way to reach
    // them.
    UNEXPECTED_ERROR(1000, SDK_SOURCE, "Unexpected error", "خطأ غير متوقع", "Try again", "حاول مرة أخرى"),
    NETWORK_ERROR(1001, NETWORK_SOURCE, "Network error", "خطأ في الشبكة", "Check the internet connection and try again", "تحقق من الاتصال بالإنترنت وحاول مرة أخرى"),
    PARSING_ERROR_MSG_FAILED(1002, SDK_SOURCE, "The server's answer could not be read", "تعذر قراءة رد الخادم", "Try again later", "حاول لاحقا"),
    SDK_DOWNLOAD_FAILED(1003, NETWORK_SOURCE, "Downloading the payment plugin failed", "فشل تنزيل تطبيق الدفع", "Check the internet connection and retry", "تحقق من الاتصال بالإنترنت وأعد المحاولة"),
    SDK_DOWNLOAD_FILE_NOT_FOUND(1004, SDK_SOURCE, "The downloaded file was not found", "لم يتم العثور على الملف الذي تم تنزيله", "Retry the download", "أعد التنزيل"),
    SDK_ALREADY_INSTALLED(1005, SDK_SOURCE, "The payment plugin is already installed", "تطبيق الدفع مثبت بالفعل", "Close this screen", "أغلق هذه الشاشة"),
    SDK_INSTALL_FAILED(1006, SDK_SOURCE, "Installing the payment plugin failed", "فشل تثبيت تطبيق الدفع", "Retry the installation", "أعد محاولة التثبيت"),
    SDK_MARKETPLACE_STORE_FAILED(1007, STORE_SOURCE, "The store could not be opened", "تعذر فتح المتجر", "Install the store app and retry", "ثبت تطبيق المتجر وأعد المحاولة"),
    SDK_UNSUPPORTED_ANDROID_SDK_VERSION(1008, SDK_SOURCE, "This Android version is not supported", "إصدار أندرويد هذا غير مدعوم", "Update the device's Android version", "حدث إصدار أندرويد في الجهاز");

    // Built once per constant. LocalizationField takes the Arabic text first and the English
    // second, so swapping them would show the wrong language.
    val messageError = ServerErrorMessage(
        code,
        LocalizationField(errorAr, errorEn),
        source,
        LocalizationField(solutionAr, solutionEn),
    )
}
