// Stand-in for the vendor's ad on/off switch server (an ad service, not rebuilt here): a plain HTTP
// server on loopback answering GET /zyoff?appid=... with the tx/csj/tk values it was started with.
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SwitchServer {

    /** Starts the server; stop it with {@code stop(0)}. */
    public static HttpServer start(int port, int tx, int csj, int tk) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/zyoff", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean asked = query != null && query.matches("(.*&)?appid=[^&]+(&.*)?");
            String body = asked
                    ? "{\"code\":200,\"data\":{\"tx\":" + tx + ",\"csj\":" + csj + ",\"tk\":" + tk + "}}"
                    : "{\"code\":400,\"msg\":\"appid missing\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(asked ? 200 : 400, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Usage: SwitchServer PORT TX CSJ TK, e.g. 18081 1 1 1 */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        System.out.println("switch server on 127.0.0.1:" + args[0]);
    }
}
