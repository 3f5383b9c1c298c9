/*
 * Stands in for the floating licence server, which is not rebuilt: a plain HTTP server on this
 * machine that refuses every request with 403. Its port is the setting license.server.port
 * (0 takes a free one).
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServer {
  private final HttpServer server;

  private LicenseServer(HttpServer server) {
    this.server = server;
  }

  public static LicenseServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      byte[] body = ("refused: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(403, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return new LicenseServer(server);
  }

  public String address() {
    return "http://localhost:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }
}
