/*
 * A licence that comes with a key of its own, checked through its LicenseChecker2.
 */
package com.d.g.g.floating;

import com.B.Y.p.auth.ErrorContext;
import com.B.Y.p.auth.LicenseEvaluator;
import com.jetbrains.http.A;

import java.util.Date;

public interface LicenseSource extends ErrorContext {

  String getKey();

  /** A key licence keeps no secret beside its key. */
  default String getSecret() {
    return null;
  }

  LicenseChecker2 getChecker();

  String getOwner();

  Date getStartDate();

  boolean isValid();

  Date lookupDate();

  String getKeyText();

  boolean isTrial();

  boolean isEnterprise();

  boolean isPremium();

  boolean isRevoked();

  boolean isOffline();

  int getGraceDays();

  Date getEffectiveEndDate();

  @Override
  default LicenseEvaluator getEvaluator() {
    return getChecker();
  }

  @Override
  default String getId() {
    return getKey();
  }

  @Override
  default String getQualifier() {
    return getSecret();
  }

  /** What the key says about the products it covers. */
  default PluginDependencyInfo getDependencyInfo() {
    return new PluginDependencyInfo(getChecker());
  }

  /** Licences are checked against the licence server: one must be set up. */
  static void ensureReady() {
    if (A.p() == null) {
      throw new IllegalStateException("no licence server address is set up");
    }
  }
}
