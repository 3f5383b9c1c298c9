/*
 * A licence given by a key: its text is the key and it runs out on the key's end date.
 */
package com.product.common.model;

import com.core.common.settings.FeedbackSettings;

import java.util.Date;

public abstract class BaseRecord extends FeedbackSettings {

  public abstract String getKey();

  public abstract Date getEffectiveEndDate();

  @Override
  public String getText() {
    return getKey();
  }

  @Override
  public Date getDate() {
    return getEffectiveEndDate();
  }
}
