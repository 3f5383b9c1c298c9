/*
 * A plug-in the notifier checks: the licence sessions of its product, under the notifier's names.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.core.plugin.licensing.source.PluginDescriptorRecordSource;
import com.plugin.feedback.core.model.FeedbackItem;

import java.util.Collection;

public class PluginEntry extends Session {

  public PluginEntry(AbstractPluginNotifier notifier, PluginDescriptorRecordSource source, FeedbackSession<?> selected) {
    super(notifier, source);
    if (selected != null) {
      setCurrent(selected, false);
    }
  }

  public PluginEntry(AbstractPluginNotifier notifier, FeedbackItem item, String tag) {
    this(notifier, PluginDescriptorRecordSource.of(item.getDescriptor()), null);
  }

  @Override
  public PluginDescriptorRecordSource getSource() {
    return (PluginDescriptorRecordSource) super.getSource();
  }

  public ListItem getItem() {
    return getSnapshot();
  }

  public String getName() {
    return getLabel();
  }

  public String getProductCode() {
    return getKey();
  }

  public String getReleaseVersion() {
    return getSource().getKey();
  }

  public Collection<FeedbackSession<?>> getSessions() {
    return getHandlers();
  }

  public FeedbackSession<?> getSession() {
    return getCurrent();
  }

  public FeedbackSettings getLicense() {
    return getCurrentResult();
  }

  /** Whether the entry has come to a licence. */
  public boolean isDone() {
    return getLicense() != null;
  }

  public void selectSession(FeedbackSession<?> session, boolean callback) {
    setCurrent(session, callback);
  }

  public void attach(FeedbackSession<?> session, boolean callback) {
    setCurrent(session, callback);
  }

  public <T extends FeedbackSession<?>> T getRecord(Class<T> type) {
    return findHandler(type);
  }
}
