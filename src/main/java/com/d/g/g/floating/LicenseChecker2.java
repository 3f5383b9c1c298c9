/*
 * Answers questions about one licence key: each question is a Query put to the key's text.
 */
package com.d.g.g.floating;

import com.B.Y.p.auth.LicenseEvaluator;

public final class LicenseChecker2 implements LicenseEvaluator {
  private final String key;

  public LicenseChecker2(Object key) {
    this.key = key == null ? null : String.valueOf(key);
  }

  public Object validate(Query query) {
    return key == null ? null : query.evaluate(key);
  }

  @Override
  public Object evaluate(Object query) {
    return validate((Query) query);
  }

  /** A question put to a key's text. */
  public interface Query {
    Object evaluate(String key);
  }
}
