// Stand-in for the YouTube Data API v3, which these machines can't reach. It answers the app's two calls,
// a search of channels and a channel's statistics, from a tab-separated data file
// (channel id, title, thumbnail url, subscribers) that it reads again on every request.
// Run: java stubs/server/youtubestub/YouTubeServer.java <port> <data file>   (serves http://127.0.0.1:<port>)
package youtubestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class YouTubeServer {

    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/youtube/v3/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                boolean search = exchange.getRequestURI().getPath().startsWith("/youtube/v3/search");
                String q = query.containsKey("q") ? query.get("q").toLowerCase() : "";
                int max = Integer.parseInt(query.containsKey("maxResults") ? query.get("maxResults") : "5");
                StringBuilder items = new StringBuilder();
                for (String line : Files.readAllLines(data)) {
                    String[] c = line.split("\t");
                    if (c.length < 4) {
                        continue;
                    }
                    String item = null;
                    // Unlike the real search, which ranks videos and channels by relevance, this
                    // stub lists only lines whose title contains q regardless of case, in file
                    // order, up to maxResults; an empty q matches every line.
                    if (search && c[1].toLowerCase().contains(q) && max-- > 0) {
                        item = "{\"snippet\":{\"channelId\":" + json(c[0]) + ",\"channelTitle\":" + json(c[1])
                                + ",\"thumbnails\":{\"default\":{\"url\":" + json(c[2]) + "}}}}";
                    } else if (!search && c[0].equals(query.get("id"))) {
                        item = "{\"statistics\":{\"subscriberCount\":" + json(c[3]) + "}}";
                    }
                    if (item != null) {
                        items.append(items.length() == 0 ? "" : ",").append(item);
                    }
                }
                // Any non-empty key passes here, whereas the real API rejects keys it does not
                // recognise.
                int code = query.containsKey("key") && !query.get("key").isEmpty() ? 200 : 400;
                byte[] body = (code == 200 ? "{\"items\":[" + items + "]}"
                        : "{\"error\":{\"code\":400,\"message\":\"Missing API key\"}}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
