/*
 * Drives the app's activities under Robolectric against the plan server stub that AppTestBase
 * starts before each test, with one test per job. Each test fills the local tables through
 * PcomKensa or the download button. It then launches an activity, clicks its views and dialogs,
 * and checks label text, dialog messages, started intents and table rows. Downloads, uploads and
 * lookups finish off the main thread, so results are polled with waitUntil rather than asserted
 * right after a click. Dialogs are answered with clickLatestDialog, which idles the main looper
 * afterwards.
 */
package com.galnevex.genbachecker3

import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.fendelin.autoid.sdk.scan.ScanManagerServiceStub
import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.privatecom.PcomKensa
import com.galnevex.genbachecker3.stub.PlanServerStub
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** One test for each of the app's jobs 1 to 9 in shared/JOBS.md, through the activities. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest : AppTestBase() {

    @Test fun job1_mainScreenShowsVersionAndProcessedCount() {
        seed()
        // The update matches the gyo_no 1 row of every item, not a single row; the expected 2/6
        // means two of the six seeded rows have gyo_no 1.
        DbCom(app).DoExec("UPDATE m_kensa_keikaku SET kensa_jokyo = 1 WHERE gyo_no = 1")
        val main = launchMain()
        assertEquals("1.0.0", text(main, R.id.lbl_version))
        waitUntil("the processed count") { text(main, R.id.lbl_message) == "処理件数：2/6" }
        assertEquals(Color.RED, main.binding.lblMessage.currentTextColor) // StartBlink's colour
        // Timer threads are found by the default "Timer-" name of java.util.Timer, so the set
        // taken before the build lets only the threads added by the new activity be tracked.
        val timers = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet() }
        val before = timers()
        // A second MainActivity is built directly so that its refresh timer can be isolated from
        // the timers of the first one.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val refresh = timers() - before
        controller.destroy()
        // refresh.isNotEmpty() keeps this from passing when no timer thread was created at all;
        // destroy must end every thread the activity started.
        waitUntil("the refresh timer stopped") { refresh.isNotEmpty() && refresh.none { it.isAlive } }
    }

    @Test fun job2_startPromptYesRecreatesTablesAndNoKeepsThem() {
        launchMain(BUTTON_POSITIVE) // a fresh install: the first open creates the tables
        val tables = rows("SELECT name FROM sqlite_master WHERE type = 'table'").map { it["name"] }
        assertTrue(tables.containsAll(listOf("m_kensa_keikaku", "m_user", "t_check_tanto")))
        seed()
        // Answering no keeps the six seeded plan rows.
        launchMain()
        assertEquals(6, count("m_kensa_keikaku"))
        // Answering yes empties the plan and user tables. t_check_tanto is still checked through
        // sqlite_master, so it must exist exactly once after the tables are recreated.
        launchMain(BUTTON_POSITIVE)
        assertEquals(listOf(0, 0), listOf(count("m_kensa_keikaku"), count("m_user")))
        assertEquals(1, rows("SELECT name FROM sqlite_master WHERE name = 't_check_tanto'").size)
    }

    @Test fun job3_downloadFillsPlanAndUsers() {
        val main = launchMain()
        main.binding.btnDownload.performClick()
        // The download asks for confirmation first; the positive answer fetches from the stub URL
        // that launchMain set.
        clickLatestDialog(BUTTON_POSITIVE)
        waitUntil("the download") { text(main, R.id.lbl_message) == "件数: 6 件のデータを取得しました" }
        assertEquals(3, count("m_user"))
        // rows returns column values as strings, so the five stored fields of B2002 gyo_no 2 are
        // compared as text, including a kensa_jokyo of 0 for a fresh download.
        val row = rows("SELECT * FROM m_kensa_keikaku WHERE hinmoku_cd = 'B2002' AND gyo_no = 2").single()
        assertEquals(listOf("穴径", "0", "7.95", "8.05", "0"),
            listOf(row["kensatokusei_name"], row["hinsitu_kensa_tokusei"], row["hantei_kagen"], row["hantei_jogen"], row["kensa_jokyo"]))
        val noOrder = Files.createTempFile("plan", ".json") // a plan row without kensa_jun cannot be stored
        Files.write(noOrder, "{\"m_kensa_keikaku\": [{\"hinmoku_cd\": \"C3003\", \"gyo_no\": 1}], \"m_user\": []}".toByteArray())
        // Port 0 lets the system pick a free port; this second server serves the temp file instead
        // of the default plan.
        val other = PlanServerStub.start(0, noOrder)
        // The storage failure is only visible as the false result of getUrlJsonData, so PcomKensa
        // is called directly rather than through the screen.
        assertFalse(runBlocking { PcomKensa().getUrlJsonData(app, other.url() + "fendelin/genba_checker/051_get_json_data.php") })
        other.stop()
    }

    @Test fun job4_uploadAsksOnlyWhileRowsAreUnprocessedAndClearsOnOk() {
        seed()
        // Registering U002 gives t_check_tanto a row that the upload must clear.
        runBlocking { PcomKensa().RegistKensaUser(app, "U002") }
        // With every row processed, the upload must start without a question.
        DbCom(app).DoExec("UPDATE m_kensa_keikaku SET kensa_jokyo = 1, kensa_kekka = 0")
        val main = launchMain()
        // This keeps the start prompt already answered by launchMain. If the upload asked a
        // question, latestDialog would return a newer dialog and the identity check below would
        // fail.
        val prompt = latestDialog()
        main.binding.btnUpload.performClick()
        assertTrue("no question when all is processed", latestDialog() === prompt)
        waitUntil("the upload") { count("m_kensa_keikaku") == 0 }
        assertEquals("", text(main, R.id.lbl_message))
        assertEquals(listOf(0, 0), listOf(count("m_user"), count("t_check_tanto")))
        // All six rows reach the stub, each with kensa_jokyo sent as "1".
        assertEquals(6, stub.uploaded().count { it.getString("kensa_jokyo") == "1" })

        // A reseed in which only A1001's rows are processed leaves some rows unprocessed, so the
        // button must now ask first.
        seed()
        DbCom(app).DoExec("UPDATE m_kensa_keikaku SET kensa_jokyo = 1 WHERE hinmoku_cd = 'A1001'")
        main.binding.btnUpload.performClick()
        assertEquals("まだ全件数の検査が終わっておりません。アップロード処理を実行しますか？",
            shadowOf(android.app.AlertDialog::class.java.cast(latestDialog())).message.toString())
        // Nothing is sent or deleted until the question is answered.
        assertEquals(6, count("m_kensa_keikaku"))
        clickLatestDialog(BUTTON_POSITIVE)
        waitUntil("the confirmed upload") { count("m_kensa_keikaku") == 0 }
    }

    @Test fun job5_userSelectListsUsersAndRemembersTheLastChosen() {
        seed()
        val main = launchMain()
        // The barcode button opens UserSelect first; ReadBarcode comes only after a user is
        // chosen.
        main.binding.btnReadBarcode.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UserSelect::class.java.name, intent.component!!.className)
        // Each call builds a fresh UserSelect from the same intent, optionally selects a spinner
        // position, and presses next; null leaves the default position 0.
        fun choose(position: Int?): UserSelect {
            val us = Robolectric.buildActivity(UserSelect::class.java, intent).setup().get()
            if (position != null) us.findViewById<Spinner>(R.id.spn_user_cd).setSelection(position)
            us.findViewById<View>(R.id.btn_next).performClick()
            return us
        }
        // Position 0 is the empty entry, so pressing next without a choice shows the
        // required-choice dialog.
        val blank = choose(null)
        assertEquals("検査担当者を選択してください", dialogMessage())
        val spinner = blank.findViewById<Spinner>(R.id.spn_user_cd)
        // Spinner items are maps; position 0 has an empty user_name, and positions 1 to 3 hold the
        // three downloaded users.
        assertEquals(listOf("", "山田 太郎", "佐藤 花子", "鈴木 一郎"),
            (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as Map<*, *>)["user_name"] })
        // Position 1 is U001: next starts ReadBarcode, finishes UserSelect, and writes the choice
        // to t_check_tanto in the background.
        val first = choose(1)
        assertEquals(ReadBarcode::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        waitUntil("U001 registered") { rows("SELECT user_cd FROM t_check_tanto").map { it["user_cd"] } == listOf("U001") }
        // Position 3 replaces U001, so t_check_tanto holds only one row at a time.
        choose(3)
        waitUntil("U003 replacing U001") { rows("SELECT user_cd FROM t_check_tanto").map { it["user_cd"] } == listOf("U003") }
        // A new screen preselects the stored user, which is at position 3.
        val again = Robolectric.buildActivity(UserSelect::class.java, intent).setup().get()
        assertEquals(3, again.findViewById<Spinner>(R.id.spn_user_cd).selectedItemPosition)
        again.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(again.isFinishing)
    }

    @Test fun job6_readBarcodeOpensKensaForAKnownItem() {
        seed()
        val rb = Robolectric.buildActivity(ReadBarcode::class.java).setup().get()
        val field = rb.findViewById<EditText>(R.id.txt_barcode)
        field.setText("B20") // the first part of a scan, read by the first tick
        val looper = shadowOf(Looper.getMainLooper())
        // Advances the looper clock by 100 ms so the periodic check reads the partial text.
        looper.idleFor(Duration.ofMillis(100))
        // Sleeps in steps of 10 ms, up to 300 times, while the looper stays idle, until the
        // background lookup posts its answer.
        for (i in 0 until 300) if (looper.isIdle) Thread.sleep(10) else break // the lookup's answer
        looper.idle()
        // A partial code with no newline is left as typed and starts nothing.
        assertEquals("B20", field.text.toString())
        // Appending completes B2002 with a newline, which sends a known item to the lookup.
        field.append("02\n")
        waitUntil("KensaActivity started") { shadowOf(rb).peekNextStartedActivity() != null }
        val started = shadowOf(rb).nextStartedActivity
        assertEquals(KensaActivity::class.java.name, started.component!!.className)
        assertEquals("B2002", started.getStringExtra("hinmoku_cd"))
        waitUntil("the field cleared") { field.text.isEmpty() }
        // An unknown code ending in a newline is cleared, and no activity is started.
        field.setText("ZZ999\n")
        waitUntil("the unknown code cleared") { field.text.isEmpty() }
        assertNull(shadowOf(rb).peekNextStartedActivity())
        rb.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(rb.isFinishing)
    }

    @Test fun job7_kensaJudgesSavesEachRowAndCloses() {
        seed()
        // The registered scanner service records its actions, and those are checked after a
        // failing value.
        val scanner = ScanManagerServiceStub(1, "stand-in", "S1", "I1", "W1", "B1").apply { register() }
        val k = launchKensa("A1001")
        assertEquals("測定値範囲［99.5～100.5］", text(k, R.id.lbl_message))
        // Next with an empty measurement is refused with the required-input message, and the
        // screen stays on row 1.
        k.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("必須入力です。チェック結果を入力してください", text(k, R.id.lbl_message))
        val input = k.findViewById<EditText>(R.id.txt_teiryo_kekka)
        // Typing alone triggers the judgement: 100.6 is above 100.5, so both kekka and jokyo
        // become 1, the label turns red, and the device vibrates.
        input.setText("100.6")
        assertEquals(listOf("不合格", "1", "1"), listOf(text(k, R.id.lbl_kensa_kekka_hantei), text(k, R.id.txt_kensa_kekka), text(k, R.id.txt_kensa_jokyo)))
        assertEquals(Color.RED, k.findViewById<TextView>(R.id.lbl_kensa_kekka_hantei).currentTextColor)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        assertTrue(scanner.actions.toString(), scanner.actions.any { it.endsWith(":12,200,50,2") })
        // 100.5 lies on the upper bound and passes, setting kekka back to 0.
        input.setText("100.5")
        assertEquals(listOf("合格", "0"), listOf(text(k, R.id.lbl_kensa_kekka_hantei), text(k, R.id.txt_kensa_kekka)))
        k.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("2", text(k, R.id.txt_gyo_no))
        // Going back reloads row 1 with the value saved when next was pressed.
        k.findViewById<View>(R.id.btn_front).performClick()
        assertEquals(listOf("1", "100.5"), listOf(text(k, R.id.txt_gyo_no), text(k, R.id.txt_teiryo_kekka)))
        k.findViewById<View>(R.id.btn_next).performClick()
        input.setText("25.02")
        k.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("3", text(k, R.id.txt_gyo_no)) // qualitative: the OK/NG group replaces the input
        assertEquals(View.GONE, input.visibility)
        assertEquals(View.VISIBLE, k.findViewById<View>(R.id.rdo_teisei_kekka).visibility)
        // The judgement follows whichever radio button was clicked last; the final OK gives
        // teisei_kekka 0.
        k.findViewById<RadioButton>(R.id.radioButtonNG).performClick()
        assertEquals("不合格", text(k, R.id.lbl_kensa_kekka_hantei))
        k.findViewById<RadioButton>(R.id.radioButtonOK).performClick()
        // Next on the last row saves it and finishes the activity with isActivityClosed set to
        // true.
        k.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(k.isFinishing)
        assertTrue(shadowOf(k).resultIntent.getBooleanExtra("isActivityClosed", false))
        val saved = rows("SELECT gyo_no, teiryo_kekka, teisei_kekka, kensa_kekka, kensa_jokyo FROM m_kensa_keikaku WHERE hinmoku_cd = 'A1001' ORDER BY gyo_no")
        // Row 3's measurement input was hidden, so an empty teiryo_kekka is stored.
        assertEquals(listOf("100.5", "25.02", ""), saved.map { it["teiryo_kekka"] })
        assertEquals(listOf("0", "0", "0"), saved.map { it["kensa_kekka"] })
        assertEquals("0", saved[2]["teisei_kekka"])
        assertEquals(listOf("1", "1", "1"), saved.map { it["kensa_jokyo"] })
        // Only the rows of the opened item are marked processed.
        assertEquals(0, count("m_kensa_keikaku WHERE hinmoku_cd = 'B2002' AND kensa_jokyo = 1"))
    }

    /**
     * LEGACY graphics mode gives a ShadowCanvas that records drawn text for getDrawnTextEvent.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun job8_sampleCustomViewDrawsItsTwoTexts() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sampleTextA, "見本A").addAttribute(R.attr.sampleTextB, "見本B").build()
        val canvas = Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888))
        SampleCustomView(app, attrs).draw(canvas)
        val drawn = shadowOf(canvas)
        // Exactly two text draws are expected, A before B.
        assertEquals(listOf("見本A", "見本B"), (0 until drawn.textHistoryCount).map { drawn.getDrawnTextEvent(it).text })
    }

    @Test fun job9_caughtErrorsAreLogged() {
        val main = launchMain()
        // deadUrl points at a port that was free when it was picked, so the connection is refused.
        main._http_server_url = deadUrl
        main.binding.btnDownload.performClick()
        clickLatestDialog(BUTTON_POSITIVE)
        // startsWith is used so that any detail after the fixed message is allowed.
        waitUntil("the failure message") { text(main, R.id.lbl_message).startsWith("サーバーデータが取得できませんでした") }
        val logs = logs()
        // Both errors land in the t_log table of the log database: the connect exception from the
        // fetch, then the null-JSON note from getUrlJsonData.
        assertTrue(logs.toString(), logs.any { it.startsWith("fetchJsonObjectDataFromServer error java.net.ConnectException") })
        assertTrue(logs.toString(), logs.any { it.startsWith("getUrlJsonData jsonData IS NULL") })
    }
}
