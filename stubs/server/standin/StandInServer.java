/*
 * Stand-in for the shop's server, which can't be had here: a plain-http server on 127.0.0.1 (JDK only,
 * com.sun.net.httpserver). It answers each request path from one sample file, so the app reaches its
 * screens with data in the formats its beans parse. Nothing here calls the real hosts.
 *
 * How a request for PATH is answered (first that applies):
 *   1. an answer set by a test with answer(PATH, body);
 *   2. data/PATH.handler: a file naming a class (implementing Handler) that computes the answer;
 *   3. data/PATH.json, data/PATH.html, or data/PATH itself: the file, with ${server} replaced by this
 *      server's address;
 *   4. otherwise a plain HTML page naming the path for a browser or WebView (Accept: text/html), else
 *      404 with a JSON header whose resultCode is "9999".
 * The method (GET or POST) and the query don't change the answer; a handler sees both.
 * Adding a path = adding its file under data/ (README, "Stand-in server").
 *
 * Run alone: java -cp target/test-classes standin.StandInServer [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Computes the answer for a path whose data file is PATH.handler; returns the body (JSON or HTML). */
    public interface Handler {
        String answer(HttpExchange request, StandInServer server) throws IOException;
    }

    private final HttpServer http;
    private final Path data;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(HttpServer http, Path data) {
        this.http = http;
        this.data = data;
    }

    /** port 0 = any free port; binds 127.0.0.1 only. Data folder: -Dstandin.data, default stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer s = new StandInServer(http, Paths.get(System.getProperty("standin.data", "stubs/server/data")).toAbsolutePath().normalize());
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** host:port, the form the app's local-server setting keeps */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** answers path with body from now on, instead of its data file (for tests) */
    public void answer(String path, String body) {
        answers.put(path, body);
    }

    /** forgets the answers set and the requests seen (for tests) */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    /** "METHOD /path?query" of every request so far, oldest first */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Path data() {
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        int code = 200;
        String from, type = "application/json; charset=utf-8", body = answers.get(path);
        Path file = data.resolve(path.substring(1)).normalize();
        try {
            if (!file.startsWith(data)) throw new IOException("outside the data folder");
            if (body != null) {
                from = "answer set by the test";
            } else if (Files.isRegularFile(sibling(file, ".handler"))) {
                String cls = Files.readString(sibling(file, ".handler")).trim();
                from = cls;
                body = ((Handler) Class.forName(cls).getDeclaredConstructor().newInstance()).answer(ex, this);
                if (body.startsWith("<")) type = "text/html; charset=utf-8";
            } else if (Files.isRegularFile(sibling(file, ".json"))) {
                from = data.relativize(sibling(file, ".json")).toString();
                body = read(sibling(file, ".json"));
            } else if (Files.isRegularFile(sibling(file, ".html"))) {
                from = data.relativize(sibling(file, ".html")).toString();
                body = read(sibling(file, ".html"));
                type = "text/html; charset=utf-8";
            } else if (Files.isRegularFile(file)) {
                from = data.relativize(file).toString();
                String name = file.getFileName().toString(), ext = name.substring(name.lastIndexOf('.') + 1);
                String ct = Map.of("png", "image/png", "jpg", "image/jpeg", "gif", "image/gif", "js", "text/javascript",
                        "css", "text/css").getOrDefault(ext, "application/octet-stream");
                send(ex, 200, ct, Files.readAllBytes(file), from);
                return;
            } else if (String.valueOf(ex.getRequestHeaders().getFirst("Accept")).contains("text/html")) {
                from = "plain page";
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                        + "<body><h1>" + path + "</h1><p>Page of the stand-in server.</p></body></html>";
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
                from = "no data file for this path";
                body = "{\"header\":{\"resultCode\":\"9999\",\"resultMsg\":\"stand-in: no data for " + path + "\"}}";
            }
        } catch (Exception e) {
            code = 500;
            from = e.toString();
            body = "{\"header\":{\"resultCode\":\"9999\",\"resultMsg\":\"stand-in: " + e.toString().replace("\"", "'") + "\"}}";
        }
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8), from);
    }

    private String read(Path f) throws IOException {
        return Files.readString(f).replace("${server}", url());
    }

    private static Path sibling(Path f, String ext) {
        return f.resolveSibling(f.getFileName() + ext);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b, String from) throws IOException {
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " (" + from + ")");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.url() + ", data " + s.data.toAbsolutePath());
    }
}
