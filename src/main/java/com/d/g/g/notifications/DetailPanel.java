/*
 * The details of one product: its licence, or that it has none.
 */
package com.d.g.g.notifications;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.PluginEntry;
import com.intellij.openapi.Disposable;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class DetailPanel extends JPanel implements Disposable {
  private final ListItem item;
  private final JLabel content = new JLabel();
  private final List<Consumer<ListItem>> listeners = new ArrayList<>();
  private ItemListModel model;

  DetailPanel(ListItem item, long keyHigh, EntryProvider workspace, FeedbackSession session, String label, int keyLow) {
    super(new BorderLayout());
    this.item = item;
    setBorder(JBUI.Borders.empty(10));
    JLabel title = new JLabel(label != null ? label : item.getDisplayName());
    title.setFont(JBFont.h1());
    add(title, BorderLayout.NORTH);
    PluginEntry entry = workspace.getState(item);
    FeedbackSettings licence = entry == null ? null : entry.getLicense();
    content.setText(licence == null ? "No licence" : licence.getText() + (licence.getDate() == null ? ""
        : " (until " + licence.getDate() + ")"));
    add(content, BorderLayout.CENTER);
  }

  JComponent getContent() {
    return content;
  }

  void bind(ItemListModel listModel, long seed) {
    model = listModel;
  }

  void setOnChange(Consumer<ListItem> listener, long seed) {
    listeners.add(listener);
  }

  @Override
  public void dispose() {
    listeners.clear();
  }
}
