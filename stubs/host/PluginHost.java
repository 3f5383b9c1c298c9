/*
 * Stands in for the IDE that loads the plug-in: it creates the plug-in's classes as the IDE would,
 * sets each part going and prints what it returns. A part that fails prints its error and the
 * start goes on with the next one.
 */
package host;

import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.source.PluginDescriptorRecordSource;
import com.core.util.logging.Logger;
import com.core.util.logging.LoggerRegistry;
import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.FloatingTicketClient;
import com.B.Y.p.consent.ConsentDialogs;
import com.brabelio.ide.core.ui.DialogContext;
import com.dramenia.consent.dialog.EapFeedbackDialogs;
import com.d.g.g.floating.LicenseDelegate;
import com.d.g.g.floating.LicenseFeedbackTask;
import com.d.g.g.notifications.ErrorDialogHandler;
import com.d.g.g.notifications.HelpUrls;
import com.d.g.g.notifications.NotificationUtil;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.plugin.feedback.core.model.FeedbackItem;
import com.d.g.g.floating.LicenseRecord;
import com.d.g.g.floating.SessionStore;
import com.d.g.g.floating.TextRecord;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.V.UuidTable;
import com.jetbrains.crypto.validation.CertificateChainValidator;
import com.jetbrains.http.A;
import com.jetbrains.http.CertificateData;
import com.telnelor.strings.DateHelper;
import com.telnelor.strings.ErrorMessages;
import com.telnelor.strings.Labels;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

public final class PluginHost {

  private static volatile LicenseServer licenseServer;
  private static SessionStore sessionStore;
  private static LicenseFeedbackTask notifier;
  private static FloatingTicketClient client;

  /** The address of the licence server: the setting license.server.url, else the stand-in's. */
  public static String licenseServerUrl() {
    LicenseServer server = licenseServer;
    return System.getProperty("license.server.url", server == null ? null : server.address());
  }

  private static final IdeaPluginDescriptor PAID =
      new IdeaPluginDescriptor("org.example.paid", "Paid Plug-in", "PPAID", "2026300", true, false);

  private static ListItem paidItem() {
    return PluginDescriptorRecordSource.of(PAID).getListItem();
  }

  /** The plug-in's notifier, made as the IDE makes it: its feedback task over the loaded plug-ins. */
  static LicenseFeedbackTask createNotifier() {
    Project project = () -> false;
    List<FeedbackItem> items = new ArrayList<>();
    PluginManagerCore.getLoadedPlugins().forEach(plugin -> items.add(new FeedbackItem(plugin)));
    return new LicenseFeedbackTask(paidItem(), new Date(), 2026300, PAID.getDisplayName(), items, sessionStore, "host",
        CompletableFuture.completedFuture(project), opened -> { }, (opened, licence) -> { });
  }

  /** Does the IDE's part before the plug-in runs: the application, the product, the plug-ins, the licence server. */
  static void startIde() throws Exception {
    ApplicationManager.setApplication(new HostApplication());
    ApplicationInfoImpl.setInstance(new ApplicationInfoImpl("IDE 2026.3", Set.of()));
    PluginManagerCore.register(PAID);
    PluginManagerCore.register(new IdeaPluginDescriptor("org.example.free", "Free Plug-in", null, "1", true, true));
    if (licenseServer == null) {
      licenseServer = LicenseServer.start(Integer.getInteger("license.server.port", 0));
    }
    ConsentOptions.getInstance().setConsents(List.of(new Consent("eap.feedback", "EAP feedback",
        "Send anonymous feedback about this early access build.", false)), true);
    if (System.getProperty("licensing.dir") == null) {
      System.setProperty("licensing.dir", Files.createTempDirectory("licenses").toString());
    }
    LoadingState.APP_STARTED.setOccurred();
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

  /** A part's prerequisite, made by an earlier part. */
  private static <T> T needs(T value, String part) {
    if (value == null) {
      throw new IllegalStateException("needs the " + part + ", which failed");
    }
    return value;
  }

  static Map<String, Callable<Object>> parts() {
    Map<String, Callable<Object>> parts = new LinkedHashMap<>();
    parts.put("logging", () -> {
      Logger logger = LoggerRegistry.factory.createLogger("plugin");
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
    parts.put("licence storage", () -> {
      LicenseDelegate storage = PluginDescriptorRecordSource.of(PAID).getDelegate();
      storage.save(new TextRecord("ticket", "secret", null));
      return storage.load().getText();
    });
    parts.put("licence dialogs", () -> {
      new DialogContext(new HelpUrls(PAID.getDisplayName())).showError(paidItem());
      return "shown";
    });
    parts.put("session store", () -> sessionStore = new SessionStore(new SignInService()));
    parts.put("consent dialog", () -> {
      ConsentDialogs.showConsentDialog(0L, (byte) 0, PAID.getDisplayName());
      return "shown";
    });
    parts.put("sign-in panel", () -> {
      ConsentDialogs.showEapLoginDialog(0L, new SignInService(), PAID.getDisplayName());
      return "shown";
    });
    parts.put("feedback consent dialog", () -> {
      EapFeedbackDialogs.showConsentDialog(PAID.getDisplayName(), 0L);
      return "shown";
    });
    parts.put("feedback sign-in panel", () -> {
      EapFeedbackDialogs.showEapFeedback(0L, needs(sessionStore, "session store"), PAID.getDisplayName());
      return "shown";
    });
    parts.put("notifier", () -> notifier = createNotifier());
    parts.put("feedback task", () -> needs(notifier, "notifier").fetchNotificationsAsync(FeedbackMode.NONE).get());
    parts.put("notifications", () -> {
      NotificationUtil.showNotification("Licence", "<notification/>", 0L, NotificationType.INFORMATION);
      return "shown";
    });
    parts.put("error dialog", () -> {
      new ErrorDialogHandler(new HelpUrls(PAID.getDisplayName())).showError(paidItem());
      return "shown";
    });
    parts.put("item list panel", () -> {
      needs(notifier, "notifier").notifyEntry(PAID.getProductCode(), "No licence was found.");
      return "shown";
    });
    parts.put("floating client", () -> client = new FloatingTicketClient(
        PluginDescriptorRecordSource.of(PluginManagerCore.getLoadedPlugins().get(0)), notifier));
    parts.put("ticket token", () -> needs(client, "floating client").getTicketToken());
    parts.put("ticket refresh", () -> {
      needs(client, "floating client").refreshTicket();
      return needs(client, "floating client").getTicketToken();
    });
    parts.put("ticket check", () -> needs(client, "floating client").checkTicket(client.getTicketToken()));
    parts.put("ticket put", () -> {
      needs(client, "floating client").putTicket(new TextRecord("ticket", null, null));
      return "stored";
    });
    parts.put("ticket release", () -> {
      needs(client, "floating client").releaseCurrent();
      return "released";
    });
    return parts;
  }

  /** Closes every window after the seconds that the setting host.window.seconds gives, so that no dialog stops the start. */
  private static void closeWindowsLater() {
    Thread closer = new Thread(() -> {
      try {
        Thread.sleep(1000L * Integer.getInteger("host.window.seconds", 5));
      } catch (InterruptedException e) {
        return;
      }
      for (java.awt.Window window : java.awt.Window.getWindows()) {
        window.dispose();
      }
    }, "window-closer");
    closer.setDaemon(true);
    closer.start();
  }

  public static void main(String[] args) throws Exception {
    startIde();
    if (!java.awt.GraphicsEnvironment.isHeadless()) {
      closeWindowsLater();
    }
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
