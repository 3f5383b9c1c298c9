/*
 * Whether a key is a trial key (type letter T).
 */
package com.d.g.g.floating;

final class StatusProbe implements LicenseChecker2.Query {
  @Override
  public Object evaluate(String key) {
    return TypeCodes.typeOf((String) new TypeCodeQuery().evaluate(key)) == 'T';
  }
}
