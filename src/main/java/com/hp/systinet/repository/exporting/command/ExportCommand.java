/*
 * Common base for export commands. It holds the image wrapper and archive type fixed at
 * construction, optional pre and post listener lists, a set of disabled listener bean names and a
 * map of initial context values. It always reports the EXPORT operation, and its setters return
 * this for chaining.
 */
package com.hp.systinet.repository.exporting.command;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;
import com.hp.systinet.repository.exportimport.command.ContextAwareCommand;
import com.hp.systinet.repository.exportimport.command.ListenerAwareCommand;
import com.hp.systinet.repository.exportimport.listener.EventListener;
import com.hp.systinet.repository.exporting.ArchiveType;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.importing.service.OperationAwareCommand;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ExportCommand implements ListenerAwareCommand, ContextAwareCommand, OperationAwareCommand {
    private final ImageWrapper imageWrapper;
    /**
     * Null until set. The lists are stored by reference and returned as they are, so callers get
     * null when none were given.
     */
    private volatile List<EventListener> additionalPostListeners;
    private volatile List<EventListener> additionalPreListeners;
    private final ArchiveType archiveType;
    /**
     * The getter returns this live set, so names added later through disableListener appear to
     * every holder of it; a name added twice is kept once.
     */
    private volatile Set<String> disabledListeners = new HashSet<String>();

    /**
     * ConcurrentHashMap rejects null keys and values, so initialContextValue throws
     * NullPointerException on either.
     */
    private final Map<String, Object> initialContextValues = new ConcurrentHashMap<String, Object>();

    public ExportCommand(@NotNull ImageWrapper imageWrapper, @NotNull ArchiveType archiveType) {
        this.archiveType = archiveType;
        this.imageWrapper = imageWrapper;
    }

    @NotNull
    public ImageWrapper getImageWrapper() {
        return imageWrapper;
    }

    public List<EventListener> getAdditionalPostListeners() {
        return additionalPostListeners;
    }

    public ExportCommand additionalPostListeners(List<EventListener> additionalPostListeners) {
       this.additionalPostListeners = additionalPostListeners;
       return this;
    }

    public List<EventListener> getAdditionalPreListeners() {
        return additionalPreListeners;
    }

    public ExportCommand additionalPreListeners(List<EventListener> additionalPreListeners) {
        this.additionalPreListeners = additionalPreListeners;
        return this;
    }

    public ArchiveType getArchiveType() {
        return archiveType;
    }

    public Set<String> getDisabledListeners() {
        return disabledListeners;
    }

    public ExportCommand disableListener(String listenerBeanName) {
        disabledListeners.add(listenerBeanName);
        return this;
    }

    /**
     * Putting a name that is already present replaces the earlier value.
     */
    public ExportCommand initialContextValue(@NotNull String name, @NotNull Object object) {
        initialContextValues.put(name, object);
        return this;
    }

    public Map<String, ?> getInitialContextValues() {
        // Read-only live view, so values added later still appear through a map returned earlier.
        return Collections.unmodifiableMap(initialContextValues);
    }

    public ArchiveOperation getArchiveOperation() {
        return ArchiveOperation.EXPORT;
    }
}
