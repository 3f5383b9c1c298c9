/*
 * Where a product's licence is kept between runs.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;

public interface LicenseDelegate {

  boolean exists();

  boolean delete();

  void save(FeedbackSettings key) throws Fault;

  FeedbackSettings loadSilently();

  TextRecord load();
}
