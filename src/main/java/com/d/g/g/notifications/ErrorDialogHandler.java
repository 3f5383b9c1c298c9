/*
 * Shows licensing error, option, confirmation and link dialogs and builds license status report
 * lines for the ProjectTracker interface. Every user-visible text comes from decryptString, which
 * decodes an entry of the static table on first use and caches it, so the tables are shared by all
 * instances and calls. Most dialogs run on the event dispatch thread through EdtInvocationManager
 * and pass the pressed button back through a Ref, then open a page from the HelpUrls helper. Every
 * method that reads NotificationUtil.getStrings() lets its null or non-null result choose texts,
 * buttons and the returned boolean. collectReport gathers its lines through methods found by
 * MethodResolver and invoked by reflection.
 */
package com.d.g.g.notifications;

import com.core.common.settings.FeedbackSettings;
import com.app.core.util.errors.WrappedException;
import com.core.plugin.licensing.FeedbackIds;
import com.core.plugin.licensing.ListItem;
import com.plugin.feedback.core.ProjectTracker;
import com.d.g.g.floating.LicenseChecker2;
import com.d.g.g.floating.LicenseCredentials;
import com.product.core.licensing.LicenseException;
import com.d.g.g.floating.LicenseKeyHolder;
import com.d.g.g.floating.LicenseSource;
import com.d.g.g.floating.MethodResolver;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Apart from helper, instances hold no state; both string tables are static and filled or cached
 * across all instances.
 */
public class ErrorDialogHandler implements ProjectTracker {
    /**
     * Supplies the help URLs and alternate URLs opened by the dialogs and getHelpUrl; set only by
     * the constructor and exposed through getHelper.
     */
    protected HelpUrls helper;
    /**
     * Entries filled once by the static initializer; decryptString reads them by index and never
     * changes them.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache with the same length as encryptedStrings; a null slot means that index hasn't been
     * decoded yet, and decryptString fills each slot at most once.
     */
    private static final String[] decryptedStrings;

    // Builds the encoded string table read by decryptString.
    static {
        // The table size must cover every index decryptString can compute, because indexes past
        // the end throw ArrayIndexOutOfBoundsException there.
        final String[] table = new String[34];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The length of the first chunk is written as a char literal and widened to int wherever
        // it is used.
        char chunkLength = '<';
        // Starts one before the first character because the loop increments position before it
        // reads, which skips the length character in front of each later chunk.
        int position = -1;
        int key = 107;
        boolean lastPart = false;
        while (true) {
            position++;
            // Copies one chunk of chunkLength characters into a new array, so the XOR below leaves
            // packed itself unchanged.
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                final int mask;
                // The mask repeats every seven characters of a chunk and is XORed with the pass
                // key, so positions i and i+7 of a chunk get the same XOR value.
                switch (i % 7) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 114;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 117;
                        break;
                    default:
                        mask = 27;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            // Interning makes equal entries share one String instance.
            table[count++] = new String(chars).intern();
            position += chunkLength;
            // After a chunk, the character at the new position holds the length of the next chunk,
            // so the loop reads lengths and chunks in turn until the packed string is used up.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // A finished second pass ends the loop; a finished first pass falls through to load
            // the second packed string.
            if (lastPart) {
                break;
            }
            // The second pass has its own first chunk length and key, and lastPart makes the next
            // exhaustion stop the loop.
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u001c';
            position = -1;
            key = 125;
            lastPart = true;
        }
        encryptedStrings = table;
        // Left empty so that decryptString decodes each entry only when it is first asked for.
        decryptedStrings = new String[34];
    }

    /**
     * Keeps the given helper for all later URL lookups; nothing else is set up per instance.
     */
    public ErrorDialogHandler(final HelpUrls helper) {
        this.helper = helper;
    }

    /**
     * Shows a fixed error message with an error icon; the product argument is not read.
     */
    @Override
    public void showError(final ListItem product) {
        // invokeAndWaitIfNeeded runs the lambda on the event dispatch thread and blocks until it
        // finishes, so the modal dialog has been closed by the time showError returns.
        EdtInvocationManager.invokeAndWaitIfNeeded((Runnable)() -> {
            // Only the low 32 bits of this key reach decryptString; combined with the first
            // argument they select the table entry, and with the second they seed the decoding
            // bytes.
            final long key = 69675984619129L;
            // Messages.showMessageDialog takes the message before the title, so the first decoded
            // text is the body and the second the dialog title.
            Messages.showMessageDialog(JOptionPane.getRootFrame(),
                    FeedbackIds.format(decryptString(-1269806160 - 7737, -1269806160 - 6528, (int) key)),
                    FeedbackIds.format(decryptString(-1269806160 - 7738, 1269806160 + 10736, (int) key)), Messages.getErrorIcon());
        });
    }
    
    /**
     * Shows a dialog whose body text takes one message argument, drawn from the LicenseException
     * or its cause.
     */
    @Override
    public void showExceptionDialog(final ListItem product, final LicenseException e) {
        EdtInvocationManager.invokeAndWaitIfNeeded((Runnable)() -> {
            final long key = 72500586364230L;
            // Read inside the lambda, so the value is the one seen on the event dispatch thread at
            // the moment the dialog is built.
            final String[] strings = NotificationUtil.getStrings();
            final Throwable cause = e.getCause();
            String message;
            try {
                // When getStrings() returns an array or the exception has a cause, the cause's
                // message is used; only when both are null does the exception's own message
                // appear.
                if (strings != null || cause != null) {
                    message = cause.getMessage();
                } else {
                    message = e.getMessage();
                }
            }
            catch (WrappedException wrapped) {
                // propagate hands back the same exception, which lets the lambda end in a throw
                // statement and rethrow it unchanged out of invokeAndWaitIfNeeded.
                throw propagate(wrapped);
            }
            // The chosen message fills the placeholder of the first decoded text, which becomes
            // the dialog body.
            Messages.showMessageDialog(JOptionPane.getRootFrame(),
                    FeedbackIds.format(decryptString(1538368590 + 29224, -1538368590 + -(char) -26520, (int) key), message),
                    FeedbackIds.format(decryptString(1538368590 + 29225, -1538368590 + -(char) -15983, (int) key)),
                    Messages.getErrorIcon());
        });
    }
    
    /**
     * Shows a two-button dialog and returns a boolean mapped from the pressed button; when
     * getStrings() is null, button 1 also opens a help page before the mapping.
     */
    @Override
    public boolean showOptionsDialog(final ListItem product, final boolean productSpecific, final boolean demoMode) {
        // Read on the calling thread and used after the dialog to map the button index; the lambda
        // reads its own copy to choose texts.
        final String[] strings = NotificationUtil.getStrings();
        // The lambda can't assign a local variable, so the pressed button index travels out
        // through this Ref.
        final Ref<Integer> doNotTrialButton = new Ref<Integer>();
        try {
            EdtInvocationManager.invokeAndWaitIfNeeded((Runnable)() -> {
                final long key = 74196464665034L;
                final String[] strings2 = NotificationUtil.getStrings();
                final String productName = getProductName(product, productSpecific);
                final String title;
                // With no strings and a product-specific dialog, demoMode picks between two
                // product titles; otherwise selector is demoMode when strings2 is null and
                // productSpecific when it is not, for example strings2 null, productSpecific
                // false, demoMode true gives selector true and the first text of the second pair.
                if (strings2 == null && productSpecific) {
                    title = FeedbackIds.format(demoMode
                            ? decryptString(904645140 - 7966, 904645140 - 14546, (int) key)
                            : decryptString(904645140 - 7965, 904645140 - 8773, (int) key), productName);
                } else {
                    final boolean selector = (strings2 == null) ? demoMode : productSpecific;
                    title = FeedbackIds.format(selector
                            ? decryptString(904645140 - 7972, 904645140 - 18302, (int) key)
                            : decryptString(904645140 - 7971, 904645140 - 4684, (int) key), productName);
                }
                // The body text depends only on demoMode; the product name fills its placeholder.
                final String message = FeedbackIds.format(demoMode
                        ? decryptString(904645140 - 7957, 904645140 + 12356, (int) key)
                        : decryptString(904645140 - 7964, -904645140 - 8447, (int) key), productName);
                // Two buttons; the 0 passed to showDialog makes the first one the default.
                final String[] options = { FeedbackIds.format(decryptString(904645140 - 7963, 904645140 + 10253, (int) key)),
                        FeedbackIds.format(decryptString(904645140 - 7959, 904645140 - 15591, (int) key)) };
                doNotTrialButton.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, options, 0,
                        Messages.getErrorIcon()));
            });
            // invokeAndWaitIfNeeded has returned, so the Ref already holds the button index set
            // inside the lambda.
            int intValue = doNotTrialButton.get();
            if (strings == null) {
                // Button 1 opens the product's help page when productSpecific is true and the
                // default help page otherwise.
                if (intValue == 1) {
                    final String url = productSpecific ? this.helper.getUrl(product.getProduct()) : this.helper.getDefaultUrl();
                    BrowserUtil.browse(url);
                }
                // Button 0 maps to 1 and every other value, button 1 or a dialog closed without a
                // button, maps to 0; for example pressing button 1 opens the page and then returns
                // false.
                intValue = (intValue == 0) ? 1 : 0;
            }
            // Tests the low bit: after the mapping above 1 yields true, and when strings is
            // non-null the raw index is tested, so button 1 yields true and button 0 false.
            return (intValue & 0x1) != 0x0;
        }
        catch (WrappedException wrapped) {
            // A WrappedException from the dialog block leaves this method unchanged through
            // propagate.
            throw propagate(wrapped);
        }
    }
    
    /**
     * Shows a three-button dialog, may open an alternate page from inside the dialog block, and
     * returns a boolean mapped from the pressed button.
     */
    @Override
    public boolean showConfirmDialog(final ListItem product, final boolean productSpecific, final boolean floatingLicense) {
        final Ref<Integer> result = new Ref<Integer>();
        final String[] strings = NotificationUtil.getStrings();
        EdtInvocationManager.invokeAndWaitIfNeeded((Runnable)() -> {
            final long key = 46355546787227L;
            final String[] strings2 = NotificationUtil.getStrings();
            final String productName = getProductName(product, productSpecific);
            final String messagePrefix;
            // Same selection rule as showOptionsDialog with floatingLicense in place of demoMode;
            // the text chosen here is passed to showDialog as the title.
            if (strings2 == null && productSpecific) {
                messagePrefix = FeedbackIds.format(floatingLicense
                        ? decryptString(-35257830 - -25741, -35257830 - -23289, (int) key)
                        : decryptString(-35257830 - -25740, -35257830 - -27012, (int) key), productName);
            } else {
                final boolean selector = (strings2 == null) ? floatingLicense : productSpecific;
                messagePrefix = FeedbackIds.format(selector
                        ? decryptString(-35257830 - -25735, -35257830 - -19629, (int) key)
                        : decryptString(-35257830 - -25734, -35257830 - -31103, (int) key), productName);
            }
            // The body text depends only on floatingLicense and takes the product name as its
            // argument.
            final String mainMessage = FeedbackIds.format(floatingLicense
                    ? decryptString(-35257830 - -25737, 35257830 - 31504, (int) key)
                    : decryptString(-35257830 - -25736, -35257830 - -20796, (int) key), productName);
            // Three buttons with the first as the default choice.
            final String[] options = { FeedbackIds.format(decryptString(-35257830 - -25747, 35257830 - 16479, (int) key)),
                    FeedbackIds.format(decryptString(-35257830 - -25746, -35257830 - -16226, (int) key)),
                    FeedbackIds.format(decryptString(-35257830 - -25749, 35257830 - 31515, (int) key)) };
            // The index is stored in the Ref for the caller and also read at once inside the
            // lambda to decide on a page.
            result.set(Messages.showDialog(JOptionPane.getRootFrame(), mainMessage, messagePrefix, options, 0, Messages.getErrorIcon()));
            final int intValue = result.get();
            final boolean specific;
            // With no strings only button 1 opens a page, and productSpecific picks which; with
            // strings present button 0 opens the default alternate page and any other value the
            // product's alternate page.
            if (strings2 == null) {
                if (intValue != 1) {
                    return;
                }
                specific = productSpecific;
            } else {
                specific = intValue != 0;
            }
            // Uses the alternate URLs from getAltUrl and getAltDefaultUrl rather than the help
            // URLs used by the other dialogs.
            final String url = specific ? this.helper.getAltUrl(product.getProduct()) : this.helper.getAltDefaultUrl();
            BrowserUtil.browse(url);
        });
        // Same mapping as showOptionsDialog: with no strings button 0 gives true and anything else
        // false; with strings the low bit of the raw index decides, so button 2 gives false.
        int intValue = result.get();
        if (strings == null) {
            intValue = (intValue == 0) ? 1 : 0;
        }
        return (intValue & 0x1) != 0x0;
    }
    
    /**
     * Unlike the other dialog methods this calls Messages.showDialog directly without switching
     * threads, so the caller must already be on the event dispatch thread.
     */
    @Override
    public void showLinkDialog(final long keyHigh, final ListItem product, final boolean productSpecific, final int keyLow, final boolean floatingLicense) {
        // keyHigh fills the upper 32 bits, and keyLow, sign-extended to long, is shifted up and
        // back down unsigned to keep only its own 32 bits; for keyHigh 1 and keyLow -1 the key is
        // 0x00000001FFFFFFFF, and (int) key below is keyLow again.
        final long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
        final String[] strings = NotificationUtil.getStrings();
        final String productName = getProductName(product, productSpecific);
        final String messagePrefix;
        // Title choice follows the same rule as the other dialogs, with floatingLicense picking
        // inside the product-specific case.
        if (strings == null && productSpecific) {
            messagePrefix = FeedbackIds.format(floatingLicense
                    ? decryptString(427419270 - (char) -11316, 427419270 - (char) -21373, (int) key)
                    : decryptString(427419270 - (char) -11317, -427419270 - -(char) -16763, (int) key), productName);
        } else {
            final boolean selector = (strings == null) ? floatingLicense : productSpecific;
            messagePrefix = FeedbackIds.format(selector
                    ? decryptString(427419270 - (char) -11314, 427419270 - (char) -7614, (int) key)
                    : decryptString(427419270 - (char) -11315, 427419270 - (char) -28814, (int) key), productName);
        }
        final String mainMessage;
        // The body text is chosen by the same rule as the title, from a separate group of table
        // entries.
        if (strings == null && productSpecific) {
            mainMessage = FeedbackIds.format(floatingLicense
                    ? decryptString(427419270 - (char) -11320, 427419270 - (char) -7184, (int) key)
                    : decryptString(427419270 - (char) -11321, -427419270 - -(char) -30003, (int) key), productName);
        } else {
            final boolean selector = (strings == null) ? floatingLicense : productSpecific;
            mainMessage = FeedbackIds.format(selector
                    ? decryptString(427419270 - (char) -11318, -427419270 - -(char) -8104, (int) key)
                    : decryptString(427419270 - (char) -11319, 427419270 - (char) -7852, (int) key), productName);
        }
        // Two buttons with the first as default; the returned index decides below whether a page
        // opens.
        final int result = Messages.showDialog(JOptionPane.getRootFrame(), mainMessage, messagePrefix,
                new String[] { FeedbackIds.format(decryptString(427419270 - (char) -11292, 427419270 - (char) -28808, (int) key)),
                        FeedbackIds.format(decryptString(427419270 - (char) -11293, 427419270 - (char) -27210, (int) key)) }, 0,
                Messages.getErrorIcon());
        final boolean specific;
        // With no strings only button 0 opens a page, chosen by productSpecific; with strings,
        // button 0 opens the default help page and any other value the product's help page.
        if (strings == null) {
            if (result != 0) {
                return;
            }
            specific = productSpecific;
        } else {
            specific = result != 0;
        }
        // The same URL choice as getHelpUrl, so a change to one should be matched in the other.
        final String finalUrl = specific ? this.helper.getUrl(product.getProduct()) : this.helper.getDefaultUrl();
        BrowserUtil.browse(finalUrl);
    }

    /**
     * Name passed into every dialog text: the product's full name for product-specific dialogs,
     * otherwise the IDE's full product name.
     */
    private static String getProductName(final ListItem product, final boolean productSpecific) {
        final String[] strings = NotificationUtil.getStrings();
        final String productName = productSpecific
                ? product.getFullName()
                : ApplicationNamesInfo.getInstance().getFullProductName();
        if (strings != null) {
            return productName;
        }
        // With no strings a null name falls back to the product's full name; with strings the name
        // is returned as found, null included.
        return (productName != null) ? productName : product.getFullName();
    }
    
    @Override
    public HelpUrls getHelper() {
        return this.helper;
    }
    
    /**
     * Picks the product's help URL or the default one with the same rule the option and link
     * dialogs use when opening a page.
     */
    @Override
    public String getHelpUrl(final ListItem product, final boolean productSpecific) {
        return productSpecific ? this.helper.getUrl(product.getProduct()) : this.helper.getDefaultUrl();
    }
    
    /**
     * Long date style in English regardless of the default locale, so the month name is spelled
     * out in English.
     */
    private static String formatDate(final Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
    }
    
    /**
     * Builds the report lines for a settings object; every decryptString call takes the low 32
     * bits of seed, and each MethodResolver.findMethod lookup takes the full seed.
     */
    @Override
    public List collectReport(final ListItem product, final long seed, final FeedbackSettings s) {
        try {
            final String[] strings = NotificationUtil.getStrings();
            final List contents = new ArrayList();
            // Settings that aren't a LicenseSource, with no strings, get a single prompt text that
            // is handed to a reflectively found static method whose List result is returned
            // directly.
            if (strings == null && !(s instanceof LicenseSource)) {
                final StringBuilder prompt = new StringBuilder();
                final Date updateDate = s.getDate();
                // With a date, the formatted date is wrapped in a fixed-date text, an expired text
                // or used as is, checked in that order; without a date only a default setting adds
                // a text.
                if (updateDate != null) {
                    final String formattedDate = FeedbackIds.format(decryptString(-2108392020 + -(char) -12033,
                            2108392020 + (char) -13219, (int) seed), formatDate(updateDate));
                    if (s.hasFixedDate()) {
                        prompt.append(FeedbackIds.format(decryptString(-2108392020 + -(char) -12030,
                                2108392020 + (char) -6617, (int) seed), formattedDate));
                    } else if (s.isExpired()) {
                        prompt.append(FeedbackIds.format(decryptString(-2108392020 + -(char) -12031,
                                -2108392020 + -(char) -26878, (int) seed), formattedDate));
                    } else {
                        prompt.append(formattedDate);
                    }
                } else if (s.isDefault()) {
                    prompt.append(FeedbackIds.format(decryptString(-2108392020 + -(char) -12028,
                            -2108392020 + -(char) -19679, (int) seed)));
                }
                final String custom = s.getText();
                // Custom text is added after a separator only when the prompt already holds text,
                // so an empty prompt gets the custom text alone.
                if (custom != null && custom.length() > 0) {
                    final boolean hasPrompt = prompt.length() > 0;
                    if (hasPrompt) {
                        prompt.append(decryptString(-2108392020 + -(char) -12029, 2108392020 + (char) -5476, (int) seed));
                    }
                    prompt.append(custom);
                    if (hasPrompt && !custom.endsWith("")) {
                        prompt.append("");
                    }
                }
                // toArgs packs the value into the argument array for Method.invoke; the null
                // target below means the found method is invoked as a static method.
                final Object[] args = MethodResolver.toArgs(prompt.toString());
                final Method method = MethodResolver.findMethod(-8659531087619352755L, seed);
                try {
                    return (List) method.invoke(null, args);
                }
                catch (InvocationTargetException ete) {
                    // Unwraps the reflective wrapper so the outer catch rethrows the exception the
                    // invoked method threw.
                    throw ete.getTargetException();
                }
            }
            // Reached when strings is non-null or s is a LicenseSource; if s is not a
            // LicenseSource the cast throws ClassCastException, which the outer catch rethrows.
            final LicenseSource licenseSource = (LicenseSource) s;
            final LicenseChecker2 checker = licenseSource.getChecker();
            // Boolean.TRUE.equals makes a null or non-Boolean validation result count as invalid.
            final boolean valid = Boolean.TRUE.equals(checker.validate(
                    new LicenseCredentials(licenseSource.getKey(), licenseSource.getSecret())));
            if (strings == null && valid) {
                // Invoked on contents with one text argument; the Boolean it returns is unboxed
                // and then discarded.
                final Object[] args2 = MethodResolver.toArgs(FeedbackIds.format(decryptString(-2108392020 + -(char) -12034,
                        2108392020 + (char) -4837, (int) seed)));
                final Method method3 = MethodResolver.findMethod(-8666857228714162862L, seed);
                try {
                    ((Boolean) method3.invoke(contents, args2)).booleanValue();
                }
                catch (InvocationTargetException ete3) {
                    throw ete3.getTargetException();
                }
            }
            final Date licenseExpiration = s.getDate();
            // The same checker is asked again with only the key and its result is cast to Date, so
            // a result of another type throws ClassCastException.
            final Date invocationDate = (Date) checker.validate(new LicenseKeyHolder(licenseSource.getKey()));
            Date checkedDate = invocationDate;
            // With no strings and a result date present, the settings date decides whether the
            // date line is added; otherwise the checker's date decides, for example strings null,
            // a checker date present and a null settings date skip the block.
            if (strings == null && checkedDate != null) {
                checkedDate = licenseExpiration;
            }
            if (checkedDate != null) {
                final Date now = new Date();
                // The reflectively found method is invoked on the current time with the checker's
                // date as argument, and its Boolean result picks between a text showing the
                // settings date and one showing the checker's date.
                final Object[] compareArgs = MethodResolver.toArgs(invocationDate);
                final Method compareMethod = MethodResolver.findMethod(-8663036383612199105L, seed);
                final boolean earlier;
                try {
                    earlier = (Boolean) compareMethod.invoke(now, compareArgs);
                }
                catch (InvocationTargetException ete4) {
                    throw ete4.getTargetException();
                }
                final String text;
                if (earlier) {
                    text = FeedbackIds.format(decryptString(-2108392020 + -(char) -12035, -2108392020 + -(char) -20116, (int) seed),
                            NlsMessages.formatDateLong(licenseExpiration));
                } else {
                    text = FeedbackIds.format(decryptString(-2108392020 + -(char) -12032, -2108392020 + -(char) -15042, (int) seed),
                            NlsMessages.formatDateLong(invocationDate));
                }
                // The chosen date line is added to contents through the same looked-up method as
                // the earlier line.
                final Object[] args4 = MethodResolver.toArgs(text);
                final Method method5 = MethodResolver.findMethod(-8666857228714162862L, seed);
                try {
                    method5.invoke(contents, args4);
                }
                catch (InvocationTargetException ete5) {
                    throw ete5.getTargetException();
                }
            }
            final String licenseText = s.getText();
            // StringUtil.isEmpty treats both null and an empty string as empty, so neither adds a
            // line.
            if (!StringUtil.isEmpty(licenseText)) {
                final String text2;
                if (strings == null && licenseText.endsWith("")) {
                    text2 = licenseText;
                } else {
                    text2 = licenseText + "";
                }
                final Object[] args5 = MethodResolver.toArgs(text2);
                final Method method6 = MethodResolver.findMethod(-8666857228714162862L, seed);
                try {
                    method6.invoke(contents, args5);
                }
                catch (InvocationTargetException ete6) {
                    throw ete6.getTargetException();
                }
            }
            // The collected contents go to a final static method found by MethodResolver, whose
            // List result is what callers receive.
            final Object[] args6 = MethodResolver.toArgs(contents);
            final Method method7 = MethodResolver.findMethod(-8666759182731232476L, seed);
            try {
                return (List) method7.invoke(null, args6);
            }
            catch (InvocationTargetException ete7) {
                throw ete7.getTargetException();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the exception unchanged so that callers can rethrow it.
    private static WrappedException propagate(final WrappedException e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decryptString(final int code, final int mask, final int key) {
        // The index comes from the low 16 bits of code XOR key XOR a constant, so callers must
        // pass pairs that land inside the table or the array access throws.
        final int index = (code ^ key ^ 0x2b2e) & 0xffff;
        // The first call for an index decodes and caches it; later calls return the cached string
        // whatever mask they pass, so only the first caller's mask affects the result.
        if (decryptedStrings[index] == null) {
            final char[] chars = encryptedStrings[index].toCharArray();
            final int shift;
            // The low byte of the entry's first character picks a value from a 256-entry table,
            // with default covering 255, the only masked value not listed.
            switch (chars[0] & 0xff) {
                case 0: shift = 160; break;
                case 1: shift = 184; break;
                case 2: shift = 194; break;
                case 3: shift = 202; break;
                case 4: shift = 179; break;
                case 5: shift = 7; break;
                case 6: shift = 225; break;
                case 7: shift = 241; break;
                case 8: shift = 16; break;
                case 9: shift = 40; break;
                case 10: shift = 178; break;
                case 11: shift = 52; break;
                case 12: shift = 156; break;
                case 13: shift = 29; break;
                case 14: shift = 217; break;
                case 15: shift = 236; break;
                case 16: shift = 26; break;
                case 17: shift = 89; break;
                case 18: shift = 78; break;
                case 19: shift = 41; break;
                case 20: shift = 146; break;
                case 21: shift = 240; break;
                case 22: shift = 42; break;
                case 23: shift = 116; break;
                case 24: shift = 235; break;
                case 25: shift = 200; break;
                case 26: shift = 131; break;
                case 27: shift = 254; break;
                case 28: shift = 2; break;
                case 29: shift = 72; break;
                case 30: shift = 124; break;
                case 31: shift = 44; break;
                case 32: shift = 55; break;
                case 33: shift = 85; break;
                case 34: shift = 239; break;
                case 35: shift = 168; break;
                case 36: shift = 4; break;
                case 37: shift = 182; break;
                case 38: shift = 60; break;
                case 39: shift = 212; break;
                case 40: shift = 59; break;
                case 41: shift = 141; break;
                case 42: shift = 162; break;
                case 43: shift = 237; break;
                case 44: shift = 17; break;
                case 45: shift = 15; break;
                case 46: shift = 159; break;
                case 47: shift = 94; break;
                case 48: shift = 220; break;
                case 49: shift = 143; break;
                case 50: shift = 155; break;
                case 51: shift = 181; break;
                case 52: shift = 122; break;
                case 53: shift = 123; break;
                case 54: shift = 108; break;
                case 55: shift = 87; break;
                case 56: shift = 203; break;
                case 57: shift = 207; break;
                case 58: shift = 74; break;
                case 59: shift = 251; break;
                case 60: shift = 192; break;
                case 61: shift = 190; break;
                case 62: shift = 81; break;
                case 63: shift = 158; break;
                case 64: shift = 32; break;
                case 65: shift = 201; break;
                case 66: shift = 209; break;
                case 67: shift = 39; break;
                case 68: shift = 253; break;
                case 69: shift = 242; break;
                case 70: shift = 34; break;
                case 71: shift = 84; break;
                case 72: shift = 208; break;
                case 73: shift = 37; break;
                case 74: shift = 80; break;
                case 75: shift = 62; break;
                case 76: shift = 218; break;
                case 77: shift = 185; break;
                case 78: shift = 95; break;
                case 79: shift = 191; break;
                case 80: shift = 149; break;
                case 81: shift = 172; break;
                case 82: shift = 98; break;
                case 83: shift = 38; break;
                case 84: shift = 249; break;
                case 85: shift = 132; break;
                case 86: shift = 163; break;
                case 87: shift = 193; break;
                case 88: shift = 64; break;
                case 89: shift = 175; break;
                case 90: shift = 127; break;
                case 91: shift = 19; break;
                case 92: shift = 119; break;
                case 93: shift = 157; break;
                case 94: shift = 216; break;
                case 95: shift = 136; break;
                case 96: shift = 50; break;
                case 97: shift = 27; break;
                case 98: shift = 6; break;
                case 99: shift = 70; break;
                case 100: shift = 86; break;
                case 101: shift = 30; break;
                case 102: shift = 125; break;
                case 103: shift = 213; break;
                case 104: shift = 204; break;
                case 105: shift = 187; break;
                case 106: shift = 167; break;
                case 107: shift = 188; break;
                case 108: shift = 9; break;
                case 109: shift = 13; break;
                case 110: shift = 189; break;
                case 111: shift = 76; break;
                case 112: shift = 58; break;
                case 113: shift = 174; break;
                case 114: shift = 11; break;
                case 115: shift = 82; break;
                case 116: shift = 63; break;
                case 117: shift = 215; break;
                case 118: shift = 153; break;
                case 119: shift = 250; break;
                case 120: shift = 206; break;
                case 121: shift = 107; break;
                case 122: shift = 165; break;
                case 123: shift = 90; break;
                case 124: shift = 100; break;
                case 125: shift = 20; break;
                case 126: shift = 8; break;
                case 127: shift = 48; break;
                case 128: shift = 49; break;
                case 129: shift = 152; break;
                case 130: shift = 102; break;
                case 131: shift = 243; break;
                case 132: shift = 47; break;
                case 133: shift = 138; break;
                case 134: shift = 24; break;
                case 135: shift = 28; break;
                case 136: shift = 248; break;
                case 137: shift = 109; break;
                case 138: shift = 10; break;
                case 139: shift = 3; break;
                case 140: shift = 148; break;
                case 141: shift = 1; break;
                case 142: shift = 161; break;
                case 143: shift = 21; break;
                case 144: shift = 219; break;
                case 145: shift = 111; break;
                case 146: shift = 129; break;
                case 147: shift = 103; break;
                case 148: shift = 36; break;
                case 149: shift = 96; break;
                case 150: shift = 5; break;
                case 151: shift = 183; break;
                case 152: shift = 53; break;
                case 153: shift = 170; break;
                case 154: shift = 197; break;
                case 155: shift = 46; break;
                case 156: shift = 18; break;
                case 157: shift = 198; break;
                case 158: shift = 91; break;
                case 159: shift = 139; break;
                case 160: shift = 222; break;
                case 161: shift = 45; break;
                case 162: shift = 113; break;
                case 163: shift = 67; break;
                case 164: shift = 145; break;
                case 165: shift = 112; break;
                case 166: shift = 173; break;
                case 167: shift = 150; break;
                case 168: shift = 121; break;
                case 169: shift = 68; break;
                case 170: shift = 57; break;
                case 171: shift = 230; break;
                case 172: shift = 130; break;
                case 173: shift = 226; break;
                case 174: shift = 75; break;
                case 175: shift = 12; break;
                case 176: shift = 120; break;
                case 177: shift = 224; break;
                case 178: shift = 43; break;
                case 179: shift = 22; break;
                case 180: shift = 211; break;
                case 181: shift = 93; break;
                case 182: shift = 65; break;
                case 183: shift = 252; break;
                case 184: shift = 176; break;
                case 185: shift = 54; break;
                case 186: shift = 247; break;
                case 187: shift = 31; break;
                case 188: shift = 61; break;
                case 189: shift = 88; break;
                case 190: shift = 134; break;
                case 191: shift = 229; break;
                case 192: shift = 99; break;
                case 193: shift = 115; break;
                case 194: shift = 154; break;
                case 195: shift = 73; break;
                case 196: shift = 210; break;
                case 197: shift = 234; break;
                case 198: shift = 118; break;
                case 199: shift = 227; break;
                case 200: shift = 164; break;
                case 201: shift = 114; break;
                case 202: shift = 110; break;
                case 203: shift = 83; break;
                case 204: shift = 233; break;
                case 205: shift = 25; break;
                case 206: shift = 92; break;
                case 207: shift = 142; break;
                case 208: shift = 0; break;
                case 209: shift = 66; break;
                case 210: shift = 77; break;
                case 211: shift = 223; break;
                case 212: shift = 205; break;
                case 213: shift = 104; break;
                case 214: shift = 151; break;
                case 215: shift = 33; break;
                case 216: shift = 79; break;
                case 217: shift = 177; break;
                case 218: shift = 171; break;
                case 219: shift = 180; break;
                case 220: shift = 199; break;
                case 221: shift = 106; break;
                case 222: shift = 214; break;
                case 223: shift = 221; break;
                case 224: shift = 195; break;
                case 225: shift = 35; break;
                case 226: shift = 14; break;
                case 227: shift = 147; break;
                case 228: shift = 101; break;
                case 229: shift = 144; break;
                case 230: shift = 23; break;
                case 231: shift = 56; break;
                case 232: shift = 126; break;
                case 233: shift = 128; break;
                case 234: shift = 169; break;
                case 235: shift = 105; break;
                case 236: shift = 97; break;
                case 237: shift = 196; break;
                case 238: shift = 71; break;
                case 239: shift = 166; break;
                case 240: shift = 228; break;
                case 241: shift = 244; break;
                case 242: shift = 51; break;
                case 243: shift = 137; break;
                case 244: shift = 231; break;
                case 245: shift = 246; break;
                case 246: shift = 186; break;
                case 247: shift = 232; break;
                case 248: shift = 133; break;
                case 249: shift = 117; break;
                case 250: shift = 140; break;
                case 251: shift = 238; break;
                case 252: shift = 255; break;
                case 253: shift = 245; break;
                case 254: shift = 69; break;
                default: shift = 135; break;
            }
            // The low byte of mask XOR key seeds the even positions and the next byte the odd
            // ones, each minus shift and wrapped into 0 to 255; for a low byte of 16 and a shift
            // of 40, 16 minus 40 is -24, which becomes 232.
            final int mixed = mask ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate running keys: after each character the key is
            // rotated right by three within eight bits and XORed with the decoded character, so
            // 232 rotates to 29 before the XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and cached so that every later call for this index returns the same
            // instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(x) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
