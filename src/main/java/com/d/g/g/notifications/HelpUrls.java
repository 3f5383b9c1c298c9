/*
 * The pages where a licence is bought or renewed, for one product or for the IDE; they lie under
 * the address that the setting licensing.help.url gives.
 */
package com.d.g.g.notifications;

import com.brabelio.ide.core.ui.UrlProvider;

public class HelpUrls implements UrlProvider {
  private final String productName;

  public HelpUrls(String productName) {
    this.productName = productName;
  }

  private static String base() {
    return System.getProperty("licensing.help.url", "http://localhost/licensing");
  }

  @Override
  public String getUrl(String productCode) {
    return base() + "/buy?product=" + productCode;
  }

  @Override
  public String getDefaultUrl() {
    return base() + "/buy?name=" + productName;
  }

  @Override
  public String getAltUrl(String productCode) {
    return base() + "/renew?product=" + productCode;
  }

  @Override
  public String getAltDefaultUrl() {
    return base() + "/renew?name=" + productName;
  }
}
