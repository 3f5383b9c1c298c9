/*
 * Builds and shows the IDE's sign-in and consent dialogs and gives them one shared look. Each
 * public entry point XORs its incoming key with a constant and passes the result down. Keys often
 * travel as a high part plus one low byte, and each level packs them back together before deriving
 * its own key. All dialogs go through buildDialog, which sizes and styles the window and sets a
 * title whose message key comes from decryptString. The static initializer fills the encoded
 * string table before any title is built. A failed asynchronous sign-in is retried through
 * handleLoginResult and loginAsync.
 */
package com.B.Y.p.consent;

import com.B.Y.p.auth.AsyncResult;
import com.B.Y.p.auth.AuthCallback;
import com.B.Y.p.auth.AuthResult;
import com.B.Y.p.auth.UserIdAuth;
import com.errorreport.ui.ConsentInfo;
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

/**
 * UI helpers for consent and login dialogs.
 */
public final class ConsentDialogs {

    /**
     * Shows the login dialog in the EAP context.
     */
    public static void showEapLoginDialog(long accessMode, @NotNull @NlsSafe UserIdAuth auth, @NotNull @NlsSafe String product) {
        // The derived key becomes the seed for showContextDialog, which XORs it again before
        // creating the dialog.
        long key = accessMode ^ 0x72e490406cc2L;
        showContextDialog(auth, DialogContext.EAPContext, key, product);
    }

    /**
     * Shows the consent dialog only when loadConsent finds a consent; otherwise it returns without
     * creating a window.
     */
    public static void showConsentDialog(long flags, byte flagsLow, @NotNull @NlsSafe String product) {
        // Packs the two arguments into one long: flags fills the upper bits and flagsLow the
        // lowest byte. The shift pair clears the sign extension of the byte, so flags 0x12 with
        // flagsLow (byte) 0xAB gives 0x12AB rather than a negative value.
        long dialogFlags = flags << 8 | (long) flagsLow << 56 >>> 56;
        long consentKey = dialogFlags ^ 0x3ceb07322387L;
        // Splits the key the same way it was packed: the unsigned shift keeps the high part, and
        // the low byte is cut out with the same shift pair.
        Consent consent = loadConsent(consentKey >>> 8, (byte) (int) (consentKey << 56 >>> 56));
        if (consent != null) {
            // The consent dialog's seed is derived from dialogFlags itself, not from consentKey,
            // so the two derivations stay independent.
            DialogWrapper dialog = createConsentDialog(dialogFlags ^ 0x93133c859f0L, product, consent);
            // The splash screen is hidden while the dialog shows, so the dialog is not left behind
            // it.
            SplashManager.executeWithHiddenSplash(dialog.getWindow(), () -> dialog.show());
        }
    }

    /**
     * Builds a sign-in dialog for the given context with a fresh LoginItemStore that uses the EAP
     * callback, then shows it with the splash hidden.
     */
    public static void showContextDialog(UserIdAuth auth, DialogContext context, long seed, @NotNull @NlsSafe String product) {
        long key = seed ^ 0x6d4648ee4e9aL;
        DialogWrapper dialog = createDialog(auth, context, product, key);
        SplashManager.executeWithHiddenSplash(dialog.getWindow(), () -> dialog.show());
    }

    /**
     * Entry point for a manual sign-in. The title passed on is the application's version name, not
     * the product name.
     */
    public static void showManualLogin(long seed, ItemStore store, boolean cancellable, @Nullable String product) {
        long key = seed ^ 0x3fe611faf975L;
        // The key is split into a high part and a low byte, as showManualLoginWith expects.
        showManualLoginWith(key >>> 8, store, cancellable, product, (byte) (int) (key << 56 >>> 56), getAppVersion());
    }

    /**
     * The two key parts are joined again, so callers must split a key with key >>> 8 and the low
     * byte, as showManualLogin and loginAsync do.
     */
    public static void showManualLoginWith(long keyHigh, ItemStore store, boolean cancellable, @Nullable @NlsSafe String product, byte keyLow, @NotNull @NlsSafe String title) {
        long combinedKey = keyHigh << 8 | (long) keyLow << 56 >>> 56;
        long key = combinedKey ^ 0x316813329fccL;
        DialogWrapper dialog = createLoginDialog(key >>> 8, store, (byte) (int) (key << 56 >>> 56), DialogContext.ManualLoginContext, title);
        // The store gets its state after the dialog is built but before show(). The state key is
        // derived from the packed key, not from the key the dialog was built with.
        store.setState(combinedKey ^ 0x152554f2c046L, cancellable, product);
        dialog.show();
    }

    /**
     * Starts a manual sign-in and returns at once with a future. The dialog work is moved onto the
     * Swing event thread with invokeLater, so the caller may be on any thread.
     */
    private static CompletableFuture<AuthResult<ConsentInfo>> loginAsync(UserIdAuth auth, AuthCallback callback, boolean cancellable, @Nullable String product, @NotNull @NlsSafe String title) {
        CompletableFuture<AuthResult<ConsentInfo>> future = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            long seed = 84701783042300L;
            long listenerKey = seed ^ 0x6cb4368ddcdcL;
            long dialogKey = seed ^ 0x6e46dda4e8b9L;
            ItemStore store = new LoginItemStore(auth, callback);
            // The future is handed to a FutureListener on the store before the dialog is shown.
            // That link is the only way this future is passed on here.
            store.setListener(new FutureListener(future), listenerKey);
            showManualLoginWith(dialogKey >>> 8, store, cancellable, product, (byte) (int) (dialogKey << 56 >>> 56), title);
        });
        // Returned before the queued task runs, so the future is still incomplete when the caller
        // first sees it.
        return future;
    }

    /**
     * Gives the version name from the shadow application info. showManualLogin uses it as the
     * dialog title.
     */
    @NlsSafe
    private static String getAppVersion() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    // True when the result or its content is missing, or when the sign-in failed: the sign-in is asked again.
    private static boolean isAccepted(AuthResult<ConsentInfo> result) {
        return result == null
                || result.getResult() == null
                || result.getResult().getAccount() == null
                || !result.isSuccess();
    }

    /**
     * Returns the first consent in the first component of what ConsentOptions gives for the EAP
     * feedback condition, or null when that list is empty. The flags and slot arguments do not
     * affect the lookup.
     */
    @Nullable
    static Consent loadConsent(long flags, byte slot) {
        List<Consent> options = ConsentOptions.getInstance()
            .getConsents(ConsentOptions.condEAPFeedbackConsent())
            .getFirst();
        Iterator<Consent> iterator = options.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        return iterator.next();
    }

    /**
     * Wraps the given auth in a LoginItemStore with the EAP callback and builds a sign-in dialog
     * for the given context.
     */
    private static DialogWrapper createDialog(UserIdAuth auth, DialogContext context, @NotNull @NlsSafe String title, long seed) {
        long key = seed ^ 0x6a5a8416de2eL;
        return createLoginDialog(key >>> 8, new LoginItemStore(auth, AuthCallback.EAP), (byte) (int) (key << 56 >>> 56), context, title);
    }

    /**
     * Packs the split key, derives the seed for buildDialog from it and supplies a factory for the
     * LoginDialog. The dialog itself is only created inside buildDialog.
     */
    private static DialogWrapper createLoginDialog(long keyHigh, ItemStore store, byte keyLow, DialogContext context, @NotNull @NlsSafe String title) {
        long buildSeed = (keyHigh << 8 | (long) keyLow << 56 >>> 56) ^ 0xc9e9dd482b8L;
        return buildDialog(buildSeed >>> 8, title, (byte) (int) (buildSeed << 56 >>> 56), () -> {
            // The dialog's own key is computed from two constants, so it is the same no matter
            // which key the caller passed.
            long dialogKey = 0x436242ecba57L ^ 0x663bcb4cc35eL;
            return new LoginDialog(store, dialogKey >>> 8, (byte) (int) (dialogKey << 56 >>> 56), context, title);
        });
    }

    /**
     * Same pattern as createLoginDialog. The product string serves both as the title argument and
     * as the ConsentDialog's first argument.
     */
    private static DialogWrapper createConsentDialog(long seed, @NotNull @NlsSafe String product, Consent consent) {
        long digest = seed ^ 0x274e7d3dcdcaL;
        return buildDialog(digest >>> 8, product, (byte) (int) (digest << 56 >>> 56), () -> {
            long dialogKey = 0x296fec6fd136L ^ 0x4628f0dcd41fL;
            return new ConsentDialog(product, dialogKey >>> 8, (byte) (int) (dialogKey << 56 >>> 56), consent);
        });
    }

    /**
     * Shared construction for every dialog here. It repacks the key, prepares the look and feel,
     * creates the dialog through the factory and then applies size, colours, title and a close
     * listener.
     */
    private static DialogWrapper buildDialog(long keyHigh, @NotNull @NlsSafe String title, byte keyLow, @NotNull Supplier<DialogWrapper> dialogFactory) {
        // The packed value is used only as the seed that picks and unlocks the title's message key
        // in decryptString.
        long productSeed = keyHigh << 8 | (long) keyLow << 56 >>> 56;
        // Installs the macOS fonts into the UIManager defaults before the factory runs. Components
        // created afterwards pick up those defaults, so doing this after get() would leave the new
        // dialog with the old fonts.
        if (SystemInfoRt.isMac) {
            LafManagerImpl.installMacOSXFonts(UIManager.getDefaults());
        }
        // A fixed 600 by 500 size is set and resizing is turned off, so every dialog built here
        // has the same frame.
        DialogWrapper dialog = dialogFactory.get();
        dialog.setSize(600, 500);
        dialog.getContentPanel().setBackground(JBColor.background());
        dialog.getRootPane().setBackground(JBColor.background());
        dialog.setResizable(false);
        // The message key for IdeBundle comes from decryptString, and the caller's title is the
        // only format argument.
        dialog.setTitle(IdeBundle.message(decryptString(2029094670 + (char) -30085, -2029094670 + -(char) -29172, (int) productSeed),
                new Object[]{title}));
        // Each built dialog gets its own DialogCloseListener on its window.
        dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
        return dialog;
    }

    /**
     * Only hides the dialog; it is not disposed here.
     */
    private static void hideDialog(JDialog dialog) {
        dialog.setVisible(false);
    }

    /**
     * Waits at most 30000 ms, that is 30 seconds, for the pending sign-in result.
     */
    private static AuthResult awaitResult(AsyncResult pending) {
        return (AuthResult) pending.get(30000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Chains a retry. If isAccepted reports a missing or failed result, a new manual sign-in
     * starts; otherwise the result is passed on unchanged.
     */
    private static CompletionStage handleLoginResult(UserIdAuth auth, AuthCallback callback, String title, AuthResult result) {
        if (isAccepted(result)) {
            // The retry cannot be cancelled. The previous result's user id, when there is one,
            // goes in as the product argument.
            return loginAsync(auth, callback, false, result != null ? result.getUserId() : null, title);
        }
        // An already-completed stage, so a successful result flows on without another dialog.
        return CompletableFuture.completedFuture(result);
    }

    /**
     * Returns a cached string from the table, decoding it on first use. The index and both rolling
     * keys come from the arguments mixed with seed.
     */
    private static String decryptString(int n1, int n2, int seed) {
        // Keeps 16 bits of the mix. The tables hold 16 entries, so the result must lie between 0
        // and 15 or the lookup throws ArrayIndexOutOfBoundsException.
        int index = (n1 ^ seed ^ 0x4cb8) & 65535;
        // Each entry is decoded once. Later calls with the same index return the interned string
        // from the cache.
        if (decryptedStrings[index] == null){
            char[] cs = encryptedStrings[index].toCharArray();
            
            // The low byte of the encoded string's first char picks the substitution value k3 in
            // the switch.
            int k1 = cs[0] & 255;
            int k3;
            
            // A 256-way substitution: cases 0 to 254 are listed, and only 255 reaches the default.
            switch (k1) {
                case 0: k3 = 50; break;
                case 1: k3 = 148; break;
                case 2: k3 = 65; break;
                case 3: k3 = 64; break;
                case 4: k3 = 9; break;
                case 5: k3 = 200; break;
                case 6: k3 = 44; break;
                case 7: k3 = 17; break;
                case 8: k3 = 153; break;
                case 9: k3 = 172; break;
                case 10: k3 = 125; break;
                case 11: k3 = 140; break;
                case 12: k3 = 204; break;
                case 13: k3 = 68; break;
                case 14: k3 = 214; break;
                case 15: k3 = 107; break;
                case 16: k3 = 228; break;
                case 17: k3 = 55; break;
                case 18: k3 = 4; break;
                case 19: k3 = 23; break;
                case 20: k3 = 43; break;
                case 21: k3 = 21; break;
                case 22: k3 = 213; break;
                case 23: k3 = 129; break;
                case 24: k3 = 234; break;
                case 25: k3 = 244; break;
                case 26: k3 = 75; break;
                case 27: k3 = 160; break;
                case 28: k3 = 156; break;
                case 29: k3 = 67; break;
                case 30: k3 = 218; break;
                case 31: k3 = 40; break;
                case 32: k3 = 116; break;
                case 33: k3 = 201; break;
                case 34: k3 = 0; break;
                case 35: k3 = 145; break;
                case 36: k3 = 7; break;
                case 37: k3 = 176; break;
                case 38: k3 = 71; break;
                case 39: k3 = 143; break;
                case 40: k3 = 227; break;
                case 41: k3 = 131; break;
                case 42: k3 = 114; break;
                case 43: k3 = 243; break;
                case 44: k3 = 69; break;
                case 45: k3 = 241; break;
                case 46: k3 = 77; break;
                case 47: k3 = 89; break;
                case 48: k3 = 112; break;
                case 49: k3 = 209; break;
                case 50: k3 = 39; break;
                case 51: k3 = 197; break;
                case 52: k3 = 157; break;
                case 53: k3 = 1; break;
                case 54: k3 = 132; break;
                case 55: k3 = 251; break;
                case 56: k3 = 166; break;
                case 57: k3 = 139; break;
                case 58: k3 = 168; break;
                case 59: k3 = 159; break;
                case 60: k3 = 174; break;
                case 61: k3 = 86; break;
                case 62: k3 = 19; break;
                case 63: k3 = 91; break;
                case 64: k3 = 232; break;
                case 65: k3 = 211; break;
                case 66: k3 = 134; break;
                case 67: k3 = 254; break;
                case 68: k3 = 230; break;
                case 69: k3 = 240; break;
                case 70: k3 = 177; break;
                case 71: k3 = 146; break;
                case 72: k3 = 106; break;
                case 73: k3 = 45; break;
                case 74: k3 = 193; break;
                case 75: k3 = 98; break;
                case 76: k3 = 28; break;
                case 77: k3 = 123; break;
                case 78: k3 = 171; break;
                case 79: k3 = 59; break;
                case 80: k3 = 246; break;
                case 81: k3 = 34; break;
                case 82: k3 = 81; break;
                case 83: k3 = 184; break;
                case 84: k3 = 15; break;
                case 85: k3 = 212; break;
                case 86: k3 = 126; break;
                case 87: k3 = 87; break;
                case 88: k3 = 13; break;
                case 89: k3 = 149; break;
                case 90: k3 = 60; break;
                case 91: k3 = 249; break;
                case 92: k3 = 32; break;
                case 93: k3 = 147; break;
                case 94: k3 = 82; break;
                case 95: k3 = 150; break;
                case 96: k3 = 169; break;
                case 97: k3 = 35; break;
                case 98: k3 = 101; break;
                case 99: k3 = 161; break;
                case 100: k3 = 206; break;
                case 101: k3 = 217; break;
                case 102: k3 = 105; break;
                case 103: k3 = 199; break;
                case 104: k3 = 179; break;
                case 105: k3 = 78; break;
                case 106: k3 = 158; break;
                case 107: k3 = 94; break;
                case 108: k3 = 170; break;
                case 109: k3 = 83; break;
                case 110: k3 = 110; break;
                case 111: k3 = 186; break;
                case 112: k3 = 247; break;
                case 113: k3 = 163; break;
                case 114: k3 = 118; break;
                case 115: k3 = 108; break;
                case 116: k3 = 80; break;
                case 117: k3 = 72; break;
                case 118: k3 = 54; break;
                case 119: k3 = 196; break;
                case 120: k3 = 178; break;
                case 121: k3 = 73; break;
                case 122: k3 = 165; break;
                case 123: k3 = 115; break;
                case 124: k3 = 238; break;
                case 125: k3 = 20; break;
                case 126: k3 = 11; break;
                case 127: k3 = 121; break;
                case 128: k3 = 194; break;
                case 129: k3 = 235; break;
                case 130: k3 = 144; break;
                case 131: k3 = 223; break;
                case 132: k3 = 231; break;
                case 133: k3 = 63; break;
                case 134: k3 = 48; break;
                case 135: k3 = 162; break;
                case 136: k3 = 154; break;
                case 137: k3 = 215; break;
                case 138: k3 = 46; break;
                case 139: k3 = 221; break;
                case 140: k3 = 195; break;
                case 141: k3 = 142; break;
                case 142: k3 = 42; break;
                case 143: k3 = 52; break;
                case 144: k3 = 224; break;
                case 145: k3 = 208; break;
                case 146: k3 = 88; break;
                case 147: k3 = 47; break;
                case 148: k3 = 239; break;
                case 149: k3 = 130; break;
                case 150: k3 = 185; break;
                case 151: k3 = 3; break;
                case 152: k3 = 181; break;
                case 153: k3 = 175; break;
                case 154: k3 = 10; break;
                case 155: k3 = 29; break;
                case 156: k3 = 242; break;
                case 157: k3 = 226; break;
                case 158: k3 = 49; break;
                case 159: k3 = 255; break;
                case 160: k3 = 128; break;
                case 161: k3 = 138; break;
                case 162: k3 = 25; break;
                case 163: k3 = 111; break;
                case 164: k3 = 219; break;
                case 165: k3 = 102; break;
                case 166: k3 = 56; break;
                case 167: k3 = 58; break;
                case 168: k3 = 51; break;
                case 169: k3 = 66; break;
                case 170: k3 = 85; break;
                case 171: k3 = 109; break;
                case 172: k3 = 207; break;
                case 173: k3 = 33; break;
                case 174: k3 = 95; break;
                case 175: k3 = 84; break;
                case 176: k3 = 136; break;
                case 177: k3 = 183; break;
                case 178: k3 = 187; break;
                case 179: k3 = 22; break;
                case 180: k3 = 37; break;
                case 181: k3 = 191; break;
                case 182: k3 = 133; break;
                case 183: k3 = 12; break;
                case 184: k3 = 233; break;
                case 185: k3 = 190; break;
                case 186: k3 = 16; break;
                case 187: k3 = 27; break;
                case 188: k3 = 188; break;
                case 189: k3 = 61; break;
                case 190: k3 = 74; break;
                case 191: k3 = 92; break;
                case 192: k3 = 104; break;
                case 193: k3 = 141; break;
                case 194: k3 = 182; break;
                case 195: k3 = 26; break;
                case 196: k3 = 205; break;
                case 197: k3 = 173; break;
                case 198: k3 = 122; break;
                case 199: k3 = 202; break;
                case 200: k3 = 222; break;
                case 201: k3 = 137; break;
                case 202: k3 = 127; break;
                case 203: k3 = 76; break;
                case 204: k3 = 14; break;
                case 205: k3 = 192; break;
                case 206: k3 = 198; break;
                case 207: k3 = 203; break;
                case 208: k3 = 135; break;
                case 209: k3 = 96; break;
                case 210: k3 = 57; break;
                case 211: k3 = 99; break;
                case 212: k3 = 31; break;
                case 213: k3 = 229; break;
                case 214: k3 = 164; break;
                case 215: k3 = 252; break;
                case 216: k3 = 53; break;
                case 217: k3 = 245; break;
                case 218: k3 = 248; break;
                case 219: k3 = 93; break;
                case 220: k3 = 220; break;
                case 221: k3 = 113; break;
                case 222: k3 = 210; break;
                case 223: k3 = 119; break;
                case 224: k3 = 41; break;
                case 225: k3 = 225; break;
                case 226: k3 = 167; break;
                case 227: k3 = 180; break;
                case 228: k3 = 117; break;
                case 229: k3 = 103; break;
                case 230: k3 = 24; break;
                case 231: k3 = 189; break;
                case 232: k3 = 36; break;
                case 233: k3 = 38; break;
                case 234: k3 = 90; break;
                case 235: k3 = 100; break;
                case 236: k3 = 30; break;
                case 237: k3 = 152; break;
                case 238: k3 = 216; break;
                case 239: k3 = 70; break;
                case 240: k3 = 151; break;
                case 241: k3 = 79; break;
                case 242: k3 = 250; break;
                case 243: k3 = 97; break;
                case 244: k3 = 236; break;
                case 245: k3 = 253; break;
                case 246: k3 = 237; break;
                case 247: k3 = 18; break;
                case 248: k3 = 5; break;
                case 249: k3 = 124; break;
                case 250: k3 = 6; break;
                case 251: k3 = 155; break;
                case 252: k3 = 120; break;
                case 253: k3 = 2; break;
                case 254: k3 = 8; break;

                // Reached only when k1 is 255, since the masked value cannot exceed 255.
                default: k3 = 62;
            }

            // The low byte of n2 ^ seed starts the key for even positions and the next byte starts
            // the key for odd positions.
            int l1 = (n2 ^ seed) & 255;
            int l2 = (n2 ^ seed) & 65535;
            // Subtracting k3 can go negative. The corrections below add 256, so 10 - 30 = -20
            // becomes 236 and both keys stay within 0 to 255.
            int lLow = l1 - k3;
            int lHigh = (l2 >>> 8) - k3;
            if (lLow < 0) lLow += 256;
            if (lHigh < 0) lHigh += 256;
            
            int idx = 0;
            // Decodes in place. Even and odd positions each use their own key, and each key moves
            // on after every char it decodes.
            while (idx < cs.length) {
                if (idx % 2 == 0) {
                    cs[idx] = (char) (cs[idx] ^ lLow);
                    // Together with the & 255 below this is an 8-bit rotate right by 3. For key
                    // 16: 16 >>> 3 is 2 and 16 << 5 is 512, whose bits above 255 are dropped, so 2
                    // is XORed with the decoded char.
                    int newLow = (lLow >>> 3) | (lLow << 5);
                    lLow = (newLow ^ cs[idx]) & 255;
                } else {
                    cs[idx] = (char) (cs[idx] ^ lHigh);
                    int newHigh = (lHigh >>> 3) | (lHigh << 5);
                    lHigh = (newHigh ^ cs[idx]) & 255;
                }
                idx++;
            }
            
            // Interned before it is cached, so repeated lookups share one String instance.
            decryptedStrings[index] = (new String(cs)).intern();
        }
        return decryptedStrings[index];
    }
    /**
     * Filled once by the static initializer and only read afterwards.
     */
    private static final String[] encryptedStrings;
    /**
     * A lazy cache with one slot per encoded entry. A slot stays null until decryptString decodes
     * it.
     */
    private static final String[] decryptedStrings;
    // Decodes the two length-prefixed string blobs into the encrypted string table.
    static {
        // Both blobs write into this one array, so together they may hold at most 16 segments or
        // the store throws.
        String[] strings = new String[16];
        int strIdx = 0;
        String enc = "";
        int encLen = enc.length();
        // Length of the first segment of the current blob. After each segment, the char that
        // follows it gives the next length.
        char delimiter = 18;
        int charIdx = -1;
        // Per-blob key that is XORed with the repeating mask of seven values below.
        int keyVarMod = 57;
        boolean secondBlob = false;

        while (true) {
            charIdx++;
            // charIdx was just moved past the length char, or from -1 to 0 at the start of a blob,
            // so this reads exactly one segment.
            char[] chars = enc.substring(charIdx, charIdx + delimiter).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                // The mask repeats every seven chars, counted from the start of each segment.
                switch (pos % 7) {
                    case 0:
                        mask = 47;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 28;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 3;
                        break;
                    default:
                        mask = 127;
                }
                // Each char is XORed with the blob key and the mask for its position.
                chars[pos] = (char) (chars[pos] ^ (keyVarMod ^ mask));
            }
            strings[strIdx++] = new String(chars).intern();
            // Moves to the char after the segment. If it is inside the blob, it is read as the
            // next segment's length.
            if ((charIdx += delimiter) < encLen) {
                delimiter = enc.charAt(charIdx);
                continue;
            }
            // Leaves the loop only after the second blob is used up.
            if (secondBlob) {
                break;
            }
            // Switches to the second blob with its own first length and key. charIdx is reset to
            // -1 so the next increment starts at 0.
            enc = "";
            encLen = enc.length();
            delimiter = 12;
            charIdx = -1;
            keyVarMod = 48;
            secondBlob = true;
        }
        encryptedStrings = strings;
        // The cache has the same size as the table, so any valid index fits both.
        decryptedStrings = new String[16];
    }
}
