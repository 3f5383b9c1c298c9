/*
 * The last licence session of a product: it holds no licence, so a product that comes to it is
 * unlicensed.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.product.licensing.client.EventSource;

public class ShutdownListener extends FeedbackSession<FeedbackSettings> {
  private final EventSource source;

  public ShutdownListener(EventSource source) {
    this.source = source;
  }
}
