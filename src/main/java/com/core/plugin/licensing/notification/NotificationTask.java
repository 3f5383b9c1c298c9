/*
 * Tells the user about a product without a licence.
 */
package com.core.plugin.licensing.notification;

public interface NotificationTask extends Runnable {
}
