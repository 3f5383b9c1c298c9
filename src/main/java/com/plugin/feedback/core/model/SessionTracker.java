/*
 * The help pages of the product that a feedback task serves.
 */
package com.plugin.feedback.core.model;

import com.d.g.g.notifications.HelpUrls;

public class SessionTracker extends HelpUrls {
  public SessionTracker(String productName) {
    super(productName);
  }
}
