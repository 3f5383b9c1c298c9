package com.d.g.g.floating;

import static org.junit.jupiter.api.Assertions.*;

import host.LicenseServer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TicketServiceTest {
  private static LicenseServer server;

  @BeforeAll
  static void startServer() throws Exception {
    server = LicenseServer.start(0);
  }

  @AfterAll
  static void stopServer() {
    server.stop();
  }

  @Test
  void licenceOfATicketIsRefusedAndKeptUntilDiscarded() {
    TicketService service = new TicketService(server.address());
    CompletableFuture<String> licence = service.getLicenseFuture("t1");
    ExecutionException refused = assertThrows(ExecutionException.class, licence::get);
    assertInstanceOf(LicenseServerException.class, refused.getCause().getCause());
    assertTrue(refused.getCause().getCause().getMessage().contains("403"));
    assertSame(licence, service.getLicenseFuture("t1"));
    service.discard("t1");
    assertNotSame(licence, service.getLicenseFuture("t1"));
  }

  @Test
  void conflictResolutionCarriesTheRefusal() throws Exception {
    ResolutionFuture future = new TicketService(server.address()).resolveConflict("t", "a", "d", "b", ServerKind.FLS);
    assertTrue(future.get().getErrorMessage().contains("refused"));
    assertNull(future.getResolvedValue());
  }

  @Test
  void withoutAnAddressNothingIsAsked() {
    ExecutionException e = assertThrows(ExecutionException.class, () -> new TicketService(null).getLicenseFuture("t").get());
    assertInstanceOf(LicenseServerException.class, e.getCause());
  }

  @Test
  void requestKeepsAnAcceptedAnswerAndRethrowsARefusedFailure() throws Throwable {
    TicketService service = new TicketService("http://localhost:1");
    assertEquals("t@http://localhost:1", service.request("t", (t, url) -> t + "@" + url, (r, e) -> r != null));
    IllegalStateException failure = new IllegalStateException("down");
    assertSame(failure, assertThrows(IllegalStateException.class,
        () -> service.request("t", (t, url) -> { throw failure; }, (r, e) -> false)));
    assertNull(service.request("t", (t, url) -> { throw failure; }, (r, e) -> true));
  }
}
