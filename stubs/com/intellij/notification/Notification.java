/*
 * Stands in for the IDE platform's Notification: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** A balloon: a small window with the title, the content and a button for each action. */
public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<NotificationAction> actions = new ArrayList<>();

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public Notification addAction(NotificationAction action) {
    actions.add(action);
    return this;
  }

  public void notify(Project project) {
    java.util.logging.Logger.getLogger(groupId).info(type + ": " + title + " - " + content);
    if (GraphicsEnvironment.isHeadless()) {
      return;
    }
    SwingUtilities.invokeLater(() -> {
      JDialog balloon = new JDialog((java.awt.Frame) null, title, false);
      balloon.add(new JLabel("<html>" + content + "</html>"), BorderLayout.CENTER);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      for (NotificationAction action : actions) {
        JButton button = new JButton(action.getText());
        button.addActionListener(e -> action.actionPerformed());
        buttons.add(button);
      }
      balloon.add(buttons, BorderLayout.SOUTH);
      balloon.pack();
      balloon.setVisible(true);
    });
  }
}
