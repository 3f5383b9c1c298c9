/*
 * A licence server that the user set up rather than the one the host names.
 */
package com.product.licensing.client;

public class CustomServerConfig extends ServerConfig {
  public CustomServerConfig(String address) {
    super(address);
  }
}
