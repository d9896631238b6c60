/*
 * Shows an activity where the user picks an inspection user from a spinner filled from the m_user
 * table. The spinner starts on the user stored in t_check_tanto. The list built by SetSpinner is
 * the adapter's own data and is reused by the Next button's listener, so spinner positions index
 * it directly. Next hands a non-blank user_cd to PcomKensa.RegistKensaUser in a main-thread
 * coroutine, then opens ReadBarcode and finishes. A blank choice shows a dialog instead, and Close
 * just finishes.
 */
package com.galnevex.genbachecker3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SimpleAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.SysCom
import com.galnevex.genbachecker3.databinding.ActivityUserSelectBinding
import com.galnevex.genbachecker3.privatecom.PcomKensa

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserSelect : AppCompatActivity() {

    private lateinit var binding: ActivityUserSelectBinding
    private lateinit var spnUserCd: Spinner
    private var myActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_select)

        binding = ActivityUserSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        spnUserCd = findViewById(R.id.spn_user_cd)
        // Position 0 of this list is the blank entry added by SetSpinner, so selectedItemPosition
        // always maps to the row shown.
        val dataList = SetSpinner(this, spnUserCd)

        binding.btnNext.setOnClickListener {
            // RegistKensaUser()を呼び出す
            val pcom_kensa = PcomKensa()

            var selectedData = dataList[spnUserCd.selectedItemPosition]
            val user_cd = SysCom.Moji(selectedData["user_cd"])

            // The blank first entry has an empty user_cd, so leaving the spinner on it leads to
            // the dialog branch and the screen stays open.
            if ("" != user_cd) {
                // The launch returns at once, so ReadBarcode is started and this activity finished
                // without waiting for RegistKensaUser to run.
                GlobalScope.launch(Dispatchers.Main) {
                    // DBへのアクセスを行う処理
                    pcom_kensa.RegistKensaUser(this@UserSelect, user_cd)
                }

                // 読み取り画面に切り替える
                val intent = Intent(this, ReadBarcode::class.java)
                startActivity(intent)
                finish()
            } else {
                // エラーダイアログの表示
                val message = "検査担当者を選択してください"
                AlertDialog.Builder(this)
                    .setTitle("確認")
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show()
            }
        }

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    //スピナーにユーザー名を設定する
    fun SetSpinner(context: Context, spinner: Spinner): List<Map<String, String>> {
        val db_com = DbCom(context)
        var sql = "SELECT user_cd FROM t_check_tanto "
        val ret_data = db_com.DoSelect(sql)

        // Only the first t_check_tanto row is used. With no rows the target stays empty, which
        // matches the blank entry at index 0.
        var selected_user_cd = ""
        if(ret_data.size > 0){
            selected_user_cd = SysCom.Moji(ret_data[0]["user_cd"])
        }

        // データベースからデータを取得
        sql = "SELECT user_cd, user_name FROM m_user ORDER BY user_cd"

        val dataList = db_com.DoSelect(sql).toMutableList()
        val emptyItem = mutableMapOf("user_cd" to "", "user_name" to "")
        // The blank entry shifts every user down by one. For example, users A01 and B02 end up at
        // positions 1 and 2.
        dataList.add(0, emptyItem)

        // Spinner用のアダプターを作成
        val adapter = SimpleAdapter(
            this,
            dataList,
            android.R.layout.simple_spinner_item,
            arrayOf("user_name"),
            intArrayOf(android.R.id.text1)
        )
        // ドロップダウン用のアダプターを作成
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Spinnerにアダプターを設定
        spinner.adapter = adapter

        // スピナーのフォントサイズを指定
        adapter.setViewBinder { view, data, textRepresentation ->
            if (view is TextView) {
                // Each TextView the adapter binds gets size 40, in both the closed spinner and its
                // dropdown rows.
                view.textSize = 40f
            }
            // Returning false tells SimpleAdapter the text is not yet bound, so it still writes
            // user_name into the view itself.
            false
        }

        setSelectedUserCd(spinner, dataList, selected_user_cd)

        return dataList
    }

    /**
     * Linear search for the first row whose user_cd equals the target. If codes repeat, the
     * earliest position wins, and -1 means no match.
     */
    fun findIndexByUserCd(dataList: List<Map<String, String>>, targetUserCd: String): Int {
        for ((index, item) in dataList.withIndex()) {
            if (item["user_cd"] == targetUserCd) {
                return index
            }
        }
        return -1 // 見つからなかった場合は -1 を返す
    }

    // スピナーのUser_cdプロパティに基づいて選択する関数
    fun setSelectedUserCd(spinner: Spinner, dataList: List<Map<String, String>>, targetUserCd: String) {
        val index = findIndexByUserCd(dataList, targetUserCd)

        // A stored code that is missing from m_user leaves the spinner on its default position.
        if (index != -1) {
            spinner.setSelection(index)
        }
    }

}
