/*
 * Stands in for the IDE platform's IdeBundle: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Messages of the IDE's bundle; a key the bundle lacks is shown as it is. */
public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    String pattern;
    try {
      pattern = ResourceBundle.getBundle("messages.IdeBundle").getString(key);
    } catch (MissingResourceException e) {
      pattern = key;
    }
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
