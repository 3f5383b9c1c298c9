/*
 * A licence session for key licences: it takes the LicenseRecord kept in the product's storage.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.product.licensing.client.EventSource;

public class LicenseChecker extends FeedbackSession<FeedbackSettings> {
  private final AbstractPluginNotifier notifier;
  private final EventSource source;

  public LicenseChecker(AbstractPluginNotifier notifier, EventSource source) {
    this.notifier = notifier;
    this.source = source;
  }

  @Override
  public void refresh() {
    FeedbackSettings stored = source.getDelegate().loadSilently();
    if (stored instanceof LicenseRecord) {
      setLicense(stored);
    }
  }
}
