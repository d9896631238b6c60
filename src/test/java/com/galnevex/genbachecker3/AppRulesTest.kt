/*
 * Checks the rules beneath the screens: SQL that SQLCom builds from the kensa layout, bound
 * judgement, the required-input check, mapping view ids to column names, and upload failures.
 * Several tests inflate activity_kensa into a detached ViewGroup, fill its views, and hand it
 * straight to SQLCom, so no activity runs. The others launch activities through AppTestBase and
 * poll with waitUntil.
 */
package com.galnevex.genbachecker3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.HttpsCom
import com.galnevex.genbachecker3.common.SQLCom
import com.galnevex.genbachecker3.customView.CustomCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AppRulesTest : AppTestBase() {

    /**
     * Inflating through the app theme lets themed views in the layout resolve their attributes;
     * the root comes back with no parent.
     */
    private fun kensaScreen(): ViewGroup =
        LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_GenbaChecker3)).inflate(R.layout.activity_kensa, null) as ViewGroup

    /**
     * Sets text on any TextView, EditText included.
     */
    private fun ViewGroup.set(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    @Test fun sqlComBuildsSelectAndUpdateFromTheScreen() {
        seed()
        val screen = kensaScreen()
        screen.set(R.id.txt_hinmoku_cd, "B2002")
        screen.set(R.id.txt_gyo_no, "2")
        screen.set(R.id.txt_kensatokusei_name, "O'Brien") // a text view: selected, never updated
        // Mode "1" yields a SELECT whose WHERE clause is built from the filled key fields.
        val select = SQLCom().GetSQLFromDisplay(app, screen, "m_kensa_keikaku", "1")
        assertTrue(select, select.startsWith("SELECT ") && select.contains(" FROM m_kensa_keikaku WHERE "))
        // The text key is quoted, the numeric gyo_no is not, and = has two spaces on each side.
        assertTrue(select, select.contains("hinmoku_cd  =  'B2002'") && select.contains("gyo_no  =  2"))
        assertEquals("穴径", DbCom(app).DoSelect(select).single()["kensatokusei_name"])

        screen.set(R.id.txt_teiryo_kekka, "8.01")
        screen.set(R.id.txt_kensa_kekka, "0")
        screen.set(R.id.txt_kensa_jokyo, "1")
        // Checking NG is expected to store teisei_kekka as 1.
        screen.findViewById<RadioButton>(R.id.radioButtonNG).isChecked = true
        val update = SQLCom().GetSQLFromDisplay(app, screen, "m_kensa_keikaku", "2")
        // Mode "2" yields an UPDATE that leaves out text-view columns and keeps hinmoku_cd out of
        // SET.
        assertTrue(update, update.startsWith("UPDATE m_kensa_keikaku SET ") && !update.contains("kensatokusei_name"))
        assertFalse(update, update.substringBefore(" WHERE ").contains("hinmoku_cd"))
        DbCom(app).DoExec(update)
        val after = rows("SELECT gyo_no, teiryo_kekka, teisei_kekka, kensa_kekka, kensa_jokyo, kensatokusei_name FROM m_kensa_keikaku WHERE hinmoku_cd = 'B2002' ORDER BY gyo_no")
        // Row 2 takes the screen's values, while kensatokusei_name keeps its downloaded value.
        assertEquals(mapOf("gyo_no" to "2", "teiryo_kekka" to "8.01", "teisei_kekka" to "1", "kensa_kekka" to "0", "kensa_jokyo" to "1", "kensatokusei_name" to "穴径"), after[1])
        // Rows 1 and 3 of the item are untouched.
        assertEquals(listOf("0", "0"), listOf(after[0]["kensa_jokyo"], after[2]["kensa_jokyo"]))
    }

    @Test fun quantitativeJudgementIncludesBothBounds() {
        seed()
        val k = launchKensa("B2002")
        // Row 1 is answered with OK so that next can leave it.
        k.findViewById<View>(R.id.radioButtonOK).performClick()
        k.findViewById<View>(R.id.btn_next).performClick() // row 2: 7.95 to 8.05
        val input = k.findViewById<EditText>(R.id.txt_teiryo_kekka)
        // The inputs sit just outside and exactly on each bound; each maps to the judgement label
        // followed by kekka.
        val judged = listOf("7.94", "7.95", "8.05", "8.06").associateWith {
            input.setText(it)
            text(k, R.id.lbl_kensa_kekka_hantei) + text(k, R.id.txt_kensa_kekka)
        }
        // 7.95 and 8.05 pass, so both bounds are inclusive.
        assertEquals(mapOf("7.94" to "不合格1", "7.95" to "合格0", "8.05" to "合格0", "8.06" to "不合格1"), judged)
        // The last input, 8.06, failed, so the label stays red.
        assertEquals(Color.RED, k.findViewById<TextView>(R.id.lbl_kensa_kekka_hantei).currentTextColor)
    }

    @Test fun requiredInputCheckCoversVisibleRequiredFieldsOnly() {
        val screen = kensaScreen()
        val check = { SQLCom().ChkHissuDisplay(screen) }
        // With the radio group hidden, only the measurement is checked.
        screen.findViewById<View>(R.id.rdo_teisei_kekka).visibility = View.GONE
        assertFalse("empty measurement", check())
        screen.set(R.id.txt_teiryo_kekka, "1.0")
        assertTrue(check())
        // With the measurement hidden and the group shown, an OK or NG choice becomes required.
        screen.findViewById<View>(R.id.txt_teiryo_kekka).visibility = View.GONE
        screen.findViewById<View>(R.id.rdo_teisei_kekka).visibility = View.VISIBLE
        assertFalse("no OK/NG chosen", check())
        screen.findViewById<RadioButton>(R.id.radioButtonOK).isChecked = true
        assertTrue(check())
        // A CustomCheckBox whose required attribute is "1" joins the check once added, and it
        // fails until ticked.
        val box = CustomCheckBox(app, Robolectric.buildAttributeSet().addAttribute(R.attr.custom_hissu_CustomCheckBox, "1").build())
        screen.addView(box.apply { id = View.generateViewId() })
        assertFalse("required box unticked", check())
        box.isChecked = true
        assertTrue(check())
    }

    @Test fun resourceFieldIdStripsOnlyColumnPrefixes() {
        val names = listOf(R.id.txt_hinmoku_cd, R.id.rdo_teisei_kekka, R.id.lbl_message, R.id.btn_next, R.id.radioButtonOK)
            .map { SQLCom().getResourceFieldId(app, it) }
        // Only the txt_ and rdo_ ids map to column names; the lbl_, btn_ and radioButtonOK ids
        // give an empty string.
        assertEquals(listOf("hinmoku_cd", "teisei_kekka", "", "", ""), names)
    }

    @Test fun uploadAnswersOtherThanOkKeepTheData() {
        val main = launchMain()
        // The row is processed but has an empty hinmoku_cd.
        DbCom(app).DoExec("INSERT INTO m_kensa_keikaku (hinmoku_cd, gyo_no, kensa_jun, kensa_jokyo) VALUES ('', 1, 1, 1)")
        main.binding.btnUpload.performClick() // the stand-in reads no row without hinmoku_cd
        // The stub's NG answer shows the failure message.
        waitUntil("NG") { text(main, R.id.lbl_message) == "アップロードに失敗しました" }
        // A refused connection shows the HTTP error word instead.
        main._http_server_url = deadUrl
        main.binding.btnUpload.performClick()
        waitUntil("the failure word") { text(main, R.id.lbl_message) == "[ERR_HTTP] エラーが発生しました" }
        // Neither failure deletes the row.
        assertEquals(1, count("m_kensa_keikaku"))
        // Posting empty lists directly also returns NG.
        assertEquals("NG", HttpsCom().uploadDataToServer(app, stub.url() + "fendelin/genba_checker/051_upload_data_ajax.php", emptyList(), emptyList(), "m_kensa_keikaku"))
    }
}
