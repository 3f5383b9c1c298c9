/*
 * A licence that comes with a key of its own, checked through its LicenseChecker2.
 */
package com.d.g.g.floating;

import java.util.Date;

public interface LicenseSource {

  String getKey();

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
}
