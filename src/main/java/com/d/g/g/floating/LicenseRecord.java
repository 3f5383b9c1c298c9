/*
 * Holds a license's key, owner and dates, and checks the key during construction through a
 * LicenseChecker2, throwing LicenseException when a check fails. The checker kept from
 * construction then answers every later query. Each query method passes a query object to validate
 * and reads the result as a boolean, a date or a type code. The point at which the wrapped-key
 * check runs among the other checks is chosen at random on each construction.
 */
package com.d.g.g.floating;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.product.common.model.BaseRecord;
import com.product.core.licensing.LicenseException;
import org.jetbrains.annotations.NotNull;

public class LicenseRecord extends BaseRecord implements LicenseSource {
    @NotNull
    private final String key;
    @NotNull
    private final String owner;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    /**
     * Assigned only after every constructor check has passed, so any instance that exists holds a
     * checker that accepted its key.
     */
    private final LicenseChecker2 checker;

    public LicenseRecord(@NotNull String key, @NotNull String owner, @NotNull Date startDate, Date endDate) throws LicenseException {
        super();
        try {
            this.key = key;
            this.owner = owner;
            this.startDate = startDate;
            this.endDate = endDate;
            // Seeding from nanoTime lets each construction pick its own order.
            Random random = new Random(System.nanoTime());
            Object[] noArgs = ReflectionHelper.noArgs();
            // The resolved Method is invoked on the Random with no arguments, and its result is
            // cast to Boolean.
            Method nextFlag = ReflectionHelper.resolve(4255337563135712292L, 101982927928128L);
            boolean coinFlip;
            try {
                coinFlip = (Boolean) nextFlag.invoke(random, noArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the exception the target method threw, not the reflection
                // wrapper around it.
                throw e.getTargetException();
            }
            // The coin flip decides whether the wrapped-key check runs before or after the main checks.
            if (coinFlip && acceptsWrappedKey(key)) {
                throw new LicenseException("");
            }
            LicenseChecker2 checker = new LicenseChecker2(key);
            // The result is compared by reference with Boolean.TRUE, so a null or FALSE result
            // aborts construction.
            if (checker.validate(new Environment()) != Boolean.TRUE) {
                throw new LicenseException("");
            }
            int expected = "".charAt(0);
            if (expected != CodeParser.checkChar(CodeParser.normalize(String.valueOf(checker.validate(new TypeCodeQuery()))))) {
                throw new LicenseException("");
            }
            // Short-circuiting means acceptsWrappedKey runs exactly once: at the earlier test when
            // coinFlip is true, and here when it is false.
            if (!coinFlip && acceptsWrappedKey(key)) {
                throw new LicenseException("");
            }
            this.checker = checker;
        } catch (Throwable thrown) {
            // Every Throwable, including checked ones raised through reflection, leaves the
            // constructor unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Passes the key through a proxied Function and checks whether the result validates.
    private static boolean acceptsWrappedKey(String key) throws Throwable {
        // The arguments are null, an array holding Function, and the handler. The resolved method
        // is then invoked with a null target, as a static call.
        Object[] proxyArgs = ReflectionHelper.args(null, new Class[]{Function.class}, ProxyHandler.INSTANCE);
        Method createProxy = ReflectionHelper.resolve(4282106103250049366L, 101982927928128L);
        Object proxy;
        try {
            proxy = createProxy.invoke(null, proxyArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // This throws ClassCastException if the proxy does not implement Function.
        Function<?, ?> function = Function.class.cast(proxy);
        Object[] applyArgs = ReflectionHelper.args(key);
        Method apply = ReflectionHelper.resolve(4285841744954126166L, 101982927928128L);
        Object transformed;
        try {
            transformed = apply.invoke(function, applyArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // A null or false result counts as not accepted. The constructor rejects the key when this
        // returns true.
        return Boolean.TRUE.equals(new LicenseChecker2(transformed).validate(new Environment()));
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public LicenseChecker2 getChecker() {
        return this.checker;
    }

    @Override
    @NotNull
    public String getOwner() {
        return this.owner;
    }

    @Override
    @NotNull
    public Date getStartDate() {
        return this.startDate;
    }

    @Override
    public boolean isValid() {
        // This returns true whenever the validity query yields anything other than Boolean.TRUE,
        // null included.
        return !Boolean.TRUE.equals(this.checker.validate(new ValidityCheck(this.getOwner(), this.startDate, this.endDate)));
    }

    @Override
    public Date lookupDate() {
        return (Date) this.checker.validate(new OwnerLookup(this.getOwner()));
    }

    @Override
    public String getKeyText() {
        return getText();
    }

    @Override
    public boolean isTrial() {
        // A null result reads as not trial.
        return Boolean.TRUE.equals(this.checker.validate(new StatusProbe()));
    }

    @Override
    public boolean isEnterprise() {
        // Each call queries the checker again. TypeCodes.typeOf maps the code to a character, and
        // this method and the two below test it against 'E', 'P' and 'O'.
        String code = (String) this.getChecker().validate(new TypeCodeQuery());
        return TypeCodes.typeOf(code) == 'E';
    }

    @Override
    public boolean isPremium() {
        String code = (String) this.getChecker().validate(new TypeCodeQuery());
        return TypeCodes.typeOf(code) == 'P';
    }

    @Override
    public boolean isRevoked() {
        return false;
    }

    @Override
    public boolean isOffline() {
        String code = (String) this.getChecker().validate(new TypeCodeQuery());
        return TypeCodes.typeOf(code) == 'O';
    }

    @Override
    public int getGraceDays() {
        return 0;
    }

    @Override
    public Date getEffectiveEndDate() {
        Date date = CodeParser.parseDate(String.valueOf(this.checker.validate(new TypeCodeQuery())));
        // When parsing yields null, this falls back to the current time, so repeated calls can
        // return different dates.
        return date != null ? date : new Date();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, the caller declares nothing. The return type
        // lets callers write throw sneakyThrow(...) so the statement ends the flow.
        throw (T) thrown;
    }
}
