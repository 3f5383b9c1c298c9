package com.d.g.g.floating;

import static org.junit.jupiter.api.Assertions.*;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.product.core.licensing.LicenseException;
import java.util.Date;
import org.junit.jupiter.api.Test;

class LicenceRulesTest {

  @Test
  void aSessionRefusesToActivateALicenceThatRanOut() throws Exception {
    FeedbackSession<FeedbackSettings> session = new ShutdownListener(null);
    session.setLicense(new TextRecord("t", "s", new Date(0L)));
    assertThrows(ConfigurationException.class, session::activate);
    session.setLicense(new TextRecord("t", "s", new Date(System.currentTimeMillis() + 60_000L)));
    session.activate();
    session.stop();
    assertNull(session.getLicense());
  }

  @Test
  void theSchedulerFallsBackOnlyToTheLicenceLastFoundGoodThatHasNotRunOut() {
    PluginScheduler scheduler = new PluginScheduler();
    TextRecord good = new TextRecord("t", "s", new Date(System.currentTimeMillis() + 60_000L));
    assertFalse(scheduler.restoreLastValue("PLAST", good));
    LicenseWorker.record("PLAST", good, new Date());
    assertTrue(scheduler.restoreLastValue("PLAST", good));
    assertFalse(scheduler.restoreLastValue("PLAST", new TextRecord("other", "s", null)));
    assertFalse(scheduler.restoreLastValue("POTHER", good));
    TextRecord lapsed = new TextRecord("t", "s", new Date(0L));
    LicenseWorker.record("PLAPSED", lapsed, new Date());
    assertFalse(scheduler.restoreLastValue("PLAPSED", lapsed));
  }

  @Test
  void ticketsParseAndAreValidOnlyWithASecretBeforeTheirEnd() {
    TextRecord ticket = TextRecord.parse("id:secret");
    assertEquals("id", ticket.getValue());
    assertEquals("secret", ticket.getSecret());
    assertEquals("id:secret", ticket.getText());
    assertTrue(ticket.isValid());
    assertFalse(TextRecord.parse("id").isValid());
    assertFalse(new TextRecord("id", "s", new Date(0L)).isValid());
    assertFalse(ticket.isVerified());
    ticket.setToken("token");
    assertTrue(ticket.isVerified());
    assertFalse(ticket.hasFixedDate());
  }

  @Test
  void aBinaryRecordMustNameTheProduct() {
    ListItem product = ListItem.of("PRULE", "Rule Product", "owner");
    assertEquals("PRULE,POTHER", RecordFactory.create("PRULE,POTHER", "1", product, null, null, null).getFeatures());
    LicenseException refused = assertThrows(LicenseException.class,
        () -> RecordFactory.create("POTHER", "1", product, null, null, null));
    assertEquals("POTHER", refused.getDetails());
  }

  @Test
  void keysCoverTheProductsTheyNameAndCredentialsNeedASecret() {
    LicenseChecker2 checker = new LicenseChecker2("ID-T20270101-PRULE");
    assertEquals(true, checker.validate(new PluginContext("PRULE")));
    assertEquals(false, checker.validate(new PluginContext("POTHER")));
    assertEquals(false, checker.validate(new LicenseCredentials("ID-T20270101-PRULE", null)));
    assertEquals(true, checker.validate(new LicenseCredentials("ID-T20270101-PRULE", "s")));
    assertNotNull(checker.validate(new LicenseKeyHolder("ID-T20270101-PRULE")));
  }
}
