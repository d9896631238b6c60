/*
 * Runs the main screen of a field inspection app: it shows the processed and total record counts,
 * downloads inspection plans, uploads results, and opens the user selection screen. onCreate must
 * run first, because it loads the blink animator into `set` and starts `timer`; StartBlink,
 * StopBlink and onDestroy all use these fields. A Timer task refreshes the count label every 5
 * seconds by handing GetAndDisplayShoriKensu to the main thread. The download and upload buttons
 * do their network and database work in coroutines through PcomKensa and DbCom, then write the
 * result to lbl_message. GetAllEvent then attaches touch handlers to the custom views, using the
 * field type each one reports.
 */
package com.galnevex.genbachecker3

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ui.AppBarConfiguration
import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.SysCom
import com.galnevex.genbachecker3.customView.CustomCheckBox
import com.galnevex.genbachecker3.customView.CustomEditText
import com.galnevex.genbachecker3.customView.CustomRadioGroup
import com.galnevex.genbachecker3.customView.CustomViewInterface
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType
import com.galnevex.genbachecker3.databinding.ActivityMainBinding
import com.galnevex.genbachecker3.privatecom.PcomKensa
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    private var appBarConfiguration: AppBarConfiguration? = null
    lateinit var binding: ActivityMainBinding
    private var g_cnt_blink = 0;
    /**
     * Loaded in onCreate. Because it is lateinit, calling StartBlink or StopBlink before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var set: Animator;
    /**
     * Created in onCreate and cancelled in onDestroy, so the 5-second refresh only runs between
     * those two calls.
     */
    private lateinit var timer: Timer
    /**
     * Relative PHP paths are appended to this value with plain string concatenation, so it must
     * keep its trailing slash to produce a valid URL.
     */
    var _http_server_url = "https://genba-server.example/"; //最後はスラッシュ付き

    /**
     * The Yes handler drops the table data and then recreates the tables, so the count queries
     * that follow still find empty tables rather than missing ones. The No handler does nothing.
     */
    private fun showConfirmationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("確認")
        alertDialogBuilder.setMessage("保存されているデータをクリアします。よろしいですか？")
        alertDialogBuilder.setPositiveButton("はい") { _, _ ->
            //Yesボタンがクリックされた場合の処理を追加
            val db = DbCom(this)
            db.DropTableData()
            db.CreateTables() //テーブル作成
        }
        alertDialogBuilder.setNegativeButton("いいえ") { _, _ ->
            //Noボタンがクリックされた場合の処理を追加
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 点滅アニメーションを読み込む
        set =
            AnimatorInflater.loadAnimator(this, R.animator.blink_animation)
        // The animator always drives lbl_message. The TextView passed to StartBlink and StopBlink
        // only decides which view gets its color changed; every caller in this class passes that
        // same label.
        set.setTarget(binding.lblMessage)

        binding.lblVersion.setText("1.0.0")

        // This dialog appears every time onCreate runs.
        this.showConfirmationDialog()//データクリアするのか質問

        //処理数の表示
        timer = Timer()
        // タイマーが繰り返し実行するタスクを定義
        val task = object : TimerTask() {
            // run executes on the Timer's own background thread, so the view update has to be
            // posted to the UI thread with runOnUiThread.
            override fun run() {
                // タイマーの処理をメインスレッドで実行
                runOnUiThread {

                    //処理済件数と全件数を取得して表示
                    GetAndDisplayShoriKensu() //5秒ごとに取得して表示
                }
            }
        }
        // 0秒の遅延後に5秒ごとにタスクを実行
        timer.schedule(task, 0, 5000L)


        //□点検計画を取得するボタン
        val btn_download = findViewById<Button>(R.id.btn_download)
        btn_download.setOnClickListener {
            // The trailing lambda is handed to SysCom.showConfirmationDialog, and the download
            // work below runs only when that helper invokes it.
            SysCom.showConfirmationDialog(
                this,
                "ダウンロードを行うと、ハンディに保存されているデータは消失します。処理を実行しますか？"
            ) {
                //Yesボタンがクリックされた場合の処理
                val rootView = window.decorView.rootView
                SysCom.enableAllViews(rootView)

                //点検コンポーネント
                val pcom_kensa = PcomKensa()

                //非同期処理
                CoroutineScope(Dispatchers.Main).launch {

                    //処理中...の表示
                    //ビュー情報(TextView)を取得
                    val txt_kensu: TextView = findViewById(R.id.lbl_message)
                    txt_kensu.setText("しばらくお待ちください")

                    //点滅
                    StartBlink(txt_kensu)

                    // PcomKensaクラスのメソッドを呼び出して処理を完了するまで待つ
                    val ok = withContext(Dispatchers.IO) {
                        // The fetch runs on the IO dispatcher while the Main coroutine is
                        // suspended, so the UI stays responsive. It returns a Boolean that reports
                        // whether the server data was obtained.
                        pcom_kensa.getUrlJsonData(
                            this@MainActivity,
                            _http_server_url + "fendelin/genba_checker/051_get_json_data.php"
                        )
                    }

                    // On failure, return@launch ends only this coroutine, so the plan count is
                    // never queried and the error text stays on screen.
                    if (!ok) {
                        txt_kensu.setText("サーバーデータが取得できませんでした。電波の正常なエリアで再度操作を行ってください")

                        //点滅
                        StopBlink(txt_kensu)
                        return@launch
                    }

                    //点検計画データの件数を取得する
                    val kensu = withContext(Dispatchers.IO) {
                        pcom_kensa.GetKensaKeikakuKensu(this@MainActivity)
                    }

                    // For example, a kensu of 12 shows "件数: 12 件のデータを取得しました".
                    txt_kensu.setText("件数: $kensu 件のデータを取得しました")

                    //点滅
                    StopBlink(txt_kensu)
                }

                // launch returns immediately, so these lines run before the download coroutine has
                // finished.
                val rootView2 = window.decorView.rootView
                SysCom.enableAllViews(rootView2)
            }
        }


        //□点検結果アップロードボタン
        val btn_upload = findViewById<Button>(R.id.btn_upload)
        btn_upload.setOnClickListener {

            //全件数と処理済件数を取得する. 未処理があれば確認してからアップロード処理
            val db = DbCom(this)
            val table_id = "m_kensa_keikaku"
            var sql = "SELECT COUNT(*) FROM " + table_id//全件数
            // Both counts are read synchronously on the main thread before the upload path is
            // chosen.
            val all_kensu: Int = db.getRowCount(sql)

            sql = "SELECT COUNT(*) FROM " + table_id + " WHERE kensa_jokyo = 1 "//処理済件数
            val shori_sumi_kensu: Int = db.getRowCount(sql)

            // While the processed count (kensa_jokyo = 1) is below the total, a confirmation comes
            // before the upload. When every row is processed, the upload runs at once.
            val upload: () -> Unit = {


                    //まずはローカルの点検結果のテーブルをサーバーにアップロードする
                    //非同期処理
                    CoroutineScope(Dispatchers.Main).launch {

                        //点検コンポーネント
                        val kensa = PcomKensa()

                        //ローカルテーブルのデータを取得してサーバーにアップロード
                        val kekka = kensa.GetLocalTableAndUploadServer(
                            this@MainActivity,
                            _http_server_url + "fendelin/genba_checker/051_upload_data_ajax.php"
                        )

                        //処理結果を表示
                        if (kekka == "OK") {
                            // Any result other than "OK" or "NG" is shown in brackets ahead of the
                            // generic error text.
                            binding.lblMessage.setText("")
                        } else if (kekka == "NG") {
                            binding.lblMessage.setText("アップロードに失敗しました")
                        } else {
                            binding.lblMessage.setText("[" + kekka + "] " + "エラーが発生しました")
                        }

                        //正常時はデータファイルをクリアする
                        if ("OK" == kekka) {
                            // Local tables are cleared only after an "OK" result, so after a
                            // failed upload the local data is still there for another attempt.
                            val db = DbCom(this@MainActivity)
                            db.ClearTableData()
                        }
                    }
                } //confirm
            // With 10 rows of which 7 have kensa_jokyo = 1, the test 10 <= 7 is false, so the
            // dialog asks before uploading. With 10 and 10, or an empty table (0 <= 0), upload
            // runs immediately.
            if (all_kensu <= shori_sumi_kensu) upload() else SysCom.showConfirmationDialog(
                    this,
                    "まだ全件数の検査が終わっておりません。アップロード処理を実行しますか？", upload) //処理区分の判定
        }

        //バーコードボタンの処理
        val btn_read_barcode = findViewById<Button>(R.id.btn_read_barcode)
        //ボタンをクリックされた時の処理を設定
        btn_read_barcode.setOnClickListener {
            //ユーザー選択画面を呼び出す
            val intent = Intent(this, UserSelect::class.java)
            // startActivity returns without waiting, so the count refresh below runs right away,
            // before UserSelect is shown.
            startActivity(intent)

            //検査データファイルから件数情報を取得して表示する
            this.GetAndDisplayShoriKensu()
        }


        //初期表示処理
        //□全コントロールのイベント
        GetAllEvent(this, binding.root)
    }

    //処理済件数と全件数を取得して液晶に表示
    fun GetAndDisplayShoriKensu() {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                // 非同期処理を実行
                val pcom_kensa = PcomKensa()
                // GetShoriKensu returns a pair that is destructured in the order processed count,
                // then total. For example, 3 and 10 are displayed as "処理件数：3/10".
                val (shori_sumi_kensu, all_kensu) = pcom_kensa.GetShoriKensu(this@MainActivity)

                // ビュー情報(TextView)を取得
                val txt_kensu: TextView = findViewById(R.id.lbl_message)
                txt_kensu.text = "処理件数：${shori_sumi_kensu}/${all_kensu}"
            }
        } catch (e: Exception) {
            // エラーハンドリング
            Log.e("GetAndDisplayShoriKensu", "Error kensu hyoji", e)
        }
    }

    //---------------------------------------------------------
    //アクティビティ起動時点滅Startさせる
    override fun onStart() {
        super.onStart()

        //点滅
        val txt_kensu: TextView = findViewById(R.id.lbl_message)
        // The label starts blinking again each time the activity becomes visible.
        StartBlink(txt_kensu)
    }


    // 画面破棄時に処理数表示のタイマーを止める
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer discards its queued task, so no count refresh reaches the views
        // after the activity is destroyed.
        timer.cancel()
    }

    //---------------------------------------------------------
    //□テキストビューの点滅処理
    fun StartBlink(textView: TextView) {
        //テキストの色を赤色に設定
        textView.setTextColor(Color.RED)

        // アニメーションを開始
        set.start()
    }

    /**
     * end() moves the animator to its final values. The alpha is then set to 1.0f, so the label is
     * fully opaque no matter which value the animation left behind.
     */
    fun StopBlink(textView: TextView) {
        //点滅を停止する
        set.end()

        //テキストの色を黒色に設定し、透明度を1.0fにする
        textView.alpha = 1.0f
        textView.setTextColor(Color.BLACK)

    }


    //---------------------------------------------------------
    //□TouchUpのイベントを処理する
    fun handleTouchUpEvent(customView: CustomViewInterface, viewId: String) {
    }


    //---------------------------------------------------------
    //□ウインドウ内のすべてのコントロールのイベントを取得してハンドラを割り付け
    fun GetAllEvent(context: Context, rootView: ViewGroup) {
        // Only the direct children of rootView are visited; views nested inside a child ViewGroup
        // are never reached by this loop.
        val childCount = rootView.childCount

        for (i in 0 until childCount) {
            val child = rootView.getChildAt(i)
            val id = child.id

            //IDがない要素はスキップ
            if (id != View.NO_ID) {
                // CustomViewInterfaceを実装しているか確認
                if (child is CustomViewInterface) {
                    // The casts in the when branches trust that customFieldType matches the view's
                    // real class. A view that reports a type it does not have would make the cast
                    // throw ClassCastException.
                    val fieldType = child.customFieldType
                    val isWhereField = child.isCustomWhereField
                    //viewIdを文字列型に変換する
                    val viewIdStr = SysCom.getResourceViewId(context, id)

                    //コントロールの種類に従って処理
                    when (fieldType) {
                        EnumFiledType.CustomTextView -> {}

                        EnumFiledType.CustomEditText -> {

                            (child as CustomEditText).setOnTouchListener { view, event ->

                                //タッチアップ以外は処理しない
                                if (event.action == MotionEvent.ACTION_UP) {
                                    // Only ACTION_UP reaches handleTouchUpEvent, together with the
                                    // view and its id converted to a string.
                                    handleTouchUpEvent(child, viewIdStr)
                                }

                                // Returning false leaves the touch unconsumed, so the EditText
                                // still performs its normal focus and cursor handling.
                                false // イベントは消費しない
                            }
                        }

                        EnumFiledType.CustomButton -> {}

                        EnumFiledType.CustomRadioGroup -> {
                            (child as CustomRadioGroup).apply {}
                        }

                        EnumFiledType.CustomCheckBox -> {
                            val custom_checkbox = child as CustomCheckBox
                            if ("" != viewIdStr) {
                                var checked = custom_checkbox.isChecked
                            }
                        }

                        else -> {}
                    }
                } // if (child is CustomViewInterface) {
            }
        }
    }
}
