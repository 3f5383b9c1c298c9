/*
 * The licensing settings, kept in the IDE's preferences under their ids.
 */
package com.product.licensing.settings;

import com.intellij.ide.Prefs;

public final class SettingsStore {
  private final long id;

  private SettingsStore(long id) {
    this.id = id;
  }

  public static SettingsStore get(long id) {
    return new SettingsStore(id);
  }

  public Object getValue(long key) {
    return Prefs.get("licensing." + Long.toHexString(id), null);
  }
}
