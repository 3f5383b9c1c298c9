/*
 * Whether a licence has lapsed: it has no owner, or today lies outside its start and end dates.
 */
package com.d.g.g.floating;

import java.util.Date;

final class ValidityCheck implements LicenseChecker2.Query {
  private final String owner;
  private final Date start;
  private final Date end;

  ValidityCheck(String owner, Date start, Date end) {
    this.owner = owner;
    this.start = start;
    this.end = end;
  }

  @Override
  public Object evaluate(String key) {
    Date now = new Date();
    return owner == null || owner.isEmpty() || now.before(start) || (end != null && now.after(end));
  }
}
