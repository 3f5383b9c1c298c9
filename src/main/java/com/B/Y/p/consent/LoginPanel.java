package com.B.Y.p.consent;

import com.B.Y.p.auth.AsyncResult;
import com.B.Y.p.auth.ClassRefTable;
import com.vendor.plugin.core.statistics.LoginDialogEvent;
import com.vendor.plugin.core.statistics.LoginStatistics;
import com.errorreport.ui.HintLabel;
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
import com.jetbrains.B.B.B1;

import java.awt.CardLayout;
import java.awt.Component;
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
  static final Logger LOG = Logger.getInstance(LoginPanel.class);
  
  final LoginFlow manager;
  
  private final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
  
  Session session;
  
  Authenticator authenticator;
  
  private final String userName;
  
  final Runnable callback;
  
  @Nullable
  private final LoginForm loginForm;
  
  private static final String[] encryptedStrings;
  
  private static final String[] decryptedStrings;
  
  public LoginPanel(@NotNull LoginFlow manager, long key, @NotNull Runnable callback, @NotNull DialogContext context, @NotNull @NlsSafe String userName) {
    long key1 = key ^ 0x2fc66342d28bL;
    long key2 = key1 >>> 8;
    int flag1 = (int)(key1 << 56 >>> 56);
    long key6 = key ^ 0x50ddd4ce1bfL;
    long key3 = key ^ 0x2564f4a4c27L;
    long key5 = key ^ 0x202746fc456L;
    long key4 = key5 >>> 8;
    int flag2 = (int)(key5 << 56 >>> 56);
    int flag = FlagHelper.read();
    this.userName = userName;
    this.manager = manager;
    this.callback = callback;
    Consent consent = ConsentDialogs.loadConsent(key2, (byte)flag1);
    this.loginForm = (consent != null) ? new LoginForm(consent, key6) : null;
    this.manager.addListener(new SessionListener(this), key3);
    buildLayout(key4, (byte)flag2, context);
    setBackground(JBColor.background());
    manager.addListener(new StateListener(this), key3);
    if (com.jetbrains.B.B.B.B.J.K.B() == null) {
      flag++;
      FlagHelper.write(flag);
    } 
  }
  
  public void dispose() {
    try {
      long key = 33476287865595L;
      long key1 = key ^ 0x351a0ae988aaL;
      long key2 = key ^ 0x2bec7a677c51L;
      long key3 = key ^ 0x2bec7a677c51L;
      int flag = FlagHelper.read();
      // The executor call is resolved reflectively.
      Object[] args = ClassRefTable.emptyArgs();
      Method method = ClassRefTable.findMethod(2495968048356492609L, key);
      try {
        method.invoke(this.executor, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      boolean available = isAvailable(this.authenticator, key1);
      if (flag != 0) {
        if (available)
          this.authenticator.start(key2); 
        available = isAvailable(this.session, key1);
      } 
      if (available)
        this.session.end(key3); 
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }
  
  private void buildLayout(long key, byte keyLow, DialogContext context) {
    long combinedKey = key << 8 | (long)keyLow << 56 >>> 56;
    long key1 = combinedKey ^ 0x1b7652907620L;
    long key2 = combinedKey ^ 0x5b62af121797L;
    long key3 = combinedKey ^ 0x6033b9155305L;
    long key4 = combinedKey ^ 0x27b449c34704L;
    long key5 = combinedKey ^ 0xf0437008270L;
    long key6 = combinedKey ^ 0x3705757e8577L;
    long key7 = combinedKey ^ 0x3d34e8770a4L;
    long key8 = combinedKey ^ 0x543b258871L;
    setLayout(new GridBagLayout());
    GridBagConstraints gridBag = new GridBagConstraints();
    gridBag.gridx = 0;
    gridBag.gridy = 0;
    gridBag.fill = GridBagConstraints.NONE;
    int flag = FlagHelper.check();
    gridBag.anchor = GridBagConstraints.CENTER;
    gridBag.weightx = 1.0D;
    gridBag.insets = JBInsets.emptyInsets();
    gridBag.fill = GridBagConstraints.HORIZONTAL;
    add(createLinkRow(key1), gridBag);
    gridBag.fill = GridBagConstraints.NONE;
    Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon completedIcon = AllIcons.General.SuccessDialog;
    JLabel icoLabel = new JLabel();
    if (flag == 0) {
      if (icon != null) {
        gridBag.gridy++;
        gridBag.insets = JBUI.insetsBottom(24);
        icoLabel.setIcon(icon);
        add(icoLabel, gridBag);
      } 
      gridBag.gridy++;
      gridBag.insets = JBInsets.emptyInsets();
    } 
    String title = context.title(this.userName, key2);
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(JBFont.h1());
    add(titleLabel, gridBag);
    this.manager.subscribe(key3, state -> {
          long key10 = 83111982458211L;
          icoLabel.setIcon((state == LoginState.LOGGED_IN) ? completedIcon : icon);
          titleLabel.setText((state == LoginState.LOGGED_IN) ? IdeBundle.message(decryptString(-70253520 + -(char) -7581, -70253520 + -(char) -20102, (int)key10), new Object[] { this.userName }) : title);
        });
    JComponent providersPanel = createFooterPanel(key4);
    JComponent loginPanel = createLoginButtonPanel(key5);
    JComponent emailForm = createEmailForm(key6);
    CardLayout layout = new CardLayout();
    JPanel formContainer = new JPanel(layout);
    formContainer.setOpaque(false);
    formContainer.add(LoginState.LOGGED_OUT.name(), providersPanel);
    formContainer.add(LoginState.LOGGED_IN.name(), loginPanel);
    formContainer.add(decryptString(-639097320 + -(char) -4817, -639097320 + -(char) -19034, (int)combinedKey), emailForm);
    layout.show(formContainer, context.cardName(key7, this.manager));
    if (flag != 0) {
      if (context == DialogContext.EAPContext)
        this.manager.addListener(new EapListener(this), key8); 
    } else if (context == DialogContext.EAPContext) {
      ContextPanelSwitcher contextPanelSwitcher = new ContextPanelSwitcher(this, layout, formContainer);
      this.manager.addListener(contextPanelSwitcher, key8);
      this.manager.subscribe(key3, contextPanelSwitcher);
    } else if (context == DialogContext.ManualLoginContext) {
      this.manager.addListener(new EapListener(this), key8);
    } 
    gridBag.gridy++;
    gridBag.fill = GridBagConstraints.BOTH;
    gridBag.weighty = 1.0D;
    add(formContainer, gridBag);
  }
  
  private JComponent createLinkRow(long key) {
    long key1 = key ^ 0x1b2269b5fe51L;
    Box linkContainer = Box.createHorizontalBox();
    linkContainer.setMinimumSize(new Dimension(0, 75));
    linkContainer.setOpaque(false);
    ActionLink link = new ActionLink(IdeBundle.message(decryptString(-1955171190 - -(char) -9666, -1955171190 - -(char) -11635, (int)key), new Object[0]), event -> {
          long key2 = 36720944402453L ^ 0xa0d860e7a44L;
          long key3 = 36720944402453L ^ 0x14fbf6808ebfL;
          int flag = FlagHelper.check();
          if (flag != 0 || isAvailable(this.session, key2))
            this.session.end(key3); 
        });
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(Component.LEFT_ALIGNMENT);
    link.setAlignmentY(Component.TOP_ALIGNMENT);
    this.manager.addListener(new LinkVisibilityListener(this, link), key1);
    linkContainer.add(link);
    return linkContainer;
  }
  
  private JComponent createLoginButtonPanel(long key) {
    long key1 = key ^ 0x2c340674ada4L;
    long key4 = key ^ 0x1cf24d580216L;
    long key2 = key4 >>> 8;
    int flag = (int)(key4 << 56 >>> 56);
    JPanel panel = new JPanel(new GridBagLayout());
    int flag2 = FlagHelper.check();
    panel.setOpaque(false);
    GridBagConstraints gridBag = new GridBagConstraints();
    gridBag.gridx = 0;
    gridBag.gridy = 0;
    gridBag.fill = GridBagConstraints.NONE;
    gridBag.anchor = GridBagConstraints.CENTER;
    gridBag.weightx = 1.0D;
    gridBag.insets = JBUI.insetsTop(22);
    if (flag2 == 0) {
      if (this.loginForm != null) {
        panel.add(this.loginForm, gridBag);
        gridBag.gridy++;
      } 
      gridBag.insets = JBUI.insetsTop(26);
    } 
    JButton loginButton = ButtonFactory.createButton(IdeBundle.message(decryptString(-286781160 - 22141, 286781160 + (char) -30806, (int)key), new Object[0]), key1, event -> {
          long key3 = 0x1d531582747eL ^ 0x1f2f7e587accL;
          notifyChanged(key3 >>> 8, (byte)(int)(key3 << 56 >>> 56));
        });
    loginButton.setPreferredSize(new JBDimension(121, 38));
    loginButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(loginButton, gridBag);
    gridBag.gridy++;
    gridBag.weighty = 1.0D;
    gridBag.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gridBag);
    gridBag.gridy++;
    gridBag.weighty = 0.0D;
    gridBag.anchor = GridBagConstraints.WEST;
    gridBag.insets = JBUI.insets(0, 20, 20, 0);
    HintLabel hint = new HintLabel(this.manager, key2, (byte)flag);
    hint.setOpaque(false);
    panel.add(hint, gridBag);
    return panel;
  }
  
  void notifyChanged(long key, byte keyLow) {
    long key1 = (key << 8 | (long)keyLow << 56 >>> 56) ^ 0x474be6b7b6bfL;
    long key2 = key1 >>> 8;
    int flag = (int)(key1 << 56 >>> 56);
    int flag1 = FlagHelper.read();
    if (flag1 != 0 && this.loginForm != null)
      this.loginForm.update(key2, (byte)flag); 
    this.callback.run();
  }
  
  private JComponent createEmailForm(long key) {
    long key1 = key ^ 0x1435440aaaa3L;
    long key2 = key ^ 0x37514e5b0d06L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag gridBag = (new GridBag()).setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.BOTH).setDefaultWeightX(1.0D).setDefaultInsets(JBInsets.emptyInsets());
    JEditorPane emailTitle = new JEditorPane();
    emailTitle.setEditable(false);
    emailTitle.setContentType(decryptString(-1399172250 + -(char) -27191, 1399172250 + 31051, (int)key));
    emailTitle.setOpaque(false);
    emailTitle.addHyperlinkListener(new HyperlinkHandler(this, emailTitle));
    emailTitle.setAlignmentX(Component.CENTER_ALIGNMENT);
    JBTextField emailInput = new JBTextField();
    TextFieldStyler.style(emailInput);
    emailInput.setAlignmentX(Component.CENTER_ALIGNMENT);
    emailInput.getEmptyText().setText(IdeBundle.message(decryptString(-1399172250 + -(char) -27188, -1399172250 + -(char) -16022, (int)key), new Object[0]));
    emailInput.setOpaque(false);
    emailInput.addKeyListener(new EmailKeyListener(this, emailInput));
    JButton emailSubmitButton = ButtonFactory.createButton(IdeBundle.message(decryptString(-1399172250 + -(char) -27189, 1399172250 + 26542, (int)key), new Object[0]), key1, event -> {
          long key3 = 0x650488c8541dL ^ 0x4a275b607b6L;
          submitEmail(key3 >>> 8, emailInput, (byte)(int)(key3 << 56 >>> 56));
        });
    emailSubmitButton.setPreferredSize(new JBDimension(121, 38));
    emailSubmitButton.setMinimumSize(new JBDimension(121, 38));
    this.manager.addListener(new EmailSubmitListener(this, emailTitle, emailInput, emailSubmitButton), key2);
    this.manager.addListener(new EmailFieldListener(this, emailInput), key2);
    panel.add(emailTitle, gridBag.nextLine().next().insets(20, 120, 0, 120));
    panel.add(emailInput, gridBag.nextLine().next().insets(22, 150, 0, 150));
    panel.add(emailSubmitButton, gridBag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
    panel.add(Box.createVerticalGlue(), gridBag.nextLine().next().weighty(1.0D));
    return panel;
  }
  
  private void submitEmail(long key, JTextComponent emailInput, byte keyLow) {
    long combinedKey = key << 8 | (long)keyLow << 56 >>> 56;
    long key1 = combinedKey ^ 0x4aceb9a8f9faL;
    long key2 = combinedKey ^ 0x3e1bc401ab0bL;
    long key5 = key2 >>> 8;
    int flag3 = (int)(key2 << 56 >>> 56);
    long key3 = combinedKey ^ 0x61399df11c61L;
    long key4 = key3 >>> 8;
    int flag2 = (int)(key3 << 56 >>> 56);
    int flag = FlagHelper.read();
    if (flag != 0 && !isAvailable(this.session, key1)) {
      setStatusProperties(emailInput, IdeBundle.message(decryptString(42073470 - 26217, 42073470 - 5762, (int)combinedKey), new Object[0]), key5, (byte)flag3);
      return;
    } 
    this.session.sendEmail(key4, (byte)flag2, emailInput.getText());
  }
  
  static void setStatusProperties(JComponent component, @Nls @Nullable String status, long key, byte keyLow) {
    long key1 = key << 8 | (long)keyLow << 56 >>> 56;
    int flag = FlagHelper.check();
    String propertyName = decryptString(-964675200 - -671, 964675200 - 15758, (int)key1);
    String value = status;
    if (flag == 0)
      value = (value != null) ? decryptString(-964675200 - -656, 964675200 - 6829, (int)key1) : null; 
    component.putClientProperty(propertyName, value);
    component.putClientProperty(decryptString(-964675200 - -657, -964675200 - 2378, (int)key1), status);
  }
  
  private JComponent createFooterPanel(long key) {
    long key1 = key ^ 0x328ebc908070L;
    long key2 = key ^ 0x27e072e6cf75L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag gridBag = (new GridBag()).setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.NONE).setDefaultWeightX(0, 1.0D).setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
    JComponent section = createProvidersPanel(key1);
    JLabel accountLabel = new JLabel(IdeBundle.message(decryptString(-1876660260 - -4107, 1876660260 - 3534, (int)key), new Object[0]));
    accountLabel.setForeground(ButtonFactory.ACCENT);
    ActionLink loginViaJetPass = new ActionLink(IdeBundle.message(decryptString(-1876660260 - -4106, 1876660260 + 16998, (int)key), new Object[0]), event -> {
          try {
            long key3 = 41406954557330L;
            // The URL lookup and the executor call are resolved reflectively.
            Object[] args = ClassRefTable.argsObj((Runnable)() -> {
                  try {
                    long key4 = 93977761862662L;
                    long key5 = key4 ^ 0x425bf3bcf4b9L;
                    try {
                      Object[] urlArgs = ClassRefTable.argsLong(key5);
                      Method urlMethod = ClassRefTable.findMethod(-3143686979326125291L, key4);
                      String url;
                      try {
                        url = (String)urlMethod.invoke(null, urlArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      } 
                      BrowserUtil.browse(url);
                    } catch (IOException e) {
                      LOG.error(decryptString(417589020 - (char) -10639, -417589020 - -(char) -31633, (int)key4), e);
                    } 
                  } catch (Throwable t) {
                    throw sneakyThrow(t);
                  } 
                });
            Method method = ClassRefTable.findMethod(5739699595280388526L, key3);
            try {
              method.invoke(this.executor, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
          } catch (Throwable t) {
            throw sneakyThrow(t);
          } 
        });
    ActionLink browseActionLink = new ActionLink(IdeBundle.message(decryptString(-1876660260 - -4101, -1876660260 - 24121, (int)key), new Object[0]), event -> BrowserUtil.browse(decryptString(-1783862700 - -8651, 1783862700 - (char) -28397, (int)137926068619443L)));
    JLabel accountUnavailable = new JLabel(IdeBundle.message(decryptString(-1876660260 - -4100, 1876660260 + 24303, (int)key), new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink retry = new ActionLink(IdeBundle.message(decryptString(-1876660260 - -4103, 1876660260 + 10767, (int)key), new Object[0]), event -> {
          long key3 = 115139956483743L;
          long key4 = key3 ^ 0x43d058e20cceL;
          long key5 = key3 ^ 0x5d26286cf835L;
          long key6 = key3 ^ 0x5ed2bed2269cL;
          int flag = FlagHelper.check();
          if (flag == 0) {
            if (isAvailable(this.authenticator, key4))
              this.authenticator.start(key5); 
            LoginStatistics.instance().track();
          } 
          this.manager.open(key6, true, null);
        });
    Box authError = Box.createHorizontalBox();
    authError.add(accountUnavailable);
    authError.add(Box.createHorizontalStrut(5));
    authError.add(retry);
    authError.setVisible(false);
    this.manager.addListener(new ErrorBoxListener(this, authError), key2);
    Box loginLink = Box.createHorizontalBox();
    loginLink.add(accountLabel);
    loginLink.add(Box.createHorizontalStrut(5));
    loginLink.add(loginViaJetPass);
    loginLink.setBorder(JBUI.Borders.empty());
    panel.add(Box.createHorizontalGlue(), gridBag.nextLine().next());
    panel.add(section, gridBag.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), gridBag.next());
    panel.add(loginLink, gridBag.nextLine().next().coverLine(3).insetTop(22));
    panel.add(authError, gridBag.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), gridBag.nextLine().next().coverLine(3).weighty(1.0D));
    panel.add(browseActionLink, gridBag.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }
  
  private static boolean isAvailable(Availability instance, long key) {
    long key1 = key ^ 0x2f7ea8d51ae2L;
    long key2 = key1 >>> 8;
    int flag = (int)(key1 << 56 >>> 56);
    int flag1 = FlagHelper.check();
    if (flag1 != 0)
      return instance.isEnabled(key2, (byte)flag); 
    return instance != null && !instance.isEnabled(key2, (byte)flag);
  }
  
  @NotNull
  private JComponent createProvidersPanel(long key) {
    long key1 = key ^ 0x360ac427e8a0L;
    long key2 = key ^ 0x3d6a73b599abL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());
    GridBag gridBag = (new GridBag()).setDefaultWeightX(1.0D).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.insets(0));
    JButton googleProviderButton = ButtonFactory.createButton(IdeBundle.message(decryptString(750113610 - (char) -11336, -750113610 - -(char) -10998, (int)key), new Object[0]), key1, event -> onProviderSelected(null, 0x7b7ceb28cc2fL ^ 0x4138038757eaL, event));
    googleProviderButton.setPreferredSize(new JBDimension(230, 38));
    googleProviderButton.setMinimumSize(new JBDimension(230, 38));
    panel.add(googleProviderButton, gridBag.nextLine().next());
    loadProviders(key2, (Consumer<List>)(list -> {
          try {
            long key3 = 65567780784992L;
            long key4 = key3 ^ 0x5632efce669eL;
            long key5 = key4 >>> 8;
            int flag = (int)(key4 << 56 >>> 56);
            Object[] args = ClassRefTable.emptyArgs();
            Method method = ClassRefTable.findMethod(5427486168572131129L, key3);
            boolean isEmpty;
            try {
              isEmpty = (Boolean)method.invoke(list, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
            if (!isEmpty) {
              panel.add(createSeparator(key5, (byte)flag), gridBag.nextLine().next().insets(5, 0, 5, 0));
              Box providerList = Box.createHorizontalBox();
              list.forEach((Consumer<Pair>)pair -> {
                    int flag1 = FlagHelper.check();
                    if (flag1 != 0)
                      return; 
                    if (providerList.getComponentCount() > 0)
                      providerList.add(Box.createHorizontalGlue()); 
                    providerList.add(createProviderButton((B1)pair.first, (Image)pair.second));
                  });
              panel.add(providerList, gridBag.nextLine().next());
              revalidate();
            } 
          } catch (Throwable t) {
            throw sneakyThrow(t);
          } 
        }));
    return panel;
  }
  
  private JComponent createProviderButton(B1 provider, Image image) {
    JButton button = new JButton();
    button.setIcon((image != null) ? new ImageIcon(image) : AllIcons.General.NotificationWarning);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.addActionListener(event -> onProviderSelected(provider, 0x39a2de25dce0L ^ 0x3e6368a4725L, event));
    Dimension preferredSize = button.getPreferredSize();
    preferredSize.width = 30;
    button.setPreferredSize(preferredSize);
    return button;
  }
  
  private void loadProviders(long key, Consumer consumer) {
    try {
      AsyncResult result = this.manager.loadAsync();
      Object[] args = ClassRefTable.argsObj((Runnable)() -> {
            List list = ContainerUtil.map((List)result.get(5000L, TimeUnit.MILLISECONDS), given -> {
                  B1 provider = (B1)given;
                  long key4 = 0x7cc97652f97aL ^ 0x784cbc1fff36L;
                  return Pair.create(provider, loadProviderIcon(key4 >>> 8, (byte)(int)(key4 << 56 >>> 56), provider));
                });
            SwingUtilities.invokeLater(() -> {
                  try {
                    long key1 = 50495257863148L;
                    Object[] acceptArgs = ClassRefTable.argsObj(list);
                    Method acceptMethod = ClassRefTable.findMethod(7183196074659557313L, key1);
                    try {
                      acceptMethod.invoke(consumer, acceptArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                  } catch (Throwable t) {
                    throw sneakyThrow(t);
                  } 
                });
          });
      Method method = ClassRefTable.findMethod(-6720586367680906062L, key);
      try {
        method.invoke(this.executor, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }
  
  private static Image loadProviderIcon(long key, byte keyLow, B1 provider) {
    try {
      long key1 = key << 8 | (long)keyLow << 56 >>> 56;
      boolean underDarcula = UIUtil.isUnderDarcula();
      try {
        String url;
        if (underDarcula) {
          Object[] args = ClassRefTable.emptyArgs();
          Method method = ClassRefTable.findMethod(438156170723242083L, key1);
          try {
            url = (String)method.invoke(provider, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          } 
        } else {
          Object[] args = ClassRefTable.emptyArgs();
          Method method = ClassRefTable.findMethod(438254505617112474L, key1);
          try {
            url = (String)method.invoke(provider, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          } 
        } 
        return SVGLoader.load(new URL(url), 1.0F);
      } catch (MalformedURLException e) {
        LOG.error(decryptString(900844110 + (char) -1898, -900844110 + -(char) -5922, (int)key1), e);
      } catch (IOException e2) {
        LOG.error(decryptString(900844110 + (char) -1897, 900844110 + (char) -15569, (int)key1), e2);
      } 
      return null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }
  
  private void onProviderSelected(B1 provider, long key, ActionEvent event) {
    try {
      long key1 = key ^ 0x57cfaae1f9dcL;
      int flag = FlagHelper.read();
      this.manager.selectProvider(provider, key1);
      String source;
      if (flag != 0 && provider == null) {
        source = decryptString(391112880 + 30399, 391112880 + 17341, (int)key);
      } else {
        Object[] args = ClassRefTable.emptyArgs();
        Method method = ClassRefTable.findMethod(-7233623568624353312L, key);
        try {
          source = (String)method.invoke(provider, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        } 
      } 
      LoginStatistics.instance().log(LoginDialogEvent.LoginDialog, source, FusInputEvent.from(event));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }
  
  @NotNull
  private static JComponent createSeparator(long key, byte keyLow) {
    long key1 = key << 8 | (long)keyLow << 56 >>> 56;
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decryptString(544857990 + 2511, -544857990 - -13098, (int)key1), new Object[0]));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }
  
  private void showTooltip(@NotNull @Nls String message, @NotNull JComponent owner) {
    JPanel popupContent = new JPanel();
    popupContent.add(new JLabel(message));
    popupContent.setBackground(JBColor.background());
    popupContent.setBorder(JBUI.Borders.customLine(JBColor.gray));
    Popup popup = createPopup(owner, popupContent);
    popup.show();
    (new Alarm(this)).addRequest(() -> popup.hide(), 3000);
  }
  
  private static Popup createPopup(JComponent owner, JComponent popupContent) {
    Dimension contentSize = popupContent.getPreferredSize();
    int x = owner.getSize().width / 2 - contentSize.width / 2;
    int y = -contentSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, owner);
    return PopupFactory.getSharedInstance().getPopup(owner, popupContent, point.x, point.y);
  }
  
  // Decodes an entry of the string table on first use and caches it.
  private static String decryptString(int first, int second, int key) {
    int index = (first ^ key ^ 0xffffc4b8) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 114; break;
        case 1: seed = 92; break;
        case 2: seed = 152; break;
        case 3: seed = 133; break;
        case 4: seed = 196; break;
        case 5: seed = 122; break;
        case 6: seed = 76; break;
        case 7: seed = 82; break;
        case 8: seed = 18; break;
        case 9: seed = 111; break;
        case 10: seed = 98; break;
        case 11: seed = 147; break;
        case 12: seed = 223; break;
        case 13: seed = 85; break;
        case 14: seed = 240; break;
        case 15: seed = 86; break;
        case 16: seed = 158; break;
        case 17: seed = 11; break;
        case 18: seed = 187; break;
        case 19: seed = 204; break;
        case 20: seed = 54; break;
        case 21: seed = 207; break;
        case 22: seed = 62; break;
        case 23: seed = 137; break;
        case 24: seed = 130; break;
        case 25: seed = 96; break;
        case 26: seed = 87; break;
        case 27: seed = 94; break;
        case 28: seed = 22; break;
        case 29: seed = 221; break;
        case 30: seed = 201; break;
        case 31: seed = 89; break;
        case 32: seed = 56; break;
        case 33: seed = 31; break;
        case 34: seed = 225; break;
        case 35: seed = 45; break;
        case 36: seed = 38; break;
        case 37: seed = 15; break;
        case 38: seed = 155; break;
        case 39: seed = 33; break;
        case 40: seed = 246; break;
        case 41: seed = 37; break;
        case 42: seed = 179; break;
        case 43: seed = 20; break;
        case 44: seed = 188; break;
        case 45: seed = 213; break;
        case 46: seed = 193; break;
        case 47: seed = 142; break;
        case 48: seed = 190; break;
        case 49: seed = 21; break;
        case 50: seed = 104; break;
        case 51: seed = 72; break;
        case 52: seed = 128; break;
        case 53: seed = 83; break;
        case 54: seed = 141; break;
        case 55: seed = 205; break;
        case 56: seed = 126; break;
        case 57: seed = 238; break;
        case 58: seed = 60; break;
        case 59: seed = 3; break;
        case 60: seed = 182; break;
        case 61: seed = 254; break;
        case 62: seed = 84; break;
        case 63: seed = 166; break;
        case 64: seed = 251; break;
        case 65: seed = 173; break;
        case 66: seed = 232; break;
        case 67: seed = 249; break;
        case 68: seed = 68; break;
        case 69: seed = 65; break;
        case 70: seed = 165; break;
        case 71: seed = 123; break;
        case 72: seed = 117; break;
        case 73: seed = 144; break;
        case 74: seed = 139; break;
        case 75: seed = 184; break;
        case 76: seed = 0; break;
        case 77: seed = 163; break;
        case 78: seed = 10; break;
        case 79: seed = 110; break;
        case 80: seed = 235; break;
        case 81: seed = 73; break;
        case 82: seed = 183; break;
        case 83: seed = 195; break;
        case 84: seed = 174; break;
        case 85: seed = 224; break;
        case 86: seed = 162; break;
        case 87: seed = 159; break;
        case 88: seed = 157; break;
        case 89: seed = 231; break;
        case 90: seed = 156; break;
        case 91: seed = 250; break;
        case 92: seed = 216; break;
        case 93: seed = 47; break;
        case 94: seed = 57; break;
        case 95: seed = 206; break;
        case 96: seed = 59; break;
        case 97: seed = 9; break;
        case 98: seed = 121; break;
        case 99: seed = 71; break;
        case 100: seed = 64; break;
        case 101: seed = 61; break;
        case 102: seed = 88; break;
        case 103: seed = 41; break;
        case 104: seed = 14; break;
        case 105: seed = 180; break;
        case 106: seed = 192; break;
        case 107: seed = 176; break;
        case 108: seed = 106; break;
        case 109: seed = 120; break;
        case 110: seed = 70; break;
        case 111: seed = 203; break;
        case 112: seed = 241; break;
        case 113: seed = 209; break;
        case 114: seed = 17; break;
        case 115: seed = 78; break;
        case 116: seed = 208; break;
        case 117: seed = 125; break;
        case 118: seed = 108; break;
        case 119: seed = 169; break;
        case 120: seed = 143; break;
        case 121: seed = 25; break;
        case 122: seed = 237; break;
        case 123: seed = 95; break;
        case 124: seed = 40; break;
        case 125: seed = 12; break;
        case 126: seed = 244; break;
        case 127: seed = 226; break;
        case 128: seed = 49; break;
        case 129: seed = 161; break;
        case 130: seed = 214; break;
        case 131: seed = 52; break;
        case 132: seed = 58; break;
        case 133: seed = 172; break;
        case 134: seed = 23; break;
        case 135: seed = 233; break;
        case 136: seed = 185; break;
        case 137: seed = 30; break;
        case 138: seed = 135; break;
        case 139: seed = 167; break;
        case 140: seed = 222; break;
        case 141: seed = 43; break;
        case 142: seed = 48; break;
        case 143: seed = 36; break;
        case 144: seed = 46; break;
        case 145: seed = 194; break;
        case 146: seed = 42; break;
        case 147: seed = 100; break;
        case 148: seed = 29; break;
        case 149: seed = 218; break;
        case 150: seed = 6; break;
        case 151: seed = 35; break;
        case 152: seed = 191; break;
        case 153: seed = 212; break;
        case 154: seed = 81; break;
        case 155: seed = 7; break;
        case 156: seed = 124; break;
        case 157: seed = 101; break;
        case 158: seed = 119; break;
        case 159: seed = 178; break;
        case 160: seed = 228; break;
        case 161: seed = 2; break;
        case 162: seed = 90; break;
        case 163: seed = 129; break;
        case 164: seed = 32; break;
        case 165: seed = 175; break;
        case 166: seed = 186; break;
        case 167: seed = 118; break;
        case 168: seed = 109; break;
        case 169: seed = 131; break;
        case 170: seed = 236; break;
        case 171: seed = 132; break;
        case 172: seed = 140; break;
        case 173: seed = 189; break;
        case 174: seed = 67; break;
        case 175: seed = 4; break;
        case 176: seed = 138; break;
        case 177: seed = 150; break;
        case 178: seed = 253; break;
        case 179: seed = 99; break;
        case 180: seed = 153; break;
        case 181: seed = 105; break;
        case 182: seed = 247; break;
        case 183: seed = 91; break;
        case 184: seed = 115; break;
        case 185: seed = 168; break;
        case 186: seed = 116; break;
        case 187: seed = 239; break;
        case 188: seed = 51; break;
        case 189: seed = 53; break;
        case 190: seed = 164; break;
        case 191: seed = 55; break;
        case 192: seed = 1; break;
        case 193: seed = 24; break;
        case 194: seed = 197; break;
        case 195: seed = 34; break;
        case 196: seed = 136; break;
        case 197: seed = 211; break;
        case 198: seed = 107; break;
        case 199: seed = 146; break;
        case 200: seed = 134; break;
        case 201: seed = 112; break;
        case 202: seed = 171; break;
        case 203: seed = 242; break;
        case 204: seed = 229; break;
        case 205: seed = 160; break;
        case 206: seed = 16; break;
        case 207: seed = 245; break;
        case 208: seed = 63; break;
        case 209: seed = 66; break;
        case 210: seed = 154; break;
        case 211: seed = 234; break;
        case 212: seed = 200; break;
        case 213: seed = 8; break;
        case 214: seed = 181; break;
        case 215: seed = 248; break;
        case 216: seed = 127; break;
        case 217: seed = 13; break;
        case 218: seed = 79; break;
        case 219: seed = 28; break;
        case 220: seed = 74; break;
        case 221: seed = 77; break;
        case 222: seed = 255; break;
        case 223: seed = 39; break;
        case 224: seed = 97; break;
        case 225: seed = 26; break;
        case 226: seed = 102; break;
        case 227: seed = 202; break;
        case 228: seed = 230; break;
        case 229: seed = 44; break;
        case 230: seed = 75; break;
        case 231: seed = 177; break;
        case 232: seed = 210; break;
        case 233: seed = 199; break;
        case 234: seed = 243; break;
        case 235: seed = 113; break;
        case 236: seed = 151; break;
        case 237: seed = 19; break;
        case 238: seed = 50; break;
        case 239: seed = 227; break;
        case 240: seed = 170; break;
        case 241: seed = 103; break;
        case 242: seed = 252; break;
        case 243: seed = 219; break;
        case 244: seed = 149; break;
        case 245: seed = 27; break;
        case 246: seed = 148; break;
        case 247: seed = 80; break;
        case 248: seed = 145; break;
        case 249: seed = 217; break;
        case 250: seed = 69; break;
        case 251: seed = 5; break;
        case 252: seed = 93; break;
        case 253: seed = 198; break;
        case 254: seed = 215; break;
        default: seed = 220; break;
      }
      int mixed = second ^ key;
      int evenMask = (mixed & 0xff) - seed;
      if (evenMask < 0)
        evenMask += 256; 
      int oddMask = ((mixed & 0xffff) >>> 8) - seed;
      if (oddMask < 0)
        oddMask += 256; 
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        } 
      } 
      decryptedStrings[index] = new String(chars).intern();
    } 
    return decryptedStrings[index];
  }
  
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  static  {
    // Fills the encoded string table from two packed blobs.
    String[] decoded = new String[36];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\r';
    int position = -1;
    int seed = 11;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0: salt = 48; break;
          case 1: salt = 7; break;
          case 2: salt = 108; break;
          case 3: salt = 73; break;
          case 4: salt = 28; break;
          case 5: salt = 124; break;
          default: salt = 53; break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ salt));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      } 
      if (lastBlob)
        break; 
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      seed = 17;
      lastBlob = true;
    } 
    encryptedStrings = decoded;
    decryptedStrings = new String[36];
  }
}
