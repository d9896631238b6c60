/*
 * Holds shared helpers as companion functions, so callers use them without an instance. They turn
 * null text into "" for the SQL builders, format today's date as yyyy/MM/dd and recursively enable
 * or disable a view tree. They also show an OK/cancel confirmation dialog and look up resource
 * entry names, next to fixed server page constants.
 */
package com.galnevex.genbachecker3.common

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SysCom {

    companion object {

        // System
        const val VERSION = "1.0.0"

        const val HttpsServerUrl = "https://genba-server.example/"
        const val WebDownloadPage = "customer/genba_checker/051_get_json_data.php"
        const val WebUploadPage = "customer/genba_checker/051_upload_data_ajax.php"


        /**
         * Returns buf unchanged unless it is null, which becomes "".
         */
        fun Moji(buf: String?): String {
            if (buf == null) {
                return ""
            } else if (buf == "") {
                return ""
            } else {
                return buf
            }
        }

        /**
         * Also treats the literal text "null" as empty, so a tag stored as that string reads as no
         * selection.
         */
        fun RadioMoji(buf: String?): String {
            if (buf == null) {
                return ""
            } else if (buf == "") {
                return ""
            } else if(buf == "null") {
                return ""
            } else {
                return buf
            }
        }

        fun GetTodayDate(): String {
            val currentDate = Date()
            // SimpleDateFormatを使用して日付をフォーマット（例: "yyyy/MM/dd"）
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            // Uses the device's default time zone and locale.
            val formattedDate = dateFormat.format(currentDate)
            return formattedDate
        }

        /**
         * 画面をすべて有効化する
         */
        fun enableAllViews(rootView: View) {
            // For a group every descendant is enabled but the group passed in keeps its own state;
            // a plain view passed in is enabled directly.
            if (rootView is ViewGroup) {
                val childCount = rootView.childCount
                for (i in 0 until childCount) {
                    val childView = rootView.getChildAt(i)
                    enableView(childView) // 個別のビューを有効化するメソッド
                    enableAllViews(childView) // 再帰的に子ビューを有効化する
                }
            } else {
                // ViewGroup以外のViewに対しても有効化を実行する
                enableView(rootView)
            }
        }

        /**
         * 画面をすべて無効化する
         */
        fun disableAllViews(rootView: View) {
            // Mirrors enableAllViews: descendants are disabled, the group passed in is left as is.
            if (rootView is ViewGroup) {
                val childCount = rootView.childCount
                for (i in 0 until childCount) {
                    val childView = rootView.getChildAt(i)
                    disableView(childView) // 個別のビューを無効化するメソッド
                    disableAllViews(childView) // 再帰的に子ビューを無効化する
                }
            } else {
                // ViewGroup以外のViewに対しても無効化を実行する
                disableView(rootView)
            }
        }

        // 個別のビューを有効化するメソッド
        fun enableView(view: View) {
            view.isEnabled = true
        }

        // 個別のビューを無効化するメソッド
        fun disableView(view: View) {
            view.isEnabled = false
        }

        /**
         * onConfirmed runs only when OK is pressed; the cancel button has no listener and just
         * closes the dialog.
         */
        fun showConfirmationDialog(context: Context, message: String, onConfirmed: () -> Unit) {
            val alertDialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK") { _, _ ->
                    onConfirmed.invoke()
                }
                .setNegativeButton("キャンセル", null)
                .create()

            alertDialog.show()
        }

        fun getResourceViewId(context: Context, resourceId: Int): String {
            // Throws Resources.NotFoundException when the id has no entry.
            return context.resources.getResourceEntryName(resourceId)
        }

    }
}
