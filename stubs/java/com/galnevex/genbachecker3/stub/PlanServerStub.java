/*
 * Stand-in for the plan server (the company's PHP server, which cannot be had here). A small HTTP
 * server on 127.0.0.1 that answers the two paths MainActivity builds under _http_server_url:
 * 051_get_json_data.php serves the plan rows (m_kensa_keikaku) and the users (m_user) read from its
 * data file, stubs/plan_data.json; 051_upload_data_ajax.php stores the uploaded result rows and
 * inspectors and answers "OK" when it stored rows, "NG" when the body holds none it can read.
 */
package com.galnevex.genbachecker3.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PlanServerStub {
    private static final String BASE = "/fendelin/genba_checker/";

    private final HttpServer server;
    private final Path dataFile;
    /** Uploaded result rows by hinmoku_cd and gyo_no; a later upload of a row replaces it. */
    private final Map<String, JSONObject> results = new LinkedHashMap<>();
    private final List<JSONObject> checkTanto = new ArrayList<>();

    private PlanServerStub(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one), serving stubs/plan_data.json. */
    public static PlanServerStub start(int port) throws IOException {
        return start(port, Paths.get("stubs", "plan_data.json"));
    }

    public static PlanServerStub start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        PlanServerStub stub = new PlanServerStub(server, dataFile);
        server.createContext(BASE + "051_get_json_data.php", stub::download);
        server.createContext(BASE + "051_upload_data_ajax.php", stub::upload);
        server.start();
        return stub;
    }

    /** The base address for _http_server_url, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The result rows stored so far, in the order first uploaded. */
    public synchronized List<JSONObject> uploaded() {
        return new ArrayList<>(results.values());
    }

    private void download(HttpExchange exchange) throws IOException {
        try {
            JSONObject file = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            JSONObject answer = new JSONObject();
            answer.put("data", file.getJSONArray("m_kensa_keikaku"));
            answer.put("results_user", file.getJSONArray("m_user"));
            send(exchange, 200, "application/json", answer.toString());
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int stored = 0;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            JSONArray tanto = json.optJSONArray("check_tanto");
            synchronized (this) {
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject row = data.optJSONObject(i);
                    if (row != null && !row.optString("hinmoku_cd").isEmpty() && !row.optString("gyo_no").isEmpty()) {
                        results.put(row.getString("hinmoku_cd") + "/" + row.getString("gyo_no"), row);
                        stored++;
                    }
                }
                for (int i = 0; stored > 0 && tanto != null && i < tanto.length(); i++) {
                    if (tanto.optJSONObject(i) != null) {
                        checkTanto.add(tanto.getJSONObject(i));
                    }
                }
            }
        } catch (Exception e) {
            stored = 0;
        }
        send(exchange, 200, "text/plain", stored > 0 ? "OK" : "NG");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
