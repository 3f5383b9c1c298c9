/*
 * The pages where a licence is bought (primary), renewed (secondary) or looked up (fallback).
 */
package com.brabelio.ide.core.ui;

public interface UrlProvider {

  String getUrl(String productCode);

  String getDefaultUrl();

  String getAltUrl(String productCode);

  String getAltDefaultUrl();

  default String getPrimaryUrl(String productCode) {
    return getUrl(productCode);
  }

  default String getPrimaryUrl() {
    return getDefaultUrl();
  }

  default String getSecondaryUrl(String productCode) {
    return getAltUrl(productCode);
  }

  default String getFallbackUrl() {
    return getAltDefaultUrl();
  }
}
