/*
 * Stands in for the IDE platform's Prefs: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide;

import java.util.prefs.Preferences;

public final class Prefs {
  private static final Preferences NODE = Preferences.userRoot().node("ide");

  private Prefs() {
  }

  public static String get(String key, String def) {
    return NODE.get(key, def);
  }

  public static void put(String key, String value) {
    NODE.put(key, value);
  }

  public static void remove(String key) {
    NODE.remove(key);
  }
}
