/*
 * The ticket is held elsewhere: the value expected, the one acquired and the details of the holder.
 */
package com.d.g.g.floating;

import com.product.core.licensing.LicenseException;

public class TicketConflictException extends LicenseException {
  private final String expected;
  private final String acquired;

  public TicketConflictException(String message, String expected, String acquired, String details) {
    super(message, details);
    this.expected = expected;
    this.acquired = acquired;
  }

  public String getExpected() {
    return expected;
  }

  public String getAcquired() {
    return acquired;
  }
}
