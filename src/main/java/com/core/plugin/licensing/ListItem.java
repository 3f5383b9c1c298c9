/*
 * A product that a licence is for: its code, its display name and the licensee it is described to.
 */
package com.core.plugin.licensing;

import com.brabelio.ide.core.LicenseContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListItem implements LicenseContext {
  private static final Map<String, ListItem> BY_CODE = new ConcurrentHashMap<>();
  private final String key;
  private final String displayName;
  private final String descriptor;

  private ListItem(String key, String displayName, String descriptor) {
    this.key = key;
    this.displayName = displayName;
    this.descriptor = descriptor;
  }

  /** The item for a product code, made once and shared. */
  public static ListItem of(String key, String displayName, String descriptor) {
    return BY_CODE.computeIfAbsent(key, k -> new ListItem(k, displayName, descriptor));
  }

  /** The item already made for the product code, or null. */
  public static ListItem fromCode(String key, long keyHigh, int keyLow) {
    return key == null ? null : BY_CODE.get(key);
  }

  public String getKey() {
    return key;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getName() {
    return displayName;
  }

  public String getFullName() {
    return displayName;
  }

  public String getProduct() {
    return key;
  }

  @Override
  public String getProductName() {
    return displayName;
  }

  @Override
  public String getProductCode() {
    return key;
  }

  public String getLabel() {
    return displayName + " (" + key + ")";
  }

  public String getDescriptor() {
    return descriptor;
  }

  @Override
  public String toString() {
    return displayName;
  }
}
