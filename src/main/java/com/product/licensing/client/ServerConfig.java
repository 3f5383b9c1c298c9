/*
 * The licence server the floating client talks to.
 */
package com.product.licensing.client;

public class ServerConfig {
  private final String address;

  public ServerConfig(String address) {
    this.address = address;
  }

  public String getAddress() {
    return address;
  }
}
