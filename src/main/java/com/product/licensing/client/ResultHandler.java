/*
 * A session that takes the licence results it is handed and keeps them.
 */
package com.product.licensing.client;

import com.core.common.settings.FeedbackSettings;
import com.d.g.g.floating.Fault;
import com.d.g.g.floating.HandlerException;

public interface ResultHandler {

  void putTicket(FeedbackSettings value) throws Fault;

  default void handleResult(FeedbackSettings result) throws HandlerException {
    try {
      putTicket(result);
    } catch (Fault e) {
      throw new HandlerException(e.getMessage(), e);
    }
  }
}
