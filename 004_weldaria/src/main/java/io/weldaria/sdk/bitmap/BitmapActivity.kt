/*
 * Renders a web page into a bitmap and hands it to a caller's listener. linkToBitmap puts the link
 * and an optional width into the launch intent and parks the listener in PendingRequests. onCreate
 * claims the listener and loads the page in a WebView. Once the page is visible it waits 100 ms,
 * measures the view, draws it into a bitmap, delivers the bitmap and finishes. onDestroy reports
 * null otherwise, so each launch yields at most one result.
 */
package io.weldaria.sdk.bitmap

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.sdk.databinding.ActivityReceiptBinding
import io.weldaria.sdk.utils.PendingRequests
import io.weldaria.sdk.utils.listeners.BitmapListener
import java.io.Serializable

internal class BitmapActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReceiptBinding

    /**
     * Taken from PendingRequests in onCreate, so a second linkToBitmap call keeps its own listener
     * apart from one still waiting.
     */
    private var _action = { _: Bitmap? -> }

    companion object {

        /**
         * No new-task flag is added, so context needs to be able to start an activity by itself,
         * such as an Activity.
         */
        fun linkToBitmap(
            context: Context,
            link: String,
            receiptWidth:Int?,
            listener: BitmapListener
        ) {
            Intent(context, BitmapActivity::class.java).apply {
                // The callback is registered against this intent before launch, so onCreate can
                // claim it from the same intent.
                PendingRequests.put(this, { bitmap: Bitmap? -> listener.result(bitmap) })
                putExtra("link", link)
                // The cast selects the Serializable overload, which accepts null; the value is
                // read back as Int? after the page loads.
                putExtra("receiptWidth", receiptWidth as Serializable?)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When nothing is pending for this intent, _action stays a no-op.
        PendingRequests.take<(Bitmap?) -> Unit>(intent)?.let { _action = it }
        // This must run before any WebView is created, so it comes before inflating; it lets draw
        // capture the whole page rather than only the visible part.
        WebView.enableSlowWholeDocumentDraw()
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing link becomes an empty string, so the request is just "?print=true".
        val link = intent.extras?.getString("link", "").orEmpty()
        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView, url: String?) {
                    super.onPageCommitVisible(view, url)
                    view.postDelayed({
                        // Unspecified specs let the view report its full content size instead of
                        // the screen size; a given receipt width fixes the width.
                        val receiptWidth = intent.getSerializableExtra("receiptWidth") as Int?
                        view.measure(
                            if (receiptWidth != null) View.MeasureSpec.makeMeasureSpec(
                                receiptWidth,
                                View.MeasureSpec.EXACTLY
                            ) else View.MeasureSpec.makeMeasureSpec(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        )
                        // A receiptWidth of 384 and content 1200 px tall give a 384×1200 bitmap of
                        // about 1.8 MB at 4 bytes per pixel. A measured size of 0 makes
                        // createBitmap throw.
                        val bitmap = Bitmap.createBitmap(
                            view.measuredWidth,
                            view.measuredHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        val iHeight: Float = bitmap.height.toFloat()
                        canvas.drawBitmap(bitmap, 0f, iHeight, paint)
                        view.draw(canvas)
                        this@apply.visibility = View.GONE

                        _action(bitmap)
                        // Reset so onDestroy does not report a second (null) result
                        _action = {}
                        finish()
                    }, 100)

                }
            }
            // The query is appended as is, whatever the link already contains.
            loadUrl("$link?print=true")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports null when the screen closes before a snapshot was delivered, and only once: a
        // snapshot still pending then goes nowhere.
        _action(null)
        _action = {}
    }

}
