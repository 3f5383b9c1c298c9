package com.B.Y.p.consent;

import static org.junit.jupiter.api.Assertions.*;

import com.B.Y.p.auth.AuthCallback;
import com.B.Y.p.auth.AuthResult;
import com.B.Y.p.auth.UserIdAuth;
import com.errorreport.ui.ConsentInfo;
import com.jetbrains.B.B.B1;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class SignInFlowTest {

  /** The account service as the tests answer it: it signs in the addresses it knows. */
  private static final class KnownAddresses implements UserIdAuth {
    final List<String> asked = new ArrayList<>();

    @Override
    public List<B1> getProviders() {
      return List.of(new B1());
    }

    @Override
    public AuthResult<ConsentInfo> authenticate(B1 provider, AuthCallback callback) {
      return AuthResult.failure("refused");
    }

    @Override
    public AuthResult<ConsentInfo> authenticateEmail(String email, AuthCallback callback) {
      asked.add(email);
      return email.equals("known@example.org") ? AuthResult.success(new ConsentInfo(email), "42")
          : AuthResult.failure("unknown " + email);
    }
  }

  private static List<String> failures(LoginItemStore flow) {
    List<String> failures = new ArrayList<>();
    flow.addListener(new LoginFlow.Listener() {
      @Override
      public void failed(String message) {
        failures.add(message);
      }
    }, 0L);
    return failures;
  }

  @Test
  void emailChecksRefuseEmptyAndMalformedAddressesBeforeAskingTheService() {
    KnownAddresses service = new KnownAddresses();
    LoginItemStore flow = new LoginItemStore(service, AuthCallback.EAP);
    List<String> failures = failures(flow);
    Session session = new Session(flow, service, AuthCallback.EAP);
    session.sendEmail(0L, (byte) 0, "   ");
    session.sendEmail(0L, (byte) 0, "user@host");
    session.sendEmail(0L, (byte) 0, "two@@example.org");
    assertEquals(List.of("Enter an email address.", "'user@host' is not a valid email address.",
        "'two@@example.org' is not a valid email address."), failures);
    assertTrue(service.asked.isEmpty());
    session.sendEmail(0L, (byte) 0, " other@example.org ");
    assertEquals(List.of("other@example.org"), service.asked);
    assertEquals("unknown other@example.org", failures.get(3));
  }

  @Test
  void aKnownAddressSignsInAndHandsTheOutcomeOn() throws Exception {
    KnownAddresses service = new KnownAddresses();
    LoginItemStore flow = new LoginItemStore(service, AuthCallback.EAP);
    List<LoginState> states = new ArrayList<>();
    flow.subscribe(0L, states::add);
    CompletableFuture<AuthResult<ConsentInfo>> outcome = new CompletableFuture<>();
    flow.setListener(new FutureListener(outcome), 0L);
    new Session(flow, service, AuthCallback.EAP).sendEmail(0L, (byte) 0, "known@example.org");
    assertEquals("42", outcome.get(5, TimeUnit.SECONDS).getUserId());
    assertEquals(List.of(LoginState.LOGGED_IN), states);
    assertEquals(LoginState.LOGGED_IN, flow.getState());
    flow.open(0L, true, null);
    assertEquals(LoginState.LOGGED_OUT, flow.getState());
  }

  @Test
  void aProviderSignInStartsAStoppableAttemptAndReportsTheRefusal() throws Exception {
    LoginItemStore flow = new LoginItemStore(new KnownAddresses(), AuthCallback.EAP);
    List<String> failures = failures(flow);
    Authenticator[] attempt = new Authenticator[1];
    flow.addListener(new LoginFlow.Listener() {
      @Override
      public void started(Session session, Authenticator started) {
        attempt[0] = started;
      }
    }, 0L);
    assertEquals(1, flow.loadAsync().get(5, TimeUnit.SECONDS).size());
    CompletableFuture<AuthResult<ConsentInfo>> outcome = new CompletableFuture<>();
    flow.setListener(new FutureListener(outcome), 0L);
    flow.selectProvider(new B1(), 0L);
    assertFalse(outcome.get(5, TimeUnit.SECONDS).isSuccess());
    assertTrue(attempt[0].isEnabled(0L, (byte) 0));
    assertEquals(List.of("refused"), failures);
  }
}
