/*
 * A licence report about a key: the key, its secret, and what answers questions about it.
 */
package com.B.Y.p.auth;

import com.brabelio.common.report.ErrorReport;

public interface ErrorContext extends ErrorReport {

  LicenseEvaluator getEvaluator();

  String getId();

  String getQualifier();
}
