/*
 * What the licensing tells the user through dialogs: errors, the trial and purchase choices, and
 * the report of a licence.
 */
package com.plugin.feedback.core;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.ListItem;
import com.d.g.g.notifications.HelpUrls;
import com.product.core.licensing.LicenseException;

import java.util.List;

public interface ProjectTracker {

  void showError(ListItem product);

  void showExceptionDialog(ListItem product, LicenseException e);

  boolean showOptionsDialog(ListItem product, boolean productSpecific, boolean demoMode);

  boolean showConfirmDialog(ListItem product, boolean productSpecific, boolean floatingLicense);

  void showLinkDialog(long keyHigh, ListItem product, boolean productSpecific, int keyLow, boolean floatingLicense);

  HelpUrls getHelper();

  String getHelpUrl(ListItem product, boolean productSpecific);

  List collectReport(ListItem product, long seed, FeedbackSettings settings);
}
