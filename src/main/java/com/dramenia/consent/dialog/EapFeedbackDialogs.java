/*
 * Builds and shows modal IDE dialogs for feedback requests and consent, threading a long key
 * through every call; each entry point XORs the key with its own constant before handing it on.
 * Public entry points derive keys, obtain a DialogWrapper from instantiateDialog and show it while
 * the splash screen is hidden. instantiateDialog runs a Supplier through a method resolved at run
 * time, then fixes the size, colours, title and close listener. loadConsent and chainConsentResult
 * read ExperimentFlags to choose between a full and a shorter path. Titles come from a string
 * table unpacked once in the static initializer and decoded lazily by decodeString.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.ConsentDialog;
import com.B.Y.p.consent.DialogCloseListener;
import com.B.Y.p.consent.DialogContext;
import com.d.g.g.floating.AsyncResult;
import com.d.g.g.floating.ConsentChannel;
import com.d.g.g.floating.ReflectionHelper;
import com.d.g.g.floating.SessionStore;
import com.d.g.g.floating.TimedResultFuture;
import com.d.g.g.notifications.ConsentResponse;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.ui.laf.LafManagerImpl;
import com.intellij.idea.SplashManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.ui.JBColor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EapFeedbackDialogs {
  /**
   * Filled once by the static initializer with the unpacked but still encoded entries;
   * decodeString reads it by slot and never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null slot means that entry has not been decoded yet,
   * and the first decoded value for a slot is the one kept.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; each part is prefixed by its length.
  static {
    // Sixteen slots, so both sections together may hold at most sixteen parts before count
    // overruns the array.
    String[] strings = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the very first part; every later length is read from the char stored right after
    // the preceding part.
    char partLength = '\u0012';
    // Starts at -1 because the loop increments before reading; for later parts the same increment
    // steps over the length char just read.
    int position = -1;
    int seed = 99;
    // False for the first section; once set, the next time the packed data runs out the loop ends,
    // so exactly two sections are read.
    boolean lastSection = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Seven masks repeat by position, so index 7 reuses the mask of index 0; combined with the
        // seed, index 0 in the first section uses 99 ^ 44 = 79.
        switch (index % 7) {
          case 0: mask = 44; break;
          case 1: mask = 48; break;
          case 2: mask = 102; break;
          case 3: mask = 74; break;
          case 4: mask = 91; break;
          case 5: mask = 51; break;
          default: mask = 105; break;
        }
        // XOR with the same value is its own inverse, so this single step both encodes and decodes
        // a char.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so that equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      position += partLength;
      // More data remains in this section: read the next part's length and carry on.
      if (position < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (lastSection) {
        break;
      }
      // Switch to the second section, which has its own data, a first part length of 12 and seed
      // 60.
      packed = "";
      packedLength = "".length();
      partLength = '\f';
      position = -1;
      seed = 60;
      lastSection = true;
    }
    encodedStrings = strings;
    // Same length as encodedStrings, so a slot indexes both arrays alike.
    decodedStrings = new String[16];
  }

  /**
   * The key is XORed here and again in showDialog, so createDialog receives the caller's key mixed
   * with both constants.
   */
  public static void showEapFeedback(long key, @NotNull SessionStore store, @NotNull String title) {
    long k1 = key ^ 0x351519a6c463L;
    showDialog(k1, store, DialogContext.EAPContext, title);
  }

  /**
   * Two keys come from one input via different constants, one for loading the consent and one for
   * building its dialog; if no consent is found nothing is shown.
   */
  public static void showConsentDialog(@NotNull String product, long key) {
    long k1 = key ^ 0x254f24bcfb47L;
    long k2 = key ^ 0x511c92c24bdaL;
    Consent consent = loadConsent(k1);
    if (consent != null) {
      DialogWrapper dialog = createConsentWrapper(product, k2, consent);
      // The dialog's window is handed to the splash manager so the splash screen stays hidden
      // while the dialog is on screen.
      SplashManager.executeWithHiddenSplash(dialog.getWindow(), () -> dialog.show());
    }
  }

  public static void showDialog(long key, SessionStore store, @NotNull DialogContext context, @NotNull String title) {
    // The 64-bit value is split into its high and low 32 bits; createDialog puts them back
    // together.
    long packed = key ^ 0x357922481e8eL;
    long keyHigh = packed >>> 32;
    // Shifting left then unsigned-right by 32 keeps only the low 32 bits; e.g. 0x1234_89ABCDEF
    // gives keyHigh 0x1234 and keyLow 0x89ABCDEF, a negative int.
    int keyLow = (int)(packed << 32 >>> 32);
    DialogWrapper dialog = createDialog(keyHigh, store, keyLow, context, title);
    SplashManager.executeWithHiddenSplash(dialog.getWindow(), () -> dialog.show());
  }

  public static void requestFeedback(FeedbackRequest request, boolean onConsent, long key, @Nullable String product) {
    // The running version name serves as the dialog title.
    showManualLoginDialog(request, key ^ 0x3fd3435e614eL, onConsent, product, readAppVersion());
  }

  public static void showManualLoginDialog(FeedbackRequest request, long key, boolean onConsent, @Nullable String product, @NotNull String title) {
    long k1 = key ^ 0x5020352a2a66L;
    long k2 = key ^ 0x413f8b31b890L;
    // The dialog is built first, the request is configured with the consent flag and product next,
    // and only then is the dialog shown, so configuration is in place before the user sees it.
    DialogWrapper dialog = createManualLoginWrapper(request, k1, DialogContext.ManualLoginContext, title);
    request.configure(k2, onConsent, product);
    dialog.show();
  }

  /**
   * Returns at once; the future is handed to a ResultForwarder set as the request's listener, and
   * this method never completes it itself. Dialog work is queued with invokeLater so it runs on
   * the Swing event thread.
   */
  private static CompletableFuture<AsyncResult<ConsentResponse>> requestConsentAsync(SessionStore store, ConsentChannel channel, boolean onConsent, @Nullable String product, @NotNull String title) {
    CompletableFuture<AsyncResult<ConsentResponse>> future = new CompletableFuture<>();
    SwingUtilities.invokeLater(() -> {
          // A fixed seed is used here rather than a key passed in by the caller.
          long seed = 105805125724571L;
          long k1 = seed ^ 0x1a7233db814cL;
          long k2 = seed ^ 0x790151dc2469L;
          FeedbackRequest request = new ConsentSession(store, channel);
          // The listener is attached before the dialog is shown so that any result the dialog
          // produces can reach the future.
          request.setListener(new ResultForwarder(future), k1);
          showManualLoginDialog(request, k2, onConsent, product, title);
        });
    return future;
  }

  @NlsSafe
  private static String readAppVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * In strict mode the result is true when the status, its value or that value's data is null, or
   * when the status has not been handled; a null anywhere along the chain yields true instead of
   * an exception.
   */
  private static boolean isConsentAccepted(AsyncResult<ConsentResponse> status) {
    if (!ExperimentFlags.isStrict()) {
      return ((ConsentResponse) (Object) status).getData() == null || !status.isHandled();
    }
    return status == null || status.getValue() == null || status.getValue().getData() == null || !status.isHandled();
  }

  @Nullable
  static Consent loadConsent(long key) {
    try {
      // The lenient flag decides whether the availability check and element lookup run at all.
      boolean feature = ExperimentFlags.isLenient();
      List<Consent> list = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      // The list is walked through methods resolved at run time.
      Object[] iteratorArgs = ReflectionHelper.emptyArguments();
      Method iteratorMethod = ReflectionHelper.findMethod(5092832920010136462L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the caller sees the exception the invoked method
        // itself threw.
        throw e.getTargetException();
      }
      Object consent = iterator;
      if (!feature) {
        Object[] availableArgs = ReflectionHelper.emptyArguments();
        Method availableMethod = ReflectionHelper.findMethod(5094239873802644897L, key);
        boolean available;
        try {
          available = (Boolean) availableMethod.invoke(iterator, availableArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!available) {
          // An empty result ends here with null, which makes showConsentDialog show nothing.
          return null;
        }
        Object[] elementArgs = ReflectionHelper.emptyArguments();
        Method elementMethod = ReflectionHelper.findMethod(5094191766322589773L, key);
        try {
          consent = elementMethod.invoke(iterator, elementArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Consent) consent;
    } catch (Throwable error) {
      // Rethrows the original throwable unchanged, checked or not; writing throw keeps the
      // compiler aware that this branch never returns.
      throw sneakyThrow(error);
    }
  }

  private static DialogWrapper createDialog(long keyHigh, SessionStore store, int keyLow, DialogContext context, @NotNull String title) {
    // Rebuilds the 64-bit key: the int is widened, then shifted left and unsigned-right by 32 to
    // clear sign extension; for keyLow -1 that gives 0x00000000FFFFFFFF instead of all ones, which
    // would overwrite keyHigh.
    long k1 = (keyHigh << 32 | (long) keyLow << 32 >>> 32) ^ 0x5ee333c76c7L;
    // Each call creates a new session on the EAP channel, so dialogs never share one.
    return createManualLoginWrapper(new ConsentSession(store, ConsentChannel.EAP), k1, context, title);
  }

  private static DialogWrapper createManualLoginWrapper(FeedbackRequest request, long key, @NotNull DialogContext context, @NotNull String title) {
    // The dialog is created lazily inside a supplier, so its constructor runs only when
    // instantiateDialog invokes it.
    long k1 = key ^ 0x199491c9ad2eL;
    return instantiateDialog(title, () -> {
          long packed = 0x1f74568686edL ^ 0x3ebb8cd0a60cL;
          // The two constructor values are the high and low halves of the constant computed above,
          // split the same way as in showDialog.
          return new FeedbackDialog(request, context, title, packed >>> 32, (int)(packed << 32 >>> 32));
        }, k1);
  }

  private static DialogWrapper createConsentWrapper(@NotNull String product, long key, Consent consent) {
    long k1 = key ^ 0x5d13eba97cbbL;
    return instantiateDialog(product, () -> {
          long packed = 0x4b34bd4588a9L ^ 0x55b07229f6e2L;
          // Same split as in createManualLoginWrapper, but with the halves passed before and after
          // the product and consent arguments.
          return new ConsentDialog(packed >>> 32, product, consent, (int)(packed << 32 >>> 32));
        }, k1);
  }

  /**
   * Runs the supplier via a method resolved from the key, casts the result to DialogWrapper and
   * applies the shared styling; any failure, including one from the supplier, is rethrown
   * unchecked.
   */
  private static DialogWrapper instantiateDialog(@NotNull String title, @NotNull Supplier<DialogWrapper> dialogFactory, long key) {
    try {
      if (SystemInfoRt.isMac) {
        // Mac fonts go into the UIManager defaults before the dialog is created so its components
        // pick them up.
        LafManagerImpl.installMacOSXFonts(UIManager.getDefaults());
      }
      // The supplier is called through a method resolved at run time.
      Object[] args = ReflectionHelper.emptyArguments();
      Method method = ReflectionHelper.findMethod(-8460082013044000099L, key);
      Object created;
      try {
        created = method.invoke(dialogFactory, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      DialogWrapper dialog = (DialogWrapper) created;
      // Every dialog gets a fixed 600 by 500 size and, below, cannot be resized.
      dialog.setSize(600, 500);
      dialog.getContentPanel().setBackground(JBColor.background());
      // Both the content panel and the root pane take the theme background so no band of another
      // colour shows around the content.
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The message key comes from the string table and the caller's title fills the message's
      // parameter; only the low 32 bits of the key reach decodeString.
      dialog.setTitle(IdeBundle.message(decodeString(1506911790 - (char) -14911, 1506911790 - (char) -19315, (int) key), title));
      // A DialogCloseListener is registered on the window before the dialog is returned, so it is
      // in place before the dialog is shown.
      dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
      return dialog;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  private static void hideDialog(JDialog dialog) {
    // Hides the dialog without disposing of it, so it can be shown again.
    dialog.setVisible(false);
  }

  private static AsyncResult awaitResult(TimedResultFuture result) {
    // Blocks the calling thread for at most 30 000 ms while waiting for the result.
    return (AsyncResult) result.get(30000L, TimeUnit.MILLISECONDS);
  }

  /**
   * When not lenient and isConsentAccepted is true, opens a new consent request whose product is
   * the status message; otherwise passes the status to a static method resolved at run time and
   * returns its future.
   */
  private static CompletionStage chainConsentResult(SessionStore store, ConsentChannel channel, String title, AsyncResult status) {
    try {
      // A fixed key resolves the method here, independent of any caller input.
      long cached = 31245380834920L;
      boolean feature = ExperimentFlags.isLenient();
      if (!feature && isConsentAccepted(status)) {
        // A null status yields a null product, and the new request starts with the consent flag
        // set to false.
        return requestConsentAsync(store, channel, false, status != null ? status.getMessage() : null, title);
      }
      Object[] args = ReflectionHelper.arguments(status);
      Method method = ReflectionHelper.findMethod(6221829863893099261L, cached);
      try {
        // A null receiver is used because the resolved method is invoked as a static one.
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int index, int seed, int key) {
    // Only the low 16 bits are kept, but the table holds 16 entries, so callers must pass values
    // whose combination lands in 0 to 15.
    int slot = (index ^ key ^ 0x6ad7) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char selects a shift from this 256-way table; the
      // default branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 104; break;
        case 1: shift = 1; break;
        case 2: shift = 111; break;
        case 3: shift = 44; break;
        case 4: shift = 20; break;
        case 5: shift = 254; break;
        case 6: shift = 139; break;
        case 7: shift = 39; break;
        case 8: shift = 173; break;
        case 9: shift = 119; break;
        case 10: shift = 164; break;
        case 11: shift = 86; break;
        case 12: shift = 103; break;
        case 13: shift = 29; break;
        case 14: shift = 97; break;
        case 15: shift = 5; break;
        case 16: shift = 75; break;
        case 17: shift = 175; break;
        case 18: shift = 64; break;
        case 19: shift = 42; break;
        case 20: shift = 61; break;
        case 21: shift = 28; break;
        case 22: shift = 235; break;
        case 23: shift = 186; break;
        case 24: shift = 120; break;
        case 25: shift = 160; break;
        case 26: shift = 131; break;
        case 27: shift = 34; break;
        case 28: shift = 60; break;
        case 29: shift = 245; break;
        case 30: shift = 133; break;
        case 31: shift = 12; break;
        case 32: shift = 213; break;
        case 33: shift = 10; break;
        case 34: shift = 221; break;
        case 35: shift = 208; break;
        case 36: shift = 224; break;
        case 37: shift = 157; break;
        case 38: shift = 151; break;
        case 39: shift = 41; break;
        case 40: shift = 69; break;
        case 41: shift = 7; break;
        case 42: shift = 154; break;
        case 43: shift = 188; break;
        case 44: shift = 243; break;
        case 45: shift = 40; break;
        case 46: shift = 246; break;
        case 47: shift = 25; break;
        case 48: shift = 33; break;
        case 49: shift = 88; break;
        case 50: shift = 236; break;
        case 51: shift = 2; break;
        case 52: shift = 233; break;
        case 53: shift = 171; break;
        case 54: shift = 98; break;
        case 55: shift = 196; break;
        case 56: shift = 8; break;
        case 57: shift = 201; break;
        case 58: shift = 132; break;
        case 59: shift = 21; break;
        case 60: shift = 24; break;
        case 61: shift = 238; break;
        case 62: shift = 237; break;
        case 63: shift = 18; break;
        case 64: shift = 218; break;
        case 65: shift = 26; break;
        case 66: shift = 116; break;
        case 67: shift = 107; break;
        case 68: shift = 220; break;
        case 69: shift = 125; break;
        case 70: shift = 136; break;
        case 71: shift = 92; break;
        case 72: shift = 148; break;
        case 73: shift = 141; break;
        case 74: shift = 184; break;
        case 75: shift = 4; break;
        case 76: shift = 93; break;
        case 77: shift = 0; break;
        case 78: shift = 198; break;
        case 79: shift = 252; break;
        case 80: shift = 37; break;
        case 81: shift = 51; break;
        case 82: shift = 67; break;
        case 83: shift = 101; break;
        case 84: shift = 78; break;
        case 85: shift = 242; break;
        case 86: shift = 43; break;
        case 87: shift = 138; break;
        case 88: shift = 80; break;
        case 89: shift = 140; break;
        case 90: shift = 68; break;
        case 91: shift = 239; break;
        case 92: shift = 228; break;
        case 93: shift = 168; break;
        case 94: shift = 84; break;
        case 95: shift = 110; break;
        case 96: shift = 13; break;
        case 97: shift = 55; break;
        case 98: shift = 85; break;
        case 99: shift = 38; break;
        case 100: shift = 251; break;
        case 101: shift = 48; break;
        case 102: shift = 11; break;
        case 103: shift = 165; break;
        case 104: shift = 150; break;
        case 105: shift = 87; break;
        case 106: shift = 59; break;
        case 107: shift = 240; break;
        case 108: shift = 229; break;
        case 109: shift = 247; break;
        case 110: shift = 202; break;
        case 111: shift = 223; break;
        case 112: shift = 226; break;
        case 113: shift = 90; break;
        case 114: shift = 214; break;
        case 115: shift = 56; break;
        case 116: shift = 118; break;
        case 117: shift = 219; break;
        case 118: shift = 169; break;
        case 119: shift = 192; break;
        case 120: shift = 170; break;
        case 121: shift = 225; break;
        case 122: shift = 49; break;
        case 123: shift = 108; break;
        case 124: shift = 63; break;
        case 125: shift = 74; break;
        case 126: shift = 105; break;
        case 127: shift = 216; break;
        case 128: shift = 195; break;
        case 129: shift = 163; break;
        case 130: shift = 146; break;
        case 131: shift = 152; break;
        case 132: shift = 179; break;
        case 133: shift = 19; break;
        case 134: shift = 206; break;
        case 135: shift = 14; break;
        case 136: shift = 99; break;
        case 137: shift = 27; break;
        case 138: shift = 62; break;
        case 139: shift = 181; break;
        case 140: shift = 95; break;
        case 141: shift = 167; break;
        case 142: shift = 161; break;
        case 143: shift = 193; break;
        case 144: shift = 16; break;
        case 145: shift = 149; break;
        case 146: shift = 73; break;
        case 147: shift = 145; break;
        case 148: shift = 177; break;
        case 149: shift = 47; break;
        case 150: shift = 204; break;
        case 151: shift = 109; break;
        case 152: shift = 137; break;
        case 153: shift = 147; break;
        case 154: shift = 96; break;
        case 155: shift = 185; break;
        case 156: shift = 248; break;
        case 157: shift = 72; break;
        case 158: shift = 70; break;
        case 159: shift = 222; break;
        case 160: shift = 82; break;
        case 161: shift = 207; break;
        case 162: shift = 121; break;
        case 163: shift = 3; break;
        case 164: shift = 159; break;
        case 165: shift = 241; break;
        case 166: shift = 123; break;
        case 167: shift = 255; break;
        case 168: shift = 231; break;
        case 169: shift = 190; break;
        case 170: shift = 15; break;
        case 171: shift = 23; break;
        case 172: shift = 77; break;
        case 173: shift = 126; break;
        case 174: shift = 144; break;
        case 175: shift = 197; break;
        case 176: shift = 166; break;
        case 177: shift = 203; break;
        case 178: shift = 158; break;
        case 179: shift = 100; break;
        case 180: shift = 9; break;
        case 181: shift = 122; break;
        case 182: shift = 17; break;
        case 183: shift = 6; break;
        case 184: shift = 31; break;
        case 185: shift = 66; break;
        case 186: shift = 102; break;
        case 187: shift = 76; break;
        case 188: shift = 35; break;
        case 189: shift = 194; break;
        case 190: shift = 91; break;
        case 191: shift = 211; break;
        case 192: shift = 57; break;
        case 193: shift = 232; break;
        case 194: shift = 162; break;
        case 195: shift = 191; break;
        case 196: shift = 115; break;
        case 197: shift = 217; break;
        case 198: shift = 210; break;
        case 199: shift = 135; break;
        case 200: shift = 52; break;
        case 201: shift = 106; break;
        case 202: shift = 153; break;
        case 203: shift = 54; break;
        case 204: shift = 58; break;
        case 205: shift = 209; break;
        case 206: shift = 117; break;
        case 207: shift = 230; break;
        case 208: shift = 249; break;
        case 209: shift = 244; break;
        case 210: shift = 142; break;
        case 211: shift = 53; break;
        case 212: shift = 180; break;
        case 213: shift = 124; break;
        case 214: shift = 128; break;
        case 215: shift = 234; break;
        case 216: shift = 227; break;
        case 217: shift = 129; break;
        case 218: shift = 183; break;
        case 219: shift = 200; break;
        case 220: shift = 45; break;
        case 221: shift = 94; break;
        case 222: shift = 32; break;
        case 223: shift = 130; break;
        case 224: shift = 30; break;
        case 225: shift = 178; break;
        case 226: shift = 114; break;
        case 227: shift = 79; break;
        case 228: shift = 212; break;
        case 229: shift = 187; break;
        case 230: shift = 182; break;
        case 231: shift = 156; break;
        case 232: shift = 134; break;
        case 233: shift = 155; break;
        case 234: shift = 112; break;
        case 235: shift = 172; break;
        case 236: shift = 250; break;
        case 237: shift = 253; break;
        case 238: shift = 89; break;
        case 239: shift = 50; break;
        case 240: shift = 205; break;
        case 241: shift = 113; break;
        case 242: shift = 127; break;
        case 243: shift = 174; break;
        case 244: shift = 143; break;
        case 245: shift = 81; break;
        case 246: shift = 189; break;
        case 247: shift = 215; break;
        case 248: shift = 46; break;
        case 249: shift = 22; break;
        case 250: shift = 36; break;
        case 251: shift = 83; break;
        case 252: shift = 199; break;
        case 253: shift = 71; break;
        case 254: shift = 176; break;
        default: shift = 65; break;
      }
      int mixed = seed ^ key;
      // Low byte of seed ^ key minus the shift, wrapped into 0 to 255: a low byte of 10 with shift
      // 104 gives -94, then 162.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Same derivation from the second byte, giving an independent key for odd positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions are decoded with separate running keys that advance independently.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key is rotated right by 3 within 8 bits, e.g. 0x01 becomes 0x20, then mixed with
          // the decoded char, so each char depends on every earlier one of the same parity and an
          // entry must be decoded from its start.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is cached, so later calls for this slot skip decoding and return the
      // same instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
