/*
 * Keeps a floating license ticket for one client session: it obtains, prolongs, checks and
 * releases the ticket, and saves or loads it through a delegate. Most server calls go through
 * methods and constants looked up by reflection from numeric ids. Each InvocationTargetException
 * is unwrapped so the real cause reaches the catch blocks, and most methods rethrow any leftover
 * throwable unchecked through sneakyThrow. obtainTicket and prolongTicket follow one path: send a
 * request through the lookup service with successCheck as its acceptance test, compare the
 * response code to a constant, verify the signed content, then copy the token into a record. The
 * current record kept by the base class is the shared state that refreshTicket, releaseCurrent and
 * getTicketToken read and replace.
 */
package com.d.g.g.floating;

import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.core.common.settings.FeedbackSettings;
import com.product.common.util.Values;
import com.product.licensing.client.CustomServerConfig;
import com.product.licensing.client.EventSource;
import com.product.core.licensing.LicenseException;
import com.product.licensing.client.ResultHandler;
import com.product.licensing.client.ServerLinks;
import com.product.licensing.client.text.Html;
import com.product.licensing.settings.SettingsStore;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;

/**
 * Overrides the ticket lifecycle hooks of ClosingHandler and also acts as a ResultHandler; its two
 * instance fields are set once in the constructor and never reassigned.
 */
public final class FloatingTicketClient extends ClosingHandler implements ResultHandler {
    /**
     * Assigned at the end of the static initializer, after both string tables exist, because the
     * logger's name is itself fetched through decryptString.
     */
    private static final Logger LOGGER;
    /**
     * Parsed once from the event source key in the constructor and sent with every obtain request
     * built in obtainTicket.
     */
    private final int sessionNumber;
    /**
     * Store for the saved ticket record: getTicketToken and refreshTicket load from it, putTicket
     * saves to it.
     */
    private final LicenseDelegate delegate;
    /**
     * Raw table of 25 entries filled by the static initializer; decryptString only reads it, by
     * index.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Cache parallel to ENCRYPTED_STRINGS: a null slot means the entry has not been decoded yet.
     * Slots are filled without locking, so two threads may both decode one entry; both produce the
     * same interned text.
     */
    private static final String[] DECRYPTED_STRINGS;

    // builds the encrypted string table
    static {
        // Only the low 32 bits of this literal are used, as the key passed to decryptString when
        // LOGGER is created, so changing it changes which table entry names the logger.
        long key = 52026266518303L;
        String[] decoded = new String[25];
        int count = 0;
        // Entries sit back to back in data, and each entry is preceded by one char that holds its
        // length; chunkLength starts at the first entry's length of 24.
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0018';
        // Starts at -1 so that the first increment points at position 0, since no length char
        // comes before the first entry.
        int offset = -1;
        // Each pass of the labelled loop reads one chunk; the switch below either continues to the
        // next chunk or breaks out of the whole loop once setup is finished.
        outer: while (true) {
            int mask = 46;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            // Stage -1 marks the first data string. When it runs out, the code loads the second
            // string, resets offset, sets chunkLength to 22 and moves to stage 0, so the case 0
            // path ends parsing instead of switching strings again.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int currentMask = mask;
                // The loop alternates between an end test and decoding one char. For a one-char
                // chunk the first end test is skipped, so its single char is decoded before the
                // test closes the chunk.
                boolean checkEnd = length > 1;
                while (true) {
                    if (checkEnd) {
                        if (length <= index) {
                            // Decoded chunks are interned, so repeated lookups of one entry share
                            // a single String instance.
                            String value = new String(chars).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    // After adding chunkLength, offset points at the length char
                                    // in front of the next entry; that char becomes the new
                                    // chunkLength, and the next pass's offset++ steps past it.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    // The tables are published only once every entry is in place,
                                    // then the logger is created from one of those entries.
                                    ENCRYPTED_STRINGS = decoded;
                                    DECRYPTED_STRINGS = new String[25];
                                    // (char) -14883 wraps to 65536 - 14883 = 50653, and
                                    // subtracting its negation adds it, so the id works out to
                                    // -1327739100 + 50653 = -1327688447.
                                    LOGGER = Logger.getInstance(decryptString(-1327739100 - -(char) -14883,
                                            -1327739100 - -(char) -10540, (int) key));
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    // In the first data string, a further entry restarts the outer
                                    // loop directly; only when that string is used up does control
                                    // fall through to the switch to the second string.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0016';
                                    offset = -1;
                                    break;
                            }
                            // The second data string is decoded with mask 1 instead of the 46 used
                            // for the first.
                            mask = 1;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    // Each char is XORed with the mask combined with one of seven salts chosen by
                    // its position modulo 7, so position 7 reuses position 0's salt.
                    int xorMask = currentMask;
                    char[] target = chars;
                    int position = index;
                    while (true) {
                        char current = target[position];
                        int salt;
                        // Worked case for the first data string: position 0 uses 46 ^ 112 = 94 and
                        // position 1 uses 46 ^ 85 = 123, and each char is XORed with that value.
                        switch (index % 7) {
                            case 0:
                                salt = 112;
                                break;
                            case 1:
                                salt = 85;
                                break;
                            case 2:
                                salt = 28;
                                break;
                            case 3:
                                salt = 53;
                                break;
                            case 4:
                                salt = 37;
                                break;
                            case 5:
                                salt = 12;
                                break;
                            default:
                                salt = 115;
                                break;
                        }
                        target[position] = (char) (current ^ (xorMask ^ salt));
                        index++;
                        // Both masks in use, 46 and 1, are non-zero, so this inner loop decodes
                        // one char per pass and hands control back to the end test.
                        if (currentMask != 0) {
                            checkEnd = true;
                            break;
                        }
                        xorMask = currentMask;
                        target = chars;
                        position = currentMask;
                    }
                }
            }
        }
    }

    public FloatingTicketClient(@NotNull EventSource source, AbstractPluginNotifier notifier) {
        // The source is handed to the base class both as itself and as its getSource() value,
        // together with the notifier.
        super(source, source.getSource(), notifier);
        // The three per-call keys are all XORs of this one base literal, so changing the base
        // changes every key handed to the helpers below.
        long key = 91951637503604L;
        long parseKey = key ^ 0x718a2771d904L;
        long settingsKey = key ^ 0x4dcd63543af4L;
        long valueKey = key ^ 0x7b0ebba26a9eL;
        try {
            // Parsing failures propagate through the catch and sneakyThrow, so construction fails
            // rather than leaving the final field unassigned.
            this.sessionNumber = Values.toInt(source.getKey(), parseKey);
            this.delegate = source.getDelegate();
            // hands the stored setting to a reflectively resolved static method
            Object[] args = ReflectionHelper.args((String) SettingsStore.get(settingsKey).getValue(valueKey));
            // Resolved from a numeric id plus the base key; invoking with a null target means the
            // resolved method must be static.
            Method method = ReflectionHelper.method(-7056844623573753804L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected String getProductCode() {
        try {
            long key = 51507207059881L;
            Object[] args = ReflectionHelper.args(key ^ 0x28fdbe2dfaadL);
            Method method = ReflectionHelper.method(-5058526079488603784L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prefers the token of the in-memory current record and falls back to the record loaded from
     * the delegate only when the current one yields null. The result is null when neither has a
     * non-empty value.
     */
    public String getTicketToken() {
        // When Guard.flags() returns non-null, the current record's token is returned as it is,
        // without the delegate fallback.
        String[] flags = Guard.flags();
        String token = tokenOf(this.currentRecord());

        try {
            if(flags != null) {
                return token;
            }

            if(token != null) {
                return token;
            }

            token = tokenOf(this.delegate.load());
        } catch (IllegalArgumentException e) {
            // asRuntime hands back the same object, so this rethrows the original
            // IllegalArgumentException unchanged.
            throw asRuntime(e);
        }

        return token;
    }

    /**
     * Maps a record to its value and collapses a null record (when flags are null), a null value
     * or an empty value into null, so callers need only one null test; "" gives null, "abc" gives
     * "abc".
     */
    private static String tokenOf(TextRecord tr) {
        String[] flags = Guard.flags();

        String s;
        String ret;
        try {
            s = flags == null && tr == null?null:tr.getValue();
            ret = s;
            if(flags != null) {
                return ret;
            }

            if(s == null) {
                ret = null;
                return ret;
            }

            ret = s;
            if(flags != null) {
                return ret;
            }

            if(ret.isEmpty()) {
                ret = null;
                return ret;
            }

            ret = s;
        } catch (IllegalArgumentException e) {
            throw asRuntime(e);
        }

        return ret;
    }

    @Override
    public void refreshTicket() {
        try {
            long accessKey = 0x7a6fe3886636L ^ 0x39098864e56aL;
            String[] flags = Guard.flags();
            TextRecord fh = this.delegate.load();

            // A missing record, a null value or an empty value returns early and leaves the
            // current record untouched.
            if(flags == null && fh == null) {
                return;
            }

            String ticket = fh.getValue();
            if(flags == null && ticket == null) {
                return;
            }

            if(ticket.isEmpty()) {
                return;
            }

            try {
                TextRecord h;
                // When lookup.hasAccess is true for accessKey, the stored record is reused and no
                // request is made; otherwise requestTicket builds a new record from the stored
                // ticket value.
                if(flags == null && this.lookup.hasAccess(accessKey)) {
                    h = fh;
                } else {
                    h = this.requestTicket(ticket);
                }

                this.setCurrentRecord(h);
            } catch (LicenseException e) {
                this.setCurrentRecord(fh);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void releaseCurrent() {
        try {
            String[] flags = Guard.flags();
            TextRecord h = this.currentRecord();
            String ticket = null;
            String secret = null;

            // With flags null and no current record, ticket and secret stay null; releaseTicket
            // then returns false without contacting the server.
            if(flags != null || h != null) {
                ticket = h.getValue();
                secret = h.getSecret();
            }

            // Release is tried while ticket and secret are still known, before the record is
            // cleared. resetTicket and clearing the record follow whether or not the release
            // succeeded.
            this.releaseTicket(ticket, secret);
            this.resetTicket();
            if(flags == null) {
                this.setCurrentRecord((FeedbackSettings)null);
                // With no ticket there is nothing to discard, so the method ends after clearing
                // the record.
                if(ticket == null) {
                    return;
                }
            }

            // Tells the lookup service to drop the ticket value; when flags are null this is
            // reached only with a non-null ticket.
            this.lookup.getService().discard(ticket);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void putTicket(FeedbackSettings value) throws Fault {
        this.delegate.save(value);
    }

    @Override
    @NotNull
    protected TicketState prolongTicket(TextRecord h) {
        try {
            long key = 8934220376339L;
            long extractKey = key ^ 0x1a35acae1548L;
            long verifyKey = key ^ 0x17b9bba0a0e2L;
            String[] flags = Guard.flags();
            // Read before the inner try, so a null h fails here through the outer sneakyThrow
            // instead of becoming DISCONNECTED.
            String ticket = h.getValue();

            try {
                // Exceptions from the owner check are handled by the catch blocks below in the
                // same way as request failures.
                this.checkTicketOwner(ticket);
                Object result = h;
                if(flags == null) {
                    // An invalid record is refused locally, with no network call.
                    if(!h.isValid()) {
                        return TicketState.REFUSED;
                    }

                    // The service takes the ticket, a builder lambda that sends the prolong call,
                    // and successCheck to judge each response; the builder gets t and u from the
                    // service.
                    result = this.lookup.getService().request(ticket, (t, u) -> {
                        try {
                            long lambdaKey = 82623051927324L;
                            // Argument order matters to the resolved static method: t, the
                            // record's secret, the session key, u, then a key derived from the
                            // lambda's own base.
                            Object[] requestArgs = ReflectionHelper.args(t, h.getSecret(), this.getSessionKey(), u, lambdaKey ^ 0x1f93a924fcccL);
                            Method requestMethod = ReflectionHelper.method(1115282152732930619L, lambdaKey);
                            try {
                                return (ProlongTicketResponse) requestMethod.invoke(null, requestArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, successCheck());
                }

                ProlongTicketResponse response = (ProlongTicketResponse) result;
                if(flags == null) {
                    Object[] codeArgs = ReflectionHelper.noArgs();
                    Method getCode = ReflectionHelper.method(2964575724852423396L, key);
                    ResponseCode code;
                    try {
                        code = (ResponseCode) getCode.invoke(response, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Any code other than the constant read by reflection gives REFUSED, before
                    // any signature work is done.
                    if(code != (ResponseCode) ReflectionHelper.field(2964670791268128498L, key).get(null)) {
                        return TicketState.REFUSED;
                    }
                }

                Object[] signatureArgs = ReflectionHelper.noArgs();
                Method getSignature = ReflectionHelper.method(2967798799922578681L, key);
                String signature;
                try {
                    signature = (String) getSignature.invoke(response, signatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The signed content is pulled from the whole response by a static helper,
                // separately from the signature getter above.
                Object[] extractArgs = ReflectionHelper.args(response, extractKey);
                Method extract = ReflectionHelper.method(2967819880911431558L, key);
                String content;
                try {
                    content = (String) extract.invoke(null, extractArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With flags null, a null signature becomes an empty string, so the verifier
                // always receives a non-null signature.
                String checkedSignature = signature;
                if(flags == null) {
                    checkedSignature = checkedSignature == null ? "" : signature;
                }

                // The verifier is given a one-element array holding e.F_2, along with the content
                // and signature.
                com.jetbrains.g.g.e[] lookups = {com.jetbrains.g.g.e.F_2};
                Object[] verifyArgs = ReflectionHelper.args(verifyKey, content, checkedSignature, lookups);
                Method verify = ReflectionHelper.method(2967435685251941028L, key);
                try {
                    // Verification runs before the token is read, so any exception it raises
                    // leaves h with its previous token.
                    verify.invoke(null, verifyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] tokenArgs = ReflectionHelper.noArgs();
                Method getToken = ReflectionHelper.method(2985904578751130204L, key);
                String token;
                try {
                    token = (String) getToken.invoke(response, tokenArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                h.setToken(token);
                return TicketState.OK;
            } catch (com.jetbrains.g.g.z e) {
                return TicketState.VERIFICATION_FAILED;
            } catch (Throwable e) {
                // The log line joins the record's secret, the ticket and the exception class name,
                // plus the message when it is non-null. It is written only when flags are null,
                // while DISCONNECTED is returned either way.
                StringBuilder message = new StringBuilder();
                message.append(decryptString(-688379640 - 27115, -688379640 + -(char) -23845, (int) key)).append(h.getSecret())
                        .append(decryptString(-688379640 - 27116, 688379640 + 18237, (int) key)).append(ticket)
                        .append(decryptString(-688379640 - 27113, 688379640 + 11089, (int) key));
                message.append(e.getClass().getName());
                String msg = e.getMessage();
                if(flags == null) {
                    if(msg != null) {
                        message.append(decryptString(-688379640 - 27114, -688379640 - 17183, (int) key)).append(msg);
                    }

                    LOGGER.info(message.toString());
                }

                return TicketState.DISCONNECTED;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected boolean releaseTicket(String ticket, String secret) {
        try {
            long key = 29792559757106L;
            long releaseKey = key ^ 0x222930bd99e0L;
            String[] flags = Guard.flags();

            if(flags == null) {
                // With flags null, a null ticket or a null or empty secret returns false without
                // any server call.
                if(ticket == null || secret == null || secret.isEmpty()) {
                    return false;
                }
            }

            try {
                String sessionKey = this.getSessionKey();
                // Waits at most 1000 ms for the license value tied to the ticket; a timeout or
                // failed future goes to the catch below and yields false.
                String license = (String) this.lookup.getService().getLicenseFuture(ticket).get(1000L, TimeUnit.MILLISECONDS);
                // Order given to the resolved static method: the derived key, ticket, secret,
                // session key, then the license value.
                Object[] args = ReflectionHelper.args(releaseKey, ticket, secret, sessionKey, license);
                Method method = ReflectionHelper.method(-625594626761983143L, key);
                ReleaseTicketResponse response;
                try {
                    response = (ReleaseTicketResponse) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] codeArgs = ReflectionHelper.noArgs();
                Method getCode = ReflectionHelper.method(-647011110877399867L, key);
                ResponseCode code;
                try {
                    code = (ResponseCode) getCode.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Equality with the reflectively read constant is the only success test; an
                // unexpected code is just false.
                return code == (ResponseCode) ReflectionHelper.field(-646913779938129709L, key).get(null);
            } catch (Throwable e) {
                // Logs the secret, the ticket and the exception message, then reports false so
                // that releaseCurrent still goes on to reset and clear the record.
                LOGGER.info(decryptString(1628413680 - 15800, -1628413680 - -7933, (int) key) + secret
                        + decryptString(1628413680 - 15799, 1628413680 - (char) -28790, (int) key) + ticket
                        + decryptString(1628413680 - 15793, 1628413680 - 25384, (int) key) + e.getMessage());
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the server to check a ticket and returns whether the response code equals the constant
     * read by reflection.
     */
    public boolean checkTicket(String ticket) {
        try {
            long key = 104508715437073L;
            long checkKey = key ^ 0xada08755b5cL;
            // Splits checkKey into its high 32 bits as a long and its low 32 bits as an int; for
            // 0x0000123456789ABC that gives 0x1234 and 0x56789ABC.
            long checkKeyHigh = checkKey >>> 32;
            int checkKeyLow = (int) (checkKey << 32 >>> 32);

            try {
                this.checkTicketOwner(ticket);
                Object[] args = ReflectionHelper.args(ticket, checkKeyHigh, this.getSessionKey(), checkKeyLow,
                        (String) this.lookup.getService().getLicenseFuture(ticket).get(1000L, TimeUnit.MILLISECONDS));
                Method method = ReflectionHelper.method(897004529442823784L, key);
                Object response;
                try {
                    response = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] codeArgs = ReflectionHelper.noArgs();
                Method getCode = ReflectionHelper.method(875421016816816102L, key);
                ResponseCode code;
                try {
                    code = (ResponseCode) getCode.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return code == (ResponseCode) ReflectionHelper.field(875659085244494832L, key).get(null);
            } catch (com.jetbrains.g.g.z | IOException e) {
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    protected TextRecord obtainTicket(String evt) throws TicketException, TicketConflictException, TicketFailureException, EmptyTicketException {
        try {
            long key = 67713936073069L;
            long extractKey = key ^ 0x2f8064bd1d36L;
            long verifyKey = key ^ 0x220c73b3a89cL;
            // linkKey is split into high and low halves the same way as in checkKey; both halves
            // are used only when an HTML link is built for a server error.
            long linkKey = key ^ 0x6de4f43a6e38L;
            long linkKeyHigh = linkKey >>> 32;
            int linkKeyLow = (int) (linkKey << 32 >>> 32);
            String[] flags = Guard.flags();

            try {
                this.checkTicketOwner(evt);
                // Uses the same request-and-accept pattern as prolongTicket; the response is cast
                // to ObtainTicketResponse inside the builder.
                ObtainTicketResponse response = this.lookup.getService().request(evt, (euid, euce) -> {
                    try {
                        long lambdaKey = 64772646885192L;
                        // The arguments sent are euid, the session key, a derived key, the second
                        // product code, sessionNumber, a fixed false and euce, in the order the
                        // resolved method expects.
                        Object[] requestArgs = ReflectionHelper.args(euid, this.getSessionKey(), lambdaKey ^ 0x210b48c9bb68L,
                                this.getProductCode2(), this.sessionNumber, false, euce);
                        Method requestMethod = ReflectionHelper.method(-2941435518791032901L, lambdaKey);
                        try {
                            return (ObtainTicketResponse) requestMethod.invoke(null, requestArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, successCheck());

                Object[] codeArgs = ReflectionHelper.noArgs();
                Method getCode = ReflectionHelper.method(2403370102469698202L, key);
                ResponseCode code;
                try {
                    code = (ResponseCode) getCode.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Holds the success constant first; on the failure path it is replaced by a second
                // constant for the conflict test below.
                ResponseCode expected = (ResponseCode) ReflectionHelper.field(2403398094383242892L, key).get(null);

                if(flags == null) {
                    if(code == expected) {
                        // The success path reads and checks the signature, verifies the content,
                        // then collects token, expiry, license name and dates before building the
                        // record.
                        Object[] signatureArgs = ReflectionHelper.noArgs();
                        Method getSignature = ReflectionHelper.method(2400850697011874951L, key);
                        String signature;
                        try {
                            signature = (String) getSignature.invoke(response, signatureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] extractArgs = ReflectionHelper.args(response, extractKey);
                        Method extract = ReflectionHelper.method(2400952692768927736L, key);
                        String content;
                        try {
                            content = (String) extract.invoke(null, extractArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String checkedSignature = signature;
                        if(flags == null) {
                            // As in prolongTicket, a null signature becomes an empty string before
                            // verification.
                            checkedSignature = checkedSignature == null ? "" : signature;
                        }

                        com.jetbrains.g.g.e[] lookups = {com.jetbrains.g.g.e.F_2};
                        Object[] verifyArgs = ReflectionHelper.args(verifyKey, content, checkedSignature, lookups);
                        Method verify = ReflectionHelper.method(2400496380315536090L, key);
                        try {
                            verify.invoke(null, verifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] tokenArgs = ReflectionHelper.noArgs();
                        Method getToken = ReflectionHelper.method(2382069364486511619L, key);
                        String token;
                        try {
                            token = (String) getToken.invoke(response, tokenArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] expiresArgs = ReflectionHelper.noArgs();
                        Method getExpiresAt = ReflectionHelper.method(2380455743111316090L, key);
                        long expiresAt;
                        try {
                            // The expiry comes back as a boxed Long and is unboxed into a
                            // primitive long.
                            expiresAt = (Long) getExpiresAt.invoke(response, expiresArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] nameArgs = ReflectionHelper.noArgs();
                        Method getLicenseName = ReflectionHelper.method(2381882833539916322L, key);
                        String licenseName;
                        try {
                            licenseName = (String) getLicenseName.invoke(response, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] datesArgs = ReflectionHelper.noArgs();
                        Method getDates = ReflectionHelper.method(2380516080041095485L, key);
                        Map dates;
                        try {
                            dates = (Map) getDates.invoke(response, datesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // Only this return yields a record; every other path through the try ends
                        // in a throw.
                        return this.createRecord(evt, token, expiresAt, licenseName, dates);
                    }

                    // On a non-success code the code is read again and expected switches to a
                    // second constant, so the test below checks for that code instead of success.
                    Object[] retryCodeArgs = ReflectionHelper.noArgs();
                    Method getRetryCode = ReflectionHelper.method(2403370102469698202L, key);
                    try {
                        code = (ResponseCode) getRetryCode.invoke(response, retryCodeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    expected = (ResponseCode) ReflectionHelper.field(2402640932017635454L, key).get(null);
                }

                if(code == expected) {
                    Object[] expectedArgs = ReflectionHelper.noArgs();
                    Method getExpectedValue = ReflectionHelper.method(2380612273784261727L, key);
                    String expectedValue;
                    try {
                        expectedValue = (String) getExpectedValue.invoke(response, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] detailsArgs = ReflectionHelper.noArgs();
                    Method getDetailsValue = ReflectionHelper.method(2380672976447654271L, key);
                    String detailsValue;
                    try {
                        detailsValue = (String) getDetailsValue.invoke(response, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] acquiredArgs = ReflectionHelper.noArgs();
                    Method getAcquiredValue = ReflectionHelper.method(2380164632290882421L, key);
                    String acquiredValue;
                    try {
                        acquiredValue = (String) getAcquiredValue.invoke(response, acquiredArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // With flags null, a conflict needs expected and details both non-null, and
                    // then present takes the acquired value, so all three must be set. Example:
                    // expected "a", details "b" and acquired null give present null, and flow
                    // falls through to the TicketException below.
                    String present = expectedValue;
                    if(flags == null) {
                        present = expectedValue == null || detailsValue == null ? null : acquiredValue;
                    }

                    if(present != null) {
                        Object[] conflictMessageArgs = ReflectionHelper.noArgs();
                        Method getConflictMessage = ReflectionHelper.method(2403476023178279734L, key);
                        String conflictMessage;
                        try {
                            conflictMessage = (String) getConflictMessage.invoke(response, conflictMessageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Thrown inside the try, so the TicketConflictException handler below
                        // catches it and starts conflict resolution.
                        throw new TicketConflictException(conflictMessage, expectedValue, acquiredValue, detailsValue);
                    }
                }

                // Any response that produced neither a record nor a conflict becomes a
                // TicketException carrying the server's message.
                Object[] messageArgs = ReflectionHelper.noArgs();
                Method getMessage = ReflectionHelper.method(2403476023178279734L, key);
                String message;
                try {
                    message = (String) getMessage.invoke(response, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw new TicketException(message);
            } catch (TicketException e) {
                // Rethrown as a fresh exception holding only the message; the original stack trace
                // and cause are not kept.
                throw new TicketException(e.getMessage());
            } catch (TicketConflictException conflict) {
                // resolveConflict takes evt, then expected, details and acquired in that order,
                // plus ServerKind.FLS.
                ResolutionFuture future = this.lookup.getService().resolveConflict(evt, conflict.getExpected(),
                        conflict.getDetails(), conflict.getAcquired(), ServerKind.FLS);
                // A future that has already finished with an error message ends in a failure with
                // that message; a future that is not yet done skips this check.
                if(flags == null && future.isDone()) {
                    String error = future.get().getErrorMessage();
                    if(error != null) {
                        throw new TicketFailureException(error);
                    }
                }

                // The TicketConflictException constructor takes (message, expected, acquired,
                // details), so a non-null resolved value takes the place of expected while
                // acquired and details are kept.
                String resolved = future.getResolvedValue();
                if(resolved != null) {
                    throw new TicketConflictException(conflict.getMessage(), resolved, conflict.getAcquired(), conflict.getDetails());
                }

                throw new TicketFailureException(conflict.getMessage());
            } catch (LicenseServerException denied) {
                // A server-side denial is reported as a failure with the same message and no cause
                // attached.
                throw new TicketFailureException(denied.getMessage());
            } catch (com.jetbrains.ls.transport.V serverError) {
                ServerLinks links = this.lookup.getServerLinks();
                decryptString(518250780 + (char) -10679, -518250780 + -(char) -16071, (int) key);
                // With flags null and no server links, link stays null and the plain message is
                // used; otherwise the link is built from the configured address and whether the
                // config is a CustomServerConfig.
                String link = flags == null && links == null ? null
                        : links.buildLink(this.config.getAddress(), this.config instanceof CustomServerConfig);
                String message;
                if(link == null) {
                    message = decryptString(518250780 + (char) -10680, 518250780 + (char) -6838, (int) key);
                } else {
                    // Html.link gets the high half of linkKey, the link URL, the anchor text and
                    // the low half of linkKey.
                    String anchor = Html.link(linkKeyHigh,
                            link + decryptString(518250780 + (char) -10673, 518250780 + (char) -7488, (int) key),
                            decryptString(518250780 + (char) -10674, -518250780 + -(char) -11186, (int) key), linkKeyLow);
                    message = decryptString(518250780 + (char) -10675, 518250780 + (char) -16115, (int) key) + anchor
                            + decryptString(518250780 + (char) -10676, 518250780 + (char) -2623, (int) key);
                }
                throw new TicketFailureException(message);
            } catch (com.jetbrains.g.g.z requestError) {
                String message = requestError.getMessage();
                EmptyTicketException failure;
                if(message != null) {
                    failure = new EmptyTicketException(message);
                } else {
                    failure = new EmptyTicketException();
                }
                throw failure;
            } catch (IOException e) {
                // An UnknownHostException gets an extra prefix in front of its message; other
                // IOExceptions use their message as it is.
                String reason;
                if(e instanceof UnknownHostException) {
                    reason = decryptString(518250780 + (char) -10669, -518250780 + -(char) -6938, (int) key) + e.getMessage();
                } else {
                    reason = e.getMessage();
                }
                // The failure names evt and the reason, passes the exception class name as a
                // second argument, and keeps the IOException as its cause.
                throw (TicketFailureException) new TicketFailureException(decryptString(518250780 + (char) -10670, -518381850 - -(char) -6207, (int) key) + evt
                        + decryptString(518250780 + (char) -10671, 518381850 - (char) -7281, (int) key) + reason,
                        e.getClass().getName()).initCause(e);
            } catch (Throwable e) {
                // The catch-all passes evt, the message and the class name, but unlike the
                // IOException branch it attaches no cause.
                String message = e.getMessage();
                throw new TicketFailureException(decryptString(518250780 + (char) -10672, 518250780 + (char) -5526, (int) key) + evt
                        + decryptString(518250780 + (char) -10684, 518381850 - (char) -3197, (int) key) + message,
                        e.getClass().getName());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the predicate the lookup service uses to accept a response; the Throwable argument t
     * is ignored.
     */
    private static <R extends AbstractFloatingResponse> BiFunction<R, Throwable, Boolean> successCheck() {
        return (r, t) -> {
            try {
                long key = 75723646130441L;
                String[] flags = Guard.flags();
                AbstractFloatingResponse current = r;
                // With flags null, a null response is not accepted, and neither is a response
                // whose code equals this constant.
                if(flags == null) {
                    if(current == null) {
                        return false;
                    }

                    Object[] codeArgs = ReflectionHelper.noArgs();
                    Method getCode = ReflectionHelper.method(6430582904838707966L, key);
                    ResponseCode code;
                    try {
                        code = (ResponseCode) getCode.invoke(current, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if(code == (ResponseCode) ReflectionHelper.field(6430837483118536424L, key).get(null)) {
                        return false;
                    }
                }

                // Three string getters must all return non-null for acceptance. For example, a
                // first value of "x" with a null second value gives false, and the third getter is
                // never called.
                Object[] firstArgs = ReflectionHelper.noArgs();
                Method first = ReflectionHelper.method(6444047936702968891L, key);
                String value;
                try {
                    value = (String) first.invoke(current, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // When flags are non-null, only the first getter's value decides the result, and
                // the null-response and code checks above are skipped.
                if(flags == null) {
                    if(value == null) {
                        return false;
                    }

                    Object[] secondArgs = ReflectionHelper.noArgs();
                    Method second = ReflectionHelper.method(6443982831186391323L, key);
                    try {
                        // Invoked on r, which is the same object as current.
                        value = (String) second.invoke(r, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if(value == null) {
                        return false;
                    }

                    Object[] thirdArgs = ReflectionHelper.noArgs();
                    Method third = ReflectionHelper.method(6443650874089212689L, key);
                    try {
                        value = (String) third.invoke(r, thirdArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return value != null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    /**
     * Returns its argument unchanged with its static type; callers write throw asRuntime(e), which
     * rethrows the same object.
     */
    private static <T extends Throwable> T asRuntime(T e) {
        return e;
    }

    // looks up and caches an entry of the encrypted string table
    private static String decryptString(int id, int seed, int key) {
        // Uses the low 16 bits of id ^ key ^ 0xffff960e as the index. The table has 25 slots, so
        // only id and key pairs giving 0 to 24 can be used.
        int index = (id ^ key ^ 0xffff960e) & 0xffff;
        if (DECRYPTED_STRINGS[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift;
            // The shift comes from the first char's low byte through a fixed 256-entry table; the
            // default covers 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 213; break;
                case 1: shift = 253; break;
                case 2: shift = 196; break;
                case 3: shift = 123; break;
                case 4: shift = 242; break;
                case 5: shift = 11; break;
                case 6: shift = 131; break;
                case 7: shift = 83; break;
                case 8: shift = 12; break;
                case 9: shift = 214; break;
                case 10: shift = 118; break;
                case 11: shift = 61; break;
                case 12: shift = 186; break;
                case 13: shift = 1; break;
                case 14: shift = 124; break;
                case 15: shift = 76; break;
                case 16: shift = 245; break;
                case 17: shift = 175; break;
                case 18: shift = 235; break;
                case 19: shift = 190; break;
                case 20: shift = 145; break;
                case 21: shift = 56; break;
                case 22: shift = 66; break;
                case 23: shift = 150; break;
                case 24: shift = 188; break;
                case 25: shift = 172; break;
                case 26: shift = 152; break;
                case 27: shift = 197; break;
                case 28: shift = 147; break;
                case 29: shift = 119; break;
                case 30: shift = 170; break;
                case 31: shift = 77; break;
                case 32: shift = 127; break;
                case 33: shift = 78; break;
                case 34: shift = 84; break;
                case 35: shift = 252; break;
                case 36: shift = 41; break;
                case 37: shift = 219; break;
                case 38: shift = 24; break;
                case 39: shift = 218; break;
                case 40: shift = 139; break;
                case 41: shift = 67; break;
                case 42: shift = 30; break;
                case 43: shift = 70; break;
                case 44: shift = 95; break;
                case 45: shift = 71; break;
                case 46: shift = 64; break;
                case 47: shift = 37; break;
                case 48: shift = 92; break;
                case 49: shift = 159; break;
                case 50: shift = 115; break;
                case 51: shift = 130; break;
                case 52: shift = 19; break;
                case 53: shift = 167; break;
                case 54: shift = 17; break;
                case 55: shift = 9; break;
                case 56: shift = 112; break;
                case 57: shift = 195; break;
                case 58: shift = 192; break;
                case 59: shift = 220; break;
                case 60: shift = 176; break;
                case 61: shift = 215; break;
                case 62: shift = 49; break;
                case 63: shift = 51; break;
                case 64: shift = 132; break;
                case 65: shift = 46; break;
                case 66: shift = 151; break;
                case 67: shift = 208; break;
                case 68: shift = 133; break;
                case 69: shift = 97; break;
                case 70: shift = 154; break;
                case 71: shift = 255; break;
                case 72: shift = 199; break;
                case 73: shift = 247; break;
                case 74: shift = 189; break;
                case 75: shift = 200; break;
                case 76: shift = 210; break;
                case 77: shift = 246; break;
                case 78: shift = 114; break;
                case 79: shift = 223; break;
                case 80: shift = 93; break;
                case 81: shift = 227; break;
                case 82: shift = 185; break;
                case 83: shift = 141; break;
                case 84: shift = 237; break;
                case 85: shift = 140; break;
                case 86: shift = 238; break;
                case 87: shift = 2; break;
                case 88: shift = 57; break;
                case 89: shift = 55; break;
                case 90: shift = 182; break;
                case 91: shift = 169; break;
                case 92: shift = 128; break;
                case 93: shift = 68; break;
                case 94: shift = 202; break;
                case 95: shift = 82; break;
                case 96: shift = 40; break;
                case 97: shift = 120; break;
                case 98: shift = 149; break;
                case 99: shift = 21; break;
                case 100: shift = 23; break;
                case 101: shift = 87; break;
                case 102: shift = 212; break;
                case 103: shift = 75; break;
                case 104: shift = 10; break;
                case 105: shift = 33; break;
                case 106: shift = 73; break;
                case 107: shift = 162; break;
                case 108: shift = 251; break;
                case 109: shift = 79; break;
                case 110: shift = 226; break;
                case 111: shift = 241; break;
                case 112: shift = 52; break;
                case 113: shift = 16; break;
                case 114: shift = 110; break;
                case 115: shift = 113; break;
                case 116: shift = 13; break;
                case 117: shift = 94; break;
                case 118: shift = 104; break;
                case 119: shift = 225; break;
                case 120: shift = 222; break;
                case 121: shift = 168; break;
                case 122: shift = 125; break;
                case 123: shift = 107; break;
                case 124: shift = 20; break;
                case 125: shift = 201; break;
                case 126: shift = 59; break;
                case 127: shift = 217; break;
                case 128: shift = 183; break;
                case 129: shift = 27; break;
                case 130: shift = 179; break;
                case 131: shift = 209; break;
                case 132: shift = 102; break;
                case 133: shift = 99; break;
                case 134: shift = 54; break;
                case 135: shift = 32; break;
                case 136: shift = 28; break;
                case 137: shift = 74; break;
                case 138: shift = 36; break;
                case 139: shift = 187; break;
                case 140: shift = 249; break;
                case 141: shift = 158; break;
                case 142: shift = 173; break;
                case 143: shift = 98; break;
                case 144: shift = 163; break;
                case 145: shift = 86; break;
                case 146: shift = 166; break;
                case 147: shift = 53; break;
                case 148: shift = 31; break;
                case 149: shift = 63; break;
                case 150: shift = 178; break;
                case 151: shift = 5; break;
                case 152: shift = 91; break;
                case 153: shift = 15; break;
                case 154: shift = 193; break;
                case 155: shift = 18; break;
                case 156: shift = 129; break;
                case 157: shift = 45; break;
                case 158: shift = 103; break;
                case 159: shift = 100; break;
                case 160: shift = 191; break;
                case 161: shift = 106; break;
                case 162: shift = 144; break;
                case 163: shift = 205; break;
                case 164: shift = 35; break;
                case 165: shift = 48; break;
                case 166: shift = 180; break;
                case 167: shift = 240; break;
                case 168: shift = 81; break;
                case 169: shift = 80; break;
                case 170: shift = 34; break;
                case 171: shift = 69; break;
                case 172: shift = 72; break;
                case 173: shift = 101; break;
                case 174: shift = 171; break;
                case 175: shift = 117; break;
                case 176: shift = 206; break;
                case 177: shift = 234; break;
                case 178: shift = 228; break;
                case 179: shift = 174; break;
                case 180: shift = 204; break;
                case 181: shift = 4; break;
                case 182: shift = 108; break;
                case 183: shift = 14; break;
                case 184: shift = 161; break;
                case 185: shift = 250; break;
                case 186: shift = 111; break;
                case 187: shift = 232; break;
                case 188: shift = 156; break;
                case 189: shift = 239; break;
                case 190: shift = 231; break;
                case 191: shift = 244; break;
                case 192: shift = 153; break;
                case 193: shift = 44; break;
                case 194: shift = 136; break;
                case 195: shift = 135; break;
                case 196: shift = 164; break;
                case 197: shift = 116; break;
                case 198: shift = 243; break;
                case 199: shift = 146; break;
                case 200: shift = 90; break;
                case 201: shift = 236; break;
                case 202: shift = 26; break;
                case 203: shift = 122; break;
                case 204: shift = 230; break;
                case 205: shift = 148; break;
                case 206: shift = 60; break;
                case 207: shift = 254; break;
                case 208: shift = 155; break;
                case 209: shift = 157; break;
                case 210: shift = 88; break;
                case 211: shift = 137; break;
                case 212: shift = 216; break;
                case 213: shift = 39; break;
                case 214: shift = 248; break;
                case 215: shift = 233; break;
                case 216: shift = 43; break;
                case 217: shift = 211; break;
                case 218: shift = 0; break;
                case 219: shift = 184; break;
                case 220: shift = 198; break;
                case 221: shift = 8; break;
                case 222: shift = 177; break;
                case 223: shift = 22; break;
                case 224: shift = 229; break;
                case 225: shift = 203; break;
                case 226: shift = 224; break;
                case 227: shift = 221; break;
                case 228: shift = 181; break;
                case 229: shift = 142; break;
                case 230: shift = 96; break;
                case 231: shift = 134; break;
                case 232: shift = 47; break;
                case 233: shift = 29; break;
                case 234: shift = 160; break;
                case 235: shift = 38; break;
                case 236: shift = 109; break;
                case 237: shift = 50; break;
                case 238: shift = 89; break;
                case 239: shift = 3; break;
                case 240: shift = 58; break;
                case 241: shift = 65; break;
                case 242: shift = 42; break;
                case 243: shift = 6; break;
                case 244: shift = 143; break;
                case 245: shift = 62; break;
                case 246: shift = 207; break;
                case 247: shift = 85; break;
                case 248: shift = 165; break;
                case 249: shift = 105; break;
                case 250: shift = 25; break;
                case 251: shift = 126; break;
                case 252: shift = 138; break;
                case 253: shift = 121; break;
                case 254: shift = 7; break;
                default: shift = 194; break;
            }
            int mixed;
            // evenKey comes from the low byte of seed ^ key and oddKey from the next byte, each
            // minus shift and wrapped into 0..255. Example: for mixed 0x1234 and shift 0x50,
            // evenKey is 0x34 - 0x50 + 256 = 228 and oddKey is 0x12 - 0x50 + 256 = 194.
            int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even positions use evenKey and chars at odd positions use oddKey, so the
            // two streams advance independently.
            for (int i = 0; i < chars.length; i++) {
                char current = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (current ^ evenKey);
                    // The key is rotated right by 3 within a byte and XORed with the char just
                    // produced, so each output depends on all earlier chars of the same parity.
                    // Rotating 0xE4 gives 0x9C before that XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and cached, so later calls with the same index return the stored string
            // without decoding it again.
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T erases to Throwable, so the checked-exception rules do
        // not apply. The RuntimeException return type is never produced; it only lets callers
        // write throw sneakyThrow(x) so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
