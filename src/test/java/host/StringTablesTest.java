package host;

import static org.junit.jupiter.api.Assertions.*;

import com.core.plugin.licensing.source.PluginDescriptorRecordSource;
import com.d.g.g.floating.FloatingTicketClient;
import com.d.g.g.floating.SessionStore;
import com.B.Y.p.consent.ConsentDialogs;
import com.brabelio.ide.core.ui.DialogContext;
import com.dramenia.consent.dialog.EapFeedbackDialogs;
import com.d.g.g.notifications.ErrorDialogHandler;
import com.d.g.g.notifications.HelpUrls;
import com.d.g.g.notifications.NotificationUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.notification.NotificationType;
import com.jetbrains.V.UuidTable;
import com.jetbrains.crypto.validation.CertificateChainValidator;
import com.jetbrains.http.CertificateData;
import com.telnelor.strings.DateHelper;
import com.telnelor.strings.ErrorMessages;
import com.telnelor.strings.Labels;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** The classes whose string data is emptied stop in their static initializer, as the start reports. */
class StringTablesTest {

  private static void stopsAtEmptiedTable(Executable job) {
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, job);
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
  }

  @Test
  void labelsErrorMessagesAndUuidsStopAtTheirTables() {
    stopsAtEmptiedTable(() -> Labels.getLabel(0L, 0));
    stopsAtEmptiedTable(() -> ErrorMessages.getMessage(1, (byte) 0, 0L));
    stopsAtEmptiedTable(() -> UuidTable.getTag());
  }

  @Test
  void certificateChainValidationStopsAtItsTable(@TempDir Path dir) throws Exception {
    byte[] certificate = PluginHost.selfSignedCertificate(dir);
    stopsAtEmptiedTable(() -> new CertificateChainValidator(new CertificateData(certificate, new byte[0]))
        .validate(certificate, 0L, List.of(), false));
  }

  @Test
  void floatingClientSessionStoreAndNotifierStopAtTheirTables() throws Exception {
    PluginHost.startIde();
    stopsAtEmptiedTable(() -> new SessionStore(new SignInService()));
    stopsAtEmptiedTable(PluginHost::createNotifier);
    stopsAtEmptiedTable(() -> new FloatingTicketClient(
        PluginDescriptorRecordSource.of(PluginManagerCore.getLoadedPlugins().get(0)), null));
  }

  @Test
  void licenceStorageAndLicenceDialogsStopAtTheirTables(@TempDir Path dir) {
    System.setProperty("licensing.dir", dir.toString());
    stopsAtEmptiedTable(() -> PluginDescriptorRecordSource.of(
        new IdeaPluginDescriptor("p", "P", "PSTORE", "1", true, false)).getDelegate());
    stopsAtEmptiedTable(() -> new DialogContext(new HelpUrls("p")));
  }

  @Test
  void consentAndSignInScreensStopAtTheirTables() {
    stopsAtEmptiedTable(() -> ConsentDialogs.showEapLoginDialog(0L, new SignInService(), "p"));
    stopsAtEmptiedTable(() -> EapFeedbackDialogs.showConsentDialog("p", 0L));
  }

  @Test
  void notificationsAndErrorDialogStopAtTheirTables() {
    stopsAtEmptiedTable(() -> NotificationUtil.showNotification("t", "<n/>", 0L, NotificationType.INFORMATION));
    stopsAtEmptiedTable(() -> new ErrorDialogHandler(new HelpUrls("p")));
  }

  @Test
  void dateHelperBuildsTheDayInItsZone() {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setTime(DateHelper.createDate(2026, Calendar.MARCH, 7L, 15));
    assertEquals(2026, calendar.get(Calendar.YEAR));
    assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
    assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH));
  }
}
