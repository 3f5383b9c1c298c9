/*
 * Stands in for the IDE that loads the plug-in: it creates the plug-in's classes as the IDE would,
 * sets each part going and prints what it returns. A part that fails prints its error and the
 * start goes on with the next one.
 */
package host;

import com.core.util.logging.Logger2;
import com.core.util.logging.LoggerRegistry;
import com.jetbrains.http.A;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class PluginHost {

  /** The address of the licence server; a setting points it at this machine. */
  public static String licenseServerUrl() {
    return System.getProperty("license.server.url", "http://localhost:" + Integer.getInteger("license.server.port", 8111));
  }

  /** The host's http provider, found by A's ServiceLoader lookup. */
  public static final class HttpProvider extends A {
    @Override
    public String B() {
      return licenseServerUrl();
    }
  }

  static Map<String, Callable<Object>> parts() {
    Map<String, Callable<Object>> parts = new LinkedHashMap<>();
    parts.put("logging", () -> {
      Logger2 logger = LoggerRegistry.factory.createLogger("plugin");
      logger.log("started");
      return "logger enabled=" + logger.isEnabled() + ", loggers=" + LoggerRegistry.getLoggers();
    });
    parts.put("http provider", () -> "p()=" + A.p() + ", Y()=" + A.Y());
    return parts;
  }

  public static void main(String[] args) {
    int failed = 0;
    for (Map.Entry<String, Callable<Object>> part : parts().entrySet()) {
      try {
        System.out.println(part.getKey() + ": " + part.getValue().call());
      } catch (Throwable e) {
        failed++;
        System.out.println(part.getKey() + ": FAILED " + e);
        Throwable cause = e.getCause();
        if (cause != null) {
          System.out.println("  caused by " + cause);
        }
      }
    }
    System.out.println(parts().size() + " parts, " + failed + " failed");
    System.exit(0);
  }
}
