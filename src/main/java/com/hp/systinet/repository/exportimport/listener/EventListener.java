/*
 * Marker supertype shared by every archive listener callback interface, flagged thread safe.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.concurrency.ThreadSafe;

import org.springframework.core.annotation.Order;

@Order
@ThreadSafe
public interface EventListener {
}
