/*
 * Builds a two-pane Swing panel: a fixed-width list of ListItem entries on the left and, on the
 * right, the DetailPanel of whichever item is selected. The constructor creates the list model and
 * the list, a ConsentSession, and a map from items to DetailPanels built for the workspace's
 * selected item and for each item from getAllItems. The session is shared by the placeholder, the
 * panels and the scheduled tasks. Selecting an item makes showItemPanel swap that item's panel
 * into detailBox, and each panel's change callback runs updateStatus, which counts items from
 * getItemSet and writes a formatted message to the StatusBar. Several map, set and iterator
 * operations go through ReflectionHelper, and layout constraints and message keys come from
 * decodeString, whose tables the static initializer fills before any instance exists.
 */
package com.d.g.g.notifications;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackIds;
import com.core.plugin.licensing.ListItem;
import com.dramenia.consent.dialog.ConsentSession;
import com.core.plugin.licensing.FeedbackSession;
import com.d.g.g.floating.ConsentChannel;
import com.d.g.g.floating.ReflectionHelper;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.Nullable;

/**
 * Implements Disposable so that each DetailPanel built in createItemPanel can be registered under
 * it in Disposer.
 */
public final class ItemListPanel extends JPanel implements Disposable {
  /**
   * Assigned in the static initializer after the string tables, because its theme key comes from
   * decodeString.
   */
  static final Color highlightColor;
  static final Color accentColor;
  /**
   * Scaled pixel width that createItemList uses as the floor for the list's preferred and maximum
   * width.
   */
  public static final int minListWidth;

  /**
   * Filled once in the constructor by buildPanelMap and read by showItemPanel, so it must exist
   * before the selection listener first fires.
   */
  private final Map<ListItem, JPanel> panelsByItem;
  private final ItemListModel listModel;
  final JList<ListItem> itemList;
  final EntryProvider workspace;
  final StatusBar statusBar;
  /**
   * Holds the panel of the current selection; showItemPanel removes everything before adding, so
   * it shows one panel at a time.
   */
  private final Box detailBox = Box.createHorizontalBox();

  public ItemListPanel(EntryProvider workspace, StatusBar statusBar, long seed) {
    super(new BorderLayout());
    // ControlFlags.get() is read once here; several branches below treat a null result as the
    // normal path.
    String[] flags = ControlFlags.get();
    this.workspace = workspace;
    this.statusBar = statusBar;
    // The model must be assigned before createItemList runs, because that method passes
    // this.listModel to the HoverListener.
    listModel = new ItemListModel(workspace, seed ^ 0x7cfaae7b8ccfL);
    itemList = createItemList(listModel, new ItemRenderer(workspace, seed ^ 0x6cd1d4d10e0aL), seed ^ 0x6462e5d89fd6L);
    // The session created here is handed to the panel map, the placeholder and both scheduled
    // tasks, so they all share one session.
    FeedbackSession session = new ConsentSession(workspace.getContext(), ConsentChannel.OTHER);
    // The panel map is built before the selection listener is attached, because the first
    // selection change looks up panels in it.
    panelsByItem = buildPanelMap(workspace, session, seed ^ 0x397b920184d8L);
    JBScrollPane scroller = new JBScrollPane(itemList);
    scroller.setBorder(null);
    // No horizontal scrollbar is needed, since createItemList pins the list's preferred and
    // maximum width.
    scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    PlaceholderPanel empty = new PlaceholderPanel(seed ^ 0x39c3536728adL, session);
    empty.setOpaque(false);
    empty.setBorder(JBUI.Borders.empty(10));
    JPanel leftPanel = new JPanel(new BorderLayout());
    leftPanel.setBackground(UIUtil.getListBackground());
    // The BorderLayout constraint for each child comes from decodeString, keyed by the low 32 bits
    // of seed.
    leftPanel.add(scroller, decodeString(1991870790 - (char) -16753, -1991870790 - -(char) -16561, (int) seed));
    leftPanel.add(empty, decodeString(1991870790 - (char) -16752, 1991870790 - (char) -17808, (int) seed));
    // On the null-flags path, an empty selection is replaced by index 0 and the listener returns.
    // The setSelectedIndex call fires the listener again with a real item, so the detail area
    // never stays on a cleared selection.
    itemList.addListSelectionListener(e -> {
      String[] listenerFlags = ControlFlags.get();
      ListItem selected = itemList.getSelectedValue();
      if (listenerFlags == null) {
        if (selected == null) {
          itemList.setSelectedIndex(0);
          return;
        }
      }
      showItemPanel(selected, 0x4761b24d8f38L ^ 0x297e64729d44L);
    });
    // The border draws a single line on the left edge only (top 0, left 1, bottom 0, right 0),
    // separating the detail area from the list.
    detailBox.setBorder(JBUI.Borders.customLine(JBColor.border(),
      0, 1, 0, 0));
    add(leftPanel, decodeString(1991870790 - (char) -16751, -1991870790 - -(char) -22644, (int) seed));
    add(detailBox, decodeString(1991870790 - (char) -16750, 1991739720 + (char) -1494, (int) seed));
    // The initial selection is made after the listener is attached, so it fills detailBox. With no
    // current item on the null-flags path, the first row is selected; otherwise the current item
    // is selected and scrolled into view.
    ListItem current = workspace.getCurrentItem();
    if (flags == null && current == null) {
      itemList.setSelectedIndex(0);
    } else {
      itemList.setSelectedValue(current, true);
    }
    // The status text is computed once here; later it is recomputed through the change callbacks
    // set in createItemPanel.
    updateStatus(seed ^ 0x35e83b0315c6L);
    scheduleRefresh(seed ^ 0x55bea4c39016L, session);
    // RefreshTask receives this panel, while the ClearTask from scheduleRefresh receives only the
    // session.
    session.schedule(new RefreshTask(this), seed ^ 0x13d21673dd68L);
  }

  /**
   * Nothing is released here; the DetailPanels were registered with this as their Disposer parent,
   * so disposing this panel through Disposer also disposes them.
   */
  @Override
  public void dispose() {
  }

  @SuppressWarnings("unchecked")
  private JList<ListItem> createItemList(ItemListModel listModel,
      ItemRenderer renderer, long seed) {
    // A non-null flags result skips the width limit on preferred size and always attaches the
    // HoverListener.
    String[] flags = ControlFlags.get();
    // True when an IntelliJ Application instance exists; only then is a JBList used, otherwise a
    // plain JList.
    boolean isShared = ApplicationManager.getApplication() != null;
    JList<ListItem> list = isShared ? new JBList<>(listModel) : new JList<>(listModel);
    list.setCellRenderer(renderer);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    int width = minListWidth;
    // The size check keeps getItemAt(0) from running on an empty model on the null-flags path.
    // Then the width stays at minListWidth.
    if (flags != null || listModel.getSize() > 0) {
      Component comp = renderer.getListCellRendererComponent(list, listModel.getItemAt(0, seed ^ 0x1d72d1e3e084L), seed ^ 0x5eda1943c88fL, 0, false, false);
      // The first item's rendered width widens the list when it exceeds the minimum. For example,
      // a minimum of 250 and a rendered width of 310 gives 310; a rendered width of 180 keeps 250.
      width = Integer.max(minListWidth, comp.getPreferredSize().width);
    }
    // getMaximumSize and getPreferredSize are read, changed and set back, so only the width
    // changes and the height stays as the list computed it.
    Dimension size = list.getMaximumSize();
    size.width = width;
    list.setMaximumSize(size);
    Dimension pref = list.getPreferredSize();
    pref.width = width;
    if (flags == null) {
      list.setPreferredSize(pref);
      // A JBList expands truncated items itself; only a plain list gets the hover listener
      if (isShared) {
        ((JBList<?>) list).setExpandableItemsEnabled(true);
        return list;
      }
    }
    // The listener gets this panel, the list and the model field, which is why the model must be
    // assigned before this method is called.
    list.addMouseMotionListener(new HoverListener(this, list, this.listModel));
    return list;
  }

  /**
   * Schedules a ClearTask bound to the given session; the task is built from the session alone,
   * without a reference to this panel.
   */
  private static void scheduleRefresh(long seed, FeedbackSession session) {
    session.schedule(new ClearTask(session), seed ^ 0x466cb2b04d7eL);
  }

  /**
   * On the null-flags path, returns null when detailBox is empty or its first child is not a
   * DetailPanel. Otherwise it returns that panel's content, so the result tracks the item last
   * shown by showItemPanel.
   */
  public @Nullable
  JComponent getCurrentDetail() {
    String[] flags = ControlFlags.get();
    if (flags == null) {
      if (detailBox.getComponentCount() <= 0) {
        return null;
      }
    }
    Component first = flags != null ? detailBox : detailBox.getComponent(0);
    if (flags == null) {
      if (!(first instanceof DetailPanel)) {
        return null;
      }
    }
    DetailPanel panel = (DetailPanel)first;
    return panel.getContent();
  }

  private Map<ListItem, JPanel> buildPanelMap(EntryProvider workspace,
      FeedbackSession session, long seed) {
    // Any Throwable, including one unwrapped from reflection, is rethrown unchanged through
    // sneakyThrow, so callers see the original exception and not a wrapper.
    try {
      String[] flags = ControlFlags.get();
      Map<ListItem, JPanel> panelsByItem = new HashMap<>();
      ListItem current = workspace.getSelectedItem();
      // With a non-null flags result the map is returned empty, and showItemPanel then has no
      // panels to look up.
      if (flags != null) {
        return panelsByItem;
      }
      // The selected item gets its panel first; the method resolved by ReflectionHelper is invoked
      // on the map with the item and its new panel as arguments.
      if (current != null) {
        Object[] args = ReflectionHelper.args(current, createItemPanel(seed ^ 0x7d230d73e568L, current, this.workspace, session));
        Method method = ReflectionHelper.findMethod(-1056973508135082048L, seed);
        try {
          method.invoke(panelsByItem, args);
        } catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException surfaces the exception thrown by the invoked
          // method itself.
          throw e.getTargetException();
        }
      }
      // One panel is created for each item from getAllItems; the lambda cannot throw checked
      // exceptions, so failures are passed through sneakyThrow inside it.
      workspace.getAllItems().forEach(item -> {
        try {
          // The lambda derives its keys from this fixed value rather than from the method's seed
          // parameter.
          long key = 42081102874742L;
          Object[] args = ReflectionHelper.args(item, createItemPanel(key ^ 0xb87d3055c79L, item, this.workspace, session));
          Method method = ReflectionHelper.findMethod(5207734111236169425L, key);
          try {
            method.invoke(panelsByItem, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return panelsByItem;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds one DetailPanel, registers it for disposal with this panel, binds it to the shared list
   * model and hooks its change notifications to status and list refreshes.
   */
  private JPanel createItemPanel(long seed, ListItem item, EntryProvider workspace, FeedbackSession session) {
    String[] flags = ControlFlags.get();
    // The workspace label is passed only for the item that is the workspace's current item
    // (compared by reference); other panels get null on the null-flags path.
    String label = flags != null || workspace.getCurrentItem() == item ? workspace.getLabel() : null;
    // The key is split in two: shifting right by 32 gives the high half as a long, and shifting
    // left then right by 32 gives the low half, cast to int. For example, 0x0000123400005678 gives
    // 0x1234 and 0x5678.
    long panelKey = seed ^ 0x720109cc00acL;
    DetailPanel panel = new DetailPanel(item, panelKey >>> 32, workspace, session, label, (int) (panelKey << 32 >>> 32));
    // Registering under this ties the panel's lifetime to this panel in Disposer.
    Disposer.register(this, panel);
    panel.bind(listModel, seed ^ 0x4bbb82ffcf6aL);
    // The change callback ignores its argument and recomputes the status text.
    panel.setOnChange(n -> { updateStatus(0x6a7c0aa8d3bbL ^ 0x360eb8ecb3c2L); }, seed ^ 0x4bbb82ffcf6aL);
    panel.setOnChange(new RefreshListener(this), seed ^ 0x4bbb82ffcf6aL);
    // Pinning the minimum to the preferred size keeps the horizontal box from shrinking the panel
    // below its natural size.
    panel.setMinimumSize(panel.getPreferredSize());
    return panel;
  }

  /**
   * Looks up the item's panel by invoking the resolved method on panelsByItem with the item. It
   * then replaces detailBox's contents with that panel and repaints.
   */
  private void showItemPanel(
      ListItem item, long seed) {
    try {
      Object[] args = ReflectionHelper.args(item);
      Method method = ReflectionHelper.findMethod(1319357695886399959L, seed);
      Object result;
      try {
        result = method.invoke(panelsByItem, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel panel = (JPanel)result;
      // Removing all children first keeps detailBox at exactly one panel, the one for the new
      // selection.
      detailBox.removeAll();
      detailBox.add(panel);
      detailBox.repaint();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Derives a boolean for statusBar.update from whether the selected item is found through a
   * reflected call on the set from getItemSet(false). On the null-flags path that result is
   * negated, and with no selection it is true. It then counts the items of getItemSet(true) and
   * sets the status text.
   */
  private void updateStatus(long seed) {
    try {
      String[] flags = ControlFlags.get();
      int count = 0;
      int newCount = 0;
      ListItem selected = workspace.getSelectedItem();
      boolean current;
      if (selected != null) {
        // The set holds list items whose state has no settings; the reflected call below tests the
        // selected item against it.
        Set<ListItem> known = getItemSet(false, seed ^ 0x589dc63db861L);
        Object[] args = ReflectionHelper.args(selected);
        Method method = ReflectionHelper.findMethod(6938010989789678754L, seed);
        try {
          current = (Boolean) method.invoke(known, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          current = !current;
        }
      } else {
        current = true;
      }
      long statusKey = seed ^ 0x7e92d99ed687L;
      // The key is split the same way as in createItemPanel: the high 32 bits as a long and the
      // low 32 bits as an int.
      statusBar.update(statusKey >>> 32, current, (int) (statusKey << 32 >>> 32));
      // A fresh set is built each call, so the reflected call on it with the selected item does
      // not carry over to later calls.
      Set<ListItem> seen = getItemSet(true, seed ^ 0x589dc63db861L);
      if (selected != null) {
        Object[] args = ReflectionHelper.args(selected);
        Method method = ReflectionHelper.findMethod(6928404870931290880L, seed);
        try {
          method.invoke(seen, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Iteration runs through reflected iterator, hasNext and next calls, with the Method objects
      // resolved again on each pass.
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.findMethod(6941351643354335962L, seed);
      Iterator<?> iter;
      try {
        iter = (Iterator<?>) iteratorMethod.invoke(seen, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      do {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.findMethod(6942093839836384068L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iter, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = ReflectionHelper.noArgs();
        Method nextMethod = ReflectionHelper.findMethod(6942036963300185768L, seed);
        Object next;
        try {
          next = nextMethod.invoke(iter, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ListItem item = (ListItem) next;
        // Done items go into newCount and all others into count. For example, three items with one
        // done give count 2 and newCount 1.
        if (flags == null && workspace.getState(item).isDone()) {
          newCount++;
          continue;
        }
        count++;
      } while (flags == null);
      String text = "";
      // With a non-null flags result the method returns here, so the status text keeps its
      // previous value.
      if (flags != null) {
        return;
      }
      // The text stays empty when current is false or when the reflected check on the set returns
      // true.
      if (current) {
        Object[] checkArgs = ReflectionHelper.noArgs();
        Method checkMethod = ReflectionHelper.findMethod(6942264948229606967L, seed);
        boolean suppressed;
        try {
          suppressed = (Boolean) checkMethod.invoke(seen, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!suppressed) {
          // When any item is not done, the message is formatted with count. Only when count is 0
          // is a second message formatted with newCount, for example 3 when all three items are
          // done.
          if (count > 0) {
            text = FeedbackIds.format(decodeString(1304146500 + 11569, -1304146500 - 15222, (int) seed),
              count);
          } else {
            text = FeedbackIds.format(decodeString(1304146500 + 11568, 1304146500 + 15468, (int) seed),
              newCount);
          }
        }
      }
      statusBar.setText(text);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Collects items without settings and, when newItems is set, items whose settings are active
  @SuppressWarnings("unchecked")
  private Set<ListItem> getItemSet(boolean newItems, long seed) {
    try {
      HashSet<ListItem> items = null;
      String[] flags = ControlFlags.get();
      // Builds the set lazily, so no HashSet is allocated while no item matches.
      int size = listModel.getSize();
      int i = 0;
      for (; i < size; i++) {
        ListItem item = listModel.getItemAt(i, seed ^ 0x1465c905d2f5L);
        FeedbackSettings settings = workspace.getState(item).getSettings();
        if (flags != null) {
          break;
        }
        // && binds tighter than ||, so an item with null settings always matches, and an active
        // one matches only when newItems is true. For items with null, active and inactive
        // settings, false selects only the first, while true selects the first two.
        if (settings == null || newItems && settings.isActive()) {
          if (items == null) {
            items = new HashSet<>();
          }
          Object[] args = ReflectionHelper.args(item);
          Method method = ReflectionHelper.findMethod(-2870331939273357070L, seed);
          try {
            method.invoke(items, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // A set is returned only when the loop ran to the end and created one. If no item matched,
      // the result comes from a static method resolved through ReflectionHelper and invoked with a
      // null receiver.
      if (i >= size && (flags != null || items != null)) {
        return items;
      }
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.findMethod(-2859223660471012999L, seed);
      try {
        return (Set<ListItem>) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Exceptions from the model, workspace or reflected calls propagate unwrapped through
      // sneakyThrow.
      throw sneakyThrow(t);
    }
  }

  // Decodes the string table, then sets up the constants that depend on it
  static {
    // The long key is truncated to int when passed to decodeString for the highlight colour's
    // name.
    long key = 106916474591747L;
    String[] strings = new String[7];
    int count = 0;
    String str = "";
    int len = "".length();
    int chunkLength = 6;
    int i = -1;
    int xorKey = 18;
    boolean lastBlock = false;
    while (true) {
      i++;
      // Each chunk is cut from the source string, and the character after it gives the next
      // chunk's length; i is incremented first because it starts at -1.
      char[] chars = str.substring(i, i + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // Each character is XORed with xorKey combined with one of seven masks chosen by its
        // position modulo 7, so positions 0 and 7 use the same mask.
        switch (pos % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 18;
            break;
          case 2:
            mask = 29;
            break;
          case 3:
            mask = 115;
            break;
          case 4:
            mask = 25;
            break;
          case 5:
            mask = 51;
            break;
          default:
            mask = 14;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((i += chunkLength) < len) {
        chunkLength = str.charAt(i);
        continue;
      }
      // After the first source is exhausted, the loop runs once more over a second source with
      // chunk length 40 and xorKey 87, then stops on the flag.
      if (lastBlock) {
        break;
      }
      str = "";
      len = "".length();
      chunkLength = 40;
      i = -1;
      xorKey = 87;
      lastBlock = true;
    }
    // Both arrays must be assigned before the highlightColor lookup below, since decodeString
    // reads them.
    encodedStrings = strings;
    decodedStrings = new String[7];
    // The named theme colour falls back to a JBColor that uses 0xC7222D in the light theme and
    // DarculaColors.RED in the dark theme.
    highlightColor = JBColor.namedColor(decodeString(-1853723010 - -13967, -1853723010 - -6917, (int) key), new JBColor(new Color(0xC7222D), DarculaColors.RED));
    accentColor = JBColor.PINK;
    // JBUI.scale adjusts 250 for the current UI scale, so the list's minimum width grows on scaled
    // displays.
    minListWidth = JBUI.scale(250);
  }

  // Decodes one entry of the string table and caches it
  private static String decodeString(int id, int mask, int key) {
    // Only the low 16 bits of id, key and the constant combined select the slot; callers must
    // produce a value from 0 to 6, the array length, or indexing fails.
    int slot = (id ^ key ^ 0xffffbf08) & 0xffff;
    // Each slot is decoded once and then served from decodedStrings; the string is interned, so
    // equal results share one instance.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // The starting offset for both running keys is picked from the table by the low byte of the
      // slot's first encoded character.
      switch (chars[0] & 0xff) {
        case 0: base = 237; break;
        case 1: base = 155; break;
        case 2: base = 227; break;
        case 3: base = 63; break;
        case 4: base = 19; break;
        case 5: base = 123; break;
        case 6: base = 228; break;
        case 7: base = 15; break;
        case 8: base = 188; break;
        case 9: base = 44; break;
        case 10: base = 200; break;
        case 11: base = 242; break;
        case 12: base = 69; break;
        case 13: base = 167; break;
        case 14: base = 210; break;
        case 15: base = 58; break;
        case 16: base = 64; break;
        case 17: base = 92; break;
        case 18: base = 49; break;
        case 19: base = 253; break;
        case 20: base = 34; break;
        case 21: base = 147; break;
        case 22: base = 91; break;
        case 23: base = 160; break;
        case 24: base = 251; break;
        case 25: base = 27; break;
        case 26: base = 38; break;
        case 27: base = 106; break;
        case 28: base = 96; break;
        case 29: base = 5; break;
        case 30: base = 144; break;
        case 31: base = 230; break;
        case 32: base = 182; break;
        case 33: base = 195; break;
        case 34: base = 185; break;
        case 35: base = 238; break;
        case 36: base = 85; break;
        case 37: base = 105; break;
        case 38: base = 88; break;
        case 39: base = 187; break;
        case 40: base = 56; break;
        case 41: base = 9; break;
        case 42: base = 97; break;
        case 43: base = 119; break;
        case 44: base = 233; break;
        case 45: base = 50; break;
        case 46: base = 163; break;
        case 47: base = 72; break;
        case 48: base = 120; break;
        case 49: base = 78; break;
        case 50: base = 189; break;
        case 51: base = 215; break;
        case 52: base = 196; break;
        case 53: base = 202; break;
        case 54: base = 65; break;
        case 55: base = 152; break;
        case 56: base = 221; break;
        case 57: base = 37; break;
        case 58: base = 112; break;
        case 59: base = 86; break;
        case 60: base = 131; break;
        case 61: base = 209; break;
        case 62: base = 252; break;
        case 63: base = 81; break;
        case 64: base = 51; break;
        case 65: base = 71; break;
        case 66: base = 73; break;
        case 67: base = 164; break;
        case 68: base = 40; break;
        case 69: base = 151; break;
        case 70: base = 176; break;
        case 71: base = 121; break;
        case 72: base = 41; break;
        case 73: base = 59; break;
        case 74: base = 241; break;
        case 75: base = 35; break;
        case 76: base = 6; break;
        case 77: base = 80; break;
        case 78: base = 149; break;
        case 79: base = 143; break;
        case 80: base = 24; break;
        case 81: base = 26; break;
        case 82: base = 67; break;
        case 83: base = 52; break;
        case 84: base = 175; break;
        case 85: base = 223; break;
        case 86: base = 153; break;
        case 87: base = 207; break;
        case 88: base = 212; break;
        case 89: base = 110; break;
        case 90: base = 198; break;
        case 91: base = 240; break;
        case 92: base = 29; break;
        case 93: base = 239; break;
        case 94: base = 21; break;
        case 95: base = 180; break;
        case 96: base = 235; break;
        case 97: base = 3; break;
        case 98: base = 141; break;
        case 99: base = 170; break;
        case 100: base = 76; break;
        case 101: base = 114; break;
        case 102: base = 186; break;
        case 103: base = 33; break;
        case 104: base = 126; break;
        case 105: base = 208; break;
        case 106: base = 118; break;
        case 107: base = 48; break;
        case 108: base = 101; break;
        case 109: base = 173; break;
        case 110: base = 205; break;
        case 111: base = 1; break;
        case 112: base = 111; break;
        case 113: base = 130; break;
        case 114: base = 178; break;
        case 115: base = 31; break;
        case 116: base = 7; break;
        case 117: base = 43; break;
        case 118: base = 0; break;
        case 119: base = 206; break;
        case 120: base = 22; break;
        case 121: base = 174; break;
        case 122: base = 75; break;
        case 123: base = 68; break;
        case 124: base = 191; break;
        case 125: base = 113; break;
        case 126: base = 246; break;
        case 127: base = 117; break;
        case 128: base = 236; break;
        case 129: base = 204; break;
        case 130: base = 10; break;
        case 131: base = 248; break;
        case 132: base = 74; break;
        case 133: base = 183; break;
        case 134: base = 190; break;
        case 135: base = 108; break;
        case 136: base = 60; break;
        case 137: base = 234; break;
        case 138: base = 115; break;
        case 139: base = 23; break;
        case 140: base = 213; break;
        case 141: base = 203; break;
        case 142: base = 222; break;
        case 143: base = 168; break;
        case 144: base = 39; break;
        case 145: base = 93; break;
        case 146: base = 193; break;
        case 147: base = 32; break;
        case 148: base = 12; break;
        case 149: base = 201; break;
        case 150: base = 194; break;
        case 151: base = 79; break;
        case 152: base = 125; break;
        case 153: base = 219; break;
        case 154: base = 36; break;
        case 155: base = 245; break;
        case 156: base = 225; break;
        case 157: base = 197; break;
        case 158: base = 100; break;
        case 159: base = 166; break;
        case 160: base = 216; break;
        case 161: base = 84; break;
        case 162: base = 249; break;
        case 163: base = 220; break;
        case 164: base = 157; break;
        case 165: base = 122; break;
        case 166: base = 90; break;
        case 167: base = 156; break;
        case 168: base = 247; break;
        case 169: base = 62; break;
        case 170: base = 199; break;
        case 171: base = 42; break;
        case 172: base = 133; break;
        case 173: base = 17; break;
        case 174: base = 229; break;
        case 175: base = 124; break;
        case 176: base = 66; break;
        case 177: base = 87; break;
        case 178: base = 28; break;
        case 179: base = 139; break;
        case 180: base = 232; break;
        case 181: base = 250; break;
        case 182: base = 158; break;
        case 183: base = 11; break;
        case 184: base = 171; break;
        case 185: base = 99; break;
        case 186: base = 13; break;
        case 187: base = 255; break;
        case 188: base = 61; break;
        case 189: base = 192; break;
        case 190: base = 179; break;
        case 191: base = 211; break;
        case 192: base = 218; break;
        case 193: base = 98; break;
        case 194: base = 181; break;
        case 195: base = 89; break;
        case 196: base = 109; break;
        case 197: base = 254; break;
        case 198: base = 217; break;
        case 199: base = 102; break;
        case 200: base = 159; break;
        case 201: base = 172; break;
        case 202: base = 94; break;
        case 203: base = 20; break;
        case 204: base = 2; break;
        case 205: base = 140; break;
        case 206: base = 177; break;
        case 207: base = 55; break;
        case 208: base = 95; break;
        case 209: base = 184; break;
        case 210: base = 45; break;
        case 211: base = 165; break;
        case 212: base = 243; break;
        case 213: base = 214; break;
        case 214: base = 154; break;
        case 215: base = 127; break;
        case 216: base = 226; break;
        case 217: base = 137; break;
        case 218: base = 18; break;
        case 219: base = 162; break;
        case 220: base = 54; break;
        case 221: base = 57; break;
        case 222: base = 8; break;
        case 223: base = 82; break;
        case 224: base = 47; break;
        case 225: base = 70; break;
        case 226: base = 30; break;
        case 227: base = 224; break;
        case 228: base = 116; break;
        case 229: base = 134; break;
        case 230: base = 161; break;
        case 231: base = 150; break;
        case 232: base = 145; break;
        case 233: base = 169; break;
        case 234: base = 16; break;
        case 235: base = 136; break;
        case 236: base = 146; break;
        case 237: base = 128; break;
        case 238: base = 231; break;
        case 239: base = 138; break;
        case 240: base = 104; break;
        case 241: base = 53; break;
        case 242: base = 25; break;
        case 243: base = 132; break;
        case 244: base = 103; break;
        case 245: base = 135; break;
        case 246: base = 244; break;
        case 247: base = 142; break;
        case 248: base = 83; break;
        case 249: base = 107; break;
        case 250: base = 4; break;
        case 251: base = 77; break;
        case 252: base = 14; break;
        case 253: base = 46; break;
        case 254: base = 129; break;
        default: base = 148; break;
      }
      // The low byte of mask ^ key gives the even-position key and the next byte the odd-position
      // key, each reduced by base modulo 256. For example, a low byte of 16 with base 40 gives
      // -24, corrected to 232.
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The right-shift-by-3 and left-shift-by-5, masked to 8 bits, rotate the key right by
          // three bits; for example, 0x01 becomes 0x20. XORing in the character just decoded makes
          // every later character depend on all earlier ones of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets the compiler infer T as RuntimeException at each call, so checked
    // exceptions pass without being declared. The method never returns, and callers write "throw
    // sneakyThrow(t)" only to satisfy reachability checks.
    throw (T) thrown;
  }

  /**
   * Encoded entries produced by the static initializer; decodeString reads the slot picked by its
   * arguments.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded entries, initially all null; decodeString fills each slot the first time it
   * is requested.
   */
  private static final String[] decodedStrings;
}
