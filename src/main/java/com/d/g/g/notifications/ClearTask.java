/*
 * Clears the session's licence before the list is refreshed.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.FeedbackSession;

final class ClearTask implements Runnable {
  private final FeedbackSession<?> session;

  ClearTask(FeedbackSession<?> session) {
    this.session = session;
  }

  @Override
  public void run() {
    session.reset(null);
  }
}
