/*
 * Thread that POSTs a JSON object to a URL and stores the reply, re-serialized by Gson, in slot 0
 * of a caller-supplied String array. The caller reads the array after joining the thread. If an
 * exception is thrown, the slot keeps its prior value, so a preset null marks a failure.
 */
package app.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonPostThread extends Thread {

    public final String url;
    public final JSONObject body;
    public final String[] result;

    public JsonPostThread(String url, JSONObject body, String[] result) {
        this.url = url;
        this.body = body;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/json; utf-8");
            conn.setRequestProperty("Accept",
                    "application/json");
            conn.setDoInput(true);
            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = this.body.toString().getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                String responseLine = null;
                while ((responseLine = br.readLine()) != null) {
                    // Each line is trimmed and the lines are joined with no separator, so
                    // whitespace at line edges is lost while the JSON structure stays intact.
                    sb.append(responseLine.trim());
                }
            }

            // The cast throws when the reply is a JSON array or a primitive; the catch then
            // handles it like any other failure and result[0] stays unset.
            JsonObject resultJson = (JsonObject) JsonParser.parseString(sb.toString());
            result[0] = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
