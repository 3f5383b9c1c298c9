/*
 * The type code of a key: the part between its first and second dash, or "" where there is none.
 */
package com.d.g.g.floating;

final class TypeCodeQuery implements LicenseChecker2.Query {
  @Override
  public Object evaluate(String key) {
    String[] parts = key.split("-");
    return parts.length > 1 ? parts[1] : "";
  }
}
