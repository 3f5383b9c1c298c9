/*
 * Asking the licence server for a ticket failed; the second form names the failure's class.
 */
package com.d.g.g.floating;

import com.product.core.licensing.LicenseException;

public class TicketFailureException extends LicenseException {
  public TicketFailureException(String message) {
    super(message);
  }

  public TicketFailureException(String message, String details) {
    super(message, details);
  }
}
