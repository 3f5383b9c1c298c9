/*
 * Completes a future with the outcome of a sign-in with consent.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.AsyncResult;
import com.d.g.g.notifications.ConsentResponse;

import java.util.concurrent.CompletableFuture;

final class ResultForwarder {
  private final CompletableFuture<AsyncResult<ConsentResponse>> future;

  ResultForwarder(CompletableFuture<AsyncResult<ConsentResponse>> future) {
    this.future = future;
  }

  void accept(AsyncResult<ConsentResponse> result) {
    future.complete(result);
  }
}
