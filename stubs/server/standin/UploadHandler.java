/*
 * Stand-in server (see StandInServer): the photo upload, /upload/common/uploadJson.lotte (ImageUploader posts the
 * reduced photo as the multipart part "fName"). It reads the multipart body and accepts a non-empty JPEG or PNG
 * part, answering its size in the returned page's path (the app opens it on the web server); anything else is answered "fail".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class UploadHandler implements StandInServer.Handler {
    @Override
    public String answer(HttpExchange request, StandInServer server) throws IOException {
        String type = String.valueOf(request.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = request.getRequestBody().readAllBytes();
        int at = type.indexOf("boundary=");
        int size = at < 0 ? -1 : imageSize(new String(body, StandardCharsets.ISO_8859_1), "--" + type.substring(at + 9).replace("\"", ""));
        if (size <= 0) return "{\"checkUploadImg\": \"fail\", \"returnUrl\": \"\"}";
        return "{\"checkUploadImg\": \"success\", \"returnUrl\": \"/upload/uploaded.lotte?size=" + size + "\"}";
    }

    /** byte count of the first file part holding a JPEG or PNG, or -1 */
    static int imageSize(String body, String boundary) {
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            boolean jpeg = data.startsWith("\u00ff\u00d8"), png = data.startsWith("\u0089PNG");
            if ((jpeg || png) && !data.isEmpty()) return data.length();
        }
        return -1;
    }
}
