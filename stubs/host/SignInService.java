/*
 * Stands in for the account (sign-in) service, which is not rebuilt: the Authenticator and the
 * UserIdAuth that the IDE hands in, refusing every sign-in.
 */
package host;

import com.B.Y.p.auth.AuthCallback;
import com.B.Y.p.auth.AuthResult;
import com.B.Y.p.auth.UserIdAuth;
import com.d.g.g.floating.AsyncResult;
import com.d.g.g.floating.Authenticator;
import com.d.g.g.floating.Channel;
import com.d.g.g.floating.LoginSession;
import com.d.g.g.floating.Outcome;
import com.errorreport.ui.ConsentInfo;
import com.jetbrains.B.B.B1;
import com.jetbrains.g.g.r;

import java.util.List;

import java.util.function.Consumer;

public final class SignInService extends Authenticator implements UserIdAuth {
  private static final String REFUSED = "sign-in refused";

  @Override
  public Outcome<LoginSession> authenticate(String identifier, String serial, String mode, String signature,
                                            boolean interactive, String label, r account,
                                            Consumer<LoginSession> onSession, Channel channel) {
    return new Outcome<>(AsyncResult.failure(new IllegalStateException(REFUSED)), null);
  }

  @Override
  public List<B1> getProviders() {
    return List.of();
  }

  @Override
  public AuthResult<ConsentInfo> authenticate(B1 provider, AuthCallback callback) {
    return AuthResult.failure(REFUSED);
  }

  @Override
  public AuthResult<ConsentInfo> authenticateEmail(String email, AuthCallback callback) {
    return AuthResult.failure(REFUSED);
  }
}
