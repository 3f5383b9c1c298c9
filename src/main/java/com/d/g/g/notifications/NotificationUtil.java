/*
 * Static helpers for code running inside an IntelliJ Platform application: showing notifications
 * whose content may be an XML document with a title, a severity and link actions; waiting for
 * application start-up before running work; running code only when no modal dialog is open; and
 * setting a text area's focus traversal keys. Most library calls go through Method objects that
 * ReflectionHelper.findMethod resolves from a numeric id and a seed. invoke executes them, and
 * checked exceptions escape through rethrow. Text constants come from decodeString, which decrypts
 * entries of a 19-slot table built in the static initializer and caches each result. The static
 * strings field, read through getStrings, decides which branch several methods take; it is null
 * after class initialization until setStrings is called.
 */
package com.d.g.g.notifications;

import com.jetbrains.ls.transport.Y;
import com.plugin.ide.common.floating.NotificationLink;
import com.plugin.ide.common.floating.NotificationSpec;
import com.d.g.g.floating.ReflectionHelper;
import com.plugin.ide.common.floating.Severity;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * All members are static, so the class is used without instances, and the three arrays below are
 * shared by every caller and thread.
 */
public final class NotificationUtil {

    /**
     * Branch selector read through getStrings. It is null after the static initializer resets it,
     * and several methods take different paths when it is non-null, such as returning after the
     * first link or leaving the action loop early.
     */
    private static String[] strings;

    /**
     * Encrypted table of 19 entries filled by the static initializer. decodeString reads one entry
     * per slot and leaves it unchanged, because it works on the copy that toCharArray returns.
     */
    private static final String[] encodedStrings;

    /**
     * Lazily filled cache parallel to encodedStrings: a slot stays null until decodeString first
     * computes it, and after that the same interned String is returned without decrypting again.
     */
    private static final String[] decodedStrings;

    // Decrypts the length-prefixed chunks of both payloads into the encoded string table.
    static {
        // Nineteen slots, matching decodedStrings. index grows by one per chunk, so the chunks of
        // both payloads together must not exceed this count.
        String[] table = new String[19];
        int index = 0;
        String payload = "";
        int payloadLength = payload.length();
        // Resets the shared branch selector during class initialization, so getStrings returns
        // null until setStrings is called later.
        setStrings(null);
        // Length of the first chunk; each later length is read from the payload char that follows
        // the previous chunk.
        char chunkLength = (char) 11;
        // Starts at -1 because the loop pre-increments. On later rounds pos points at the length
        // char, and the increment steps past it to the start of the chunk.
        int pos = -1;
        int seed = 55;
        boolean secondPayload = false;
        while (true) {
            pos++;
            char[] chunk = payload.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int mix;
                // The XOR key cycles through seven values by position within the chunk and is
                // combined with the payload's seed. For example, char 8 uses 8 % 7 = 1, giving mix
                // 55.
                switch (i % 7) {
                    case 0:
                        mix = 47;
                        break;
                    case 1:
                        mix = 55;
                        break;
                    case 2:
                        mix = 29;
                        break;
                    case 3:
                        mix = 83;
                        break;
                    case 4:
                        mix = 49;
                        break;
                    case 5:
                        mix = 47;
                        break;
                    default:
                        mix = 44;
                        break;
                }
                // XOR is its own inverse, so applying seed ^ mix restores the char. With seed 55
                // and mix 47 the key byte is 55 ^ 47 = 24.
                chunk[i] = (char) (chunk[i] ^ (seed ^ mix));
                i++;
            } while (i < chunk.length);
            // Interning lets equal table entries share one String instance.
            table[index++] = new String(chunk).intern();
            // Advances past the chunk. If payload remains, the char at the new position gives the
            // next chunk's length and the loop continues.
            if ((pos += chunkLength) < payloadLength) {
                chunkLength = payload.charAt(pos);
                continue;
            }
            // The second payload is exhausted, so both passes are done.
            if (secondPayload) {
                break;
            }
            // Switches to the second payload with its own first length of 39 and seed of 63, and
            // keeps filling the same table after the entries of the first pass.
            payload = "";
            payloadLength = payload.length();
            chunkLength = (char) 39;
            pos = -1;
            seed = 63;
            secondPayload = true;
        }
        // Assigned only after both passes finish, because both fields are final.
        encodedStrings = table;
        decodedStrings = new String[19];
    }

    /**
     * Builds a KeyStroke from a decoded key description, passes it to a static method found by id
     * (the target is null), and installs the returned set as the text area's forward traversal
     * keys. It then repeats this with a second decoded description for the backward keys. Only the
     * low 32 bits of secretSeed serve as the decode mask.
     */
    public static void applyTraversalKeys(JTextArea textArea, long secretSeed) {
        try {
            // KeyStroke.getKeyStroke(String) parses a textual key description and returns null
            // when the text does not parse.
            Object[] forwardArgs = ReflectionHelper.arguments(KeyStroke.getKeyStroke(
                    decodeString(413132640 - 14373, 413132640 - 21187, (int) secretSeed)));
            Method forwardMethod = ReflectionHelper.findMethod(-4600743123440594498L, secretSeed);
            // The reflective result is cast to Set, so the resolved method must return one;
            // anything else throws ClassCastException, which leaves through the catch unchanged.
            Set<AWTKeyStroke> forwardTraversalKeys = (Set) invoke(forwardMethod, null, forwardArgs);
            textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                    forwardTraversalKeys);
            Object[] backwardArgs = ReflectionHelper.arguments(KeyStroke.getKeyStroke(
                    decodeString(413132640 - 14374, -413132640 - -5316, (int) secretSeed)));
            // Resolved with the same id and seed as the forward lookup; only the key stroke
            // argument differs.
            Method backwardMethod = ReflectionHelper.findMethod(-4600743123440594498L, secretSeed);
            Set<AWTKeyStroke> backwardTraversalKeys = (Set) invoke(backwardMethod, null, backwardArgs);
            textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                    backwardTraversalKeys);
        } catch (Throwable throwable) {
            // Any failure, including checked reflection exceptions, leaves through rethrow without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Shows a notification whose content may be XML. parseNotification tries to read a title, a
     * severity and links from it, and its result decides what is displayed. The work is queued on
     * the Swing event thread by showNotificationWithActions, so this method returns before the
     * balloon appears.
     */
    public static void showNotification(@NlsContexts.NotificationTitle String title,
                                        @NlsContexts.NotificationContent String content,
                                        long secretSeed,
                                        NotificationType defaultType) {
        // The salt becomes parseNotification's seed, and there the cast (int) keeps only its bits
        // 0 to 31 as the string-decode mask.
        long salt = secretSeed ^ 0x3e16d51bf1e1L;
        String[] table = getStrings();
        // Null when the content is not parseable XML, when the root name does not match, or when
        // any exception occurs while reading it.
        NotificationSpec data = parseNotification(salt, title, content);
        // With the selector null and nothing parsed, the raw title and content are shown unchanged
        // with the caller's default type, and the identity customizer adds no actions.
        if (table == null && data == null) {
            showNotificationWithActions(title, content, defaultType, notification -> notification);
            return;
        }
        // With the selector null, reaching this point means data is non-null.
        Severity severity = data.getSeverity();
        String displayTitle = data.getTitle();
        String displayContent = data.getContent();
        // With the selector null, a parsed severity maps to its own notification type, and a
        // missing severity falls back to defaultType.
        NotificationType displayType = table != null || severity != null ? severity.toNotificationType() : defaultType;
        showNotificationWithActions(
                displayTitle,
                displayContent,
                displayType,
                notification -> {
                    try {
                        // Fixed seed for the reflective lookups inside the customizer, independent
                        // of the caller's secretSeed.
                        long sessionKey = 117286857338149L;
                        String[] localTable = getStrings();
                        // Raw Collection taken from the parsed data; each element is cast to
                        // NotificationLink when read.
                        Collection links = data.getLinks();
                        // Iterates the links through reflective iterator(), hasNext() and next() calls.
                        Object[] iteratorArgs = ReflectionHelper.noArguments();
                        Method iteratorMethod = ReflectionHelper.findMethod(-1366679399616346234L, sessionKey);
                        Iterator iterator = (Iterator) invoke(iteratorMethod, links, iteratorArgs);
                        while (true) {
                            Object[] hasNextArgs = ReflectionHelper.noArguments();
                            Method hasNextMethod = ReflectionHelper.findMethod(-1365871307764038120L, sessionKey);
                            // The loop ends when the reflective hasNext call returns false; the
                            // Boolean result is unboxed here.
                            boolean hasNext = (Boolean) invoke(hasNextMethod, iterator, hasNextArgs);
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = ReflectionHelper.noArguments();
                            Method nextMethod = ReflectionHelper.findMethod(-1365955115993785356L, sessionKey);
                            NotificationLink action = (NotificationLink) invoke(nextMethod, iterator, nextArgs);
                            // The customizer runs when the notification is built and adds one
                            // action per link. The action's text comes from a supplier, and
                            // clicking it calls BrowserUtil.browse with the link's URL; both
                            // values are read from the captured link when used.
                            Notification withAction = notification.addAction(
                                    NotificationAction.createSimple(
                                            () -> action.getText(),
                                            () -> BrowserUtil.browse(action.getUrl()))
                            );
                            // When the selector is non-null, only the first link is added and that
                            // result is returned; with it null, the loop adds every link.
                            if (localTable != null) {
                                return withAction;
                            }
                        }
                        // Reached after all links were added, or at once when there are none.
                        return notification;
                    } catch (Throwable throwable) {
                        // Exceptions from the reflective iteration leave the customizer unwrapped.
                        throw rethrow(throwable);
                    }
                });
    }

    /**
     * Parses notificationXml with JDOM and returns a spec holding severity, titles and links, or
     * null when the root element has the wrong name or anything throws. Every element and child
     * name comes from decodeString with the low 32 bits of secretSeed as its mask, so each lookup
     * depends on the seed the caller derives.
     */
    private static NotificationSpec parseNotification(long secretSeed, @NlsContexts.NotificationTitle String correctTitle, String notificationXml) {
        String[] table = getStrings();
        try {
            // JDOMUtil.load parses the string as an XML document and returns its root element;
            // malformed text throws and ends in the catch below, which returns null.
            Element element = JDOMUtil.load(notificationXml);
            int mask = (int) secretSeed;
            String expectedRootName = decodeString(550625070 - 18284, -550625070 - -12262, mask);
            // Only documents whose root has the expected decoded name are accepted.
            if (!expectedRootName.equals(element.getName()))
                return null;
            // Children are looked up in the root's own namespace, so a namespaced document needs
            // its children in that same namespace.
            Namespace namespace = element.getNamespace();
            // Text of the first named child; it is kept as encodedTitle and also passed to the
            // result.
            String encodedTitle = element.getChildText(decodeString(550625070 - 18283, 550625070 - 4364, mask), namespace);
            String title = encodedTitle;
            // With the selector null, a missing first child rejects the document; otherwise the
            // displayed title is taken from a second child.
            if (table == null) {
                if (title == null)
                    return null;
                title = element.getChildText(decodeString(550625070 - 18282, -550625070 - -24158, mask), namespace);
            }
            String severityText = element.getChildText(decodeString(550625070 - 18281, -550625070 - -21343, mask), namespace);
            // Computed ahead of the chain so the first comparison can reuse it. A missing severity
            // child gives null text, which equals none of the three names and leaves severity
            // null.
            boolean isError = decodeString(550625070 - 18280, 550625070 - 6527, mask).equals(severityText);
            Severity severity;
            // With the selector non-null, severity is always null; otherwise the text picks ERR,
            // WARN or INFO through exact, case-sensitive equals.
            if (table != null)
                severity = null;
            else if (isError)
                severity = Severity.ERR;
            else if (decodeString(550625070 - 18279, 550625070 - 17927, mask).equals(severityText))
                severity = Severity.WARN;
            else if (decodeString(550625070 - 18278, 550625070 + 3804, mask).equals(severityText))
                severity = Severity.INFO;
            else
                severity = null;
            // Optional container of link entries. It is null when absent, and that leads to the
            // fallback list at the end of the block.
            Element actionContainer = element.getChild(decodeString(550625070 - 18277, 550625070 - 17523, mask), namespace);
            List actions;
            // Labeled block: break collect leaves with actions already assigned and skips the
            // fallback list at the end.
            collect:
            {
                if (actionContainer != null) {
                    actions = new ArrayList<>();
                    // Only children with the decoded entry name are visited; other elements inside
                    // the container are ignored.
                    List children = actionContainer.getChildren(decodeString(550625070 - 18276, -550625070 - 5154, mask), namespace);
                    Object[] iteratorArgs = ReflectionHelper.noArguments();
                    Method iteratorMethod = ReflectionHelper.findMethod(-529129165043522165L, secretSeed);
                    // Iteration over the child list goes through reflective iterator, hasNext and
                    // next calls, like the link loop in showNotification.
                    Iterator iterator = (Iterator) invoke(iteratorMethod, children, iteratorArgs);
                    while (true) {
                        Object[] hasNextArgs = ReflectionHelper.noArguments();
                        Method hasNextMethod = ReflectionHelper.findMethod(-524907462689188956L, secretSeed);
                        boolean hasNext = (Boolean) invoke(hasNextMethod, iterator, hasNextArgs);
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArgs = ReflectionHelper.noArguments();
                        Method nextMethod = ReflectionHelper.findMethod(-524824151543378360L, secretSeed);
                        Element actionElement = (Element) invoke(nextMethod, iterator, nextArgs);
                        // Each entry's text child becomes the link text.
                        String actionTitle = actionElement.getChildText(decodeString(550625070 - 18275, 550625070 + 6938, mask), namespace);
                        // With the selector non-null, the loop stops at the first entry, and
                        // actions stays the empty ArrayList created above.
                        if (table != null) {
                            break collect;
                        }
                        // Entries without text are skipped rather than rejecting the whole
                        // document.
                        if (actionTitle == null) {
                            continue;
                        }
                        // Second child text of the entry. An entry is added only when both texts
                        // are present, and added entries keep document order.
                        String signature = actionElement.getChildText(decodeString(550625070 - 18274, -550625070 - -18704, mask), namespace);
                        if (signature != null) {
                            // The pair is wrapped and then appended to the ArrayList through a
                            // reflective call.
                            Object[] addArgs = ReflectionHelper.arguments(new SimpleNotificationLink(actionTitle, signature));
                            Method addMethod = ReflectionHelper.findMethod(-531309825490601397L, secretSeed);
                            invoke(addMethod, actions, addArgs);
                        }
                    }
                    // After the loop, with the selector null, the collected list is the result;
                    // with it non-null, control falls through to the fallback list.
                    if (table == null) {
                        break collect;
                    }
                }
                // No action container: an empty list from a reflective static call.
                Object[] emptyArgs = ReflectionHelper.noArguments();
                Method emptyMethod = ReflectionHelper.findMethod(-525259805661100385L, secretSeed);
                actions = (List) invoke(emptyMethod, null, emptyArgs);
            }
            // Passes both the caller's title and the two child texts; with the selector non-null,
            // title equals encodedTitle.
            return new ParsedNotification(severity, title, correctTitle, encodedTitle, actions);
        } catch (Throwable throwable) {
            // Any failure yields null, which showNotification treats as content that is not a
            // structured notification.
            return null;
        }
    }

    /**
     * The parameters and the customizer go into a NotificationPanel, which invokeLater accepts as
     * a FeedbackPanel. Display therefore always happens later on the Swing event thread, and the
     * customizer receives the notification and returns the one to use.
     */
    public static void showNotificationWithActions(@NlsContexts.NotificationTitle String title,
                                                   @NlsContexts.NotificationContent String content,
                                                   NotificationType type,
                                                   Function<? super Notification, ? extends Notification> customizer) {
        invokeLater(new NotificationPanel(
                customizer,
                title,
                content,
                type));
    }

    public static void invokeLater(@NotNull FeedbackPanel runnable) {
        // Posts the panel to the AWT event queue through a FeedbackPanelRunnable wrapper.
        // SwingUtilities.invokeLater returns at once, also when it is called on the event thread
        // itself.
        SwingUtilities.invokeLater(new FeedbackPanelRunnable(runnable));
    }

    /**
     * Runs runnable on the application's pooled executor. While the application has not started,
     * or ApplicationManager has no application, the call is rescheduled in three-second steps.
     */
    public static void executeAsync(@NotNull Runnable runnable, long secretSeed) {
        try {
            String[] table = getStrings();
            if (!LoadingState.APP_STARTED.isOccurred() || ApplicationManager.getApplication() == null) {
                // Retries after three seconds until the application has started.
                ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
                // The retry passes a fixed seed computed from two constants instead of the
                // caller's, so every retry uses the same lookup seed.
                Object[] args = ReflectionHelper.arguments((Runnable) () -> executeAsync(runnable, 0x49383c08fc37L ^ 0x3f09b444a0fcL), 3000L,
                        TimeUnit.MILLISECONDS);
                // The resolved method must accept a Runnable, a long and a TimeUnit, matching the
                // arguments built above.
                Method method = ReflectionHelper.findMethod(6669587513988136668L, secretSeed);
                invoke(method, scheduler, args);
                // With the selector null, the method ends here and the retry submits later; with
                // it non-null, the runnable is also submitted right away below.
                if (table == null) {
                    return;
                }
            }
            // Reached once the application has started, or after scheduling when the selector is
            // non-null.
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            Object[] args = ReflectionHelper.arguments(runnable);
            Method method = ReflectionHelper.findMethod(6700834828076405288L, secretSeed);
            invoke(method, executor, args);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs runnable once the application lifecycle allows it. A disposed application makes it run
     * at once on the calling thread, and a live one gets it through an AppStartListener subscribed
     * to the lifecycle topic. Before start-up, the call retries every three seconds.
     */
    public static void runWhenAppStarted(long secretSeed, @NotNull Runnable runnable) {
        try {
            String[] table = getStrings();
            if (LoadingState.APP_STARTED.isOccurred()) {
                Application application = ApplicationManager.getApplication();
                // With the selector null, this branch needs a non-null application.
                if (table != null || application != null) {
                    if (table == null) {
                        // Reads the application again instead of reusing the value read above.
                        application = ApplicationManager.getApplication();
                    }
                    // When the application is disposed, the runnable runs directly and no
                    // subscription is made.
                    if (table == null && application.isDisposed()) {
                        runnable.run();
                        return;
                    }
                    // Each call opens a new message bus connection and subscribes the wrapper to
                    // AppLifecycleListener.TOPIC; when the runnable fires from then on depends on
                    // AppStartListener.
                    application.getMessageBus().connect()
                            .subscribe(AppLifecycleListener.TOPIC, new AppStartListener(runnable));
                    return;
                }
            }
            // Retries after three seconds until the application has started.
            ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
            // Retries with a fixed seed, the same expression that withApplication passes.
            Object[] args = ReflectionHelper.arguments((Runnable) () -> runWhenAppStarted(0x3e378621cc3fL ^ 0x1f4f42f5534L, runnable), 3000L,
                    TimeUnit.MILLISECONDS);
            Method method = ReflectionHelper.findMethod(-7399577520210281700L, secretSeed);
            invoke(method, scheduler, args);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Hands the application to the action once it has started.
    public static void withApplication(@NotNull Consumer<Application> action) {
        // The application is read when the wrapped runnable runs, not when withApplication is
        // called.
        runWhenAppStarted(0x3e378621cc3fL ^ 0x1f4f42f5534L, () -> action.accept(ApplicationManager.getApplication()));
    }

    /**
     * Runs runnable on the event dispatch thread and waits for it, unless a modal state is active.
     * Returns TRUE when it ran and FALSE when a modal state was found. With the selector non-null,
     * the runnable runs even in a modal state, yet FALSE is still returned. With no application,
     * the runnable runs and TRUE is returned.
     */
    public static boolean runIfNotModal(long secretSeed, Runnable runnable) {
        try {
            // Created with TRUE, so every path that does not record FALSE reports that the
            // runnable ran.
            Y<Boolean> result = new Y<>(Boolean.TRUE);
            // invokeAndWaitIfNeeded runs the lambda directly when already on the event thread and
            // otherwise blocks until the event thread has run it, so result is settled before it
            // is read below.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    // Fixed seed for the lookups inside the lambda, independent of secretSeed.
                    long sessionKey = 45133291193452L;
                    String[] localTable = getStrings();
                    Application application = ApplicationManager.getApplication();
                    // Without an application there is no state to check, so the runnable runs and
                    // result stays TRUE.
                    if (application != null) {
                        ModalityState nonModal = ModalityState.NON_MODAL;
                        Object[] stateArgs = ReflectionHelper.noArguments();
                        Method stateMethod = ReflectionHelper.findMethod(299840277494140002L, sessionKey);
                        ModalityState currentState = (ModalityState) invoke(stateMethod, application, stateArgs);
                        // Compared through equals with the state returned by the reflective call
                        // on application; any state other than NON_MODAL counts as modal.
                        if (!nonModal.equals(currentState)) {
                            // A modal dialog is open: record false instead of running.
                            Object[] setArgs = ReflectionHelper.arguments(Boolean.FALSE);
                            Method setMethod = ReflectionHelper.findMethod(299882091093534772L, sessionKey);
                            invoke(setMethod, result, setArgs);
                            if (localTable == null) {
                                return;
                            }
                        }
                    }
                    runnable.run();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
            Object[] getArgs = ReflectionHelper.noArguments();
            Method getMethod = ReflectionHelper.findMethod(-5287056509643313468L, secretSeed);
            // Reads the value back through a reflective call on result and unboxes it from
            // Boolean.
            return (Boolean) invoke(getMethod, result, getArgs);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the shared selector that every later getStrings call returns; passing null restores the
     * state left by class initialization.
     */
    public static void setStrings(String[] strings) {
        NotificationUtil.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    /**
     * Calls method reflectively and unwraps InvocationTargetException, so callers see the
     * exception the invoked method threw; a null target is used for static methods.
     */
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Returns the string for a table slot: encodedInt ^ mask picks the slot, and xorValue ^ mask
     * seeds the key stream. The first decode of a slot computes and interns the text, and later
     * calls return the cached instance.
     */
    private static String decodeString(int encodedInt, int xorValue, int mask) {
        int decodedInt = encodedInt ^ mask;
        // The slot is the low 16 bits after XOR with 0x6F59, and it must fall in 0 to 18, the size
        // of both tables.
        int index = (decodedInt ^ 0x6F59) & 65535;
        if (NotificationUtil.decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int secretKey;
            // The low byte of the entry's first char selects a per-string byte from a fixed
            // substitution table with cases 0 to 254; the default covers 255.
            switch (chars[0] & 255) {
                case 0:
                    secretKey = 67;
                    break;
                case 1:
                    secretKey = 10;
                    break;
                case 2:
                    secretKey = 227;
                    break;
                case 3:
                    secretKey = 129;
                    break;
                case 4:
                    secretKey = 169;
                    break;
                case 5:
                    secretKey = 181;
                    break;
                case 6:
                    secretKey = 201;
                    break;
                case 7:
                    secretKey = 216;
                    break;
                case 8:
                    secretKey = 133;
                    break;
                case 9:
                    secretKey = 90;
                    break;
                case 10:
                    secretKey = 187;
                    break;
                case 11:
                    secretKey = 45;
                    break;
                case 12:
                    secretKey = 192;
                    break;
                case 13:
                    secretKey = 55;
                    break;
                case 14:
                    secretKey = 127;
                    break;
                case 15:
                    secretKey = 15;
                    break;
                case 16:
                    secretKey = 115;
                    break;
                case 17:
                    secretKey = 21;
                    break;
                case 18:
                    secretKey = 95;
                    break;
                case 19:
                    secretKey = 118;
                    break;
                case 20:
                    secretKey = 70;
                    break;
                case 21:
                    secretKey = 166;
                    break;
                case 22:
                    secretKey = 59;
                    break;
                case 23:
                    secretKey = 253;
                    break;
                case 24:
                    secretKey = 206;
                    break;
                case 25:
                    secretKey = 30;
                    break;
                case 26:
                    secretKey = 173;
                    break;
                case 27:
                    secretKey = 98;
                    break;
                case 28:
                    secretKey = 93;
                    break;
                case 29:
                    secretKey = 1;
                    break;
                case 30:
                    secretKey = 153;
                    break;
                case 31:
                    secretKey = 17;
                    break;
                case 32:
                    secretKey = 255;
                    break;
                case 33:
                    secretKey = 149;
                    break;
                case 34:
                    secretKey = 152;
                    break;
                case 35:
                    secretKey = 247;
                    break;
                case 36:
                    secretKey = 74;
                    break;
                case 37:
                    secretKey = 6;
                    break;
                case 38:
                    secretKey = 254;
                    break;
                case 39:
                    secretKey = 33;
                    break;
                case 40:
                    secretKey = 19;
                    break;
                case 41:
                    secretKey = 225;
                    break;
                case 42:
                    secretKey = 56;
                    break;
                case 43:
                    secretKey = 140;
                    break;
                case 44:
                    secretKey = 220;
                    break;
                case 45:
                    secretKey = 112;
                    break;
                case 46:
                    secretKey = 78;
                    break;
                case 47:
                    secretKey = 246;
                    break;
                case 48:
                    secretKey = 107;
                    break;
                case 49:
                    secretKey = 89;
                    break;
                case 50:
                    secretKey = 28;
                    break;
                case 51:
                    secretKey = 105;
                    break;
                case 52:
                    secretKey = 239;
                    break;
                case 53:
                    secretKey = 25;
                    break;
                case 54:
                    secretKey = 194;
                    break;
                case 55:
                    secretKey = 230;
                    break;
                case 56:
                    secretKey = 150;
                    break;
                case 57:
                    secretKey = 204;
                    break;
                case 58:
                    secretKey = 85;
                    break;
                case 59:
                    secretKey = 2;
                    break;
                case 60:
                    secretKey = 77;
                    break;
                case 61:
                    secretKey = 83;
                    break;
                case 62:
                    secretKey = 101;
                    break;
                case 63:
                    secretKey = 79;
                    break;
                case 64:
                    secretKey = 241;
                    break;
                case 65:
                    secretKey = 53;
                    break;
                case 66:
                    secretKey = 24;
                    break;
                case 67:
                    secretKey = 157;
                    break;
                case 68:
                    secretKey = 143;
                    break;
                case 69:
                    secretKey = 5;
                    break;
                case 70:
                    secretKey = 9;
                    break;
                case 71:
                    secretKey = 170;
                    break;
                case 72:
                    secretKey = 62;
                    break;
                case 73:
                    secretKey = 229;
                    break;
                case 74:
                    secretKey = 20;
                    break;
                case 75:
                    secretKey = 40;
                    break;
                case 76:
                    secretKey = 182;
                    break;
                case 77:
                    secretKey = 57;
                    break;
                case 78:
                    secretKey = 244;
                    break;
                case 79:
                    secretKey = 141;
                    break;
                case 80:
                    secretKey = 110;
                    break;
                case 81:
                    secretKey = 99;
                    break;
                case 82:
                    secretKey = 72;
                    break;
                case 83:
                    secretKey = 163;
                    break;
                case 84:
                    secretKey = 116;
                    break;
                case 85:
                    secretKey = 50;
                    break;
                case 86:
                    secretKey = 158;
                    break;
                case 87:
                    secretKey = 237;
                    break;
                case 88:
                    secretKey = 13;
                    break;
                case 89:
                    secretKey = 128;
                    break;
                case 90:
                    secretKey = 174;
                    break;
                case 91:
                    secretKey = 66;
                    break;
                case 92:
                    secretKey = 84;
                    break;
                case 93:
                    secretKey = 92;
                    break;
                case 94:
                    secretKey = 120;
                    break;
                case 95:
                    secretKey = 185;
                    break;
                case 96:
                    secretKey = 243;
                    break;
                case 97:
                    secretKey = 151;
                    break;
                case 98:
                    secretKey = 43;
                    break;
                case 99:
                    secretKey = 207;
                    break;
                case 100:
                    secretKey = 124;
                    break;
                case 101:
                    secretKey = 119;
                    break;
                case 102:
                    secretKey = 114;
                    break;
                case 103:
                    secretKey = 103;
                    break;
                case 104:
                    secretKey = 188;
                    break;
                case 105:
                    secretKey = 189;
                    break;
                case 106:
                    secretKey = 248;
                    break;
                case 107:
                    secretKey = 242;
                    break;
                case 108:
                    secretKey = 209;
                    break;
                case 109:
                    secretKey = 165;
                    break;
                case 110:
                    secretKey = 48;
                    break;
                case 111:
                    secretKey = 64;
                    break;
                case 112:
                    secretKey = 14;
                    break;
                case 113:
                    secretKey = 223;
                    break;
                case 114:
                    secretKey = 100;
                    break;
                case 115:
                    secretKey = 222;
                    break;
                case 116:
                    secretKey = 80;
                    break;
                case 117:
                    secretKey = 212;
                    break;
                case 118:
                    secretKey = 121;
                    break;
                case 119:
                    secretKey = 12;
                    break;
                case 120:
                    secretKey = 29;
                    break;
                case 121:
                    secretKey = 145;
                    break;
                case 122:
                    secretKey = 37;
                    break;
                case 123:
                    secretKey = 180;
                    break;
                case 124:
                    secretKey = 176;
                    break;
                case 125:
                    secretKey = 18;
                    break;
                case 126:
                    secretKey = 88;
                    break;
                case 127:
                    secretKey = 184;
                    break;
                case 128:
                    secretKey = 96;
                    break;
                case 129:
                    secretKey = 36;
                    break;
                case 130:
                    secretKey = 86;
                    break;
                case 131:
                    secretKey = 175;
                    break;
                case 132:
                    secretKey = 68;
                    break;
                case 133:
                    secretKey = 148;
                    break;
                case 134:
                    secretKey = 156;
                    break;
                case 135:
                    secretKey = 233;
                    break;
                case 136:
                    secretKey = 123;
                    break;
                case 137:
                    secretKey = 211;
                    break;
                case 138:
                    secretKey = 87;
                    break;
                case 139:
                    secretKey = 3;
                    break;
                case 140:
                    secretKey = 251;
                    break;
                case 141:
                    secretKey = 219;
                    break;
                case 142:
                    secretKey = 226;
                    break;
                case 143:
                    secretKey = 31;
                    break;
                case 144:
                    secretKey = 197;
                    break;
                case 145:
                    secretKey = 125;
                    break;
                case 146:
                    secretKey = 130;
                    break;
                case 147:
                    secretKey = 82;
                    break;
                case 148:
                    secretKey = 47;
                    break;
                case 149:
                    secretKey = 198;
                    break;
                case 150:
                    secretKey = 117;
                    break;
                case 151:
                    secretKey = 65;
                    break;
                case 152:
                    secretKey = 81;
                    break;
                case 153:
                    secretKey = 7;
                    break;
                case 154:
                    secretKey = 38;
                    break;
                case 155:
                    secretKey = 161;
                    break;
                case 156:
                    secretKey = 126;
                    break;
                case 157:
                    secretKey = 71;
                    break;
                case 158:
                    secretKey = 235;
                    break;
                case 159:
                    secretKey = 54;
                    break;
                case 160:
                    secretKey = 172;
                    break;
                case 161:
                    secretKey = 135;
                    break;
                case 162:
                    secretKey = 0;
                    break;
                case 163:
                    secretKey = 139;
                    break;
                case 164:
                    secretKey = 76;
                    break;
                case 165:
                    secretKey = 39;
                    break;
                case 166:
                    secretKey = 46;
                    break;
                case 167:
                    secretKey = 164;
                    break;
                case 168:
                    secretKey = 26;
                    break;
                case 169:
                    secretKey = 69;
                    break;
                case 170:
                    secretKey = 186;
                    break;
                case 171:
                    secretKey = 91;
                    break;
                case 172:
                    secretKey = 183;
                    break;
                case 173:
                    secretKey = 58;
                    break;
                case 174:
                    secretKey = 236;
                    break;
                case 175:
                    secretKey = 142;
                    break;
                case 176:
                    secretKey = 49;
                    break;
                case 177:
                    secretKey = 4;
                    break;
                case 178:
                    secretKey = 73;
                    break;
                case 179:
                    secretKey = 63;
                    break;
                case 180:
                    secretKey = 190;
                    break;
                case 181:
                    secretKey = 196;
                    break;
                case 182:
                    secretKey = 177;
                    break;
                case 183:
                    secretKey = 122;
                    break;
                case 184:
                    secretKey = 218;
                    break;
                case 185:
                    secretKey = 231;
                    break;
                case 186:
                    secretKey = 41;
                    break;
                case 187:
                    secretKey = 52;
                    break;
                case 188:
                    secretKey = 232;
                    break;
                case 189:
                    secretKey = 160;
                    break;
                case 190:
                    secretKey = 191;
                    break;
                case 191:
                    secretKey = 134;
                    break;
                case 192:
                    secretKey = 205;
                    break;
                case 193:
                    secretKey = 199;
                    break;
                case 194:
                    secretKey = 132;
                    break;
                case 195:
                    secretKey = 22;
                    break;
                case 196:
                    secretKey = 240;
                    break;
                case 197:
                    secretKey = 136;
                    break;
                case 198:
                    secretKey = 245;
                    break;
                case 199:
                    secretKey = 250;
                    break;
                case 200:
                    secretKey = 35;
                    break;
                case 201:
                    secretKey = 179;
                    break;
                case 202:
                    secretKey = 16;
                    break;
                case 203:
                    secretKey = 155;
                    break;
                case 204:
                    secretKey = 111;
                    break;
                case 205:
                    secretKey = 147;
                    break;
                case 206:
                    secretKey = 214;
                    break;
                case 207:
                    secretKey = 224;
                    break;
                case 208:
                    secretKey = 61;
                    break;
                case 209:
                    secretKey = 102;
                    break;
                case 210:
                    secretKey = 159;
                    break;
                case 211:
                    secretKey = 162;
                    break;
                case 212:
                    secretKey = 210;
                    break;
                case 213:
                    secretKey = 217;
                    break;
                case 214:
                    secretKey = 42;
                    break;
                case 215:
                    secretKey = 234;
                    break;
                case 216:
                    secretKey = 23;
                    break;
                case 217:
                    secretKey = 94;
                    break;
                case 218:
                    secretKey = 106;
                    break;
                case 219:
                    secretKey = 146;
                    break;
                case 220:
                    secretKey = 108;
                    break;
                case 221:
                    secretKey = 75;
                    break;
                case 222:
                    secretKey = 171;
                    break;
                case 223:
                    secretKey = 202;
                    break;
                case 224:
                    secretKey = 11;
                    break;
                case 225:
                    secretKey = 167;
                    break;
                case 226:
                    secretKey = 113;
                    break;
                case 227:
                    secretKey = 221;
                    break;
                case 228:
                    secretKey = 168;
                    break;
                case 229:
                    secretKey = 34;
                    break;
                case 230:
                    secretKey = 215;
                    break;
                case 231:
                    secretKey = 208;
                    break;
                case 232:
                    secretKey = 228;
                    break;
                case 233:
                    secretKey = 252;
                    break;
                case 234:
                    secretKey = 203;
                    break;
                case 235:
                    secretKey = 154;
                    break;
                case 236:
                    secretKey = 109;
                    break;
                case 237:
                    secretKey = 138;
                    break;
                case 238:
                    secretKey = 144;
                    break;
                case 239:
                    secretKey = 97;
                    break;
                case 240:
                    secretKey = 104;
                    break;
                case 241:
                    secretKey = 32;
                    break;
                case 242:
                    secretKey = 213;
                    break;
                case 243:
                    secretKey = 44;
                    break;
                case 244:
                    secretKey = 27;
                    break;
                case 245:
                    secretKey = 60;
                    break;
                case 246:
                    secretKey = 51;
                    break;
                case 247:
                    secretKey = 8;
                    break;
                case 248:
                    secretKey = 200;
                    break;
                case 249:
                    secretKey = 178;
                    break;
                case 250:
                    secretKey = 131;
                    break;
                case 251:
                    secretKey = 249;
                    break;
                case 252:
                    secretKey = 195;
                    break;
                case 253:
                    secretKey = 238;
                    break;
                case 254:
                    secretKey = 193;
                    break;
                default:
                    secretKey = 137;
                    break;
            }
            // Two independent 8-bit keys come from mixed: m from bits 0 to 7 and p from bits 8 to
            // 15, each reduced by secretKey modulo 256. For example, a low byte of 16 with
            // secretKey 67 gives 16 - 67 = -51, which is corrected to 205.
            int mixed = xorValue ^ mask;
            int m = (mixed & 255) - secretKey;
            if (m < 0) {
                m += 256;
            }
            int p = ((mixed & 0xFFFF) >>> 8) - secretKey;
            if (p < 0) {
                p += 256;
            }
            // Even positions use m and odd positions use p, so the two key streams interleave.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ m);
                    // After each char, the key rotates left by 5 within 8 bits and then absorbs
                    // the decoded char. For example, 205 becomes 160 | 25 = 185 before that XOR,
                    // so every later char depends on the decoded text before it.
                    m = (m << 5 | m >>> 3) & 0xFF;
                    m = (m ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char) (chars[i] ^ p);
                    p = (p << 5 | p >>> 3) & 0xFF;
                    p = (p ^ chars[i]) & 0xFF;
                }
            }
            // Interned and cached by slot alone, so later calls for this slot skip decryption and
            // return the stored string even when given a different xorValue.
            decodedStrings[index] = (new String(chars)).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws thrown unchanged while the compiler infers E as RuntimeException, so checked
     * exceptions escape without throws clauses or wrapping. The return type only lets callers
     * write throw rethrow(t), and the method never returns normally.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
