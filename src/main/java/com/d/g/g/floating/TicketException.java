/*
 * The licence server would not hand out a ticket.
 */
package com.d.g.g.floating;

import com.product.core.licensing.LicenseException;

public class TicketException extends LicenseException {
  public TicketException(String message) {
    super(message);
  }
}
