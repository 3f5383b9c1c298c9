/*
 * What the licence server answered to a ticket.
 */
package com.d.g.g.floating;

public enum TicketState {
  OK, REFUSED, VERIFICATION_FAILED, DISCONNECTED
}
