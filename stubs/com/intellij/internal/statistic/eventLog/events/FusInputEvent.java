/*
 * Stands in for the IDE platform's FusInputEvent: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.internal.statistic.eventLog.events;


public final class FusInputEvent {
  private final String place;

  private FusInputEvent(String place) {
    this.place = place;
  }

  public static FusInputEvent from(java.awt.AWTEvent event) {
    return event == null ? null : new FusInputEvent(event.getClass().getSimpleName());
  }

  public String getPlace() {
    return place;
  }
}
