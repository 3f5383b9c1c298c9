/*
 * Stands in for the IDE that loads the plug-in: it creates the plug-in's classes as the IDE would,
 * sets each part going and prints what it returns. A part that fails prints its error and the
 * start goes on with the next one.
 */
package host;

import com.core.util.logging.Logger2;
import com.core.util.logging.LoggerRegistry;
import com.d.g.g.floating.LicenseRecord;
import com.jetbrains.V.UuidTable;
import com.jetbrains.crypto.validation.CertificateChainValidator;
import com.jetbrains.http.A;
import com.jetbrains.http.CertificateData;
import com.telnelor.strings.DateHelper;
import com.telnelor.strings.ErrorMessages;
import com.telnelor.strings.Labels;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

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

  /** A self-signed certificate made for the purpose with the JDK's keytool, DER-encoded. */
  public static byte[] selfSignedCertificate(Path dir) throws Exception {
    Path store = dir.resolve("chain.p12");
    Path cert = dir.resolve("chain.cer");
    String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
    run(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "chain", "-dname", "CN=chain",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "changeit");
    run(keytool, "-exportcert", "-alias", "chain", "-keystore", store.toString(), "-storepass", "changeit",
        "-file", cert.toString());
    return Files.readAllBytes(cert);
  }

  private static void run(String... command) throws Exception {
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes());
    if (process.waitFor() != 0) {
      throw new IllegalStateException(output);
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
    parts.put("labels", () -> Labels.getLabel(0L, 0));
    parts.put("error messages", () -> ErrorMessages.getMessage(1, (byte) 0, 0L));
    parts.put("date helper", () -> DateHelper.createDate(2026, 0, 0L, 1));
    parts.put("uuid table", () -> UuidTable.firstUuid);
    parts.put("certificate chain", () -> {
      byte[] certificate = selfSignedCertificate(Files.createTempDirectory("chain"));
      return new CertificateChainValidator(new CertificateData(certificate, new byte[0]))
          .validate(certificate, 0L, List.of(), false);
    });
    parts.put("licence record", () -> new LicenseRecord(System.getProperty("license.key", ""), "owner", new Date(), null));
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
