/*
 * Stands in for the IDE platform's LicensingFacade: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui;

/** What the IDE tells plug-ins about its own licence. */
public class LicensingFacade {
  public final String licensedTo;

  public LicensingFacade(String licensedTo) {
    this.licensedTo = licensedTo;
  }
}
