/*
 * The notifier's feedback run: the mode runs only while the notifier is allowed to.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.FeedbackMode;

final class FutureWrapper implements FeedbackMode {
  private final AbstractPluginNotifier notifier;
  private final FeedbackMode mode;

  FutureWrapper(AbstractPluginNotifier notifier, FeedbackMode mode) {
    this.notifier = notifier;
    this.mode = mode;
  }

  @Override
  public void run() {
    if (notifier.isAllowed()) {
      mode.run();
    }
  }
}
