/*
 * Drives one export, import or undo run. The constructor builds the listener chain from the beans
 * that carry the operation's annotation, drops the disabled ones, sorts them by order, and frames
 * them with the command's pre and post listeners. The service passes its steps to run, and each
 * step calls visit with a directory. visit sets a view of the read entries under that directory
 * and calls every chain listener of the step's type. Listeners read through getCurrentDirectory,
 * write through putFile into the image (if there is one), and share the context map. Only the
 * aborted flag may be set from another thread.
 */
package com.hp.systinet.repository.exportimport.archive;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.annotation.concurrency.NotThreadSafe;
import com.hp.systinet.repository.exportimport.annotation.ExportListener;
import com.hp.systinet.repository.exportimport.annotation.ImportListener;
import com.hp.systinet.repository.exportimport.annotation.UndoListener;
import com.hp.systinet.repository.exportimport.command.ContextAwareCommand;
import com.hp.systinet.repository.exportimport.command.ListenerAwareCommand;
import com.hp.systinet.repository.exportimport.l10n.ExportImportL10n;
import com.hp.systinet.repository.exportimport.listener.ArchiveVisitor;
import com.hp.systinet.repository.exportimport.listener.EventListener;
import com.hp.systinet.repository.exportimport.progress.ProgressInfo;
import com.hp.systinet.repository.exportimport.progress.ProgressInfoProcessor;
import com.hp.systinet.repository.exporting.exception.ExportAbortedException;
import com.hp.systinet.repository.exporting.exception.ExportException;
import com.hp.systinet.repository.exporting.wrapper.FileImageWrapper;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.importing.exception.ImportAbortedException;
import com.hp.systinet.repository.importing.exception.ImportException;
import com.hp.systinet.repository.importing.service.OperationAwareCommand;
import com.hp.systinet.soa.image.ImageEntryDirectory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Consumer;
import java.util.zip.CRC32;

import org.apache.xmlbeans.XmlObject;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.core.annotation.AnnotationAwareOrderComparator;

/**
 * The visitor of one export, import or undo run: it calls the run's listener chain step by step and writes what they
 * put into the image being written.
 */
@NotThreadSafe
public class DefaultArchiveVisitor implements ArchiveVisitor {
    /**
     * Selects the listener annotation in the constructor and the abort exception type in visit.
     */
    private final ArchiveOperation operation;
    /**
     * Order of calls: the additional pre listeners, then the sorted beans, then the additional
     * post listeners.
     */
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private final FileImageWrapper image;
    /**
     * Archive paths to file contents; the export service passes an empty map.
     */
    private final Map<String, byte[]> entries;
    private final ProgressInfoProcessor<ProgressInfo> processor;
    /**
     * Holds the command's initial values plus the command itself under CONTEXT_COMMAND. It is
     * shared by all listeners and visits of the run.
     */
    private final Map<String, Object> context = new HashMap<String, Object>();
    /**
     * One CRC32 over the contents of every file written in this run, in write order.
     */
    private final CRC32 checkSum = new CRC32();
    private boolean written = false;
    /**
     * Volatile so that an abort called from another thread is seen by the running visit loop.
     */
    private volatile boolean aborted = false;
    /**
     * Null until the first visit, so getCurrentDirectory and a putFile with an image need a visit
     * to have started.
     */
    private ImageEntryDirectory currentDirectory;

    /**
     * Creates the visitor of a run.
     *
     * @param command   the running command.
     * @param beans     the context holding the listener beans.
     * @param image     the image that putFile writes, or null.
     * @param entries   the files of the archive read, by their paths.
     * @param processor the service's own progress processor.
     */
    public <C extends ListenerAwareCommand & ContextAwareCommand & OperationAwareCommand> DefaultArchiveVisitor(
            @NotNull C command, @NotNull ListableBeanFactory beans, @Nullable FileImageWrapper image,
            @NotNull Map<String, byte[]> entries, @NotNull ProgressInfoProcessor<ProgressInfo> processor) {
        this.operation = command.getArchiveOperation();
        this.image = image;
        this.entries = entries;
        this.processor = processor;
        // The command is put after the initial values, so it replaces an initial value stored
        // under CONTEXT_COMMAND.
        context.putAll(command.getInitialContextValues());
        context.put(ArchiveConstants.CONTEXT_COMMAND, command);
        // EXPORT selects ExportListener and IMPORT selects ImportListener; any other operation
        // selects UndoListener.
        Class<? extends Annotation> marker = operation == ArchiveOperation.EXPORT ? ExportListener.class
                : operation == ArchiveOperation.IMPORT ? ImportListener.class : UndoListener.class;
        List<EventListener> beanListeners = new ArrayList<EventListener>();
        for (Map.Entry<String, Object> bean : beans.getBeansWithAnnotation(marker).entrySet()) {
            // Beans with the annotation that are not EventListeners are skipped. Disabling goes by
            // bean name.
            if (bean.getValue() instanceof EventListener && !command.getDisabledListeners().contains(bean.getKey())) {
                beanListeners.add((EventListener) bean.getValue());
            }
        }
        // Only the bean listeners are sorted, by @Order or Ordered, lowest value first. The
        // additional lists keep the order the command gives them.
        AnnotationAwareOrderComparator.sort(beanListeners);
        addAll(command.getAdditionalPreListeners());
        listeners.addAll(beanListeners);
        addAll(command.getAdditionalPostListeners());
    }

    /**
     * A null list adds nothing.
     */
    private void addAll(List<EventListener> additional) {
        if (additional != null) {
            listeners.addAll(additional);
        }
    }

    /**
     * Joins path segments with '/'.
     */
    public static String path(String[] segments, String... more) {
        // For example, segments {"x","y"} give "x/y", and with more {"z"} they give "x/y/z".
        String path = String.join("/", segments);
        return more.length == 0 ? path : path + "/" + String.join("/", more);
    }

    /**
     * Runs the steps: the image being written turns RUNNING, then EXPORTED, ABORTED or ERROR. A failure other than an
     * export or import exception is wrapped in one.
     */
    public void run(@NotNull Runnable steps) {
        // If start throws an IOException, nothing runs and the image turns ERROR.
        try {
            if (image != null) {
                image.start();
            }
            steps.run();
            if (image != null) {
                // If this finish throws, the catch below calls finish again. Finish has already
                // cleared the archive in its finally block, so the second call only sets ERROR.
                image.finish(ImageWrapper.Status.EXPORTED);
            }
        } catch (ExportException | ImportException e) {
            // Abort exceptions turn the image ABORTED and other export or import exceptions turn
            // it ERROR. Each is rethrown unchanged.
            boolean abort = e instanceof ExportAbortedException || e instanceof ImportAbortedException;
            finish(abort ? ImageWrapper.Status.ABORTED : ImageWrapper.Status.ERROR, e);
            throw e;
        } catch (IOException | RuntimeException e) {
            finish(ImageWrapper.Status.ERROR, e);
            if (operation == ArchiveOperation.EXPORT) {
                throw new ExportException(new ExportImportL10n("export.failed", e), e);
            }
            throw new ImportException(new ExportImportL10n("import.failed", e), e);
        }
    }

    /**
     * A failure to close the image is attached to the original exception as suppressed, so the
     * original still reaches the caller.
     */
    private void finish(ImageWrapper.Status status, Exception cause) {
        try {
            if (image != null) {
                image.finish(status);
            }
        } catch (IOException e) {
            cause.addSuppressed(e);
        }
    }

    /**
     * Calls the listeners of the chain that implement the step's type, in the given directory. The abort is checked
     * before each call.
     */
    public <L> void visit(@NotNull Class<L> type, @NotNull String path, @NotNull Consumer<L> step) {
        // A new view is made on each visit, so a listener sees only the entries under this path.
        // With the empty path it sees every entry under its full name.
        currentDirectory = new Directory(path, entries);
        for (EventListener listener : listeners) {
            // Listeners that do not implement the step's type are skipped without an abort check.
            if (type.isInstance(listener)) {
                // The check comes before each call, so a listener already running finishes its
                // work. An abort after the last listener of the last visit lets the run end
                // normally.
                if (aborted) {
                    throw operation == ArchiveOperation.EXPORT ? new ExportAbortedException()
                            : new ImportAbortedException();
                }
                step.accept(type.cast(listener));
            }
        }
    }

    /**
     * Marks the run aborted.
     */
    public void abort() {
        aborted = true;
    }

    @Override
    public Long getCheckSum() {
        // Null until some putFile reached the image. That happens with no image or no writes; even
        // a zero-length file counts as a write.
        return written ? checkSum.getValue() : null;
    }

    @Override
    public void putFile(String filename, byte[] content) {
        // Without an image, as in an import with no undo image or in an undo, written files are
        // dropped and left out of the checksum.
        if (image == null) {
            return;
        }
        String path = currentDirectory.getPath();
        try {
            // With the empty directory path the file lands at the archive root. Directory "x/a1"
            // with "f.xml" gives "x/a1/f.xml".
            image.putEntry(path.isEmpty() ? filename : path + "/" + filename, content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The checksum is updated only after the entry was written without failure.
        checkSum.update(content);
        written = true;
    }

    @Override
    public void putFile(String filename, InputStream stream) {
        try {
            // The whole stream is read into memory; it is not closed here.
            putFile(filename, stream.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void putFile(String fileName, XmlObject object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The XML is serialized into memory first, then written as one entry.
            object.save(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        putFile(fileName, out.toByteArray());
    }

    @Override
    public void putFile(String filename, Properties props) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Properties.store writes a timestamp comment line even with a null comment, so the
            // bytes and the checksum differ between runs.
            props.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        putFile(filename, out.toByteArray());
    }

    @Override
    public <T> void setContextValue(String name, T value) {
        // Values stay across visits until they are removed or the run ends.
        context.put(name, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getContextValue(String name) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller uses the value.
        return (T) context.get(name);
    }

    @Override
    public void removeContextValue(String name) {
        context.remove(name);
    }

    @Override
    public ArchiveOperation getArchiveOperation() {
        return operation;
    }

    @Override
    public ImageEntryDirectory getCurrentDirectory() {
        return currentDirectory;
    }

    @Override
    public <T extends ProgressInfo> void reportProgress(T progressInfo, ProgressInfoProcessor<T>... processors) {
        // The listener's own processors run first, then the service's processor (report for
        // export, count for import).
        for (ProgressInfoProcessor<T> each : processors) {
            each.process(progressInfo);
        }
        processor.process(progressInfo);
    }

    /**
     * A directory of the archive with the files under it.
     */
    private static class Directory implements ImageEntryDirectory {
        private final String path;
        /**
         * LinkedHashMap keeps the archive's order. Keys are relative to the directory and may hold
         * deeper paths such as "sub/g.xml".
         */
        private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        Directory(String path, Map<String, byte[]> entries) {
            this.path = path;
            // The trailing "/" keeps siblings apart: with entries "x/a1/f.xml" and "x/a10/f.xml",
            // path "x/a1" takes only "f.xml".
            String prefix = path.isEmpty() ? "" : path + "/";
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    files.put(entry.getKey().substring(prefix.length()), entry.getValue());
                }
            }
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public Set<String> getFileNames() {
            // A read-only view; listeners cannot change the directory's file set through it.
            return Collections.unmodifiableSet(files.keySet());
        }

        @Override
        public InputStream getFile(String name) {
            byte[] content = files.get(name);
            // Null for a missing name; each call returns a fresh stream over the same bytes.
            return content == null ? null : new ByteArrayInputStream(content);
        }
    }
}
