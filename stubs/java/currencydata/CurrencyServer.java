// Stand-in for the currency data server: a small HTTP server on the loopback address that serves
// the currencies JSON (stubs/resources/currencydata/currencies.json, read relative to the project
// folder) at /currencies.json and the flag images beside it at /flags/<name>.png. "{server}" in
// the JSON becomes this server's address, so the flag URLs point back here.
package currencydata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CurrencyServer {
    public static final File DATA_DIR = new File("stubs/resources/currencydata");

    public final HttpServer server;

    private CurrencyServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of the loopback address. */
    public static CurrencyServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CurrencyServer currencyServer = new CurrencyServer(server);
        server.createContext("/", currencyServer::handle);
        server.start();
        return currencyServer;
    }

    /** The address of the server, e.g. "http://127.0.0.1:41234". */
    public String base() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** The currencies JSON's URL. */
    public String url() {
        return base() + "/currencies.json";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "image/png";
        if (path.equals("/currencies.json")) {
            String json = new String(Files.readAllBytes(new File(DATA_DIR, "currencies.json").toPath()), StandardCharsets.UTF_8);
            body = json.replace("{server}", base()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/flags/")) {
            File flag = new File(DATA_DIR, path.substring(1));
            if (flag.isFile()) {
                body = Files.readAllBytes(flag.toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
