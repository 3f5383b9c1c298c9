/*
 * Whether a key comes with its secret.
 */
package com.d.g.g.floating;

import java.util.Objects;

public class LicenseCredentials implements LicenseChecker2.Query {
  private final String key;
  private final String secret;

  public LicenseCredentials(String key, String secret) {
    this.key = key;
    this.secret = secret;
  }

  @Override
  public Object evaluate(String checkedKey) {
    return Objects.equals(key, checkedKey) && secret != null && !secret.isEmpty();
  }
}
