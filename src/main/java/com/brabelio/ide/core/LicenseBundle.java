/*
 * The licence dialogs' messages: those of the plug-in's bundle.
 */
package com.brabelio.ide.core;

import com.core.plugin.licensing.FeedbackIds;

public final class LicenseBundle {
  private LicenseBundle() {
  }

  public static String message(String key, Object... params) {
    return FeedbackIds.format(key, params);
  }
}
