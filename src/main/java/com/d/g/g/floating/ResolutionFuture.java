/*
 * The licence server's answer to a ticket conflict: an error, or the value the ticket resolves to.
 */
package com.d.g.g.floating;

import java.util.concurrent.CompletableFuture;

public final class ResolutionFuture extends CompletableFuture<ResolutionFuture.Resolution> {

  public String getResolvedValue() {
    Resolution resolution = isDone() && !isCompletedExceptionally() ? getNow(null) : null;
    return resolution == null ? null : resolution.resolvedValue;
  }

  public static final class Resolution {
    final String errorMessage;
    final String resolvedValue;

    Resolution(String errorMessage, String resolvedValue) {
      this.errorMessage = errorMessage;
      this.resolvedValue = resolvedValue;
    }

    public String getErrorMessage() {
      return errorMessage;
    }
  }
}
