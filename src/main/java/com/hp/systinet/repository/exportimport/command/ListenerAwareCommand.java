package com.hp.systinet.repository.exportimport.command;

import com.hp.systinet.repository.exportimport.listener.EventListener;

import java.util.List;
import java.util.Set;

/**
 * Any command implementing this interface can specify its own listeners (in addition to default ones).
 */
public interface ListenerAwareCommand {
    /**
     * Returns the list of additional listeners that must be called too. The initial listeners are called too.
     * WARNING: must be thread safe!
     * @return list of additional listeners to be called post. Could be null.
     */
    List<EventListener> getAdditionalPostListeners();

    /**
     * Returns the list of additional listeners that must be called too. The initial listeners are called too.
     * WARNING: must be thread safe!
     * @return list of additional listeners to be called pre. Could be null.
     */
    List<EventListener> getAdditionalPreListeners();

    /**
     * Sets additional listeners to be called post. The initial listeners are called too.
     * WARNING: must be thread safe!
     * @param listeners list to set. If an event is already occured, do not use it to prevent to have ConcurrentModification.
     * @return command instance
     */
    ListenerAwareCommand additionalPostListeners(List<EventListener> listeners);

    /**
     * Sets additional listeners to be called pre. The initial listeners are called too.
     * WARNING: must be thread safe!
     * @param listeners list to set. If an event is already occured, do not use it to prevent to have ConcurrentModification.
     * @return command instance
     */
    ListenerAwareCommand additionalPreListeners(List<EventListener> listeners);

    /**
     * Disables a listener by its bean name. If it was defined as an additional listener, it is removed from list.
     * If it is a default listener, it is just skipped.
     * WARNING: must be thread safe!
     * @param listenerBeanName listener bean name to disable.
     * @return command instance
     */
    ListenerAwareCommand disableListener(String listenerBeanName);

    /**
     * Returns the bean names of all listeners that are disabled.
     * WARNING: must be thread safe!
     * @return set of disabled listener bean names
     */
    Set<String> getDisabledListeners();
}
