/*
 * Answers questions about a licence key.
 */
package com.B.Y.p.auth;

public interface LicenseEvaluator {

  Object evaluate(Object query);
}
