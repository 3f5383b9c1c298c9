/*
 * A licence that one product shares with the products that depend on it.
 */
package com.d.g.g.floating;

import java.util.Date;

public class DependencyLicenseRecord extends BinaryRecord {
  private final String licenseId;
  private final String licenseeName;
  private final Date startDate;

  public DependencyLicenseRecord(String licenseId, String licenseeName, String productCode, String fromVersion,
                                 String toVersion, Date startDate, Date endDate) {
    super(fromVersion.equals(toVersion) ? fromVersion : fromVersion + "-" + toVersion, productCode, null, endDate);
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.startDate = startDate;
  }

  public String getLicenseId() {
    return licenseId;
  }

  public String getLicenseeName() {
    return licenseeName;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return getDate();
  }
}
