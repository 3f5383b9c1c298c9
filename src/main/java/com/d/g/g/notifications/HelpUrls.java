/*
 * The pages where a licence is bought or renewed, for one product or for the IDE; they lie under
 * the address that the setting licensing.help.url gives.
 */
package com.d.g.g.notifications;

public class HelpUrls {
  private final String productName;

  public HelpUrls(String productName) {
    this.productName = productName;
  }

  private static String base() {
    return System.getProperty("licensing.help.url", "http://localhost/licensing");
  }

  public String getUrl(String productCode) {
    return base() + "/buy?product=" + productCode;
  }

  public String getDefaultUrl() {
    return base() + "/buy?name=" + productName;
  }

  public String getAltUrl(String productCode) {
    return base() + "/renew?product=" + productCode;
  }

  public String getAltDefaultUrl() {
    return base() + "/renew?name=" + productName;
  }
}
