/*
 * Finds the licence server for the floating client: its service, its links, and whether this
 * machine may keep a ticket without asking the server again.
 */
package com.d.g.g.floating;

import com.product.licensing.client.ServerConfig;
import com.product.licensing.client.ServerLinks;

public final class ServerLookup {
  private final TicketService service;
  private final ServerLinks links = new ServerLinks();

  ServerLookup(ServerConfig config) {
    service = new TicketService(config.getAddress());
  }

  public TicketService getService() {
    return service;
  }

  public ServerLinks getServerLinks() {
    return links;
  }

  /** Access without the server is never granted here. */
  public boolean hasAccess(long key) {
    return false;
  }
}
