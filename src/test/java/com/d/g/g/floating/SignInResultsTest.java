package com.d.g.g.floating;

import static org.junit.jupiter.api.Assertions.*;

import com.d.g.g.notifications.ConsentResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class SignInResultsTest {

  @Test
  void timedResultFallsBackOnTimeoutAndFailureAndMapsBoth() {
    CompletableFuture<Outcome<String>> pending = new CompletableFuture<>();
    TimedResultFuture<AsyncResult<String>> result = TimedResultFuture.resultWithFallback(pending, AsyncResult::timedOut);
    TimedResultFuture<String> message = TimedResultFuture.map(result, AsyncResult::getMessage);
    assertEquals("timed out", message.get(10, TimeUnit.MILLISECONDS));
    pending.complete(new Outcome<>(AsyncResult.success("user"), null));
    assertTrue(result.get(5, TimeUnit.SECONDS).isSuccess());
    assertEquals("x", TimedResultFuture.withFallback(CompletableFuture.<String>failedFuture(new Exception()), () -> "x")
        .get(5, TimeUnit.SECONDS));
  }

  @Test
  void resultsMapOnlyWhatCameBack() {
    AsyncResult<String> failed = AsyncResult.<String>failure(new IllegalStateException("refused")).map(String::length)
        .map(String::valueOf);
    assertFalse(failed.isHandled());
    assertEquals("refused", failed.getMessage());
    assertEquals(4, AsyncResult.success("user").map(String::length).getValue());
    int[] incomplete = {0};
    Outcome<Integer> outcome = new Outcome<>(AsyncResult.success("ab"), () -> incomplete[0]++).map(String::length);
    outcome.notifyIncomplete();
    assertEquals(2, outcome.get().getValue());
    assertEquals(1, incomplete[0]);
  }

  @Test
  void aCodeSignInRefusesAnEmptyCodeAndHandsOnATrimmedOne() {
    List<String> codes = new ArrayList<>();
    List<String> problems = new ArrayList<>();
    LoginSession session = new LoginSession(codes::add, problems::add);
    session.sendCode("  ", 0L);
    assertEquals(1, problems.size());
    assertFalse(session.isDone(0L));
    session.sendCode(" abc ", 0L);
    assertEquals(List.of("abc"), codes);
    assertTrue(session.isDone(0L));
  }

  @Test
  void savedSessionParsesTokenAndUserId() {
    ConsentResponse parsed = LoginSession.parse("tok:42");
    assertEquals("tok", parsed.getToken());
    assertEquals("42", parsed.getUserId());
    assertNull(LoginSession.parse(":42"));
    assertNull(LoginSession.parse(null));
    assertSame(ConsentResponse.EMPTY, ConsentResponse.of(null, null));
  }
}
