package com.dramenia.consent.dialog;

import com.d.g.g.floating.ReflectionHelper;
import com.d.g.g.floating.TimedResultFuture;
import com.d.g.g.notifications.SocialLoginPanel;
import com.B.Y.p.consent.DialogContext;
import com.B.Y.p.consent.LoginState;
import com.d.g.g.floating.LoginSession;
import com.dramenia.consent.ui.statistics.LoginPlace;
import com.dramenia.consent.ui.statistics.LoginUsageCollector;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginPanel extends JPanel implements Disposable {
    static final Logger log;

    final FeedbackRequest controller;
    private final ExecutorService executor = AppExecutorUtil.createBoundedApplicationPoolExecutor("LoginPanel", 2);
    LoginSession session;
    LoginListener listener;
    private final String title;
    final Runnable onClose;
    @Nullable
    private final ConsentPanel consentPanel;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        String[] strings = new String[36];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int pos = -1;
        // each chunk is followed by the length of the next one
        while (true) {
            pos++;
            strings[count++] = decodeChunk(data.substring(pos, pos + chunkLength), 6);
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        data = "";
        dataLength = "".length();
        chunkLength = '\u0006';
        pos = -1;
        while (true) {
            pos++;
            strings[count++] = decodeChunk(data.substring(pos, pos + chunkLength), 106);
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        encryptedStrings = strings;
        decryptedStrings = new String[36];
        log = Logger.getInstance(LoginPanel.class);
    }

    public LoginPanel(@NotNull FeedbackRequest controller,
                      long key,
                      @NotNull Runnable onClose,
                      @NotNull DialogContext dialogContext,
                      @NlsSafe @NotNull String title) {
        this.title = title;
        this.controller = controller;
        this.onClose = onClose;
        Consent consent = EapFeedbackDialogs.loadConsent(key ^ 0x2a367b091d7bL);
        this.consentPanel = consent != null ? new ConsentPanel(consent, key ^ 0xd2438260799L) : null;
        this.controller.addListener(new SessionTracker(this), key ^ 0x29b1e03af330L);
        initComponents(key ^ 0x1ec3fef136c9L, dialogContext);
        setBackground(JBColor.background());
        controller.addListener(new CloseOnLoginListener(this), key ^ 0x29b1e03af330L);
    }

    public void dispose() {
        long key = 132167778505747L;
        executor.shutdownNow();
        if (isRunning(key ^ 0x4e06bb89b403L, listener)) {
            listener.cancel(key ^ 0xb1f68f40a63L);
        }
        if (isRunning(key ^ 0x4e06bb89b403L, session)) {
            session.cancel(key ^ 0xb1f68f40a63L);
        }
    }

    private void initComponents(long key, DialogContext dialogContext) {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 1;
        c.insets = JBInsets.emptyInsets();

        JComponent logo = createAccountSection(key ^ 0x3fe4711f04d1L);
        c.fill = GridBagConstraints.HORIZONTAL;
        add(logo, c);
        c.fill = GridBagConstraints.NONE;

        Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon riderIcon = AllIcons.General.SuccessDialog;

        JLabel iconLabel = new JLabel();
        if (icon != null) {
            c.gridy++;
            c.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(icon);
            add(iconLabel, c);
        }
        c.gridy++;
        c.insets = JBInsets.emptyInsets();
        final String defaultTitle = dialogContext.getTitle(this.title, key ^ 0x5e2d8aa85971L);
        JLabel title = new JLabel(defaultTitle);
        title.setFont(JBFont.h1());
        add(title, c);
        controller.addListener(state -> {
            Icon stateIcon = state == LoginState.LOGGED_IN ? riderIcon : icon;
            iconLabel.setIcon(stateIcon);
            String caption = state == LoginState.LOGGED_IN
                    ? IdeBundle.message(decrypt(611965830 + 23575, 611965830 + 15311, (int) 122135372989563L), this.title)
                    : defaultTitle;
            title.setText(caption);
        }, key ^ 0x11b8aeba7ba3L);

        JComponent socialLogin = createSocialPanel(key ^ 0x1ee7eed68b02L);
        JComponent manualLogin = createButtonPanel(key ^ 0x3454f4c8b70bL);
        JComponent form = createFormPanel(key ^ 0xd04b2b520b2L);
        final CardLayout layout = new CardLayout();
        JPanel cardPanel = new JPanel(layout);
        cardPanel.setOpaque(false);
        cardPanel.add(LoginState.LOGGED_OUT.name(), socialLogin);
        cardPanel.add(LoginState.LOGGED_IN.name(), manualLogin);
        cardPanel.add(decrypt(2114028030 - (char) -23776, 2114028030 - (char) -32163, (int) key), form);
        layout.show(cardPanel, dialogContext.getInitialCard(key ^ 0xf8a1067b095L, controller));
        if (dialogContext == DialogContext.EAPContext) {
            CardSwitcher cardSwitcher = new CardSwitcher(this, layout, cardPanel);
            controller.addListener((ConsentListener) cardSwitcher, key ^ 0x37721ecbc5f9L);
            controller.addListener((LoginStateListener) cardSwitcher, key ^ 0x11b8aeba7ba3L);
        } else if (dialogContext == DialogContext.ManualLoginContext) {
            controller.addListener(new LoginController(this), key ^ 0x37721ecbc5f9L);
        }
        c.gridy++;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;
        add(cardPanel, c);
    }

    private JComponent createAccountSection(long key) {
        Box result = Box.createHorizontalBox();
        result.setMinimumSize(new Dimension(0, 75));
        result.setOpaque(false);
        ActionLink link = new ActionLink(IdeBundle.message(decrypt(253751520 - 5842, 253751520 - 18714, (int) key)), event -> {
            long linkKey = 6785736044245L;
            if (isRunning(linkKey ^ 0x3019e3964ec5L, session)) {
                session.cancel(linkKey ^ 0x750030ebf0a5L);
            }
        });
        link.setVisible(false);
        link.setBorder(JBUI.Borders.empty(12));
        link.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        link.setAlignmentY(JComponent.TOP_ALIGNMENT);
        controller.addListener(new SignInLinkUpdater(this, link), key ^ 0x8966fd4c128L);
        result.add(link);
        return result;
    }

    private JComponent createButtonPanel(long key) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.CENTER;
        gc.weightx = 1;
        gc.insets = JBUI.insetsTop(22);
        if (consentPanel != null) {
            panel.add(consentPanel, gc);
            gc.gridy++;
        }
        gc.insets = JBUI.insetsTop(26);
        JButton button = LoginButtons.createButton(IdeBundle.message(decrypt(-1966574280 - 2913, 1966574280 + 24697, (int) key)), e -> {
            long proceedKey = 0x4e665c038a92L ^ 0x47360ff153eeL;
            proceed(proceedKey >>> 32, (int) (proceedKey << 32 >>> 32));
        }, key ^ 0x53f0a93007f8L);
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        panel.add(button, gc);
        gc.gridy++;
        gc.weighty = 1;
        gc.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), gc);
        gc.gridy++;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = JBUI.insets(0, 20, 20, 0);
        SocialLoginPanel component = new SocialLoginPanel(key ^ 0x2937af178737L, controller);
        component.setOpaque(false);
        panel.add(component, gc);
        return panel;
    }

    void proceed(long keyHigh, int keyLow) {
        long key = (keyHigh << 32 | (long) keyLow << 32 >>> 32) ^ 0x4cdf52723adL;
        if (this.consentPanel != null) {
            this.consentPanel.applyConsent(key);
        }
        this.onClose.run();
    }

    private JComponent createFormPanel(long key) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);

        GridBag formConstraints = new GridBag()
                .setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.BOTH)
                .setDefaultWeightX(1.0)
                .setDefaultInsets(JBInsets.emptyInsets());

        JEditorPane hintArea = new JEditorPane();
        hintArea.setEditable(false);
        hintArea.setContentType(decrypt(-860474550 - 13531, -860474550 - 22103, (int) key));
        hintArea.setOpaque(false);
        hintArea.addHyperlinkListener(new LinkListener(this, hintArea));
        hintArea.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        JBTextField field = new JBTextField();
        FieldStyler.applyStyle(field);
        field.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        field.getEmptyText().setText(IdeBundle.message(decrypt(-860474550 - 13538, -860474550 + -(char) -27226, (int) key)));
        field.setOpaque(false);
        field.addKeyListener(new FieldKeyListener(this, field));
        JButton button = LoginButtons.createButton(IdeBundle.message(decrypt(-860474550 - 13537, 860474550 + 22836, (int) key)),
                e -> submitCode(0x5f86bc9fb6ceL ^ 0x49c829908f7dL, field), key ^ 0x6aa0ef4d9041L);
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        controller.addListener(new LoginFormListener(this, hintArea, field, button), key ^ 0x3a76ac7ee54bL);
        controller.addListener(new FieldFocusListener(this, field), key ^ 0x3a76ac7ee54bL);

        panel.add(hintArea, formConstraints.nextLine().next().insets(20, 120, 0, 120));
        panel.add(field, formConstraints.nextLine().next().insets(22, 150, 0, 150));
        panel.add(button, formConstraints.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
        panel.add(Box.createVerticalGlue(), formConstraints.nextLine().next().weighty(1.0));
        return panel;
    }

    private void submitCode(long key, JTextComponent sourceField) {
        if (!isRunning(key ^ 0x207c9bfb99a3L, session)) {
            putClientText(sourceField, key ^ 0x57b300e241caL,
                    IdeBundle.message(decrypt(1794086160 + (char) -2763, -1794217230 - -(char) -9499, (int) key)));
            return;
        }
        session.sendCode(sourceField.getText(), key ^ 0xce3841468caL);
    }

    static void putClientText(JComponent c, long key, @Nls @Nullable String value) {
        String propertyName = decrypt(1779668460 - (char) -13730, -1779668460 - -(char) -14562, (int) key);
        c.putClientProperty(propertyName,
                value != null ? decrypt(1779668460 - (char) -13717, -1779668460 - -(char) -25714, (int) key) : null);
        c.putClientProperty(decrypt(1779668460 - (char) -13716, -1779668460 - -(char) -20655, (int) key), value);
    }

    // logged-out card: login buttons, account link and connection status
    private JComponent createSocialPanel(long key) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);

        GridBag formConstraints = new GridBag()
                .setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.NONE)
                .setDefaultWeightX(0, 1.0)
                .setDefaultWeightX(1, 0.0)
                .setDefaultWeightX(2, 1.0)
                .setDefaultWeightY(0.0);

        JComponent riderButton = createLoginButtons(key ^ 0x126bb6765738L);

        JLabel enterCodeLabel = new JLabel(IdeBundle.message(decrypt(-1864995030 - 6484, 1864995030 + 15602, (int) key)));
        enterCodeLabel.setForeground(LoginButtons.SECONDARY_FOREGROUND);
        ActionLink jetBrainsLoginLabel = new ActionLink(IdeBundle.message(decrypt(-1864995030 - 6483, -1864995030 - 644, (int) key)), e -> {
            executor.submit(() -> {
                try {
                    long browseKey = 56224944504377L;
                    try {
                        Object[] args = ReflectionHelper.args(browseKey ^ 0x4ff7beaefef2L);
                        Method method = ReflectionHelper.findMethod(4495143397384191685L, browseKey);
                        BrowserUtil.browse((String) invoke(method, null, args));
                    } catch (IOException ex) {
                        log.error(decrypt(472376280 - 22012, 472376280 - 12788, (int) browseKey), ex);
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        });
        ActionLink linkCodeLabel = new ActionLink(IdeBundle.message(decrypt(-1864995030 - 6490, -1864995030 - 19250, (int) key)),
                e -> BrowserUtil.browse(decrypt(-2002356390 - 5104, -2002356390 - 21849, (int) 94809110466702L)));
        JLabel connectingLabel = new JLabel(IdeBundle.message(decrypt(-1864995030 - 6489, 1864995030 + 23543, (int) key)),
                AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
        ActionLink cancelLabel = new ActionLink(IdeBundle.message(decrypt(-1864995030 - 6488, -1864995030 - -3095, (int) key)), e -> {
            long cancelKey = 109737575918393L;
            if (isRunning(cancelKey ^ 0x55fc4bcf8b29L, listener)) {
                listener.cancel(cancelKey ^ 0x10e598b23549L);
            }
            LoginUsageCollector.getInstance().logCancel();

            controller.resetLogin(cancelKey ^ 0x3bca33399e5bL, true, null);
        });

        Box connectingBox = Box.createHorizontalBox();
        connectingBox.add(connectingLabel);
        connectingBox.add(Box.createHorizontalStrut(5));
        connectingBox.add(cancelLabel);
        connectingBox.setVisible(false);

        controller.addListener(new ConnectingBoxUpdater(this, connectingBox), key ^ 0x2995f01d4efbL);

        Box linkLoginPanel = Box.createHorizontalBox();
        linkLoginPanel.add(enterCodeLabel);
        linkLoginPanel.add(Box.createHorizontalStrut(5));
        linkLoginPanel.add(jetBrainsLoginLabel);
        linkLoginPanel.setBorder(JBUI.Borders.empty());

        panel.add(Box.createHorizontalGlue(), formConstraints.nextLine().next());
        panel.add(riderButton, formConstraints.next().insets(JBUI.insetsTop(32)));
        panel.add(Box.createHorizontalGlue(), formConstraints.next());
        panel.add(linkLoginPanel, formConstraints.nextLine().next().coverLine(3).insetTop(22));
        panel.add(connectingBox, formConstraints.nextLine().next().coverLine(3).insetTop(25));
        panel.add(Box.createVerticalGlue(), formConstraints.nextLine().next().coverLine(3).weighty(1.0));
        panel.add(linkCodeLabel, formConstraints.nextLine().next().coverLine(3).insetBottom(16));
        return panel;
    }

    private static boolean isRunning(long key, LoginTask task) {
        return task != null && !task.isDone(key ^ 0x2c8ee484bc32L);
    }

    @NotNull
    private JComponent createLoginButtons(long key) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setBorder(JBUI.Borders.empty());

        GridBag gc = new GridBag()
                .setDefaultWeightX(1.0)
                .setDefaultFill(GridBagConstraints.HORIZONTAL)
                .setDefaultPaddingX(0)
                .setDefaultInsets(JBUI.insets(0));

        JButton riderBtn = LoginButtons.createButton(IdeBundle.message(decrypt(648010080 + 10635, 648010080 + 13178, (int) key)),
                e -> onLoginClicked(0x1216af8c405eL ^ 0x2ce4195026bbL, null, e), key ^ 0x6b2805586cc9L);
        riderBtn.setPreferredSize(new JBDimension(230, 38));
        riderBtn.setMinimumSize(new JBDimension(230, 38));
        panel.add(riderBtn, gc.nextLine().next());

        loadAccounts(key ^ 0x5302f81c89b1L, (Consumer<List>) list -> {
            long separatorKey = 65684957609301L;
            if (!list.isEmpty()) {
                panel.add(createSeparator(separatorKey ^ 0x52de327e3018L), gc.nextLine().next().insets(5, 0, 5, 0));
                Box buttons = Box.createHorizontalBox();
                list.forEach((Consumer<Pair>) pair -> {
                    if (buttons.getComponentCount() > 0) {
                        buttons.add(Box.createHorizontalGlue());
                    }
                    buttons.add(createAccountButton((com.jetbrains.g.g.r) pair.first, (Image) pair.second));
                });
                panel.add(buttons, gc.nextLine().next());
                revalidate();
            }
        });
        return panel;
    }

    private JComponent createAccountButton(com.jetbrains.g.g.r accountInfo, Image iconImage) {
        JButton button = new JButton();
        Icon icon = iconImage != null ? new ImageIcon(iconImage) : AllIcons.General.NotificationWarning;
        button.setIcon(icon);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.addActionListener(e -> onLoginClicked(0x249dffdabe9L ^ 0x3cbb6921cd0cL, accountInfo, e));
        Dimension preferredSize = button.getPreferredSize();
        preferredSize.width = 30;
        button.setPreferredSize(preferredSize);
        return button;
    }

    private void loadAccounts(long key, Consumer consumer) {
        TimedResultFuture result = controller.getAccountsFuture();
        executor.execute(() -> {
            List list = ContainerUtil.map((List) result.get(5000L, TimeUnit.MILLISECONDS), v -> {
                com.jetbrains.g.g.r account = (com.jetbrains.g.g.r) v;
                return Pair.create(account, loadIcon(0xabfeaf768a2L ^ 0x6d155d877540L, account));
            });
            SwingUtilities.invokeLater(() -> consumer.accept(list));
        });
    }

    private static Image loadIcon(long key, com.jetbrains.g.g.r accountInfo) {
        try {
            boolean underDarcula = UIUtil.isUnderDarcula();
            try {
                String url;
                Object[] args = ReflectionHelper.noArgs();
                if (underDarcula) {
                    url = (String) invoke(ReflectionHelper.findMethod(2142037759780687312L, key), accountInfo, args);
                } else {
                    url = (String) invoke(ReflectionHelper.findMethod(2142268186570307241L, key), accountInfo, args);
                }
                return SVGLoader.load(new URL(url), 1.0F);
            } catch (MalformedURLException e) {
                log.error(decrypt(1217378160 - 2414, 1217378160 - 14049, (int) key), e);
            } catch (IOException e) {
                log.error(decrypt(1217378160 - 2413, -1217378160 - 9737, (int) key), e);
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void onLoginClicked(long key, com.jetbrains.g.g.r account, ActionEvent e) {
        try {
            controller.login(account, key ^ 0x6eb24c5901efL);
            String provider;
            if (account == null) {
                provider = decrypt(1227077340 + 7723, -1227077340 - 9461, (int) key);
            } else {
                Object[] args = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.findMethod(7400226016464366362L, key);
                provider = (String) invoke(method, account, args);
            }
            LoginUsageCollector.getInstance().logClick(LoginPlace.LoginDialog, provider, FusInputEvent.from(e));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JComponent createSeparator(long key) {
        SeparatorWithText separator = new SeparatorWithText();
        separator.setCaption(IdeBundle.message(decrypt(-1257223440 - -(char) -3138, -1257223440 - -(char) -16158, (int) key)));
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
    }

    private void showPopup(@NotNull @Nls String text, @NotNull JComponent component) {
        JPanel body = new JPanel();
        body.add(new JLabel(text));
        body.setBackground(JBColor.background());
        body.setBorder(JBUI.Borders.customLine(JBColor.gray));
        Popup popup = createPopup(component, body);

        popup.show();
        new Alarm(LoginPanel.this).addRequest(popup::hide, 3000);
    }

    private static Popup createPopup(JComponent component, JComponent body) {
        Dimension size = body.getPreferredSize();
        Point where = new Point((component.getSize().width / 2 - size.width / 2), -size.height - 5);
        SwingUtilities.convertPointToScreen(where, component);
        return PopupFactory.getSharedInstance().getPopup(component, body, where.x, where.y);
    }

    // reflective call that rethrows the exception thrown by the invoked method itself
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static String decodeChunk(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 17; break;
                case 1: mask = 64; break;
                case 2: mask = 78; break;
                case 3: mask = 65; break;
                case 4: mask = 109; break;
                case 5: mask = 20; break;
                default: mask = 41; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static String decrypt(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffffb3f0) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int base;
            switch (chars[0] & 0xff) {
                case 0: base = 108; break;
                case 1: base = 8; break;
                case 2: base = 40; break;
                case 3: base = 16; break;
                case 4: base = 172; break;
                case 5: base = 121; break;
                case 6: base = 139; break;
                case 7: base = 140; break;
                case 8: base = 212; break;
                case 9: base = 231; break;
                case 10: base = 191; break;
                case 11: base = 70; break;
                case 12: base = 4; break;
                case 13: base = 143; break;
                case 14: base = 82; break;
                case 15: base = 107; break;
                case 16: base = 13; break;
                case 17: base = 200; break;
                case 18: base = 17; break;
                case 19: base = 113; break;
                case 20: base = 21; break;
                case 21: base = 204; break;
                case 22: base = 174; break;
                case 23: base = 102; break;
                case 24: base = 254; break;
                case 25: base = 24; break;
                case 26: base = 96; break;
                case 27: base = 183; break;
                case 28: base = 184; break;
                case 29: base = 222; break;
                case 30: base = 46; break;
                case 31: base = 27; break;
                case 32: base = 150; break;
                case 33: base = 211; break;
                case 34: base = 197; break;
                case 35: base = 229; break;
                case 36: base = 224; break;
                case 37: base = 207; break;
                case 38: base = 120; break;
                case 39: base = 87; break;
                case 40: base = 68; break;
                case 41: base = 225; break;
                case 42: base = 48; break;
                case 43: base = 85; break;
                case 44: base = 152; break;
                case 45: base = 3; break;
                case 46: base = 35; break;
                case 47: base = 170; break;
                case 48: base = 238; break;
                case 49: base = 127; break;
                case 50: base = 32; break;
                case 51: base = 86; break;
                case 52: base = 26; break;
                case 53: base = 194; break;
                case 54: base = 2; break;
                case 55: base = 0; break;
                case 56: base = 163; break;
                case 57: base = 23; break;
                case 58: base = 228; break;
                case 59: base = 218; break;
                case 60: base = 244; break;
                case 61: base = 210; break;
                case 62: base = 14; break;
                case 63: base = 37; break;
                case 64: base = 116; break;
                case 65: base = 115; break;
                case 66: base = 129; break;
                case 67: base = 47; break;
                case 68: base = 252; break;
                case 69: base = 73; break;
                case 70: base = 255; break;
                case 71: base = 167; break;
                case 72: base = 6; break;
                case 73: base = 74; break;
                case 74: base = 239; break;
                case 75: base = 123; break;
                case 76: base = 79; break;
                case 77: base = 18; break;
                case 78: base = 88; break;
                case 79: base = 182; break;
                case 80: base = 235; break;
                case 81: base = 103; break;
                case 82: base = 175; break;
                case 83: base = 49; break;
                case 84: base = 106; break;
                case 85: base = 84; break;
                case 86: base = 53; break;
                case 87: base = 66; break;
                case 88: base = 22; break;
                case 89: base = 20; break;
                case 90: base = 149; break;
                case 91: base = 114; break;
                case 92: base = 77; break;
                case 93: base = 178; break;
                case 94: base = 214; break;
                case 95: base = 190; break;
                case 96: base = 187; break;
                case 97: base = 223; break;
                case 98: base = 188; break;
                case 99: base = 29; break;
                case 100: base = 104; break;
                case 101: base = 94; break;
                case 102: base = 219; break;
                case 103: base = 189; break;
                case 104: base = 72; break;
                case 105: base = 230; break;
                case 106: base = 100; break;
                case 107: base = 125; break;
                case 108: base = 162; break;
                case 109: base = 137; break;
                case 110: base = 58; break;
                case 111: base = 9; break;
                case 112: base = 33; break;
                case 113: base = 63; break;
                case 114: base = 177; break;
                case 115: base = 237; break;
                case 116: base = 202; break;
                case 117: base = 90; break;
                case 118: base = 141; break;
                case 119: base = 99; break;
                case 120: base = 50; break;
                case 121: base = 146; break;
                case 122: base = 67; break;
                case 123: base = 233; break;
                case 124: base = 213; break;
                case 125: base = 130; break;
                case 126: base = 95; break;
                case 127: base = 126; break;
                case 128: base = 10; break;
                case 129: base = 54; break;
                case 130: base = 36; break;
                case 131: base = 62; break;
                case 132: base = 135; break;
                case 133: base = 19; break;
                case 134: base = 234; break;
                case 135: base = 206; break;
                case 136: base = 232; break;
                case 137: base = 56; break;
                case 138: base = 64; break;
                case 139: base = 250; break;
                case 140: base = 55; break;
                case 141: base = 61; break;
                case 142: base = 145; break;
                case 143: base = 28; break;
                case 144: base = 131; break;
                case 145: base = 122; break;
                case 146: base = 171; break;
                case 147: base = 192; break;
                case 148: base = 155; break;
                case 149: base = 236; break;
                case 150: base = 161; break;
                case 151: base = 31; break;
                case 152: base = 203; break;
                case 153: base = 142; break;
                case 154: base = 1; break;
                case 155: base = 7; break;
                case 156: base = 153; break;
                case 157: base = 243; break;
                case 158: base = 180; break;
                case 159: base = 119; break;
                case 160: base = 97; break;
                case 161: base = 215; break;
                case 162: base = 241; break;
                case 163: base = 132; break;
                case 164: base = 25; break;
                case 165: base = 34; break;
                case 166: base = 247; break;
                case 167: base = 157; break;
                case 168: base = 101; break;
                case 169: base = 71; break;
                case 170: base = 217; break;
                case 171: base = 166; break;
                case 172: base = 117; break;
                case 173: base = 110; break;
                case 174: base = 220; break;
                case 175: base = 226; break;
                case 176: base = 179; break;
                case 177: base = 92; break;
                case 178: base = 227; break;
                case 179: base = 109; break;
                case 180: base = 165; break;
                case 181: base = 78; break;
                case 182: base = 30; break;
                case 183: base = 91; break;
                case 184: base = 246; break;
                case 185: base = 181; break;
                case 186: base = 242; break;
                case 187: base = 89; break;
                case 188: base = 201; break;
                case 189: base = 160; break;
                case 190: base = 69; break;
                case 191: base = 138; break;
                case 192: base = 151; break;
                case 193: base = 253; break;
                case 194: base = 93; break;
                case 195: base = 5; break;
                case 196: base = 52; break;
                case 197: base = 205; break;
                case 198: base = 136; break;
                case 199: base = 81; break;
                case 200: base = 251; break;
                case 201: base = 144; break;
                case 202: base = 249; break;
                case 203: base = 193; break;
                case 204: base = 80; break;
                case 205: base = 76; break;
                case 206: base = 38; break;
                case 207: base = 124; break;
                case 208: base = 105; break;
                case 209: base = 173; break;
                case 210: base = 44; break;
                case 211: base = 216; break;
                case 212: base = 245; break;
                case 213: base = 118; break;
                case 214: base = 15; break;
                case 215: base = 75; break;
                case 216: base = 185; break;
                case 217: base = 240; break;
                case 218: base = 45; break;
                case 219: base = 156; break;
                case 220: base = 60; break;
                case 221: base = 176; break;
                case 222: base = 59; break;
                case 223: base = 51; break;
                case 224: base = 39; break;
                case 225: base = 57; break;
                case 226: base = 148; break;
                case 227: base = 159; break;
                case 228: base = 43; break;
                case 229: base = 169; break;
                case 230: base = 248; break;
                case 231: base = 198; break;
                case 232: base = 112; break;
                case 233: base = 195; break;
                case 234: base = 147; break;
                case 235: base = 12; break;
                case 236: base = 164; break;
                case 237: base = 111; break;
                case 238: base = 209; break;
                case 239: base = 65; break;
                case 240: base = 134; break;
                case 241: base = 133; break;
                case 242: base = 42; break;
                case 243: base = 83; break;
                case 244: base = 11; break;
                case 245: base = 128; break;
                case 246: base = 196; break;
                case 247: base = 41; break;
                case 248: base = 154; break;
                case 249: base = 199; break;
                case 250: base = 208; break;
                case 251: base = 168; break;
                case 252: base = 98; break;
                case 253: base = 186; break;
                case 254: base = 221; break;
                default: base = 158; break;
            }
            int mixed = seed ^ key;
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
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
