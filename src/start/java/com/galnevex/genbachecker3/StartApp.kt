package com.galnevex.genbachecker3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendelin.autoid.sdk.scan.ScanManagerServiceStub
import com.galnevex.genbachecker3.stub.PlanServerStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start (the README's start command; the test command does not run it): starts the plan
 * server's stand-in on 127.0.0.1, registers the scanner service's stand-in, launches the launcher
 * activity under Robolectric with _http_server_url on the stand-in, and prints what the screen and
 * the dialog that it opens show.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = PlanServerStub.start(0)
        // The service is registered before the activity is built, so it is already in place when
        // setup() runs the lifecycle.
        ScanManagerServiceStub(1, "stand-in", "SERIAL0001", "000000000000001", "02:00:00:00:00:01", "02:00:00:00:00:02").register()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity._http_server_url = server.url()
        // the processed count comes from a coroutine on Dispatchers.IO
        val label = activity.findViewById<TextView>(R.id.lbl_message)
        // This polls at most 50 times at 100 ms, about 5 s, and stops as soon as the label shows
        // the count. Each round runs the main looper so that posted results reach the view.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (label.text.startsWith("処理件数")) break
            Thread.sleep(100)
        }

        println("== screen (plan server: ${server.url()})")
        printTexts(activity.window.decorView)
        // Only the latest dialog is printed, and only while it is still showing.
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== dialog")
            printTexts(dialog.window!!.decorView)
        }
        server.stop()
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped together with all its children. Visible texts print depth-first
        // in layout order, and empty ones are left out.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
