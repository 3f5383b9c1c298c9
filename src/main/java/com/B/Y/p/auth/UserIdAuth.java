/*
 * The account service as the sign-in dialogs use it. The IDE hands in the implementation.
 */
package com.B.Y.p.auth;

import com.errorreport.ui.ConsentInfo;
import com.jetbrains.B.B.B1;

import java.util.List;

public interface UserIdAuth {

  List<B1> getProviders();

  AuthResult<ConsentInfo> authenticate(B1 provider, AuthCallback callback);

  AuthResult<ConsentInfo> authenticateEmail(String email, AuthCallback callback);
}
