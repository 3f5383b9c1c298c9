/*
 * The end date that a key's type code holds.
 */
package com.d.g.g.floating;

public class LicenseKeyHolder implements LicenseChecker2.Query {
  private final String key;

  public LicenseKeyHolder(String key) {
    this.key = key;
  }

  @Override
  public Object evaluate(String checkedKey) {
    return key.equals(checkedKey) ? CodeParser.parseDate((String) new TypeCodeQuery().evaluate(key)) : null;
  }
}
