/*
 * The plug-in's message bundle: a key the bundle lacks is shown as it is.
 */
package com.core.plugin.licensing;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class FeedbackIds {
  private FeedbackIds() {
  }

  public static String get(String key) {
    try {
      return ResourceBundle.getBundle("messages.FeedbackIds").getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  public static String format(String key, Object... params) {
    return params.length == 0 ? get(key) : MessageFormat.format(get(key), params);
  }

  public static String build(String key, Object... params) {
    return format(key, params);
  }
}
