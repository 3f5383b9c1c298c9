/*
 * A licence kept in binary form: the version and the product codes (features) it covers, with the
 * asset that signs them.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.jetbrains.ls.responses.EncodedAsset;

import java.util.Date;

public class BinaryRecord extends FeedbackSettings {
  private final String version;
  private final String features;
  private final EncodedAsset asset;
  private final Date endDate;

  public BinaryRecord(String version, String features, EncodedAsset asset, Date endDate) {
    this.version = version;
    this.features = features;
    this.asset = asset;
    this.endDate = endDate;
  }

  public String getVersion() {
    return version;
  }

  public String getFeatures() {
    return features;
  }

  public EncodedAsset getAsset() {
    return asset;
  }

  @Override
  public String getText() {
    return features;
  }

  @Override
  public Date getDate() {
    return endDate;
  }
}
