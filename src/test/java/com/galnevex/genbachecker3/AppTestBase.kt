package com.galnevex.genbachecker3

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.privatecom.PcomKensa
import com.galnevex.genbachecker3.stub.PlanServerStub
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the app's tests share: the plan server's stand-in, waiting on the main looper, the tables. */
abstract class AppTestBase {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var stub: PlanServerStub
    /** An address on this machine where nothing listens. */
    protected val deadUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/"

    @Before fun startStub() { stub = PlanServerStub.start(0) }

    @After fun stopStub() { stub.stop() }

    /** Runs the main looper (and its clock) until [done] holds; coroutines hop to Dispatchers.IO. */
    protected fun waitUntil(what: String, done: () -> Boolean) {
        // Each round advances the looper clock by 50 ms, then sleeps 10 ms of real time so IO
        // coroutines can finish; the budget is about 3 s.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Downloads the stand-in's plan through PcomKensa, as btn_download does. */
    protected fun seed() = runBlocking {
        PcomKensa().getUrlJsonData(app, stub.url() + "fendelin/genba_checker/051_get_json_data.php")
    }

    protected fun rows(sql: String) = DbCom(app).DoSelect(sql)

    protected fun count(table: String) = DbCom(app).getRowCount("SELECT COUNT(*) FROM $table")

    /** Starts MainActivity and answers its start prompt (いいえ keeps the tables). */
    protected fun launchMain(answer: Int = DialogInterface.BUTTON_NEGATIVE): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() shows the start prompt, which must be answered before the screen is used.
        clickLatestDialog(answer)
        main._http_server_url = stub.url()
        return main
    }

    /** Opens KensaActivity on an item, as ReadBarcode does, and waits for its first row. */
    protected fun launchKensa(hinmoku_cd: String): KensaActivity {
        val intent = Intent(app, KensaActivity::class.java).putExtra("hinmoku_cd", hinmoku_cd)
        val kensa = Robolectric.buildActivity(KensaActivity::class.java, intent).setup().get()
        // The first row is loaded asynchronously; the item name shows once it has arrived.
        waitUntil("the first row of $hinmoku_cd") { text(kensa, R.id.txt_kensatokusei_name).isNotEmpty() }
        return kensa
    }

    protected fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    protected fun clickLatestDialog(which: Int) {
        // Either AlertDialog class may be used; any other dialog gets no click.
        when (val dialog = latestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun dialogMessage(): String =
        latestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    protected fun text(activity: Activity, id: Int): String =
        activity.findViewById<TextView>(id).text.toString()

    protected fun logs(): List<String> {
        // The log lives in its own database file, opened read-only here.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("genba_checker_log.db").path, null, SQLiteDatabase.OPEN_READONLY)
        // Each entry is the message, a space, then the exception.
        return db.rawQuery("SELECT message || ' ' || exception FROM t_log", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }
}
