package com.hp.systinet.repository.exportimport.command;

import com.hp.systinet.annotation.NotNull;

import java.util.Map;

/**
 * Any command implementing this interface can specify some initial values for
 * the (custom or default) listeners.
 */
public interface ContextAwareCommand {
    /**
     * Sets additional context value for listeners. WARNING: must be thread
     * safe!
     *
     * @param name context key name
     * @param value context value
     * @return command instance
     */
    <T> ContextAwareCommand initialContextValue(@NotNull String name, @NotNull T value);

    /**
     * Returns the list of context values. WARNING: must be thread safe!
     *
     * @return map name to value
     */
    Map<String, ?> getInitialContextValues();
}
