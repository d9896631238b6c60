/*
 * Shows a text box that collects barcode input and, every 100 ms, looks the current text up and
 * opens KensaActivity when the lookup returns rows. A Handler on the main looper re-posts one
 * Runnable. Each tick starts a main-thread coroutine that queries PcomKensa, clears the box when
 * the code is finished, and starts KensaActivity through the result launcher. The isActivityOpened
 * flag, which the launcher's result callback clears, keeps the loop from opening a second
 * KensaActivity while one is open. onDestroy stops the ticks.
 */
package com.galnevex.genbachecker3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.LogDbHelper
import com.galnevex.genbachecker3.databinding.ActivityReadBarcodeBinding
import com.galnevex.genbachecker3.privatecom.PcomKensa
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadBarcode : AppCompatActivity() {

    private lateinit var binding: ActivityReadBarcodeBinding
    private val KENSA_ACTIVITY_REQUEST_CODE = 1
    lateinit var txtBarcode: EditText
    lateinit var myActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set just before KensaActivity starts, and cleared only when the result carries
     * isActivityClosed=true. While it is set, matched codes still clear the box but open nothing.
     */
    var isActivityOpened = false
    private lateinit var barcodeHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_barcode)

        // ビューを取得して表示させる
        binding = ActivityReadBarcodeBinding.inflate(layoutInflater)
        // The binding's root replaces the layout set just above, so the txt_barcode lookup below
        // finds the EditText inside the binding's hierarchy.
        setContentView(binding.root)

        // テキストボックスを取得してnullチェック
        txtBarcode = findViewById(R.id.txt_barcode)

        // フォーカスを要求する
        txtBarcode.requestFocus()

        // フォーカスを要求後、ソフトキーボードを表示する
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(txtBarcode, InputMethodManager.SHOW_IMPLICIT)

        myActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                // There are no request codes
                val data = result.data
                // A missing result intent or missing extra counts as false, so the flag stays set.
                val isActivityClosed = data?.getBooleanExtra("isActivityClosed", false) ?: false
                if (isActivityClosed) {
                    isActivityOpened = false
                }
            }

        // ハンドラを作成
        barcodeHandler = Handler(Looper.getMainLooper())
        // 定期的にバーコードを取得する処理を実行
        val barcodeRunnable = object : Runnable {
            // Each tick snapshots the text, hands it to a new coroutine and re-posts itself
            // without waiting, so lookups from successive ticks can overlap.
            override fun run() {
                // テキストボックスのテキストを取得
                var barcode = txtBarcode.text.toString()
                // Keeps the raw text, newline included, to tell later whether the scan ended with
                // a newline and whether more was typed during the lookup.
                val readText = barcode

                val pcom_kensa = PcomKensa()

                // コルーチンを使用して非同期処理を実行
                GlobalScope.launch(Dispatchers.Main) {
                    txtBarcode.requestFocus()
                    // For example, "A12\n" becomes "A12" for the lookup and the extra. With no
                    // match the box is still cleared because readText held the newline. A bare
                    // "A1" with no match stays, so the next tick can read the longer code.
                    barcode = barcode.replace("\n", "")
                    // データベースから取得する
                    val results = pcom_kensa.GetHinmokuKensatokusei(this@ReadBarcode, barcode)
                    // 読み終えたコード（該当あり、または改行付き）で、テキストボックスが読んだときのままならクリア
                    // （読取途中のコードとその後に入力されたコードは次の周期に残す）
                    if (txtBarcode.text.toString() == readText && (results.isNotEmpty() || readText.contains("\n"))) txtBarcode.text.clear()

                    if (results.isNotEmpty()) {
                        // The check and the set run on the main thread with no suspension between
                        // them, so overlapping coroutines can start at most one KensaActivity.
                        if (!isActivityOpened) { // アクティビティが開かれていない場合にのみ新しいアクティビティを開く
                            isActivityOpened = true // アクティビティが開かれたことを示すフラグを設定
                            val intent = Intent(this@ReadBarcode, KensaActivity::class.java)
                            // This extra is always true, since the flag was set on the line above.
                            intent.putExtra("isActivityOpened", isActivityOpened)
                            intent.putExtra("hinmoku_cd", barcode)
                            myActivityResultLauncher.launch(intent) // Intentの起動
                        }
                    }
                }

                // 定期的な処理を再度実行するためにハンドラに再投稿
                barcodeHandler.postDelayed(this, TimeUnit.MILLISECONDS.toMillis(100))
            }
        }
        // 最初の処理を開始
        barcodeHandler.postDelayed(barcodeRunnable, TimeUnit.MILLISECONDS.toMillis(100))

        // 閉じるボタン
        binding.btnClose.setOnClickListener {
            //  戻る
            finish()
        }
    }

    // ActivityのcallはonCreateだけど 破棄される時に呼び出されるメソッド
    override fun onDestroy() {
        // Removing the callbacks below stops further ticks, but coroutines that have already
        // launched still finish.
        super.onDestroy()
        //  定期的な処理を停止する
        barcodeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns kensatokusei_cd, kensa_jun and gyo_no rows of m_kensa_keikaku for one hinmoku_cd,
     * ordered by kensa_jun and then gyo_no. Single quotes are doubled before the code goes into
     * the SQL literal, so O'X becomes 'O''X'.
     */
    private suspend fun GetHinmokuKensatokusei(barcode: String): List<Map<String, String>> {
        return withContext(Dispatchers.IO) {
            try {
                //  データベースから取得する
                val db = DbCom(this@ReadBarcode)
                val table_id = "m_kensa_keikaku"
                // SQLクエリの作成
                val sql = "SELECT " +
                        "kensatokusei_cd, kensa_jun, gyo_no " +
                        "FROM $table_id " +
                        "WHERE hinmoku_cd = '${barcode.replace("'", "''")}' " +
                        "ORDER BY kensa_jun, gyo_no"
                val results: List<Map<String, String>> = db.DoSelect(sql)
                db.close()

                results
            } catch (e: Exception) {
                // Log error message
                LogDbHelper.getInstance(this@ReadBarcode)
                    .insertLog("saveDataFromJsonToSQLite error", 0, "", e)
                // A failure in opening, querying or closing is logged and then swallowed, so
                // callers get the same empty list as for no match.
                emptyList() // Return empty list if exception occurs
            }
        }
    }
}
