/*
 * Keeps one in-memory session value and mirrors its token, user id and password data into the IDE
 * preferences, encoding each value before it is written and decoding it when it is read back. The
 * constructor seeds the session from loadSavedSession. The two asynchronous login methods run
 * authentication on the application executor and pass each snapshot to applySessionResult, which
 * replaces the session and calls saveCredentials; the deprecated login makes one blocking request
 * and stores its result directly. Most steps call methods and fields that ReflectionHelper
 * resolves from numeric ids, and the result of Guard.check picks between two behaviours in many
 * methods. Preference keys and message texts come from decryptString, which reads a string table
 * built in the static initializer and caches each entry after its first use.
 */
package com.d.g.g.floating;

import com.intellij.ide.Prefs;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.d.g.g.notifications.ConsentResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the current session and persists its credentials, encoded, in the
 * IDE's preferences so they can be restored in a later session.
 */
public final class SessionStore {


    /**
     * Authenticator whose authenticate method both asynchronous login paths call; being final, it
     * is set once by the constructor and only read afterwards.
     */
    private final Authenticator owner;

    /**
     * Current session. It is volatile so that a value written by applySessionResult on an executor
     * thread, or by login or logout, is seen by later calls to hasSession and getSession on other
     * threads. logout resets it to ConsentResponse.EMPTY rather than to null.
     */
    @NotNull
    private volatile ConsentResponse session;

    /** Loads any previously saved session data from the preferences store. */
    public SessionStore(Authenticator owner) {
        this.owner = owner;
        // The saved session is read synchronously here, so constructing the store reads the
        // preferences and runs the decode steps before any login call.
        this.session = loadSavedSession();
    }

    public Authenticator getOwner() {
        return owner;
    }



    /**
     * Restores the session from the saved password data if present, else
     * from the saved token and user id.
     */
    public static ConsentResponse loadSavedSession() {
        // A non-null guard selects the alternate path.
        String[] guard = Guard.check();
        // The password entry is read first because, when it is present, its parsed form takes
        // precedence over the separate token and user id entries.
        String password = getSavedPassword();
        // LoginSession.parse is called when the guard result is non-null, even with a null
        // password, or when a password was saved; otherwise parsed stays null and the token and
        // user id fallback below is used.
        ConsentResponse parsed = guard != null || password != null ? LoginSession.parse(password) : null;
        // With a non-null guard result the parsed value is returned as it is, and the token and
        // user id entries are not read.
        if (guard != null) {
            return parsed;
        }
        // Example: with no saved password but a saved token and user id, parsed is null, so the
        // session is rebuilt with ConsentResponse.of from the decoded token and user id. Either of
        // these may be null when its key is absent.
        return parsed != null
                ? parsed
                : ConsentResponse.of(getSavedToken(), getSavedUserId());
    }

    public boolean hasSession() {
        // Presence is judged by the token alone; the user id is not checked.
        return session.getToken() != null;
    }

    @NotNull
    public ConsentResponse getSession() {
        return session;
    }

    /**
     * Runs the lookup on the application executor and returns its result as a
     * {@link TimedResultFuture}.
     */
    @NotNull
    public TimedResultFuture<List<com.jetbrains.g.g.r>> fetchUserList() {
        // The whole body sits inside one try, so any throwable, including checked ones raised
        // through reflection, leaves through rethrow unchanged instead of wrapped.
        try {
            // The outer seed is paired with the executor method id in ReflectionHelper.method; the
            // inner task and the fallback supplier each use their own seed.
            long seed = 126739340955932L;
            // Filled from the executor thread by the task below; the caller receives it wrapped in
            // a TimedResultFuture, not directly.
            CompletableFuture<List<com.jetbrains.g.g.r>> future = new CompletableFuture<>();
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The task is packed into an argument array up front because it reaches the executor
            // through a reflective invoke rather than a direct call.
            Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
                try {
                    long innerSeed = 58594740810390L;
                    // innerSeed is mixed with a constant and split into two halves for the first
                    // reflective call: high holds the upper 32 bits of mix and low the lower 32
                    // bits. For example, a mix of 0x0000000500000007 gives high = 5 and low = 7.
                    long mix = innerSeed ^ 0x65e6f14da492L;
                    long high = mix >>> 32;
                    // Shifting left and then unsigned right by 32 clears the upper half before the
                    // cast, so low is exactly the lower 32 bits of mix.
                    int low = (int) (mix << 32 >>> 32);
                    try {
                        Object[] targetArgs = ReflectionHelper.args(high, low);
                        Method targetMethod = ReflectionHelper.method(3648717987084623917L, innerSeed);
                        Object target;
                        try {
                            // The resolved method is static, hence the null receiver; its result
                            // is the receiver of the next call.
                            target = targetMethod.invoke(null, targetArgs);
                        } catch (InvocationTargetException e) {
                            // Unwrapping InvocationTargetException lets the callee's own exception
                            // reach the catch below, and the caller when rethrown, instead of the
                            // reflective wrapper.
                            throw e.getTargetException();
                        }
                        Object[] valueArgs = ReflectionHelper.noArgs();
                        Method valueMethod = ReflectionHelper.method(3648807846858617660L, innerSeed);
                        Object value;
                        try {
                            // Called with no arguments on the object obtained above; its return
                            // value is the argument passed to the future on the success path.
                            value = valueMethod.invoke(target, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ReflectionHelper.args(value);
                        Method resultMethod = ReflectionHelper.method(3648668288228052021L, innerSeed);
                        try {
                            // The future is the receiver and value the single argument of the
                            // method resolved for this id; the failure path below uses the same
                            // id, so both paths end with the same call.
                            resultMethod.invoke(future, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable failure) {
                        // Any throwable from the three calls above lands here, and a static
                        // no-argument method is invoked to obtain a replacement value.
                        Object[] fallbackArgs = ReflectionHelper.noArgs();
                        Method fallbackMethod = ReflectionHelper.method(3655494794402090128L, innerSeed);
                        Object fallback;
                        try {
                            // If this fallback call itself throws, the exception leaves the task
                            // through rethrow, and the future is not passed a value by this task.
                            fallback = fallbackMethod.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        Object[] resultArgs = ReflectionHelper.args(fallback);
                        Method resultMethod = ReflectionHelper.method(3648668288228052021L, innerSeed);
                        try {
                            // Same method id and receiver as on the success path, with the
                            // fallback value as the argument.
                            resultMethod.invoke(future, resultArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    }
                } catch (Throwable undeclared) {
                    // rethrow lets checked throwables escape Runnable.run, which declares none,
                    // without wrapping them.
                    throw rethrow(undeclared);
                }
            });
            // The executor method is resolved with the outer seed and invoked on the application
            // executor service, with the task as its only argument.
            Method executorMethod = ReflectionHelper.method(-7986816509665697793L, seed);
            try {
                executorMethod.invoke(appExecutorService, taskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The supplier passed to withFallback resolves its own static no-argument method and
            // casts the result to a raw List; TimedResultFuture decides when the supplier is used.
            return TimedResultFuture.withFallback(future, () -> {
                try {
                    long fallbackSeed = 115685026573767L;
                    Object[] fallbackArgs = ReflectionHelper.noArgs();
                    Method fallbackMethod = ReflectionHelper.method(3308933344778802113L, fallbackSeed);
                    try {
                        return (List) fallbackMethod.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
        } catch (Throwable undeclared) {
            // Any failure while building the task or handing it to the executor reaches the caller
            // unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Performs an asynchronous login on the application executor.
     *
     * @param request The request, may be null.
     * @param channel The channel handed to the authenticator.
     * @return A TimedResultFuture.
     */
    @NotNull
    public TimedResultFuture<AsyncResult<ConsentResponse>> loginAsync(@Nullable com.jetbrains.g.g.r request, @NotNull Channel channel) {
        try {
            long seed = 83424552747258L;
            // Holds the raw authentication outcome with LoginSession snapshots; the conversion to
            // ConsentResponse happens only in the map at the end, after the future is read.
            CompletableFuture<Outcome<LoginSession>> future = new CompletableFuture<>();
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
                try {
                    long innerSeed = 134810789761219L;
                    // Two separate mixes of innerSeed are each split into an upper 32-bit long and
                    // a lower 32-bit int: one pair for the source lookup and one for the
                    // identifier lookup.
                    long sourceMix = innerSeed ^ 0x2a3042c7c6c7L;
                    long sourceHigh = sourceMix >>> 32;
                    int sourceLow = (int) (sourceMix << 32 >>> 32);
                    long identifierMix = innerSeed ^ 0x61214a87c963L;
                    long identifierHigh = identifierMix >>> 32;
                    int identifierLow = (int) (identifierMix << 32 >>> 32);
                    // Read once per task run; it decides below whether an unfinished or
                    // unsuccessful outcome triggers notifyIncomplete.
                    String[] guard = Guard.check();
                    try {
                        Object[] sourceArgs = ReflectionHelper.args(sourceHigh, sourceLow);
                        Method sourceMethod = ReflectionHelper.method(5834297300566639224L, innerSeed);
                        com.jetbrains.g.g.di source;
                        try {
                            // The static source lookup takes the first high and low pair; the
                            // object it returns is the receiver of the four string getters that
                            // follow.
                            source = (com.jetbrains.g.g.di) sourceMethod.invoke(null, sourceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] identifierArgs = ReflectionHelper.args(identifierHigh, identifierLow);
                        Method identifierMethod = ReflectionHelper.method(5834113067104851465L, innerSeed);
                        String identifier;
                        try {
                            // The identifier comes from a second static call with the second pair,
                            // not from the source object.
                            identifier = (String) identifierMethod.invoke(null, identifierArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method serialMethod = ReflectionHelper.method(5834031467881300776L, innerSeed);
                        String serial;
                        try {
                            // serial, mode, signature and label are each read from the source with
                            // no arguments, in this order, before authenticate is called.
                            serial = (String) serialMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method modeMethod = ReflectionHelper.method(5833663873198104960L, innerSeed);
                        String mode;
                        try {
                            mode = (String) modeMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method signatureMethod = ReflectionHelper.method(5833622189758705507L, innerSeed);
                        String signature;
                        try {
                            signature = (String) signatureMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method labelMethod = ReflectionHelper.method(5833781092625006158L, innerSeed);
                        String label;
                        try {
                            label = (String) labelMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The true flag is the one argument that differs from
                        // loginWithResultAsync, which passes false. this::applySessionResult is
                        // handed over so that each snapshot the authenticator delivers updates the
                        // session and the stored credentials.
                        Outcome<LoginSession> outcome = this.owner.authenticate(identifier, serial, mode, signature,
                                true, label, request, this::applySessionResult, channel);
                        // When the outcome is not done, the || short-circuits and outcome.get() is
                        // not called, so only a done outcome is asked whether its result
                        // succeeded.
                        boolean done = outcome.isDone();
                        if (guard == null && (!done || !outcome.get().isSuccess())) {
                            // notifyIncomplete runs on the executor thread before the outcome is
                            // handed to the future, and only when the guard result is null.
                            outcome.notifyIncomplete();
                        }
                        Object[] resultArgs = ReflectionHelper.args(outcome);
                        // The method resolved for this id returns a Boolean, which is unboxed and
                        // discarded.
                        Method resultMethod = ReflectionHelper.method(5834382173185683040L, innerSeed);
                        try {
                            ((Boolean) resultMethod.invoke(future, resultArgs)).booleanValue();
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable failure) {
                        // A failure anywhere in the lookups or in authenticate becomes an Outcome
                        // carrying AsyncResult.failure and a null second value, so the future is
                        // also passed a value on this path.
                        Object[] failureArgs = ReflectionHelper.args(new Outcome<>(AsyncResult.failure(failure), null));
                        Method resultMethod = ReflectionHelper.method(5834382173185683040L, innerSeed);
                        try {
                            resultMethod.invoke(future, failureArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    }
                } catch (Throwable undeclared) {
                    // Throwables from the failure path itself leave the task unchanged through
                    // rethrow.
                    throw rethrow(undeclared);
                }
            });
            // The executor method is resolved with the outer seed and invoked on the application
            // executor service, with the task as its only argument.
            Method executorMethod = ReflectionHelper.method(58291881474657817L, seed);
            try {
                executorMethod.invoke(appExecutorService, taskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // resultWithFallback pairs the future with AsyncResult::timedOut, and map then turns
            // each LoginSession snapshot into its current ConsentResponse.
            return TimedResultFuture.map(
                    TimedResultFuture.resultWithFallback(future, AsyncResult::timedOut),
                    outcome -> outcome.map(snapshot -> {
                        // The guard is checked again each time the mapping runs, on the calling
                        // side; the value read inside the task is not reused.
                        String[] guard = Guard.check();
                        // With a null guard result, a missing snapshot maps to a null result
                        // instead of calling getCurrentResult.
                        if (guard == null && snapshot == null) {
                            return null;
                        }
                        return snapshot.getCurrentResult();
                    }));
        } catch (Throwable undeclared) {
            // Failures while building the task, submitting it or wrapping the future reach the
            // caller unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Performs an asynchronous login on the application executor and returns
     * the whole outcome.
     *
     * @param request The request, may be null.
     * @param channel The channel handed to the authenticator.
     * @return A TimedResultFuture.
     */
    @NotNull
    public TimedResultFuture<Outcome<ConsentResponse>> loginWithResultAsync(@Nullable com.jetbrains.g.g.r request, @NotNull Channel channel) {
        try {
            long seed = 96880034198939L;
            // Unlike in loginAsync, this future already holds ConsentResponse outcomes, because
            // the mapping is done inside the task before the value is stored.
            CompletableFuture<Outcome<ConsentResponse>> future = new CompletableFuture<>();
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
                try {
                    long innerSeed = 94086470014452L;
                    // Same split as in loginAsync: each mix becomes an upper 32-bit long and a
                    // lower 32-bit int, first for the source lookup and then for the identifier
                    // lookup.
                    long sourceMix = innerSeed ^ 0x53e616403f0L;
                    long sourceHigh = sourceMix >>> 32;
                    int sourceLow = (int) (sourceMix << 32 >>> 32);
                    long identifierMix = innerSeed ^ 0x4e2f69240c54L;
                    long identifierHigh = identifierMix >>> 32;
                    int identifierLow = (int) (identifierMix << 32 >>> 32);
                    try {
                        Object[] sourceArgs = ReflectionHelper.args(sourceHigh, sourceLow);
                        Method sourceMethod = ReflectionHelper.method(-7655915450577434801L, innerSeed);
                        com.jetbrains.g.g.di source;
                        try {
                            // Static call with the first pair; the returned object is the receiver
                            // of the four getters below.
                            source = (com.jetbrains.g.g.di) sourceMethod.invoke(null, sourceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] identifierArgs = ReflectionHelper.args(identifierHigh, identifierLow);
                        Method identifierMethod = ReflectionHelper.method(-7655624712133012674L, innerSeed);
                        String identifier;
                        try {
                            // The identifier comes from a second static call with the second pair.
                            identifier = (String) identifierMethod.invoke(null, identifierArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method serialMethod = ReflectionHelper.method(-7655684252517284321L, innerSeed);
                        String serial;
                        try {
                            // serial, mode, signature and label are read from the source in the
                            // same order as in loginAsync, each with no arguments.
                            serial = (String) serialMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method modeMethod = ReflectionHelper.method(-7655422910359444297L, innerSeed);
                        String mode;
                        try {
                            mode = (String) modeMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method signatureMethod = ReflectionHelper.method(-7655521818907465132L, innerSeed);
                        String signature;
                        try {
                            signature = (String) signatureMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Method labelMethod = ReflectionHelper.method(-7655292599939466375L, innerSeed);
                        String label;
                        try {
                            label = (String) labelMethod.invoke(source, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // authenticate is called with false here, and its outcome is mapped at
                        // once with the same null-snapshot rule as in loginAsync; this path makes
                        // no notifyIncomplete call.
                        Object[] resultArgs = ReflectionHelper.args(this.owner.authenticate(identifier, serial, mode, signature,
                                false, label, request, this::applySessionResult, channel).map(snapshot -> {
                                    // Guard.check is evaluated each time the mapping function
                                    // runs, not once per task.
                                    String[] guard = Guard.check();
                                    if (guard == null && snapshot == null) {
                                        return null;
                                    }
                                    return snapshot.getCurrentResult();
                                }));
                        // Stores the mapped outcome; the failure path below uses the same method
                        // id and receiver.
                        Method resultMethod = ReflectionHelper.method(-7655894367835952297L, innerSeed);
                        try {
                            resultMethod.invoke(future, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable failure) {
                        // A failure in the lookups or in authenticate becomes an Outcome carrying
                        // AsyncResult.failure and a null second value, matching the type the
                        // future holds.
                        Object[] failureArgs = ReflectionHelper.args(new Outcome<>(AsyncResult.failure(failure), null));
                        Method resultMethod = ReflectionHelper.method(-7655894367835952297L, innerSeed);
                        try {
                            resultMethod.invoke(future, failureArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    }
                } catch (Throwable undeclared) {
                    // Throwables from the failure path itself leave the task unchanged through
                    // rethrow.
                    throw rethrow(undeclared);
                }
            });
            // The executor method is resolved with the outer seed and invoked on the application
            // executor service with the task.
            Method executorMethod = ReflectionHelper.method(3868042234545126264L, seed);
            try {
                executorMethod.invoke(appExecutorService, taskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // On the fallback path the caller gets an Outcome with AsyncResult.timedOut and a null
            // second value, in the same shape as the failure Outcome built in the task.
            return TimedResultFuture.withFallback(future, () -> new Outcome<>(AsyncResult.timedOut(), null));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Consumes an authentication snapshot and updates persisted credentials.
     *
     * @param snapshot  The snapshot to apply.
     */
    private void applySessionResult(LoginSession snapshot) {
        // Reached through the method reference that both asynchronous logins pass to authenticate,
        // so it can run on an executor thread.
        String[] guard = Guard.check();
        // With a null guard result, a null snapshot is ignored and neither the session nor the
        // preferences change.
        if (guard == null && snapshot == null) {
            return;
        }
        ConsentResponse result = snapshot.getCurrentResult();
        // The session field is replaced only on the null-guard path, and only when the snapshot
        // carries a result; a null result leaves both session and preferences unchanged.
        if (guard == null) {
            if (result == null) {
                return;
            }
            this.session = result;
        }
        // Passes the result's token as the first argument of saveCredentials and its user id as
        // the second, together with the snapshot's password; a null password removes the stored
        // password entry.
        saveCredentials(result.getToken(), result.getUserId(), snapshot.getPassword());
    }

    /**
     * Performs a synchronous login with the given credentials.
     *
     * @param user     The user identifier.
     * @param password The password; empty when null.
     * @throws Exception if the authentication fails.
     */
    @Deprecated
    @NotNull
    public ConsentResponse login(String user, String password) throws Exception {
        try {
            long seed = 15649204800808L;
            // mix is split into an upper 32-bit long and a lower 32-bit int, which become the last
            // two arguments of the request call.
            long mix = seed ^ 0x6e70bfd01d21L;
            long high = mix >>> 32;
            int low = (int) (mix << 32 >>> 32);
            String[] guard = Guard.check();
            // LicenseSource.ensureReady is called before either argument is examined.
            LicenseSource.ensureReady();
            // cause is set only for an IOException, and it decides below whether the thrown error
            // is an IOException wrapping it.
            IOException cause = null;
            String message;
            // With a null guard result, a null user skips the request and goes straight to a plain
            // Exception whose message is looked up in the string table.
            if (guard == null && user == null) {
                message = decryptString(-1655938380 + -(char) -5023, 1656069450 - (char) -12438, (int) seed);
            } else {
                try {
                    String secret = password;
                    if (guard == null) {
                        // A null password is sent as an empty string on this path; with a non-null
                        // guard result it is passed through unchanged.
                        secret = secret == null ? "" : password;
                    }
                    // The request takes user, secret, high and low, in that order, and is a static
                    // method, hence the null receiver.
                    Object[] requestArgs = ReflectionHelper.args(user, secret, high, low);
                    Method requestMethod = ReflectionHelper.method(941266375587373082L, seed);
                    ObtainUserIdResponse response;
                    try {
                        response = (ObtainUserIdResponse) requestMethod.invoke(null, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean accepted = false;
                    // accepted stays false when the guard result is non-null, so that path does
                    // not take the success branch.
                    if (guard == null) {
                        Method codeMethod = ReflectionHelper.method(945562345857355487L, seed);
                        ResponseCode code;
                        try {
                            code = (ResponseCode) codeMethod.invoke(response, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The response code is compared by reference with the value of a static
                        // field that ReflectionHelper resolves; reading it with a null receiver
                        // requires the field to be static.
                        accepted = code == (ResponseCode) ReflectionHelper.field(945657494951195337L, seed).get(null);
                    }
                    if (accepted) {
                        Method userIdMethod = ReflectionHelper.method(941377309769681520L, seed);
                        String userId;
                        try {
                            userId = (String) userIdMethod.invoke(response, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // An accepted response with a null user id falls through to the error
                        // message below and stores nothing.
                        if (userId != null) {
                            // userId is stored as the user id and user as the token, with no
                            // password, which removes any saved password entry; the session is
                            // then set to ConsentResponse.of(user, userId) and returned.
                            saveCredentials(userId, user, null);
                            ConsentResponse result = ConsentResponse.of(user, userId);
                            this.session = result;
                            return result;
                        }
                        // The message for an accepted response without a user id comes from its
                        // own table entry.
                        message = decryptString(-1655938380 + -(char) -5022, 1656069450 - (char) -2997, (int) seed);
                    } else {
                        // When the code does not match, the response's error text is appended to a
                        // message prefix from the string table.
                        Method errorMethod = ReflectionHelper.method(945737346146735987L, seed);
                        String errorText;
                        try {
                            errorText = (String) errorMethod.invoke(response, ReflectionHelper.noArgs());
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        message = decryptString(-1655938380 + -(char) -5021, 1656069450 - (char) -10979, (int) seed) + errorText;
                    }
                } catch (IOException e) {
                    // The IOException is kept as cause, and its message is appended to another
                    // prefix.
                    cause = e;
                    String errorText = e.getMessage();
                    message = decryptString(-1655938380 + -(char) -5020, 1655938380 + (char) -4716, (int) seed) + errorText;
                } catch (com.jetbrains.g.g.z e) {
                    // This exception type contributes only its message; unlike the IOException
                    // case no cause is kept, so a plain Exception is thrown.
                    String errorText = e.getMessage();
                    message = decryptString(-1655938380 + -(char) -5027, 1655938380 + (char) -6505, (int) seed) + errorText;
                }
            }
            Exception error;
            // With a non-null guard result the kept IOException, if any, is thrown as it is, and
            // the message is not used.
            if (guard != null) {
                error = cause;
            } else if (cause != null) {
                // The original IOException is attached as the cause, so its stack trace stays
                // available to the caller.
                error = new IOException(message, cause);
            } else {
                error = new Exception(message);
            }
            // The outer catch also receives this error and passes it on unchanged through rethrow,
            // so callers see the IOException or Exception built here.
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void logout() {
        // The in-memory session is cleared first, then each of the three preference keys is
        // removed, so a later loadSavedSession finds none of the entries.
        this.session = ConsentResponse.EMPTY;

        Prefs.remove(getUserIdKey());
        Prefs.remove(getTokenKey());
        Prefs.remove(getPasswordKey());
    }

    @Nullable
    private static String getSavedToken() {
        // Prefs.get with a null default yields null for a missing key, and decodeValue passes null
        // through, so an absent entry reads as null.
        return decodeValue(Prefs.get(getTokenKey(), null));
    }

    @Nullable
    private static String getSavedUserId() {
        // Same pattern as getSavedToken for the user-id key.
        return decodeValue(Prefs.get(getUserIdKey(), null));
    }

    @Nullable
    private static String getSavedPassword() {
        // Same pattern as getSavedToken for the password key; loadSavedSession reads this entry
        // first.
        return decodeValue(Prefs.get(getPasswordKey(), null));
    }

    private static void saveCredentials(String userId, String token, String password) {
        // The userId argument is written under the user-id key before the guard result is checked,
        // so both paths write it.
        String[] guard = Guard.check();
        Prefs.put(getUserIdKey(), encodeValue(userId));
        // With a non-null guard result the method returns here; neither the token nor the password
        // key is written.
        if (guard != null) {
            Prefs.remove(token);
            return;
        }
        // A null token leaves any previously saved token entry in place instead of removing it.
        if (token != null) {
            Prefs.put(getTokenKey(), encodeValue(token));
        }
        // Unlike the token, the password entry is deleted when null, so a later loadSavedSession
        // falls back to the token and user id entries.
        if (password != null) {
            Prefs.put(getPasswordKey(), encodeValue(password));
        } else {
            Prefs.remove(getPasswordKey());
        }
    }

    private static String getUserIdKey() {
        // The key text comes from decryptString with fixed arguments, and its cache means the
        // decoding runs once per key.
        return decryptString(-1487906640 - 23486, 1487906640 + 31842, (int) 32300961073036L);
    }

    private static String getTokenKey() {
        // Same lookup scheme as getUserIdKey, with its own arguments.
        return decryptString(-1515038130 - 5851, 1515038130 + 1267, (int) 45456418813966L);
    }

    private static String getPasswordKey() {
        // Same lookup scheme as getUserIdKey, with its own arguments.
        return decryptString(1618845570 - (char) -11035, -1618845570 - -(char) -17908, (int) 30173764039137L);
    }

    private static String encodeValue(String value) {
        try {
            long seed = 137991130589518L;
            // With a non-null guard result the value is stored raw, and decodeValue returns it raw
            // on the same path.
            String[] guard = Guard.check();
            if (guard != null) {
                return value;
            }
            // A null value stays null, so no encoder is created for it.
            if (value == null) {
                return null;
            }
            // The encoder comes from a static no-argument method and serves the single encode call
            // below.
            Method encoderMethod = ReflectionHelper.method(2987734127173398696L, seed);
            Object encoder;
            try {
                encoder = encoderMethod.invoke(null, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The UTF-8 bytes are XORed with keyBytes in place before encoding; getBytes returns a
            // fresh array, so the in-place change affects no other data.
            byte[] buffer = value.getBytes(CHARSET);
            byte[] output = xorBytes(buffer);
            Object[] encodeArgs = ReflectionHelper.args(output);
            Method encodeMethod = ReflectionHelper.method(2987825894645948063L, seed);
            byte[] encoded;
            try {
                // The encoded bytes are turned back into a String with the same charset so that
                // they can be stored as a preference value.
                encoded = (byte[]) encodeMethod.invoke(encoder, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The resulting String is what saveCredentials hands to Prefs.put.
            return new String(encoded, CHARSET);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reverses encodeValue step by step: String to UTF-8 bytes, decoding with the resolved
     * decoder, XOR with keyBytes, then bytes back to a String. Null input yields null on both
     * guard paths.
     */
    static String decodeValue(String value) {
        try {
            long seed = 32687368202456L;
            String[] guard = Guard.check();
            if (guard != null) {
                return value;
            }
            if (value == null) {
                return null;
            }
            // The decoder comes from a static no-argument method, mirroring how encodeValue
            // obtains its encoder.
            Method decoderMethod = ReflectionHelper.method(7561262892450909276L, seed);
            Object decoder;
            try {
                decoder = decoderMethod.invoke(null, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] encoded = value.getBytes(CHARSET);
            Object[] decodeArgs = ReflectionHelper.args(encoded);
            Method decodeMethod = ReflectionHelper.method(7561203466338199583L, seed);
            byte[] decoded;
            try {
                decoded = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // XOR with the same repeating key is its own inverse, so applying it after decoding
            // undoes the XOR that encodeValue applies before encoding.
            byte[] output = xorBytes(decoded);
            return new String(output, CHARSET);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** XORs the bytes in place with the repeating key and returns the same array. */
    private static byte[] xorBytes(byte[] bs) {
        byte[] key = keyBytes;
        // With a non-null guard result the bytes are returned untouched.
        String[] guard = Guard.check();
        if (guard == null) {
            for (int i = 0; i < bs.length; i++) {
                // Byte i is XORed with key byte i modulo the key length, so with a 3-byte key,
                // byte 4 uses key[1] and byte 5 uses key[2].
                bs[i] ^= key[i % key.length];
            }
        }
        // The same array is returned, so the change is visible through both the argument and the
        // result.
        return bs;
    }

    /**
     * String table filled by the static initializer; decryptString treats each entry as
     * still-encoded input.
     */
    private static final String[] strings;
    /**
     * Lazily filled cache of decryptString results, indexed by the same slot as strings and
     * created with the same length.
     */
    private static final String[] stringCache;
    /**
     * UTF-8, used for every byte and String conversion in encodeValue, decodeValue and the
     * keyBytes setup.
     */
    private static final Charset CHARSET;
    /**
     * Repeating XOR key for xorBytes, taken from one decryptString entry in the static
     * initializer.
     */
    private static final byte[] keyBytes;

    /**
     * Returns a table entry decoded with a key derived from key and seed, caching it by slot so
     * that later calls for the same slot return the same interned String.
     */
    private static String decryptString(int id, int key, int seed) {
        // Only the low 16 bits of id ^ seed ^ 0x7b7b select the slot; for instance, id ^ seed
        // equal to 0x7b7b gives slot 0.
        int slot = (id ^ seed ^ 0x7b7b) & 0xffff;
        // A slot is decoded on its first request; later requests skip straight to the cached
        // value.
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int offset;
            // The low 8 bits of the first, still-encoded char choose the offset through this
            // switch; the loop below then decodes that char like all the others.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 182;
                    break;
                case 1:
                    offset = 74;
                    break;
                case 2:
                    offset = 0;
                    break;
                case 3:
                    offset = 138;
                    break;
                case 4:
                    offset = 143;
                    break;
                case 5:
                    offset = 145;
                    break;
                case 6:
                    offset = 65;
                    break;
                case 7:
                    offset = 178;
                    break;
                case 8:
                    offset = 88;
                    break;
                case 9:
                    offset = 250;
                    break;
                case 10:
                    offset = 28;
                    break;
                case 11:
                    offset = 73;
                    break;
                case 12:
                    offset = 22;
                    break;
                case 13:
                    offset = 112;
                    break;
                case 14:
                    offset = 55;
                    break;
                case 15:
                    offset = 77;
                    break;
                case 16:
                    offset = 174;
                    break;
                case 17:
                    offset = 14;
                    break;
                case 18:
                    offset = 125;
                    break;
                case 19:
                    offset = 118;
                    break;
                case 20:
                    offset = 57;
                    break;
                case 21:
                    offset = 23;
                    break;
                case 22:
                    offset = 29;
                    break;
                case 23:
                    offset = 244;
                    break;
                case 24:
                    offset = 37;
                    break;
                case 25:
                    offset = 172;
                    break;
                case 26:
                    offset = 223;
                    break;
                case 27:
                    offset = 97;
                    break;
                case 28:
                    offset = 160;
                    break;
                case 29:
                    offset = 56;
                    break;
                case 30:
                    offset = 219;
                    break;
                case 31:
                    offset = 209;
                    break;
                case 32:
                    offset = 235;
                    break;
                case 33:
                    offset = 188;
                    break;
                case 34:
                    offset = 255;
                    break;
                case 35:
                    offset = 251;
                    break;
                case 36:
                    offset = 225;
                    break;
                case 37:
                    offset = 129;
                    break;
                case 38:
                    offset = 41;
                    break;
                case 39:
                    offset = 124;
                    break;
                case 40:
                    offset = 193;
                    break;
                case 41:
                    offset = 39;
                    break;
                case 42:
                    offset = 111;
                    break;
                case 43:
                    offset = 80;
                    break;
                case 44:
                    offset = 232;
                    break;
                case 45:
                    offset = 253;
                    break;
                case 46:
                    offset = 102;
                    break;
                case 47:
                    offset = 122;
                    break;
                case 48:
                    offset = 75;
                    break;
                case 49:
                    offset = 194;
                    break;
                case 50:
                    offset = 49;
                    break;
                case 51:
                    offset = 108;
                    break;
                case 52:
                    offset = 238;
                    break;
                case 53:
                    offset = 4;
                    break;
                case 54:
                    offset = 128;
                    break;
                case 55:
                    offset = 82;
                    break;
                case 56:
                    offset = 116;
                    break;
                case 57:
                    offset = 248;
                    break;
                case 58:
                    offset = 11;
                    break;
                case 59:
                    offset = 33;
                    break;
                case 60:
                    offset = 53;
                    break;
                case 61:
                    offset = 181;
                    break;
                case 62:
                    offset = 207;
                    break;
                case 63:
                    offset = 120;
                    break;
                case 64:
                    offset = 45;
                    break;
                case 65:
                    offset = 20;
                    break;
                case 66:
                    offset = 176;
                    break;
                case 67:
                    offset = 3;
                    break;
                case 68:
                    offset = 131;
                    break;
                case 69:
                    offset = 158;
                    break;
                case 70:
                    offset = 214;
                    break;
                case 71:
                    offset = 115;
                    break;
                case 72:
                    offset = 130;
                    break;
                case 73:
                    offset = 216;
                    break;
                case 74:
                    offset = 84;
                    break;
                case 75:
                    offset = 185;
                    break;
                case 76:
                    offset = 16;
                    break;
                case 77:
                    offset = 21;
                    break;
                case 78:
                    offset = 197;
                    break;
                case 79:
                    offset = 31;
                    break;
                case 80:
                    offset = 229;
                    break;
                case 81:
                    offset = 157;
                    break;
                case 82:
                    offset = 173;
                    break;
                case 83:
                    offset = 36;
                    break;
                case 84:
                    offset = 170;
                    break;
                case 85:
                    offset = 247;
                    break;
                case 86:
                    offset = 246;
                    break;
                case 87:
                    offset = 249;
                    break;
                case 88:
                    offset = 198;
                    break;
                case 89:
                    offset = 186;
                    break;
                case 90:
                    offset = 119;
                    break;
                case 91:
                    offset = 166;
                    break;
                case 92:
                    offset = 52;
                    break;
                case 93:
                    offset = 208;
                    break;
                case 94:
                    offset = 7;
                    break;
                case 95:
                    offset = 67;
                    break;
                case 96:
                    offset = 237;
                    break;
                case 97:
                    offset = 106;
                    break;
                case 98:
                    offset = 93;
                    break;
                case 99:
                    offset = 91;
                    break;
                case 100:
                    offset = 164;
                    break;
                case 101:
                    offset = 153;
                    break;
                case 102:
                    offset = 203;
                    break;
                case 103:
                    offset = 24;
                    break;
                case 104:
                    offset = 227;
                    break;
                case 105:
                    offset = 141;
                    break;
                case 106:
                    offset = 99;
                    break;
                case 107:
                    offset = 114;
                    break;
                case 108:
                    offset = 134;
                    break;
                case 109:
                    offset = 243;
                    break;
                case 110:
                    offset = 105;
                    break;
                case 111:
                    offset = 213;
                    break;
                case 112:
                    offset = 44;
                    break;
                case 113:
                    offset = 169;
                    break;
                case 114:
                    offset = 6;
                    break;
                case 115:
                    offset = 110;
                    break;
                case 116:
                    offset = 191;
                    break;
                case 117:
                    offset = 168;
                    break;
                case 118:
                    offset = 64;
                    break;
                case 119:
                    offset = 136;
                    break;
                case 120:
                    offset = 121;
                    break;
                case 121:
                    offset = 127;
                    break;
                case 122:
                    offset = 240;
                    break;
                case 123:
                    offset = 212;
                    break;
                case 124:
                    offset = 149;
                    break;
                case 125:
                    offset = 46;
                    break;
                case 126:
                    offset = 89;
                    break;
                case 127:
                    offset = 40;
                    break;
                case 128:
                    offset = 58;
                    break;
                case 129:
                    offset = 175;
                    break;
                case 130:
                    offset = 25;
                    break;
                case 131:
                    offset = 132;
                    break;
                case 132:
                    offset = 152;
                    break;
                case 133:
                    offset = 70;
                    break;
                case 134:
                    offset = 101;
                    break;
                case 135:
                    offset = 245;
                    break;
                case 136:
                    offset = 69;
                    break;
                case 137:
                    offset = 159;
                    break;
                case 138:
                    offset = 195;
                    break;
                case 139:
                    offset = 133;
                    break;
                case 140:
                    offset = 103;
                    break;
                case 141:
                    offset = 241;
                    break;
                case 142:
                    offset = 137;
                    break;
                case 143:
                    offset = 217;
                    break;
                case 144:
                    offset = 161;
                    break;
                case 145:
                    offset = 50;
                    break;
                case 146:
                    offset = 165;
                    break;
                case 147:
                    offset = 72;
                    break;
                case 148:
                    offset = 196;
                    break;
                case 149:
                    offset = 218;
                    break;
                case 150:
                    offset = 230;
                    break;
                case 151:
                    offset = 54;
                    break;
                case 152:
                    offset = 254;
                    break;
                case 153:
                    offset = 233;
                    break;
                case 154:
                    offset = 163;
                    break;
                case 155:
                    offset = 150;
                    break;
                case 156:
                    offset = 86;
                    break;
                case 157:
                    offset = 147;
                    break;
                case 158:
                    offset = 117;
                    break;
                case 159:
                    offset = 154;
                    break;
                case 160:
                    offset = 48;
                    break;
                case 161:
                    offset = 231;
                    break;
                case 162:
                    offset = 43;
                    break;
                case 163:
                    offset = 26;
                    break;
                case 164:
                    offset = 199;
                    break;
                case 165:
                    offset = 5;
                    break;
                case 166:
                    offset = 226;
                    break;
                case 167:
                    offset = 222;
                    break;
                case 168:
                    offset = 12;
                    break;
                case 169:
                    offset = 221;
                    break;
                case 170:
                    offset = 126;
                    break;
                case 171:
                    offset = 51;
                    break;
                case 172:
                    offset = 239;
                    break;
                case 173:
                    offset = 205;
                    break;
                case 174:
                    offset = 180;
                    break;
                case 175:
                    offset = 228;
                    break;
                case 176:
                    offset = 242;
                    break;
                case 177:
                    offset = 68;
                    break;
                case 178:
                    offset = 2;
                    break;
                case 179:
                    offset = 211;
                    break;
                case 180:
                    offset = 42;
                    break;
                case 181:
                    offset = 30;
                    break;
                case 182:
                    offset = 135;
                    break;
                case 183:
                    offset = 92;
                    break;
                case 184:
                    offset = 177;
                    break;
                case 185:
                    offset = 35;
                    break;
                case 186:
                    offset = 206;
                    break;
                case 187:
                    offset = 10;
                    break;
                case 188:
                    offset = 9;
                    break;
                case 189:
                    offset = 200;
                    break;
                case 190:
                    offset = 202;
                    break;
                case 191:
                    offset = 94;
                    break;
                case 192:
                    offset = 62;
                    break;
                case 193:
                    offset = 60;
                    break;
                case 194:
                    offset = 104;
                    break;
                case 195:
                    offset = 18;
                    break;
                case 196:
                    offset = 179;
                    break;
                case 197:
                    offset = 155;
                    break;
                case 198:
                    offset = 61;
                    break;
                case 199:
                    offset = 113;
                    break;
                case 200:
                    offset = 220;
                    break;
                case 201:
                    offset = 100;
                    break;
                case 202:
                    offset = 210;
                    break;
                case 203:
                    offset = 142;
                    break;
                case 204:
                    offset = 32;
                    break;
                case 205:
                    offset = 63;
                    break;
                case 206:
                    offset = 189;
                    break;
                case 207:
                    offset = 224;
                    break;
                case 208:
                    offset = 192;
                    break;
                case 209:
                    offset = 19;
                    break;
                case 210:
                    offset = 85;
                    break;
                case 211:
                    offset = 234;
                    break;
                case 212:
                    offset = 96;
                    break;
                case 213:
                    offset = 90;
                    break;
                case 214:
                    offset = 76;
                    break;
                case 215:
                    offset = 140;
                    break;
                case 216:
                    offset = 8;
                    break;
                case 217:
                    offset = 109;
                    break;
                case 218:
                    offset = 78;
                    break;
                case 219:
                    offset = 59;
                    break;
                case 220:
                    offset = 13;
                    break;
                case 221:
                    offset = 107;
                    break;
                case 222:
                    offset = 171;
                    break;
                case 223:
                    offset = 236;
                    break;
                case 224:
                    offset = 87;
                    break;
                case 225:
                    offset = 190;
                    break;
                case 226:
                    offset = 252;
                    break;
                case 227:
                    offset = 204;
                    break;
                case 228:
                    offset = 98;
                    break;
                case 229:
                    offset = 79;
                    break;
                case 230:
                    offset = 201;
                    break;
                case 231:
                    offset = 15;
                    break;
                case 232:
                    offset = 156;
                    break;
                case 233:
                    offset = 47;
                    break;
                case 234:
                    offset = 162;
                    break;
                case 235:
                    offset = 95;
                    break;
                case 236:
                    offset = 151;
                    break;
                case 237:
                    offset = 34;
                    break;
                case 238:
                    offset = 187;
                    break;
                case 239:
                    offset = 183;
                    break;
                case 240:
                    offset = 144;
                    break;
                case 241:
                    offset = 148;
                    break;
                case 242:
                    offset = 123;
                    break;
                case 243:
                    offset = 38;
                    break;
                case 244:
                    offset = 81;
                    break;
                case 245:
                    offset = 1;
                    break;
                case 246:
                    offset = 139;
                    break;
                case 247:
                    offset = 27;
                    break;
                case 248:
                    offset = 17;
                    break;
                case 249:
                    offset = 215;
                    break;
                case 250:
                    offset = 66;
                    break;
                case 251:
                    offset = 71;
                    break;
                case 252:
                    offset = 83;
                    break;
                case 253:
                    offset = 167;
                    break;
                case 254:
                    offset = 146;
                    break;
                default:
                    offset = 184;
                    break;
            }

            // Both per-parity keys start from key ^ seed: the even key from its low byte and the
            // odd key from its second byte, each minus the offset.
            int mixed = key ^ seed;
            int evenKey = (mixed & 0xff) - offset;
            // Adding 256 wraps a negative difference back into 0..255; for example, a byte of 10
            // and an offset of 20 give 10 - 20 + 256 = 246.
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (mixed & 0xffff) >>> 8 isolates bits 8 to 15 of mixed before the offset is
            // subtracted.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate key streams, so each decoded char affects only
            // the later chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The next even key is the current key rotated right by 3 within 8 bits, XORed
                    // with the char just decoded and masked to a byte; rotating 0x01 gives 0x20
                    // before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    // Odd positions follow the same rule with their own key.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            // Interning and caching make every later call for this slot return one shared String
            // instance.
            stringCache[slot] = new String(chars).intern();
        }

        return stringCache[slot];
    }

    /**
     * Throws any throwable unchecked: T is inferred as RuntimeException at each call site, and the
     * erased cast lets checked exceptions pass without a throws clause. The RuntimeException
     * return type lets callers write throw rethrow(e), so the compiler treats the path as ending
     * there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // This seed feeds only the decryptString call that derives keyBytes at the end.
        long seed = 39188862130897L;
        // Holds 21 decoded entries; count advances by one per chunk.
        String[] decoded = new String[21];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // chunkLength starts as the length of the first chunk; each later chunk's length is read
        // from the char that precedes it.
        char chunkLength = '*';
        // position starts at -1 so that the increment at the top of the loop lands on the first
        // chunk; later the same increment steps past each length char.
        int position = -1;
        // Each part uses its own xorKey, and every char is XORed with xorKey ^ mask.
        int xorKey = 77;
        boolean secondPart = false;

        // Decodes the length-prefixed chunks of both data parts into the string table.
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position within the chunk, so char 7
                // uses the same mask as char 0.
                switch (index % 7) {
                    case 0:
                        mask = 113;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 5;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 122;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Each chunk becomes one interned table entry, stored in order of appearance, which is
            // the slot order that decryptString indexes.
            decoded[count++] = new String(chars).intern();

            // After a chunk, position points at the next length char if this part has one left.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The loop ends after the second part's last chunk; the end of the first part instead
            // switches to the second part.
            if (secondPart) {
                break;
            }
            // Switching parts resets position and supplies the second part's data, first chunk
            // length and xorKey.
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0019';
            position = -1;
            xorKey = 110;
            secondPart = true;
        }

        // strings, stringCache and CHARSET are assigned before keyBytes because computing keyBytes
        // goes through decryptString and getBytes, which read all three.
        strings = decoded;
        stringCache = new String[21];
        CHARSET = StandardCharsets.UTF_8;
        // keyBytes is the UTF-8 encoding of one decoded table entry.
        keyBytes = decryptString(1580442060 + (char) -42, 1580573130 - (char) -21680, (int) seed).getBytes(CHARSET);
    }
}
