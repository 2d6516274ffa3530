package com.hp.systinet.repository.importing.service;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.repository.exportimport.command.ContextAwareCommand;
import com.hp.systinet.repository.exportimport.command.ListenerAwareCommand;
import com.hp.systinet.repository.exportimport.listener.EventListener;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.Validate;

/**
 * This command holds the archive image.
 */
public abstract class ImageAwareCommand implements ContextAwareCommand, ListenerAwareCommand, OperationAwareCommand {

    /**
     * Volatile so a list set by one thread is visible to the thread running the command. The list
     * is stored as passed, and it stays null if never set.
     */
    private volatile List<EventListener> additionalPostListeners;
    private volatile List<EventListener> additionalPreListeners;
    /**
     * Plain HashSet with no synchronization, and getDisabledListeners returns this live set.
     * Disable listeners before the command is handed to another thread.
     */
    private final Set<String> disabledListeners = new HashSet<String>();
    /**
     * ConcurrentHashMap rejects null keys and values, so initialContextValue with a null name or
     * object throws NullPointerException.
     */
    private final Map<String, Object> initialContextValues = new ConcurrentHashMap<String, Object>();
    private final ImportCommandStatus status = new ImportCommandStatus();
    private final InputStream inputStream;
    /**
     * Not volatile, unlike the listener fields, so set it before the command is shared.
     */
    private String imageName;

    /**
     * Create the command instance.
     *
     * @param inputStream  the archive input stream.
     */
    public ImageAwareCommand(InputStream inputStream) {
        // A null stream fails here with IllegalArgumentException, so getInputStream never returns
        // null.
        Validate.notNull(inputStream, "inputStream==null");
        this.inputStream = inputStream;
    }

    /**
     * Sets the additional event listeners which will be invoked after the operation is finished.
     * @param additionalPostListeners   the list of postListeners.
     * @return the reference on itself.
     */
    public ImageAwareCommand additionalPostListeners(List<EventListener> additionalPostListeners) {
        this.additionalPostListeners = additionalPostListeners;
        return this;
    }

    /**
     * Sets the additional event listeners which will be invoked before the operation starts.
     * @param additionalPreListeners   the list of preListeners.
     * @return the reference on itself.
     */
    public ImageAwareCommand additionalPreListeners(List<EventListener> additionalPreListeners) {
        this.additionalPreListeners = additionalPreListeners;
        return this;
    }

    @Override
    public ImageAwareCommand disableListener(String listenerBeanName) {
        disabledListeners.add(listenerBeanName);
        return this;
    }

    @Override
    public List<EventListener> getAdditionalPostListeners() {
        return additionalPostListeners;
    }

    @Override
    public List<EventListener> getAdditionalPreListeners() {
        return additionalPreListeners;
    }

    @Override
    public Set<String> getDisabledListeners() {
        return disabledListeners;
    }

    @Override
    public Map<String, ?> getInitialContextValues() {
        // This is a read-only view, not a copy: later initialContextValue calls show through it.
        return Collections.unmodifiableMap(initialContextValues);
    }

    /**
     * Returns the archive input stream.
     * @return the stream.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Adds the context entry with initial value.
     *
     * @param name    the name of the entry.
     * @param object  the initial value of the entry.
     * @return the reference on itself.
     */
    public ImageAwareCommand initialContextValue(@NotNull String name, @NotNull Object object) {
        initialContextValues.put(name, object);
        return this;
    }

    public ImportCommandStatus getStatus() {
        return status;
    }

    @Nullable
    public String getImageName() {
        return imageName;
    }

    public void setImageName(@Nullable String imageName) {
        this.imageName = imageName;
    }
}
