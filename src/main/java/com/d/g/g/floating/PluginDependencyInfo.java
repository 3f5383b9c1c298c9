/*
 * What a licence says about the products it covers; questions are put to its key.
 */
package com.d.g.g.floating;

public final class PluginDependencyInfo {
  private final LicenseChecker2 checker;

  public PluginDependencyInfo(LicenseChecker2 checker) {
    this.checker = checker;
  }

  public Object evaluate(LicenseChecker2.Query query) {
    return checker.validate(query);
  }
}
