/*
 * Contract for the object passed to listener callbacks while an archive is built. Listeners add
 * files from bytes, streams, XML objects or properties, and share named values through a context.
 * They can also read the current operation and image directory, and push progress reports through
 * processors. It is marked not thread safe.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.annotation.concurrency.NotThreadSafe;
import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;
import com.hp.systinet.repository.exportimport.progress.ProgressInfo;
import com.hp.systinet.repository.exportimport.progress.ProgressInfoProcessor;
import com.hp.systinet.soa.image.ImageEntryDirectory;

import java.io.InputStream;
import java.util.Properties;

import org.apache.xmlbeans.XmlObject;

/**
 *  This vistor allows storing various fragment into archive
 */
@NotThreadSafe
public interface ArchiveVisitor {


    @Nullable
    Long getCheckSum();

    void putFile(@NotNull String filename, @NotNull byte[] content);

    void putFile(@NotNull String filename, @NotNull InputStream stream);

    void putFile(@NotNull String fileName, @NotNull XmlObject object);

    void putFile(@NotNull String filename, @NotNull Properties props);
    
    <T> void setContextValue(@NotNull String name, @NotNull T value);

    /**
     * Unchecked generic return: the caller chooses T, so a wrong type fails only as a
     * ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    <T> T getContextValue(@NotNull String name);

    void removeContextValue(@NotNull String name);

    ArchiveOperation getArchiveOperation();

    ImageEntryDirectory getCurrentDirectory();

    <T extends ProgressInfo> void reportProgress(T progressInfo, ProgressInfoProcessor<T>... processors);
}
