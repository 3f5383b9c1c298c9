package com.d.g.g.floating;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import org.junit.jupiter.api.Test;

class LicenseRecordTest {

  @Test
  void aKeyIsRefusedWhileTheMemberTableIsEmpty() {
    IllegalStateException refused = assertThrows(IllegalStateException.class,
        () -> new LicenseRecord("ABC-T20270101-X", "owner", new Date(), null));
    assertTrue(refused.getMessage().startsWith("no member entry"));
  }

  @Test
  void keyQueriesReadTypeCodeDateAndLapse() {
    LicenseChecker2 checker = new LicenseChecker2("ABC-T20270101-X");
    assertEquals("T20270101", checker.validate(new TypeCodeQuery()));
    assertEquals(Boolean.TRUE, checker.validate(new StatusProbe()));
    assertNotNull(checker.validate(new OwnerLookup("owner")));
    assertEquals(Boolean.TRUE, checker.validate(new Environment()));
    Date past = new Date(0L);
    assertEquals(Boolean.TRUE, checker.validate(new ValidityCheck("owner", past, past)));
    assertEquals(Boolean.FALSE, checker.validate(new ValidityCheck("owner", past, null)));
    assertEquals(Boolean.TRUE, checker.validate(new ValidityCheck("", past, null)));
    assertNull(new LicenseChecker2(null).validate(new Environment()));
  }

  @Test
  void jsonDispatcherStopsAtItsEmptiedTable() {
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class,
        () -> JsonDispatcher.parseSingle("{\"a\":1}".getBytes(), new ValueBinding("a")));
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
  }
}
