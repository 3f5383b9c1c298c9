/*
 * A ticket request that came back with no ticket.
 */
package com.d.g.g.floating;

import com.product.core.licensing.LicenseException;

public class EmptyTicketException extends LicenseException {
  public EmptyTicketException() {
    super("no ticket");
  }

  public EmptyTicketException(String message) {
    super(message);
  }
}
