/*
 * The dialogs' name for the question whether a key comes with its secret.
 */
package com.B.Y.p.auth;

import com.d.g.g.floating.LicenseCredentials;

public class LookupKey extends LicenseCredentials {
  public LookupKey(String id, String qualifier) {
    super(id, qualifier);
  }
}
