/*
 * Posts a JSON body to a URL with a caller-chosen timeout, reads the whole reply, parses it as a
 * JSON object and stores its re-serialized text in slot 0 of the result array. Failures, including
 * timeouts, are printed and leave the slot unchanged. A caller that joins the thread can therefore
 * treat an unchanged slot as no usable reply.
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

public class TimeoutJsonPostThread extends Thread {

    public final String url;
    public final int timeout;
    public final JSONObject body;
    public final String[] result;

    public TimeoutJsonPostThread(String url, int timeout, JSONObject body, String[] result) {
        this.url = url;
        this.timeout = timeout;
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
            // Both values are in milliseconds and apply separately to connecting and to each
            // blocking read, so a whole call can run longer than timeout. For example, 3000 gives
            // up after 3 s without a connection or 3 s without new data. Zero means no limit, and
            // a negative value makes these setters throw IllegalArgumentException.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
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
                    sb.append(responseLine.trim());
                }
            }

            // A reply that is not a JSON object fails this cast, and the catch leaves result[0]
            // unchanged.
            JsonObject resultJson = (JsonObject) JsonParser.parseString(sb.toString());
            this.result[0] = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
