/*
 * Tells the user about a product's licence trouble through dialogs, and reports failures.
 */
package com.brabelio.ide.core;

import com.B.Y.p.auth.LicenseStorageException;
import com.brabelio.common.report.ErrorReport;
import com.brabelio.ide.core.ui.UrlProvider;

import java.util.List;

public interface ErrorReporter {

  void showError(LicenseContext context);

  void showExceptionError(LicenseContext context, LicenseStorageException e);

  List collectReportLines(LicenseContext context, ErrorReport report, long key);

  boolean showReportPrompt(LicenseContext context, boolean includeSuggestFix, boolean isAnonymous);

  boolean showBrowseDialog(LicenseContext context, boolean includeSuggestFix, boolean isAnonymous);

  void showReportDialog(LicenseContext context, boolean isError, boolean isAnonymous, long key);

  String getReportUrl(LicenseContext context, boolean isAnonymous);

  UrlProvider getUrlProvider();

  /** A licence failure of the product: the storage's own shows its message, any other the plain error. */
  default void report(LicenseContext context, Throwable error) {
    if (error instanceof LicenseStorageException) {
      showExceptionError(context, (LicenseStorageException) error);
    } else {
      showError(context);
    }
  }
}
