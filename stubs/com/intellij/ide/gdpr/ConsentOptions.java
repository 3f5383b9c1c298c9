/*
 * Stands in for the IDE platform's ConsentOptions: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The consents the host knows of, in memory; the host fills them. */
public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final List<Consent> consents = new CopyOnWriteArrayList<>();
  private volatile boolean confirmationNeeded = true;

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith("eap");
  }

  public void setConsents(List<Consent> values, boolean needsConfirmation) {
    consents.clear();
    consents.addAll(values);
    confirmationNeeded = needsConfirmation;
  }

  /** The consents that meet the condition, and whether the user must still confirm them. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> condition) {
    return Pair.create(consents.stream().filter(condition).toList(), confirmationNeeded);
  }
}
