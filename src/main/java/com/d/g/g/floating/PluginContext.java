/*
 * Whether a key covers a product: the product code is one of the key's dash-separated parts.
 */
package com.d.g.g.floating;

import java.util.Arrays;

final class PluginContext implements LicenseChecker2.Query {
  private final String productCode;

  PluginContext(String productCode) {
    this.productCode = productCode;
  }

  @Override
  public Object evaluate(String key) {
    return Arrays.asList(key.split("-")).contains(productCode);
  }
}
