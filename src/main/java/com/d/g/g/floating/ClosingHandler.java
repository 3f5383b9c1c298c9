/*
 * A licence session backed by the floating licence server: it holds the ticket it has obtained and
 * releases it when the session is closed.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.jetbrains.http.A;
import com.product.core.licensing.LicenseException;
import com.product.licensing.client.CustomServerConfig;
import com.product.licensing.client.EventSource;
import com.product.licensing.client.ServerConfig;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

public abstract class ClosingHandler extends FeedbackSession<FeedbackSettings> {
  protected final EventSource source;
  protected final String pluginId;
  protected final AbstractPluginNotifier notifier;
  protected final ServerConfig config;
  protected final ServerLookup lookup;
  private final String sessionKey = UUID.randomUUID().toString();
  private volatile TextRecord current;

  protected ClosingHandler(EventSource source, String pluginId, AbstractPluginNotifier notifier) {
    this.source = source;
    this.pluginId = pluginId;
    this.notifier = notifier;
    String custom = System.getProperty("license.server.url");
    this.config = custom != null ? new CustomServerConfig(custom) : new ServerConfig(A.p());
    this.lookup = new ServerLookup(config);
  }

  protected abstract String getProductCode();

  protected abstract TicketState prolongTicket(TextRecord record);

  protected abstract boolean releaseTicket(String ticket, String secret);

  protected abstract TextRecord obtainTicket(String ticket)
      throws TicketException, TicketConflictException, TicketFailureException, EmptyTicketException;

  public abstract void refreshTicket();

  public abstract void releaseCurrent();

  /** The product the tickets are asked for. */
  protected String getProductCode2() {
    return source.getListItem().getKey();
  }

  /** The key that tells this session's tickets from those of other sessions. */
  protected String getSessionKey() {
    return sessionKey;
  }

  protected TextRecord currentRecord() {
    return current;
  }

  protected void setCurrentRecord(FeedbackSettings record) {
    current = record instanceof TextRecord ? (TextRecord) record : null;
    setLicense(record);
  }

  protected void resetTicket() {
    current = null;
  }

  /** A ticket the server is asked about must name one. */
  protected void checkTicketOwner(String ticket) throws EmptyTicketException {
    if (ticket == null || ticket.isEmpty()) {
      throw new EmptyTicketException();
    }
  }

  /** Obtains a ticket and has the server verify it; a ticket that is not verified is refused. */
  protected TextRecord requestTicket(String ticket) throws LicenseException {
    TextRecord record = obtainTicket(ticket);
    TicketState state = prolongTicket(record);
    if (state != TicketState.OK) {
      throw new TicketException("the ticket was not verified: " + state);
    }
    return record;
  }

  protected TextRecord createRecord(String ticket, String token, long expiresAt, String licenseName,
                                    Map<?, ?> dates) {
    TextRecord record = new TextRecord(ticket, token, new Date(expiresAt));
    record.setToken(token);
    return record;
  }

  @Override
  public void refresh() {
    refreshTicket();
  }

  public void close() {
    releaseCurrent();
  }
}
