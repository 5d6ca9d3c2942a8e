/*
 * Thread that POSTs a JSON object to a URL and records, in slot 0 of a caller-supplied boolean
 * array, whether the reply's resultCode equals "success". If an exception is thrown, the slot
 * keeps its prior value. A caller should therefore preset it to false and read it only after
 * joining the thread.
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

public class SuccessPostThread extends Thread {

    public final String url;
    public final JSONObject body;
    public final boolean[] success;

    public SuccessPostThread(String url, JSONObject body, boolean[] success) {
        this.url = url;
        this.body = body;
        this.success = success;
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
            // setDoOutput(true) allows getOutputStream to be used for writing the request body
            // below.
            conn.setDoOutput(true);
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

            JsonObject resultJson = (JsonObject) JsonParser.parseString(sb.toString());
            // The comparison is case-sensitive, so "SUCCESS" stores false. A missing resultCode
            // makes get() return null, the call then throws, and the slot is left unchanged.
            success[0] = resultJson.get("resultCode").getAsString().equals("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
