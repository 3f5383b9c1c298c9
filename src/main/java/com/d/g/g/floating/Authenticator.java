/*
 * Signs the user in with the account service. The IDE hands in the implementation that talks to
 * the service.
 */
package com.d.g.g.floating;

import com.jetbrains.g.g.r;

import java.util.function.Consumer;

public abstract class Authenticator extends StartupManager {

  public abstract Outcome<LoginSession> authenticate(String identifier, String serial, String mode, String signature,
                                                     boolean interactive, String label, r account,
                                                     Consumer<LoginSession> onSession, Channel channel);
}
