/*
 * Runs a step-by-step inspection screen for one item code. It loads that item's inspection rows,
 * shows one row at a time, judges each entry as pass or fail, and saves the screen before moving
 * on. Rows from PcomKensa go into _results, and GetDataAndSetDisplay fills views by matching map
 * keys to view ids, then loads the plan row with SQL built from the screen itself. Edits to the
 * entry go to SetHanteiInputKekka or SetHanteiRadioGroupKekka, which write the judgment fields and
 * buzz and vibrate on failure. The next and front buttons move _row_index and close the screen
 * with RESULT_OK once it leaves the list.
 */
package com.galnevex.genbachecker3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.SQLCom
import com.galnevex.genbachecker3.databinding.ActivityKensaBinding
import com.galnevex.genbachecker3.privatecom.PcomKensa
import com.fendelin.autoid.sdk.notification.Notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KensaActivity : AppCompatActivity() {
    /**
     * Index into _results of the record on screen; it starts at 0 and can reach -1 or
     * _results.size just before the screen finishes.
     */
    private var _row_index = 0
    /**
     * Assigned only inside the coroutine in onCreate, so it stays uninitialized until that block
     * has run.
     */
    private lateinit var _results: List<Map<String, String>>
    private var _list_display_joho: List<Map<String, String>>? = null
    private lateinit var vibrator: Vibrator

    /**
     * Buzzer controller created in onCreate and released in onDestroy.
     */
    private lateinit var mNotification: Notification   //notificationオブジェクト

    private lateinit var binding: ActivityKensaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKensaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //振動とビープ音のclassオブジェクト生成
        mNotification = Notification.createNotification(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Intentから品目コードを取得
        val hinmoku_cd = intent.getStringExtra("hinmoku_cd") ?: ""

        // Get data from hinmoku_kensa_tokusei as result
        val pcom_kensa = PcomKensa()
        // The block runs on the main dispatcher, so the data load and the first display both
        // happen on the UI thread, after which the first record (index 0) is shown.
        GlobalScope
            .launch(Dispatchers.Main) {
                _results =  pcom_kensa.GetHinmokuKensatokusei(this@KensaActivity, hinmoku_cd)
                //Set Display
                GetDataAndSetDisplay(this@KensaActivity, _results, _row_index)
            }

        //測定結果が変化したときの処理
        binding.txtTeiryoKekka.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                SetHanteiInputKekka()
            }
        })

        //定量結果の変更をすべて検知
        val watcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                SetHanteiInputKekka()
            }
        }
        binding.txtTeiryoKekka.addTextChangedListener(watcher)

        //rdo_teisei_kekkaの値が変化した時の挙動 --機能してない--
        binding.rdoTeiseiKekka.setOnCheckedChangeListener { _, _ ->
            SetHanteiRadioGroupKekka()
        }

        // 各ラジオボタンのクリックで判定
        val childCount = binding.rdoTeiseiKekka.childCount
        // A click listener on each button reruns the judgment even when the user taps a button
        // that is already checked, which does not fire a checked-change event.
        for (i in 0 until childCount) {
            val radioButton = binding.rdoTeiseiKekka.getChildAt(i) as RadioButton
            radioButton.setOnClickListener {
                SetHanteiRadioGroupKekka()
            }
        }


        // btn_nextをタッチし時、Displayオブジェクトの値を登録
        binding.btnNext.setOnClickListener {
            showNextRecord()
        }
        // btn_frontをタッチし時、前のレコード
        binding.btnFront.setOnClickListener {
            showFrontRecord()
        }


        binding.rdoTeiseiKekka.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
            if (selectedRadioButton?.isChecked == true) {
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the notification object created in onCreate.
        mNotification.releaseNotification()
    }


    /**
     * 判定（定量結果）
     *  ・txtTeiryoKekkaが数値でない場合は何もしない
     *  ・判定結果　合格（文字黒）、不合格（文字赤）
     *  ・txt_kensa_kekka　判定結果に応じて　合格（0） 不合格（1）を格納
     *  ・txt_kensa_jokyo   1
     */
    fun SetHanteiInputKekka() {
        // 検査特性（定量結果）
        val input_kekka = binding.txtTeiryoKekka.text.toString().toFloatOrNull()

        // Text that is not a number, such as an empty field or "abc", changes nothing, not even
        // txtKensaJokyo.
        if (null != input_kekka) {
            // 条件（入力項目が数値の場合）判定
            val kagen = binding.txtHanteiKagen.text.toString().toFloatOrNull()
            val jogen = binding.txtHanteiJogen.text.toString().toFloatOrNull()

            // If either limit is missing or not numeric, the entry counts as a pass with no range
            // check.
            if (kagen == null || jogen == null) {
                binding.lblKensaKekkaHantei.text = "合格"
                binding.lblKensaKekkaHantei.setTextColor(Color.BLACK)
                binding.txtKensaKekka.setText("0")
                mNotification.stopBuzzer()
            } else {
                // The range includes both ends: with limits 1.0 and 10.0, the values 1.0, 5.2 and
                // 10.0 pass and 12 fails. If the lower limit is above the upper one, the range is
                // empty and every value fails.
                val kensa_kekka_hantei: Boolean = (input_kekka in kagen..jogen)

                if (true == kensa_kekka_hantei) {
                    binding.lblKensaKekkaHantei.text = "合格"
                    binding.lblKensaKekkaHantei.setTextColor(Color.BLACK)
                    binding.txtKensaKekka.setText("0")
                    mNotification.stopBuzzer()
                } else {
                    binding.lblKensaKekkaHantei.text = "不合格"
                    binding.lblKensaKekkaHantei.setTextColor(Color.RED)
                    binding.txtKensaKekka.setText("1")
                    // On failure the label turns red, txtKensaKekka becomes "1", and the buzzer
                    // plus a 500 ms vibration alert the user.
                    mNotification.startBuzzer(
                        12,
                        200,
                        50,
                        2
                    )
                    // ビブレイ時間0.5秒
                    val vibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                    // 把手機震動
                    vibrator.vibrate(vibrationEffect)
                }
            }
            //検査状況　検査済み
            binding.txtKensaJokyo.setText("1")
        }
    }

    /**
     * Judges a qualitative result. Only radioButtonOK being checked counts as a pass; any other
     * button, or no button checked, counts as a fail with the same buzzer and vibration alert.
     * Either way txtKensaJokyo is set to "1".
     */
    fun SetHanteiRadioGroupKekka() {
        if (true == binding.radioButtonOK.isChecked) {
            binding.lblKensaKekkaHantei.text = "合格"
            binding.lblKensaKekkaHantei.setTextColor(Color.BLACK)
            binding.txtKensaKekka.setText("0")
            mNotification.stopBuzzer()
        } else {
            binding.lblKensaKekkaHantei.text = "不合格"
            binding.lblKensaKekkaHantei.setTextColor(Color.RED)
            binding.txtKensaKekka.setText("1")
            mNotification.startBuzzer(12, 200, 50, 2)
            // ビブレイ時間0.5秒
            val vibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
            // 把手機震動
            vibrator.vibrate(vibrationEffect)
        }
        //検査状況 検査済み
        binding.txtKensaJokyo.setText("1")
    }


    /**
     * Copies each key/value of results[rowIndex] into the view with id "txt_<key>" (as text) or
     * "rdo_<key>" (by checking the button whose tag equals the value). Keys with no matching view
     * are skipped. rowIndex must be within the list, or the lookup throws. When display_type is 1,
     * it also switches between radio input and numeric input.
     */
    fun SetFieldsWithData(results: List<Map<String, String>>, rowIndex: Int, display_type: Int) {
         val parentLayout = binding.root

        if (results.isNotEmpty()) {
            // rowIndex番目のレコードを各項目に設定
            val record = results[rowIndex]

            for ((fieldName, fieldValue) in record) {
                // Find the TextView
                val textViewId = resources.getIdentifier("txt_$fieldName", "id", packageName)
                parentLayout.findViewById<TextView?>(textViewId)?.let { textView ->
                    textView.text = fieldValue
                }

                // Find the RadioGroup
                val radioGroupId = resources.getIdentifier("rdo_$fieldName", "id", packageName)
                parentLayout.findViewById<RadioGroup?>(radioGroupId)?.let { custom_radiogroup ->
                    // 这里用runOnUiThread保证主线程操作UI
                    runOnUiThread {
                        // Clearing first means a value that matches no button tag leaves the group
                        // with nothing checked.
                        custom_radiogroup.clearCheck()

                        for (j in 0 until custom_radiogroup.childCount) {
                            val radioButton = custom_radiogroup.getChildAt(j) as RadioButton
                            if (radioButton.tag == fieldValue) {
                                radioButton.isChecked = true
                            }
                        }
                        custom_radiogroup.invalidate()
                        custom_radiogroup.requestLayout()
                    }
                }
            }
            // 合格判定、入力　の表示切り替え
            if (1 == display_type) {
                val radioGroupId = resources.getIdentifier("rdo_teisei_kekka", "id", packageName)
                val radioGroupKensaKekka = parentLayout.findViewById<RadioGroup>(radioGroupId)

                // A value of "1" in hinsitu_kensa_tokusei selects the qualitative radio input; any
                // other value, including a missing key, selects numeric entry.
                if ("1" == record["hinsitu_kensa_tokusei"]) {
                    //定性結果
                    radioGroupKensaKekka.visibility = View.VISIBLE
                    binding.txtTeiryoKekka.visibility = View.GONE
                    // 点検計画の備考の表示形式は無し
                    binding.lblMessage.text = ""
                } else {
                    //定量結果
                    radioGroupKensaKekka.visibility = View.GONE
                    binding.txtTeiryoKekka.visibility = View.VISIBLE
                    // 点検計画の備考の表示形式は判定規格範囲
                    binding.lblMessage.text = "測定値範囲［${binding.txtHanteiKagen.text}～${binding.txtHanteiJogen.text}］"
                }
            }
        }
    }


    /**
     * Fills the screen in two passes. The order matters: the select SQL is built from the screen,
     * so it sees the values written by the first pass. Only the plan row (pass two) applies
     * display_type 1.
     */
    private fun GetDataAndSetDisplay(context: Context, results: List<Map<String,String>>, row_index: Int) {
        val db = DbCom(context)
        //set display
        SetFieldsWithData(results, row_index, 0)
        val sql = SQLCom().GetSQLFromDisplay(context, binding.root, "m_kensa_keikaku", "1")
        val result_select = db.DoSelect(sql)
        SetFieldsWithData(result_select, 0, 1)
    }

    /**
     * Builds a statement from whatever the screen currently shows and runs it with DoExec. Callers
     * must run it before changing _row_index or reloading the screen.
     */
    private fun RegistDisplay(context: Context, results: List<Map<String,String>>, row_index: Int) {
        val db = DbCom(context)
        val sql = SQLCom().GetSQLFromDisplay(context, binding.root, "m_kensa_keikaku", "2")
        db.DoExec(sql)
    }

    /**
     * For each record field, finds the display mappings with the same field_id. A TextView gets
     * the field value as text; a RadioGroup is only cleared.
     */
    private fun displayRecord(record: Map<String, String>, list_display_joho: List<Map<String, String>>) {
        for ((field_id, field_value) in record) {
            for (mapping in list_display_joho) {
                if (field_id == mapping["field_id"]) {
                    val id = mapping["id"]
                    val yoso_type = mapping["yoso_type"]
                    if (yoso_type == "TextView") {
                        val textView = findViewById<TextView>(
                            resources.getIdentifier(
                                id,
                                "id",
                                packageName
                            )
                        )
                        textView.text = field_value
                    } else if (yoso_type == "RadioGroup") {
                        val radioGroup = findViewById<RadioGroup>(
                            resources.getIdentifier(
                                id,
                                "id",
                                packageName
                            )
                        )
                        radioGroup.clearCheck()
                    }
                }
            }
        }
    }

    /**
     *  btn_next click
     *  次のレコードに進むタッチ時
     *
     */
    fun showNextRecord() {
        // Moves on only when ChkHissuDisplay accepts the screen; otherwise nothing is saved and a
        // required-input message is shown.
        if (true == SQLCom().ChkHissuDisplay(binding.root)) {
            // Re-judges the entry before saving, so txtKensaKekka and txtKensaJokyo match what is
            // on screen.
            if ("0" == binding.txtHinsituKensaTokusei.text) {
                SetHanteiInputKekka()
            } else {
                SetHanteiRadioGroupKekka()
            }
            RegistDisplay(this, _results, _row_index)
            // With three rows, pressing next on index 2 saves, moves the index to 3, which equals
            // the size, and finishes instead of displaying.
            _row_index++
            if (_row_index < _results.size) {
                GetDataAndSetDisplay(this, _results, _row_index)
            } else {
                // インテントにフラグを追加
                val resultIntent = Intent().apply {
                    putExtra("isActivityClosed", true) // 画面が閉じられた情報を設定
                }
                // The caller receives RESULT_OK with isActivityClosed set to true, the same as
                // when leaving from the first record.
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        } else {
            binding.lblMessage.text = "必須入力です。チェック結果を入力してください"
        }
    }


    /**
     *  btn_front click
     *
     */
    fun showFrontRecord() {
        // Going back does not save the current screen. Pressing it on index 0 moves the index to
        // -1 and closes the screen.
        _row_index--
        if (_row_index >= 0) {
            GetDataAndSetDisplay(this, _results, _row_index)
        } else {
            // インテントにフラグを追加
            val resultIntent = Intent().apply {
                putExtra("isActivityClosed", true) // 画面が閉じられた情報を設定
            }
            setResult(RESULT_OK,resultIntent)
            finish()
        }
    }

}
