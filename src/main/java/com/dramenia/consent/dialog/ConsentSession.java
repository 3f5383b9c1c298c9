/*
 * A sign-in with consent asked for from a place in the IDE; the user it comes to is its licence.
 */
package com.dramenia.consent.dialog;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.d.g.g.floating.ConsentChannel;
import com.d.g.g.floating.SessionStore;

public class ConsentSession extends FeedbackSession<FeedbackSettings> {
  final SessionStore store;
  final ConsentChannel channel;

  public ConsentSession(SessionStore store, ConsentChannel channel) {
    this.store = store;
    this.channel = channel;
  }
}
