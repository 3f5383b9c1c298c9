/*
 * The address of a licence server's status page, shown when it cannot be reached.
 */
package com.product.licensing.client;

public final class ServerLinks {

  public String buildLink(String address, boolean custom) {
    if (address == null) {
      return null;
    }
    String base = address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    return custom ? base : base + "/status";
  }
}
