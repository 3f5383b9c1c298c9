package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.product.licensing.client.EventSource;
import com.core.plugin.licensing.FeedbackIds;
import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.plugin.feedback.core.ProjectTracker;
import com.plugin.feedback.core.model.FeedbackItem;
import com.plugin.feedback.core.model.SessionTracker;
import com.d.g.g.notifications.EntryProvider;
import com.d.g.g.notifications.ErrorDialogHandler;
import com.d.g.g.notifications.FeedbackPanel;
import com.d.g.g.notifications.NotificationUtil;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseFeedbackTask
      extends BackgroundTask {
   private final ProjectTracker holder;
   private final Consumer<Project> projectCallback;
   private final BiConsumer<Project, LicensingFacade> licensingCallback;
   final Future<Project> projectFuture;
   private final ListItem host;
   final Date startDate;
   private final int productCode;
   private final String label;
   private final Collection<FeedbackItem> items;
   private final String tag;
   private volatile boolean running;
   private static final String[] encryptedStrings;
   private static final String[] decryptedStrings;

   // Builds the encrypted string table read by decrypt
   static {
      String[] table = new String[10];
      int count = 0;
      String data = "";
      int dataLength = ""
               .length();
      char chunkLength = '\u001a';
      int position = -1;
      outer:
      while (true) {
         int seed = 60;
         position++;
         String chunk = data.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int mask = seed;
            int finished;
            if (charCount <= 1) {
               finished = 0;
            } else {
               finished = 1;
            }
            while (true) {
               if (finished != 0) {
                  if (charCount <= index) {
                     String value = new String(chars).intern();
                     switch (currentStage) {
                        case 0:
                           table[count++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              break;
                           }
                           encryptedStrings = table;
                           decryptedStrings = new String[10];
                           break outer;
                        default:
                           table[count++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              continue outer;
                           }
                           data = "";
                           dataLength = ""
                                    .length();
                           chunkLength = '\u0007';
                           position = -1;
                           break;
                     }
                     seed = 52;
                     position++;
                     chunk = data.substring(position, position + chunkLength);
                     stage = 0;
                     break;
                  }
                  finished = 0;
                  continue;
               }
               int key = mask;
               int slot = index;
               while (true) {
                  char current = chars[slot];
                  int salt;
                  switch (index % 7) {
                     case 0:
                        salt = 124;
                        break;
                     case 1:
                        salt = 94;
                        break;
                     case 2:
                        salt = 35;
                        break;
                     case 3:
                        salt = 22;
                        break;
                     case 4:
                        salt = 88;
                        break;
                     case 5:
                        salt = 125;
                        break;
                     default:
                        salt = 105;
                        break;
                  }
                  chars[slot] = (char) (current ^ (key ^ salt));
                  index++;
                  if (mask != 0) {
                     finished = 1;
                     break;
                  }
                  key = mask;
                  slot = mask;
               }
            }
         }
      }
   }

   public LicenseFeedbackTask(ListItem host, Date startDate, int productCodeAndVersion, String productName, Collection<FeedbackItem> items, SessionStore store, String tag, Future<Project> projectFuture, Consumer<Project> projectCallback, BiConsumer<Project, LicensingFacade> licensingCallback) {
      super(new TaskDescriptor(productName, host), store);
      long key = 51907793469039L;
      try {
         this.running = true;
         this.host = host;
         this.startDate = startDate != null ? startDate : new Date();
         this.productCode = productCodeAndVersion;
         this.label = productName;
         this.tag = tag;
         // The target method is resolved at runtime
         Object[] args = MethodResolver.args(items);
         Method method = MethodResolver.resolve(4493215066192646171L, key);
         Collection resolvedItems;
         try {
            resolvedItems = (Collection) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.items = resolvedItems;
         this.projectFuture = projectFuture;
         this.holder = new ErrorDialogHandler(new SessionTracker(host.getName()));
         this.projectCallback = projectCallback;
         this.licensingCallback = licensingCallback;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   protected boolean isRunning() {
      return this.running;
   }

   @Override
   public ProjectTracker getHolder() {
      return this.holder;
   }

   @Override
   protected EventSource createWorker() {
      return new LicenseWorker(this, this.host, this.productCode, String.valueOf(this.productCode), this.tag, this);
   }

   @Override
   @NotNull
   protected EntryProvider createTask(ListItem item, FeedbackMode mode, @Nullable String description) {
      return new LicenseEntryProvider(this, this.label, item, mode, description);
   }

   @Override
   @NotNull
   public CompletableFuture<?> start(@NotNull FeedbackMode mode) {
      try {
         long key = 33037926451443L;
         if (mode == null) {
            $$$reportNull$$$0(0);
         }

         this.currentSession = new Session(this, this.getStore());
         Iterator iterator = this.items.iterator();

         while (iterator.hasNext()) {
            FeedbackItem item = (FeedbackItem) iterator.next();
            this.entries.add(new PluginEntry(this, item, this.tag));
         }

         try {
            mode.apply();
         } finally {
            Object[] listArgs = MethodResolver.noArgs();
            Method listMethod = MethodResolver.resolve(-3972238216709753099L, key);
            List list;
            try {
               list = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            LoadStatus status = filterPlugins(list);
            Collection collected = selectEntries(true, null);
            FeedbackSettings settings = this.currentSession.getSettings();
            if (status == LoadStatus.UPDATED && settings != null) {
               LicenseWorker.record(this.currentSession.getId(), settings, new Date());
            }

            if (status.isActive() && collected.isEmpty()) {
               dispatch(FeedbackMode.DEFAULT);
               NotificationUtil.withApplication(application -> {
                  long lambdaKey = 16155835622697L;
                  long checkKey = lambdaKey ^ 0x4dd7f93b6675L;
                  try {
                     if (isEligible(checkKey) && getConfig().isFeedbackEnabled()
                           && ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                        application.invokeLater(() -> showFeedback(true), ModalityState.NON_MODAL);
                     }
                  } finally {
                     whenLicensed();
                  }
               });
            } else {
               LicenseWorker.schedule(900000L, this);
               NotificationUtil.withApplication(application -> {
                  long lambdaKey = 122858201931906L;
                  long checkKey = lambdaKey ^ 0x2cdb4c9763deL;
                  if (status == LoadStatus.EXPIRED) {
                     handleExpired(application);
                     return;
                  }

                  if (shouldStop(status, collected)) {
                     dispatch(FeedbackMode.DEFAULT);
                     return;
                  }

                  ListItem selected = null;
                  if (status.isActive() && (!(settings instanceof TextRecord) || ((TextRecord) settings).isVerified())) {
                     Iterator entryIterator = collected.iterator();

                     while (entryIterator.hasNext()) {
                        PluginEntry entry = (PluginEntry) entryIterator.next();
                        if (entry.getSettings() != null) {
                           continue;
                        }

                        selected = entry.getListItem();
                        break;
                     }
                  }

                  com.jetbrains.g.g.dZ info;
                  if (!status.isActive() && isEligible(checkKey)) {
                     info = new com.jetbrains.g.g.dZ<>(null,
                           FeedbackIds.build(decrypt(-662427780 - 4707,
                           -662427780 - -1460, (int) lambdaKey), this.label));
                  } else {
                     info = null;
                  }

                  showNotification(application, selected, info);
               });
            }
         }

         Object[] futureArgs = MethodResolver.args(null);
         Method futureMethod = MethodResolver.resolve(-3980228599829595034L, key);
         CompletableFuture future;
         try {
            future = (CompletableFuture) futureMethod.invoke(null, futureArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         if (future == null) {
            $$$reportNull$$$0(1);
         }

         return future;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   protected final void notifyProjectReady() {
      try {
         final Project project = this.projectFuture.get(10L, TimeUnit.MILLISECONDS);
         if (project == null) {
            return;
         }

         if (!project.isDisposed()) {
            Application application = ApplicationManager.getApplication();
            if (application == null) {
               return;
            }

            application.invokeLater(() -> {
               if (!project.isDisposed()) {
                  this.projectCallback.accept(project);
               }

            }, ModalityState.NON_MODAL);
         }
      } catch (Throwable ignored) {
      }

   }

   @Override
   protected final void execute() {
      this.notifyProjectReady();
   }

   @Override
   @NotNull
   public CompletableFuture<?> whenLicensed() {
      CompletableFuture<?> resource = super.whenLicensed();
      if (this.projectFuture.isDone() && !this.projectFuture.isCancelled()) {
         resource = resource.thenApply((r) -> {
            if (r instanceof LicensingFacade) {
               try {
                  final Project project = this.projectFuture.get();
                  Application application = ApplicationManager.getApplication();
                  application.invokeLater(() -> {
                     this.licensingCallback.accept(project, (LicensingFacade) r);
                  }, ModalityState.any());
               } catch (Throwable ignored) {
               }
            }

            return r;
         });
      }

      if (resource == null) {
         $$$reportNull$$$0(2);
      }

      return resource;
   }

   private void dispatch(@NotNull FeedbackPanel panel) {
      if (panel == null) {
         $$$reportNull$$$0(3);
      }

      SwingUtilities.invokeLater(new ShowPanelTask(this, panel));
   }

   @Override
   protected void dispose() {
      try {
         this.running = false;
         TimeoutTracker.setCallback(null);
         SmartList<Session> sessions = new SmartList<>();
         Session session = this.currentSession;
         if (session != null) {
            sessions.add(session);
         }

         sessions.addAll(this.entries);
         Iterator<Session> iterator = sessions.iterator();

         while (iterator.hasNext()) {
            Session current = iterator.next();
            Iterator<FeedbackSession<?>> children = current.getChildren().iterator();

            while (children.hasNext()) {
               FeedbackSession<?> child = children.next();
               child.stop();
            }
         }
      } finally {
         super.dispose();
      }

   }

   private static void $$$reportNull$$$0(int index) {
      long key = 63906899060296L;
      String format;
      switch (index) {
         case 1:
         case 2:
            format = decrypt(-2080605180 + -(char) -6093, 2080605180 + (char) -2831, (int) key);
            break;
         default:
            format = decrypt(-2080605180 + -(char) -6094, 2080605180 + (char) -21075, (int) key);
            break;
      }

      Object[] args;
      switch (index) {
         case 1:
         case 2:
            args = new Object[2];
            break;
         default:
            args = new Object[3];
            break;
      }

      switch (index) {
         case 1:
         case 2:
            args[0] = decrypt(-2080605180 + -(char) -6099, 2080605180 + (char) -27836, (int) key);
            break;
         default:
            args[0] = decrypt(-2080605180 + -(char) -6092, -2080605180 + -(char) -26588, (int) key);
            break;
      }

      switch (index) {
         case 1:
            args[1] = decrypt(-2080605180 + -(char) -6097, 2080605180 + (char) -31739, (int) key);
            break;
         case 2:
            args[1] = decrypt(-2080605180 + -(char) -6096, 2080605180 + (char) -30413, (int) key);
            break;
         default:
            args[1] = decrypt(-2080605180 + -(char) -6098, 2080605180 + (char) -6170, (int) key);
            break;
      }

      switch (index) {
         case 1:
         case 2:
            break;
         case 3:
            args[2] = decrypt(-2080605180 + -(char) -6102, 2080605180 + (char) -12820, (int) key);
            break;
         default:
            args[2] = decrypt(-2080605180 + -(char) -6103, 2080605180 + (char) -14213, (int) key);
            break;
      }

      String message = String.format(format, args);
      RuntimeException exception;
      switch (index) {
         case 1:
         case 2:
            exception = new IllegalStateException(message);
            break;
         default:
            exception = new IllegalArgumentException(message);
            break;
      }

      throw exception;
   }

   // Decodes and caches an entry of the encrypted string table
   private static String decrypt(int first, int second, int key) {
      int slot = (first ^ key ^ 0xfffff59b) & 0xffff;
      if (decryptedStrings[slot] == null) {
         char[] chars = encryptedStrings[slot].toCharArray();
         int salt;
         switch (chars[0] & 0xff) {
            case 0: salt = 241; break;
            case 1: salt = 78; break;
            case 2: salt = 185; break;
            case 3: salt = 25; break;
            case 4: salt = 231; break;
            case 5: salt = 77; break;
            case 6: salt = 159; break;
            case 7: salt = 112; break;
            case 8: salt = 250; break;
            case 9: salt = 29; break;
            case 10: salt = 141; break;
            case 11: salt = 196; break;
            case 12: salt = 17; break;
            case 13: salt = 148; break;
            case 14: salt = 121; break;
            case 15: salt = 217; break;
            case 16: salt = 55; break;
            case 17: salt = 226; break;
            case 18: salt = 37; break;
            case 19: salt = 187; break;
            case 20: salt = 31; break;
            case 21: salt = 244; break;
            case 22: salt = 99; break;
            case 23: salt = 102; break;
            case 24: salt = 251; break;
            case 25: salt = 237; break;
            case 26: salt = 165; break;
            case 27: salt = 5; break;
            case 28: salt = 6; break;
            case 29: salt = 138; break;
            case 30: salt = 2; break;
            case 31: salt = 230; break;
            case 32: salt = 179; break;
            case 33: salt = 180; break;
            case 34: salt = 19; break;
            case 35: salt = 146; break;
            case 36: salt = 16; break;
            case 37: salt = 76; break;
            case 38: salt = 105; break;
            case 39: salt = 48; break;
            case 40: salt = 66; break;
            case 41: salt = 162; break;
            case 42: salt = 245; break;
            case 43: salt = 33; break;
            case 44: salt = 43; break;
            case 45: salt = 161; break;
            case 46: salt = 7; break;
            case 47: salt = 154; break;
            case 48: salt = 126; break;
            case 49: salt = 182; break;
            case 50: salt = 127; break;
            case 51: salt = 97; break;
            case 52: salt = 194; break;
            case 53: salt = 200; break;
            case 54: salt = 120; break;
            case 55: salt = 68; break;
            case 56: salt = 21; break;
            case 57: salt = 85; break;
            case 58: salt = 236; break;
            case 59: salt = 255; break;
            case 60: salt = 253; break;
            case 61: salt = 57; break;
            case 62: salt = 14; break;
            case 63: salt = 151; break;
            case 64: salt = 177; break;
            case 65: salt = 219; break;
            case 66: salt = 213; break;
            case 67: salt = 243; break;
            case 68: salt = 4; break;
            case 69: salt = 50; break;
            case 70: salt = 178; break;
            case 71: salt = 186; break;
            case 72: salt = 248; break;
            case 73: salt = 137; break;
            case 74: salt = 106; break;
            case 75: salt = 80; break;
            case 76: salt = 34; break;
            case 77: salt = 155; break;
            case 78: salt = 135; break;
            case 79: salt = 63; break;
            case 80: salt = 83; break;
            case 81: salt = 109; break;
            case 82: salt = 134; break;
            case 83: salt = 122; break;
            case 84: salt = 234; break;
            case 85: salt = 56; break;
            case 86: salt = 190; break;
            case 87: salt = 69; break;
            case 88: salt = 232; break;
            case 89: salt = 62; break;
            case 90: salt = 38; break;
            case 91: salt = 174; break;
            case 92: salt = 51; break;
            case 93: salt = 171; break;
            case 94: salt = 108; break;
            case 95: salt = 61; break;
            case 96: salt = 52; break;
            case 97: salt = 246; break;
            case 98: salt = 8; break;
            case 99: salt = 211; break;
            case 100: salt = 32; break;
            case 101: salt = 20; break;
            case 102: salt = 152; break;
            case 103: salt = 10; break;
            case 104: salt = 210; break;
            case 105: salt = 49; break;
            case 106: salt = 30; break;
            case 107: salt = 169; break;
            case 108: salt = 175; break;
            case 109: salt = 142; break;
            case 110: salt = 74; break;
            case 111: salt = 249; break;
            case 112: salt = 103; break;
            case 113: salt = 101; break;
            case 114: salt = 40; break;
            case 115: salt = 60; break;
            case 116: salt = 227; break;
            case 117: salt = 3; break;
            case 118: salt = 111; break;
            case 119: salt = 198; break;
            case 120: salt = 170; break;
            case 121: salt = 73; break;
            case 122: salt = 195; break;
            case 123: salt = 184; break;
            case 124: salt = 240; break;
            case 125: salt = 95; break;
            case 126: salt = 143; break;
            case 127: salt = 145; break;
            case 128: salt = 35; break;
            case 129: salt = 26; break;
            case 130: salt = 36; break;
            case 131: salt = 160; break;
            case 132: salt = 107; break;
            case 133: salt = 72; break;
            case 134: salt = 224; break;
            case 135: salt = 124; break;
            case 136: salt = 189; break;
            case 137: salt = 1; break;
            case 138: salt = 65; break;
            case 139: salt = 71; break;
            case 140: salt = 22; break;
            case 141: salt = 13; break;
            case 142: salt = 252; break;
            case 143: salt = 28; break;
            case 144: salt = 235; break;
            case 145: salt = 92; break;
            case 146: salt = 202; break;
            case 147: salt = 44; break;
            case 148: salt = 197; break;
            case 149: salt = 147; break;
            case 150: salt = 223; break;
            case 151: salt = 11; break;
            case 152: salt = 115; break;
            case 153: salt = 207; break;
            case 154: salt = 158; break;
            case 155: salt = 221; break;
            case 156: salt = 110; break;
            case 157: salt = 214; break;
            case 158: salt = 220; break;
            case 159: salt = 93; break;
            case 160: salt = 54; break;
            case 161: salt = 205; break;
            case 162: salt = 222; break;
            case 163: salt = 225; break;
            case 164: salt = 203; break;
            case 165: salt = 12; break;
            case 166: salt = 157; break;
            case 167: salt = 87; break;
            case 168: salt = 166; break;
            case 169: salt = 15; break;
            case 170: salt = 96; break;
            case 171: salt = 133; break;
            case 172: salt = 53; break;
            case 173: salt = 114; break;
            case 174: salt = 188; break;
            case 175: salt = 215; break;
            case 176: salt = 218; break;
            case 177: salt = 0; break;
            case 178: salt = 39; break;
            case 179: salt = 59; break;
            case 180: salt = 130; break;
            case 181: salt = 172; break;
            case 182: salt = 167; break;
            case 183: salt = 208; break;
            case 184: salt = 206; break;
            case 185: salt = 67; break;
            case 186: salt = 89; break;
            case 187: salt = 100; break;
            case 188: salt = 168; break;
            case 189: salt = 41; break;
            case 190: salt = 58; break;
            case 191: salt = 201; break;
            case 192: salt = 233; break;
            case 193: salt = 84; break;
            case 194: salt = 129; break;
            case 195: salt = 209; break;
            case 196: salt = 136; break;
            case 197: salt = 164; break;
            case 198: salt = 125; break;
            case 199: salt = 204; break;
            case 200: salt = 90; break;
            case 201: salt = 156; break;
            case 202: salt = 70; break;
            case 203: salt = 123; break;
            case 204: salt = 144; break;
            case 205: salt = 113; break;
            case 206: salt = 193; break;
            case 207: salt = 140; break;
            case 208: salt = 254; break;
            case 209: salt = 46; break;
            case 210: salt = 139; break;
            case 211: salt = 47; break;
            case 212: salt = 183; break;
            case 213: salt = 81; break;
            case 214: salt = 132; break;
            case 215: salt = 247; break;
            case 216: salt = 88; break;
            case 217: salt = 104; break;
            case 218: salt = 118; break;
            case 219: salt = 192; break;
            case 220: salt = 229; break;
            case 221: salt = 117; break;
            case 222: salt = 79; break;
            case 223: salt = 238; break;
            case 224: salt = 27; break;
            case 225: salt = 86; break;
            case 226: salt = 24; break;
            case 227: salt = 91; break;
            case 228: salt = 119; break;
            case 229: salt = 228; break;
            case 230: salt = 18; break;
            case 231: salt = 131; break;
            case 232: salt = 181; break;
            case 233: salt = 163; break;
            case 234: salt = 150; break;
            case 235: salt = 116; break;
            case 236: salt = 212; break;
            case 237: salt = 239; break;
            case 238: salt = 9; break;
            case 239: salt = 149; break;
            case 240: salt = 42; break;
            case 241: salt = 94; break;
            case 242: salt = 45; break;
            case 243: salt = 82; break;
            case 244: salt = 98; break;
            case 245: salt = 75; break;
            case 246: salt = 191; break;
            case 247: salt = 216; break;
            case 248: salt = 23; break;
            case 249: salt = 242; break;
            case 250: salt = 176; break;
            case 251: salt = 173; break;
            case 252: salt = 153; break;
            case 253: salt = 128; break;
            case 254: salt = 199; break;
            default: salt = 64; break;
         }
         int mixed;
         int evenKey = ((mixed = second ^ key) & 0xff) - salt;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - salt;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (i % 2 == 0) {
               chars[i] = (char) (c ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (c ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }
         decryptedStrings[slot] = new String(chars).intern();
      }
      return decryptedStrings[slot];
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
