/*
 * Talks to the licence server over HTTP: the licence that goes with a ticket, and the answer to a
 * ticket conflict. A request is made through the call it is handed, against the server's address.
 */
package com.d.g.g.floating;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

public final class TicketService {
  private final String address;
  private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build();
  private final Map<String, CompletableFuture<String>> licenses = new ConcurrentHashMap<>();

  TicketService(String address) {
    this.address = address;
  }

  /** Makes the call against the server; the check says whether its answer (or failure) stands. */
  public <R> R request(String ticket, BiFunction<String, String, R> call, BiFunction<R, Throwable, Boolean> check)
      throws Throwable {
    R response = null;
    Throwable failure = null;
    try {
      response = call.apply(ticket, address);
    } catch (Throwable e) {
      failure = e;
    }
    if (!check.apply(response, failure) && failure != null) {
      throw failure;
    }
    return response;
  }

  public void discard(String ticket) {
    licenses.remove(ticket);
  }

  /** The licence the server holds for the ticket, asked for once and kept. */
  public CompletableFuture<String> getLicenseFuture(String ticket) {
    return licenses.computeIfAbsent(ticket, t -> get("/license?ticket=" + encode(t)));
  }

  public ResolutionFuture resolveConflict(String ticket, String expected, String details, String acquired, ServerKind kind) {
    ResolutionFuture future = new ResolutionFuture();
    get("/resolve?kind=" + kind + "&ticket=" + encode(ticket) + "&expected=" + encode(expected)
        + "&acquired=" + encode(acquired)).whenComplete((value, error) -> future.complete(error == null
        ? new ResolutionFuture.Resolution(null, value) : new ResolutionFuture.Resolution(error.getMessage(), null)));
    return future;
  }

  private CompletableFuture<String> get(String path) {
    if (address == null) {
      return CompletableFuture.failedFuture(new LicenseServerException("no licence server address is set up"));
    }
    HttpRequest request = HttpRequest.newBuilder(URI.create(address + path)).timeout(Duration.ofSeconds(5)).build();
    return client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(response -> {
      if (response.statusCode() != 200) {
        throw new IllegalStateException(new LicenseServerException(
            "the licence server refused: " + response.statusCode() + " " + response.body()));
      }
      return response.body();
    });
  }

  private static String encode(String value) {
    return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
  }
}
