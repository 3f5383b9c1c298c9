/*
 * Whether a key can stand in this environment: it is not blank and holds no white space.
 */
package com.d.g.g.floating;

final class Environment implements LicenseChecker2.Query {
  @Override
  public Object evaluate(String key) {
    return !key.isEmpty() && key.chars().noneMatch(Character::isWhitespace);
  }
}
