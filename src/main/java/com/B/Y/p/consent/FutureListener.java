/*
 * Completes a future with the sign-in's outcome.
 */
package com.B.Y.p.consent;

import com.B.Y.p.auth.AuthResult;
import com.errorreport.ui.ConsentInfo;

import java.util.concurrent.CompletableFuture;

final class FutureListener {
  private final CompletableFuture<AuthResult<ConsentInfo>> future;

  FutureListener(CompletableFuture<AuthResult<ConsentInfo>> future) {
    this.future = future;
  }

  void accept(AuthResult<ConsentInfo> result) {
    future.complete(result);
  }
}
