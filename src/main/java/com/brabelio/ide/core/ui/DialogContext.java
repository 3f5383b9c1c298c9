/*
 * Shows the license error and report dialogs for an IDE plugin and builds the text lines that
 * describe an error report. Each dialog builds its title, message and button labels from
 * LicenseBundle keys, which come from a string table in the class that is unpacked once and
 * cached. Most dialogs run on the Swing event thread through EdtInvocationManager and block the
 * caller until the user answers. The chosen button index is then mapped to a boolean result or to
 * a URL from the UrlProvider that is opened with BrowserUtil. DebugFlags switches several methods
 * between two branches, which changes the keys, the URLs and how a button index maps to the
 * result.
 */
package com.brabelio.ide.core.ui;

import com.brabelio.common.report.ErrorReport;
import com.brabelio.ide.core.ErrorReporter;
import com.brabelio.ide.core.LicenseBundle;
import com.brabelio.ide.core.LicenseContext;
import com.B.Y.p.auth.ClassRefTable;
import com.B.Y.p.auth.ContextKey;
import com.B.Y.p.auth.ErrorContext;
import com.B.Y.p.auth.LicenseEvaluator;
import com.B.Y.p.auth.LicenseStorageException;
import com.B.Y.p.auth.LookupKey;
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

public class DialogContext
        implements ErrorReporter {

  /**
   * Supplies every URL these dialogs open; set once by the constructor and handed out unchanged by
   * getUrlProvider.
   */
  protected UrlProvider urlProvider;

  public DialogContext(UrlProvider urlProvider) {
    this.urlProvider = urlProvider;
  }

  @Override
  public void showError(LicenseContext context) {
    // invokeAndWaitIfNeeded runs the lambda on the event thread and blocks until the modal dialog
    // closes, so the caller never returns before the user has dismissed it.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      // Only the low 32 bits of this long reach decodeString, through the int cast; the same key
      // must go with each hash and mask pair below, or the table index and the text both come out
      // different.
      long key = 28702163069388L;
      Messages.showMessageDialog(JOptionPane.getRootFrame(), LicenseBundle.message(decodeString(-1103347260 + -(char) -31992, -1103347260 + -(char) -32349, (int) key)), LicenseBundle.message(decodeString(-1103347260 + -(char) -31993, 1103347260 + 18108, (int) key)), Messages.getErrorIcon());
    });
  }

  @Override
  public void showExceptionError(LicenseContext context, final LicenseStorageException e) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 28685503412749L;
      boolean debug = DebugFlags.isDebug();
      Throwable cause = e.getCause();
      String message;
      if (debug) {
        message = (cause != null) ? cause.getMessage() : e.getMessage();
      } else {
        message = cause.getMessage();
      }
      // The first bundle key takes the chosen message as its parameter and forms the dialog body;
      // the second key gives the title.
      Messages.showMessageDialog(JOptionPane.getRootFrame(), LicenseBundle.message(decodeString(-583130430 - 13695, -583130430 + -(char) -28980, (int) key), message), LicenseBundle.message(decodeString(-583130430 - 13696, -583130430 + -(char) -27142, (int) key)), Messages.getErrorIcon());

    });
  }

  @Override
  public List collectReportLines(LicenseContext context, ErrorReport report, long sg) {
    try {
      boolean verbose = DebugFlags.isVerbose();
      List<String> lines = new ArrayList<>();

      if (verbose || (report instanceof ErrorContext)) {
        ErrorContext errorContext = (ErrorContext) report;
        LicenseEvaluator ev = errorContext.getEvaluator();
        // The evaluator's answer counts as true only when it is exactly Boolean.TRUE; null or any
        // other object counts as false.
        boolean requestInfo = Boolean.TRUE.equals(ev.evaluate(new LookupKey(errorContext.getId(), errorContext.getQualifier())));
        if (!verbose && requestInfo) {
          // the list operation is resolved at runtime through ClassRefTable
          Object[] args = ClassRefTable.argsObj(LicenseBundle.message(decodeString(-1886883720 - -7511, 1886883720 - 21231, (int) sg)));
          // The same id is passed to getMethod at each step that adds a line, and the result is
          // invoked on lines, so the id must name an instance method of the list type that accepts
          // the single argument packed by argsObj.
          Method method = ClassRefTable.getMethod(-2691231399259999580L, sg);
          try {
            ((Boolean) method.invoke(lines, args)).booleanValue();
          } catch (InvocationTargetException ie) {
            // Rethrowing the target keeps the real failure from the reflected call, rather than
            // the reflection wrapper, as what the caller sees.
            throw ie.getTargetException();
          }
        }
        Date license = report.getDate();
        // The evaluator's value for ContextKey is cast to Date, so it must be a Date or null; null
        // skips the whole date line.
        Date contextDate = (Date) ev.evaluate(new ContextKey(errorContext.getId()));
        // Outside verbose mode the date line also needs the report's own date; in verbose mode the
        // context date alone is enough.
        if ((contextDate != null) && (verbose || (license != null))) {
          Date now = new Date();
          Object[] checkArgs = ClassRefTable.argsObj(contextDate);
          Method checkMethod = ClassRefTable.getMethod(-2677291401607400863L, sg);
          boolean passed;
          try {
            // The reflected method is invoked on the current time with the context date as its
            // argument, and its Boolean result picks which of the two date lines follows.
            passed = (Boolean) checkMethod.invoke(now, checkArgs);
          } catch (InvocationTargetException ie) {
            throw ie.getTargetException();
          }
          String line;
          if (passed) {
            // When the check passes the line shows the report's own date; otherwise it shows the
            // context date, each formatted with NlsMessages.formatDateLong.
            line = LicenseBundle.message(decodeString(-1886883720 - -7510, 1886883720 - 8681, (int) sg), NlsMessages.formatDateLong(license));
          } else {
            line = LicenseBundle.message(decodeString(-1886883720 - -7509, -1886883720 - -31842, (int) sg), NlsMessages.formatDateLong(contextDate));
          }
          Object[] args = ClassRefTable.argsObj(line);
          Method method = ClassRefTable.getMethod(-2691231399259999580L, sg);
          try {
            method.invoke(lines, args);
          } catch (InvocationTargetException ie) {
            throw ie.getTargetException();
          }
        }
        // The description is added as one more line only when StringUtil.isEmpty reports it as
        // neither null nor empty.
        String description = report.getDescription();
        if (!StringUtil.isEmpty(description)) {
          String line = (verbose || !description.endsWith("")) ? description + "" : description;
          Object[] args = ClassRefTable.argsObj(line);
          Method method = ClassRefTable.getMethod(-2691231399259999580L, sg);
          try {
            method.invoke(lines, args);
          } catch (InvocationTargetException ie) {
            throw ie.getTargetException();
          }
        }
        Object[] args = ClassRefTable.argsObj(lines);
        // This id differs from the one used to add lines and is invoked with a null target, so it
        // must name a static method that takes the finished list and returns the List given back
        // to the caller.
        Method method = ClassRefTable.getMethod(-2691441424169257643L, sg);
        try {
          return (List) method.invoke(null, args);
        } catch (InvocationTargetException ie) {
          throw ie.getTargetException();
        }
      } else {
        // The plain branch joins the date part and the description into one string, and a third
        // reflected static method turns that string into the returned List.
        StringBuilder sb = new StringBuilder();
        Date date = report.getDate();
        if (date != null) {
          // The date is formatted by formatDate, in English long style, and wrapped in a bundle
          // message; a primary or secondary date then wraps it in one more message, and a date
          // that is neither goes in as it is.
          String dateStr = LicenseBundle.message(decodeString(-1886883720 - -7508, 1886883720 - 14576, (int) sg), formatDate(date));
          if (report.isPrimaryDate()) {
            sb.append(LicenseBundle.message(decodeString(-1886883720 - -7507, 1886883720 - 24136, (int) sg), dateStr));
          } else if (report.isSecondaryDate()) {
            sb.append(LicenseBundle.message(decodeString(-1886883720 - -7506, 1886883720 - 15780, (int) sg), dateStr));
          } else {
            sb.append(dateStr);
          }
        } else if (report.hasUndatedNote()) {
          sb.append(LicenseBundle.message(decodeString(-1886883720 - -7505, -1886883720 - -30240, (int) sg)));
        }
        String description = report.getDescription();
        if (description != null && description.length() > 0) {
          // The separator goes in only when a date part was already written, so a report with only
          // a description yields the description alone.
          boolean written = sb.length() > 0;
          if (written) {
            sb.append(decodeString(-1886883720 - -7504, 1886883720 - 28707, (int) sg));
          }
          sb.append(description);
          if (written && (!description.endsWith(""))) {
            sb.append("");
          }
        }
        String lineStr = sb.toString();

        Object[] args = ClassRefTable.argsObj(lineStr);
        Method method = ClassRefTable.getMethod(-2680550548199670732L, sg);
        try {
          return (List) method.invoke(null, args);
        } catch (InvocationTargetException ie) {
          throw ie.getTargetException();
        }
      }
    } catch (Throwable t) {
      // sneakyThrow never returns; the throw keyword is there so the compiler sees that this path
      // ends here.
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean showReportPrompt(LicenseContext context, boolean includeSuggestFix, boolean isAnonymous) {
    // The Ref carries the button index out of the lambda; it is read only after
    // invokeAndWaitIfNeeded has returned, when the dialog has already stored it.
    final Ref<Integer> result = new Ref<>();
    boolean debug = DebugFlags.isDebug();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 21535459785688L;
      boolean innerDebug = DebugFlags.isDebug();
      String productName = getProductName(context, includeSuggestFix);
      // In debug mode four title keys are chosen by includeSuggestFix and isAnonymous; outside
      // debug only includeSuggestFix matters, and it selects between the two keys that debug uses
      // when includeSuggestFix is false.
      String titleKey = innerDebug ? (includeSuggestFix ? (isAnonymous ? decodeString(493740690 + (char) -30200, 493740690 + 29073, (int) key)
              : decodeString(493740690 + (char) -30199, 493740690 + 21643, (int) key))
              : (isAnonymous ? decodeString(493740690 + (char) -30198, -493740690 + -(char) -29058, (int) key)
              : decodeString(493740690 + (char) -30197, -493740690 - 19689, (int) key)))
              : (includeSuggestFix ? decodeString(493740690 + (char) -30198, -493740690 + -(char) -29058, (int) key)
              : decodeString(493740690 + (char) -30197, -493740690 - 19689, (int) key));
      String title = LicenseBundle.message(titleKey, productName);

      String message = LicenseBundle.message(isAnonymous ? decodeString(493740690 + (char) -30207, 493740690 + 9368, (int) key)
              : decodeString(493740690 + (char) -30206, 493740690 + 20958, (int) key), productName);

      String button1 = LicenseBundle.message(decodeString(493740690 + (char) -30205, -493740690 + -(char) -29824, (int) key));
      String button2 = LicenseBundle.message(decodeString(493740690 + (char) -30209, 493740690 + 9633, (int) key));

      // Option 0 is the default button, so pressing Enter gives index 0.
      result.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, new String[]{button1, button2}, 0, Messages.getErrorIcon()));
    });
    int value = result.get();
    if (debug) {
      if (value == 1) {
        // With includeSuggestFix the URL is built for the context's product code; without it the
        // provider's general primary URL is used.
        String url = (includeSuggestFix ? urlProvider.getPrimaryUrl(context.getProductCode()) : urlProvider.getPrimaryUrl());
        BrowserUtil.browse(url);
      }
      value = (value == 0) ? 1 : 0;
    }
    return (value & 1) != 0;
  }

  @Override
  public boolean showBrowseDialog(LicenseContext context, boolean includeSuggestFix, boolean isAnonymous) {
    boolean debug = DebugFlags.isDebug();
    final Ref<Integer> result = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 136563952993248L;
      boolean innerDebug = DebugFlags.isDebug();
      String productName = getProductName(context, includeSuggestFix);
      // The title key is chosen as in showReportPrompt: four keys in debug mode, otherwise two
      // keys selected by includeSuggestFix.
      String titleKey = innerDebug ? (includeSuggestFix ? (isAnonymous ? decodeString(1172814360 + 23178, 1172814360 + 29187, (int) key)
              : decodeString(1172814360 + 23179, 1172814360 + (char) -27379, (int) key))
              : (isAnonymous ? decodeString(1172814360 + 23180, -1172814360 - 20256, (int) key)
              : decodeString(1172814360 + 23181, -1172814360 + -(char) -25301, (int) key)))
              : (includeSuggestFix ? decodeString(1172814360 + 23180, -1172814360 - 20256, (int) key)
              : decodeString(1172814360 + 23181, -1172814360 + -(char) -25301, (int) key));
      String title = LicenseBundle.message(titleKey, productName);

      String message = LicenseBundle.message(isAnonymous ? decodeString(1172814360 + 23182, -1172814360 - 21960, (int) key)
              : decodeString(1172814360 + 23183, -1172814360 - 29955, (int) key), productName);

      String button3 = LicenseBundle.message(decodeString(1172814360 + 23184, -1172814360 + -(char) -31723, (int) key));
      String button1 = LicenseBundle.message(decodeString(1172814360 + 23185, 1172814360 + (char) -18957, (int) key));
      String button2 = LicenseBundle.message(decodeString(1172814360 + 23186, 1172814360 + (char) -20795, (int) key));

      result.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, new String[]{button3, button1, button2}, 0, Messages.getErrorIcon()));

      // This local value shadows nothing outside the lambda; changing it here does not change the
      // index stored in result, which the code after the dialog reads on its own.
      int value = result.get();
      // In debug mode only button index 1 opens a page, and includeSuggestFix then picks the URL;
      // any other index returns from the lambda without browsing.
      if (innerDebug) {
        if (value != 1) return;
        value = (includeSuggestFix ? 1 : 0);
      }
      // Outside debug, any nonzero index, negative ones included, opens the secondary URL for the
      // product code, and only index 0 opens the fallback URL.
      String url = (value != 0) ? urlProvider.getSecondaryUrl(context.getProductCode()) : urlProvider.getFallbackUrl();
      BrowserUtil.browse(url);
    });
    int value = (result.get());
    // In debug mode the index is turned around as in showReportPrompt: 0 becomes true and any
    // other index becomes false.
    if (debug) value = (value == 0) ? 1 : 0;
    return (value & 1) != 0;
  }

  @Override
  public void showReportDialog(LicenseContext context, boolean isError, boolean isAnonymous, long sg) {
    boolean debug = DebugFlags.isDebug();
    String productName = getProductName(context, isError);
    // The title key and the message key are both chosen by the same rule: four keys in debug mode,
    // otherwise two keys selected by isError only.
    String titleKey = debug ? (isError ? (isAnonymous ? decodeString(1585160580 - 20425, -1585160580 - -30723, (int) sg)
            : decodeString(1585160580 - 20426, -1585160580 - -22448, (int) sg))
            : (isAnonymous ? decodeString(1585160580 - 20427, -1585160580 - -29811, (int) sg)
            : decodeString(1585160580 - 20428, -1585160580 - -20198, (int) sg)))
            : (isError ? decodeString(1585160580 - 20427, -1585160580 - -29811, (int) sg)
            : decodeString(1585160580 - 20428, -1585160580 - -20198, (int) sg));
    String title = LicenseBundle.message(titleKey, productName);

    String messageKey = debug ? (isError ? (isAnonymous ? decodeString(1585160580 - 20421, -1585160580 - -27449, (int) sg)
            : decodeString(1585160580 - 20422, 1585160580 - 30544, (int) sg))
            : (isAnonymous ? decodeString(1585160580 - 20423, 1585160580 - 11580, (int) sg)
            : decodeString(1585160580 - 20424, 1585160580 - (char) -32085, (int) sg)))
            : (isError ? decodeString(1585160580 - 20423, 1585160580 - 11580, (int) sg)
            : decodeString(1585160580 - 20424, 1585160580 - (char) -32085, (int) sg));
    String message = LicenseBundle.message(messageKey, productName);

    int value = Messages.showDialog(JOptionPane.getRootFrame(), message, title, new String[]{LicenseBundle.message(decodeString(1585160580 - 20449, 1585160580 - 26381, (int) sg)), LicenseBundle.message(decodeString(1585160580 - 20450, -1585160580 - -30764, (int) sg))}, 0, Messages.getErrorIcon());
    // In debug mode only button index 0 opens a page, and isError then picks the URL; outside
    // debug any nonzero index opens the primary URL for the product code and index 0 opens the
    // general primary URL.
    if (debug) {
      if (value != 0) return;
      value = (isError ? 1 : 0);
    }
    String url = (value != 0) ? urlProvider.getPrimaryUrl(context.getProductCode()) : urlProvider.getPrimaryUrl();
    BrowserUtil.browse(url);
  }

  /**
   * Always formats in English long style, whatever the default locale, so this branch's date text
   * does not follow the IDE language as formatDateLong does in the other branch.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  @Override
  public String getReportUrl(LicenseContext context, boolean isAnonymous) {
    // Anonymous reports get the product-specific primary URL; the others get the general primary
    // URL.
    return isAnonymous ? urlProvider.getPrimaryUrl(context.getProductCode()) : urlProvider.getPrimaryUrl();
  }

  @Override
  public UrlProvider getUrlProvider() {
    return urlProvider;
  }

  /**
   * isError picks the name recorded in the license context; otherwise the full product name of the
   * running IDE is used.
   */
  private static String getProductName(LicenseContext context, boolean isError) {
    boolean debug = DebugFlags.isDebug();
    String name = isError ? context.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName();
    // Only in debug mode does a null name fall back to the context's product name; outside debug a
    // null name is returned as it is.
    if (debug) {
      if (name == null)
        name = context.getProductName();
    }
    return name;
  }

  /**
   * Holds the packed entries, filled once by the static block; decodeString reads an entry from
   * here only when its decodedStrings slot is still empty.
   */
  private static final String[] encodedStrings;
  /**
   * Holds each unpacked string by the same index as encodedStrings; a slot stays null until
   * decodeString first asks for it.
   */
  private static final String[] decodedStrings;

  // Builds the table of encoded strings read by decodeString.
  static {
    // The table has room for 34 entries, so the two data strings together must hold at most 34
    // chunks, and each index computed in decodeString must stay below 34.
    String[] decoded = new String[34];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Each chunk is preceded by one character that gives its length; the first chunk's length is
    // set here because the loop's first step only moves past the position before it.
    char chunkLength = '<';
    // Starting at -1 lets the pos++ at the top of the loop land on the first character of the
    // chunk.
    int pos = -1;
    int salt = 25;
    boolean lastPart = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int mix;
        // The mixing byte cycles through seven values by the position inside the chunk, and each
        // character is XORed with salt ^ mix; XOR undoes itself, so applying the same values again
        // restores the packed form.
        switch (i % 7) {
          case 0:
            mix = 86;
            break;
          case 1:
            mix = 65;
            break;
          case 2:
            mix = 45;
            break;
          case 3:
            mix = 37;
            break;
          case 4:
            mix = 91;
            break;
          case 5:
            mix = 31;
            break;
          default:
            mix = 127;
            break;
        }
        chars[i] = (char) (chars[i] ^ (salt ^ mix));
        i++;
      } while (i < chars.length);
      // Interning makes equal entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // After the chunk, the next character holds the next chunk's length, and the pos++ at the
      // top of the loop then steps past it.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // Once the first data string runs out, the loop repeats once with the second data string,
      // its own first length and a salt of 6; lastPart makes it stop after that second pass.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u001c';
      pos = -1;
      salt = 6;
      lastPart = true;
    }
    encodedStrings = decoded;
    // The cache starts all null and has the same size as encodedStrings, so each index is unpacked
    // only on first use.
    decodedStrings = new String[34];
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decodeString(int hash, int mask, int key) {
    // Only the low 16 bits of hash ^ key ^ 22352 form the index, so callers must pass a hash and
    // key pair that lands inside the 34-entry table, or the array access throws.
    int index = (hash ^ key ^ 22352) & 65535;
    // The string is unpacked only once per index; later calls return the cached interned String,
    // so the mask and key of the first call decide the text for that slot.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int v1;
      // The low byte of the first packed character selects one byte from a 256-entry table, with
      // 255 handled by the default case; that byte is subtracted from both seeds.
      switch (chars[0] & 255) {
        case 0:
          v1 = 171;
          break;
        case 1:
          v1 = 202;
          break;
        case 2:
          v1 = 219;
          break;
        case 3:
          v1 = 0;
          break;
        case 4:
          v1 = 253;
          break;
        case 5:
          v1 = 167;
          break;
        case 6:
          v1 = 235;
          break;
        case 7:
          v1 = 95;
          break;
        case 8:
          v1 = 192;
          break;
        case 9:
          v1 = 74;
          break;
        case 10:
          v1 = 254;
          break;
        case 11:
          v1 = 159;
          break;
        case 12:
          v1 = 247;
          break;
        case 13:
          v1 = 252;
          break;
        case 14:
          v1 = 117;
          break;
        case 15:
          v1 = 156;
          break;
        case 16:
          v1 = 137;
          break;
        case 17:
          v1 = 118;
          break;
        case 18:
          v1 = 45;
          break;
        case 19:
          v1 = 115;
          break;
        case 20:
          v1 = 173;
          break;
        case 21:
          v1 = 60;
          break;
        case 22:
          v1 = 134;
          break;
        case 23:
          v1 = 59;
          break;
        case 24:
          v1 = 21;
          break;
        case 25:
          v1 = 111;
          break;
        case 26:
          v1 = 73;
          break;
        case 27:
          v1 = 211;
          break;
        case 28:
          v1 = 64;
          break;
        case 29:
          v1 = 25;
          break;
        case 30:
          v1 = 146;
          break;
        case 31:
          v1 = 65;
          break;
        case 32:
          v1 = 15;
          break;
        case 33:
          v1 = 31;
          break;
        case 34:
          v1 = 144;
          break;
        case 35:
          v1 = 186;
          break;
        case 36:
          v1 = 40;
          break;
        case 37:
          v1 = 13;
          break;
        case 38:
          v1 = 121;
          break;
        case 39:
          v1 = 238;
          break;
        case 40:
          v1 = 44;
          break;
        case 41:
          v1 = 66;
          break;
        case 42:
          v1 = 196;
          break;
        case 43:
          v1 = 102;
          break;
        case 44:
          v1 = 218;
          break;
        case 45:
          v1 = 133;
          break;
        case 46:
          v1 = 220;
          break;
        case 47:
          v1 = 97;
          break;
        case 48:
          v1 = 223;
          break;
        case 49:
          v1 = 14;
          break;
        case 50:
          v1 = 86;
          break;
        case 51:
          v1 = 199;
          break;
        case 52:
          v1 = 57;
          break;
        case 53:
          v1 = 110;
          break;
        case 54:
          v1 = 193;
          break;
        case 55:
          v1 = 136;
          break;
        case 56:
          v1 = 205;
          break;
        case 57:
          v1 = 161;
          break;
        case 58:
          v1 = 241;
          break;
        case 59:
          v1 = 175;
          break;
        case 60:
          v1 = 75;
          break;
        case 61:
          v1 = 239;
          break;
        case 62:
          v1 = 90;
          break;
        case 63:
          v1 = 92;
          break;
        case 64:
          v1 = 128;
          break;
        case 65:
          v1 = 26;
          break;
        case 66:
          v1 = 151;
          break;
        case 67:
          v1 = 210;
          break;
        case 68:
          v1 = 88;
          break;
        case 69:
          v1 = 100;
          break;
        case 70:
          v1 = 12;
          break;
        case 71:
          v1 = 5;
          break;
        case 72:
          v1 = 41;
          break;
        case 73:
          v1 = 129;
          break;
        case 74:
          v1 = 72;
          break;
        case 75:
          v1 = 8;
          break;
        case 76:
          v1 = 52;
          break;
        case 77:
          v1 = 30;
          break;
        case 78:
          v1 = 213;
          break;
        case 79:
          v1 = 201;
          break;
        case 80:
          v1 = 166;
          break;
        case 81:
          v1 = 203;
          break;
        case 82:
          v1 = 108;
          break;
        case 83:
          v1 = 178;
          break;
        case 84:
          v1 = 204;
          break;
        case 85:
          v1 = 113;
          break;
        case 86:
          v1 = 103;
          break;
        case 87:
          v1 = 174;
          break;
        case 88:
          v1 = 162;
          break;
        case 89:
          v1 = 131;
          break;
        case 90:
          v1 = 16;
          break;
        case 91:
          v1 = 130;
          break;
        case 92:
          v1 = 160;
          break;
        case 93:
          v1 = 191;
          break;
        case 94:
          v1 = 71;
          break;
        case 95:
          v1 = 153;
          break;
        case 96:
          v1 = 9;
          break;
        case 97:
          v1 = 46;
          break;
        case 98:
          v1 = 195;
          break;
        case 99:
          v1 = 38;
          break;
        case 100:
          v1 = 126;
          break;
        case 101:
          v1 = 249;
          break;
        case 102:
          v1 = 179;
          break;
        case 103:
          v1 = 217;
          break;
        case 104:
          v1 = 112;
          break;
        case 105:
          v1 = 127;
          break;
        case 106:
          v1 = 106;
          break;
        case 107:
          v1 = 48;
          break;
        case 108:
          v1 = 189;
          break;
        case 109:
          v1 = 188;
          break;
        case 110:
          v1 = 4;
          break;
        case 111:
          v1 = 182;
          break;
        case 112:
          v1 = 28;
          break;
        case 113:
          v1 = 84;
          break;
        case 114:
          v1 = 7;
          break;
        case 115:
          v1 = 69;
          break;
        case 116:
          v1 = 11;
          break;
        case 117:
          v1 = 80;
          break;
        case 118:
          v1 = 116;
          break;
        case 119:
          v1 = 42;
          break;
        case 120:
          v1 = 209;
          break;
        case 121:
          v1 = 27;
          break;
        case 122:
          v1 = 176;
          break;
        case 123:
          v1 = 170;
          break;
        case 124:
          v1 = 76;
          break;
        case 125:
          v1 = 172;
          break;
        case 126:
          v1 = 47;
          break;
        case 127:
          v1 = 150;
          break;
        case 128:
          v1 = 89;
          break;
        case 129:
          v1 = 101;
          break;
        case 130:
          v1 = 43;
          break;
        case 131:
          v1 = 61;
          break;
        case 132:
          v1 = 163;
          break;
        case 133:
          v1 = 114;
          break;
        case 134:
          v1 = 55;
          break;
        case 135:
          v1 = 208;
          break;
        case 136:
          v1 = 255;
          break;
        case 137:
          v1 = 232;
          break;
        case 138:
          v1 = 34;
          break;
        case 139:
          v1 = 165;
          break;
        case 140:
          v1 = 58;
          break;
        case 141:
          v1 = 169;
          break;
        case 142:
          v1 = 6;
          break;
        case 143:
          v1 = 70;
          break;
        case 144:
          v1 = 91;
          break;
        case 145:
          v1 = 132;
          break;
        case 146:
          v1 = 242;
          break;
        case 147:
          v1 = 22;
          break;
        case 148:
          v1 = 168;
          break;
        case 149:
          v1 = 56;
          break;
        case 150:
          v1 = 226;
          break;
        case 151:
          v1 = 62;
          break;
        case 152:
          v1 = 139;
          break;
        case 153:
          v1 = 215;
          break;
        case 154:
          v1 = 155;
          break;
        case 155:
          v1 = 251;
          break;
        case 156:
          v1 = 200;
          break;
        case 157:
          v1 = 147;
          break;
        case 158:
          v1 = 98;
          break;
        case 159:
          v1 = 78;
          break;
        case 160:
          v1 = 63;
          break;
        case 161:
          v1 = 124;
          break;
        case 162:
          v1 = 197;
          break;
        case 163:
          v1 = 50;
          break;
        case 164:
          v1 = 35;
          break;
        case 165:
          v1 = 37;
          break;
        case 166:
          v1 = 214;
          break;
        case 167:
          v1 = 85;
          break;
        case 168:
          v1 = 24;
          break;
        case 169:
          v1 = 36;
          break;
        case 170:
          v1 = 187;
          break;
        case 171:
          v1 = 240;
          break;
        case 172:
          v1 = 237;
          break;
        case 173:
          v1 = 142;
          break;
        case 174:
          v1 = 164;
          break;
        case 175:
          v1 = 49;
          break;
        case 176:
          v1 = 225;
          break;
        case 177:
          v1 = 245;
          break;
        case 178:
          v1 = 33;
          break;
        case 179:
          v1 = 143;
          break;
        case 180:
          v1 = 125;
          break;
        case 181:
          v1 = 250;
          break;
        case 182:
          v1 = 221;
          break;
        case 183:
          v1 = 68;
          break;
        case 184:
          v1 = 3;
          break;
        case 185:
          v1 = 119;
          break;
        case 186:
          v1 = 234;
          break;
        case 187:
          v1 = 148;
          break;
        case 188:
          v1 = 54;
          break;
        case 189:
          v1 = 248;
          break;
        case 190:
          v1 = 222;
          break;
        case 191:
          v1 = 229;
          break;
        case 192:
          v1 = 18;
          break;
        case 193:
          v1 = 149;
          break;
        case 194:
          v1 = 185;
          break;
        case 195:
          v1 = 181;
          break;
        case 196:
          v1 = 87;
          break;
        case 197:
          v1 = 67;
          break;
        case 198:
          v1 = 244;
          break;
        case 199:
          v1 = 53;
          break;
        case 200:
          v1 = 194;
          break;
        case 201:
          v1 = 236;
          break;
        case 202:
          v1 = 138;
          break;
        case 203:
          v1 = 104;
          break;
        case 204:
          v1 = 212;
          break;
        case 205:
          v1 = 109;
          break;
        case 206:
          v1 = 145;
          break;
        case 207:
          v1 = 206;
          break;
        case 208:
          v1 = 157;
          break;
        case 209:
          v1 = 184;
          break;
        case 210:
          v1 = 94;
          break;
        case 211:
          v1 = 83;
          break;
        case 212:
          v1 = 183;
          break;
        case 213:
          v1 = 81;
          break;
        case 214:
          v1 = 29;
          break;
        case 215:
          v1 = 228;
          break;
        case 216:
          v1 = 2;
          break;
        case 217:
          v1 = 177;
          break;
        case 218:
          v1 = 230;
          break;
        case 219:
          v1 = 227;
          break;
        case 220:
          v1 = 135;
          break;
        case 221:
          v1 = 82;
          break;
        case 222:
          v1 = 158;
          break;
        case 223:
          v1 = 107;
          break;
        case 224:
          v1 = 1;
          break;
        case 225:
          v1 = 17;
          break;
        case 226:
          v1 = 190;
          break;
        case 227:
          v1 = 19;
          break;
        case 228:
          v1 = 120;
          break;
        case 229:
          v1 = 96;
          break;
        case 230:
          v1 = 99;
          break;
        case 231:
          v1 = 32;
          break;
        case 232:
          v1 = 20;
          break;
        case 233:
          v1 = 233;
          break;
        case 234:
          v1 = 105;
          break;
        case 235:
          v1 = 246;
          break;
        case 236:
          v1 = 93;
          break;
        case 237:
          v1 = 231;
          break;
        case 238:
          v1 = 51;
          break;
        case 239:
          v1 = 154;
          break;
        case 240:
          v1 = 152;
          break;
        case 241:
          v1 = 23;
          break;
        case 242:
          v1 = 39;
          break;
        case 243:
          v1 = 216;
          break;
        case 244:
          v1 = 140;
          break;
        case 245:
          v1 = 207;
          break;
        case 246:
          v1 = 224;
          break;
        case 247:
          v1 = 198;
          break;
        case 248:
          v1 = 79;
          break;
        case 249:
          v1 = 10;
          break;
        case 250:
          v1 = 243;
          break;
        case 251:
          v1 = 141;
          break;
        case 252:
          v1 = 180;
          break;
        case 253:
          v1 = 122;
          break;
        case 254:
          v1 = 123;
          break;
        default:
          v1 = 77;
          break;
      }
      // The first seed is the low byte of mask ^ key minus the table byte, wrapped back into 0 to
      // 255; for example, a low byte of 10 and a table byte of 20 give -10, which becomes 246.
      int seed1 = ((mask ^ key) & 255) - (v1);
      if (seed1 < 0) seed1 += 256;
      // The second seed does the same with bits 8 to 15 of mask ^ key.
      int seed2 = (((mask ^ key) & 65535) >>> 8) - (v1);
      if (seed2 < 0) seed2 += 256;
      // Even positions use the first seed and odd positions use the second. After each XOR the
      // seed is rotated right by three bits within eight bits and mixed with the character just
      // unpacked, so each character depends on the ones before it in the same lane, and chars must
      // be unpacked in order from the first.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= seed1;
          seed1 = (seed1 >>> 3 | seed1 << 5) & 255 ^ chars[i];
          seed1 &= 255;
        } else {
          chars[i] ^= seed2;
          seed2 = (seed2 >>> 3 | seed2 << 5) & 255 ^ chars[i];
          seed2 &= 255;
        }
      }
      decodedStrings[index] = (new String(chars)).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
