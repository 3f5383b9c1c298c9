/*
 * The date that the key holds for its owner, read from its type code.
 */
package com.d.g.g.floating;

final class OwnerLookup implements LicenseChecker2.Query {
  private final String owner;

  OwnerLookup(String owner) {
    this.owner = owner;
  }

  @Override
  public Object evaluate(String key) {
    return owner == null ? null : CodeParser.parseDate((String) new TypeCodeQuery().evaluate(key));
  }
}
