/*
 * A licence session for binary licence records: it takes the record kept in the product's
 * storage, and makes records that cover the product.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.jetbrains.ls.responses.EncodedAsset;
import com.product.core.licensing.LicenseException;
import com.product.licensing.client.EventSource;

import java.util.Arrays;
import java.util.Date;

public class RecordFactory extends FeedbackSession<FeedbackSettings> {
  private final EventSource source;
  private final AbstractPluginNotifier notifier;

  public RecordFactory(EventSource source, AbstractPluginNotifier notifier) {
    this.source = source;
    this.notifier = notifier;
  }

  /** A record for the product; refused where its features (product codes) do not name it. */
  public static BinaryRecord create(String features, String version, ListItem product, Date issueDate, Date expiryDate,
                                    EncodedAsset asset) throws LicenseException {
    if (!Arrays.asList(features.split(",")).contains(product.getKey())) {
      throw new LicenseException("the licence does not cover " + product.getKey(), features);
    }
    return new BinaryRecord(version, features, asset, expiryDate);
  }

  @Override
  public void refresh() {
    FeedbackSettings stored = source.getDelegate().loadSilently();
    if (stored instanceof BinaryRecord) {
      setLicense(stored);
    }
  }
}
