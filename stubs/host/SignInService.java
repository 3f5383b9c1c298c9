/*
 * Stands in for the account (sign-in) service, which is not rebuilt: the Authenticator that the
 * IDE hands in, refusing every sign-in.
 */
package host;

import com.d.g.g.floating.AsyncResult;
import com.d.g.g.floating.Authenticator;
import com.d.g.g.floating.Channel;
import com.d.g.g.floating.LoginSession;
import com.d.g.g.floating.Outcome;
import com.jetbrains.g.g.r;

import java.util.function.Consumer;

public final class SignInService extends Authenticator {

  @Override
  public Outcome<LoginSession> authenticate(String identifier, String serial, String mode, String signature,
                                            boolean interactive, String label, r account,
                                            Consumer<LoginSession> onSession, Channel channel) {
    return new Outcome<>(AsyncResult.failure(new IllegalStateException("sign-in refused")), null);
  }
}
