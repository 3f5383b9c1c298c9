/*
 * The answer to a ticket prolongation.
 */
package com.jetbrains.ls.responses;

public class ProlongTicketResponse extends AbstractFloatingResponse {
}
