/*
 * Fetches a JSON object for one table id with a GET request and posts inspection results and check
 * staff as one JSON body, returning the server's trimmed reply text. Both methods open an
 * HttpURLConnection, read the whole response as UTF-8 and disconnect in a finally block. On any
 * exception they log through LogDbHelper and return a fallback: null for the fetch and "ERR_HTTP"
 * for the upload.
 */
package com.galnevex.genbachecker3.common

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Exchanges data with the plan server over plain HTTP(S). Its callers already run it off the main
 * thread, so each call blocks until the server answers.
 */
class HttpsCom {

    // サーバーから点検計画のJSONを取得する（取得できない場合はnull）
    fun fetchJsonObjectDataFromServer(context: Context, url: String, table_id: String): JSONObject? {
        // Any failure falls into the catch and yields null. This covers a bad URL, a refused
        // connection, an error status (its inputStream throws) and a body that is not a JSON
        // object.
        return try {
            // The url is used as a bare path, because "?table_id=" is appended directly. URL
            // encoding keeps the id one parameter: "a b&c" becomes "a+b%26c".
            val conn = URL(url + "?table_id=" + URLEncoder.encode(table_id, "UTF-8")).openConnection() as HttpURLConnection
            try {
                JSONObject(conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() })
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("fetchJsonObjectDataFromServer error", 0, url, e)
            null
        }
    }

    // 点検結果と検査担当者をJSONで送信し、サーバーの返答（"OK"、"NG"など）を返す
    fun uploadDataToServer(
        context: Context,
        url: String,
        data: List<Map<String, String>>,
        ary_check_tanto: List<Map<String, String>>,
        table_id: String
    ): String {
        return try {
            // The body looks like {"table_id":…, "data":[{…}], "check_tanto":[{…}]}, with one
            // object of string fields per map. An empty list gives [].
            val body = JSONObject()
                .put("table_id", table_id)
                .put("data", JSONArray(data.map { JSONObject(it) }))
                .put("check_tanto", JSONArray(ary_check_tanto.map { JSONObject(it) }))
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "POST"
                // Without doOutput the outputStream call below would fail.
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                // Closing the stream finishes sending the body before the response is read.
                conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                // Trimming turns a reply such as "OK\n" into "OK".
                conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }.trim()
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("uploadDataToServer error", 0, url, e)
            "ERR_HTTP"
        }
    }
}
