/*
 * Records every listener step it is called for, so tests can see which listener ran, in what
 * order, in which archive directory and beside which files. Each callback goes through step, which
 * appends a line to the list the command keeps in its context under CALLS and writes a small file
 * whose content is the step's name; tests read those files back with entries. The nested
 * subclasses differ only in name, listener annotation and order. context registers the chosen ones
 * under their simple class names, which are the names disableListener takes in the tests.
 */
package com.hp.systinet.repository.exportimport;

import com.hp.systinet.repository.exportimport.annotation.ExportListener;
import com.hp.systinet.repository.exportimport.annotation.ImportListener;
import com.hp.systinet.repository.exportimport.annotation.UndoListener;
import com.hp.systinet.repository.exportimport.archive.UndoConstants;
import com.hp.systinet.repository.exportimport.listener.ArchiveVisitor;
import com.hp.systinet.repository.exportimport.listener.ArtifactListener;
import com.hp.systinet.repository.exportimport.listener.DomainListener;
import com.hp.systinet.repository.exportimport.listener.FooterListener;
import com.hp.systinet.repository.exportimport.listener.GlobalConfigurationListener;
import com.hp.systinet.repository.exportimport.listener.GovernanceProcessListener;
import com.hp.systinet.repository.exportimport.listener.HeaderListener;
import com.hp.systinet.repository.exportimport.listener.UserListener;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.annotation.Order;

/**
 * The tests' listener: each step adds "name step directory [files]" to the context value {@link #CALLS} and puts the
 * file "name-step.txt". Its subclasses are the listener beans of each operation.
 */
public class RecordingListener implements HeaderListener, ArtifactListener, DomainListener, UserListener,
        GovernanceProcessListener, GlobalConfigurationListener, FooterListener {
    /**
     * Key of the shared list; every command run with a recording listener enabled must set it with
     * initialContextValue, or step fails adding to a null list.
     */
    public static final String CALLS = "calls";
    /**
     * Prefix of each record and file name, e.g. "exporter" gives exporter-header.txt.
     */
    private final String name;

    public RecordingListener(String name) {
        this.name = name;
    }

    /**
     * Shared by all seven callbacks, which ignore their uuid or domain argument; the record names
     * only the step and the directory, so the directory path is what tells two artifacts apart.
     */
    private void step(ArchiveVisitor visitor, String step) {
        List<String> calls = visitor.getContextValue(CALLS);
        // The TreeSet sorts the names and prints them as [a, b], so records compare as exact
        // strings; in the tests an export lists no names, even for a file an earlier listener put
        // at the same step, while an import lists the files the input archive holds in that
        // directory.
        calls.add(name + " " + step + " " + visitor.getCurrentDirectory().getPath() + " "
                + new TreeSet<String>(visitor.getCurrentDirectory().getFileNames()));
        // The name is relative to the current directory: at an export's header the file lands at
        // META-INF/exporter-header.txt, at artifact a1 at repository/a1/exporter-artifact.txt; the
        // bytes are the step name, which the checksum test concatenates.
        visitor.putFile(name + "-" + step + ".txt", step.getBytes(StandardCharsets.UTF_8));
    }

    public void onHeader(ArchiveVisitor visitor) {
        step(visitor, "header");
    }

    public void onArtifact(ArchiveVisitor visitor, Uuid artifactUuid) {
        step(visitor, "artifact");
    }

    public void onDomain(ArchiveVisitor visitor, String domainName) {
        step(visitor, "domain");
    }

    public void onUser(ArchiveVisitor visitor, Uuid userUuid) {
        step(visitor, "user");
    }

    public void onGovernanceProcess(ArchiveVisitor visitor, Uuid uuid) {
        step(visitor, "process");
    }

    public void onGlobalConfiguration(ArchiveVisitor visitor) {
        step(visitor, "global");
    }

    public void onFooter(ArchiveVisitor visitor) {
        step(visitor, "footer");
    }

    /**
     * A context that scans the library and holds the given listener beans, each named by its simple class name.
     */
    public static AnnotationConfigApplicationContext context(Class<?>... listeners) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Scanning the library's package picks up the services and factories that the tests fetch
        // by type.
        context.scan("com.hp.systinet.repository");
        for (Class<?> listener : listeners) {
            // The bean name is what a command's disableListener matches, e.g. "EarlyExporter".
            context.registerBean(listener.getSimpleName(), listener);
        }
        // Refresh comes after the registrations so the listener beans exist when the services are
        // built; this context can be refreshed only once.
        context.refresh();
        return context;
    }

    /**
     * The image's files by their paths, read in the given format.
     */
    public static Map<String, String> entries(ImageWrapper image, String format) throws Exception {
        // A TreeMap keeps the paths sorted, so comparisons of the key set don't depend on archive
        // order.
        Map<String, String> entries = new TreeMap<String, String>();
        // Both streams are closed on return or failure; format is a commons-compress name such as
        // ArchiveStreamFactory.ZIP.
        try (InputStream in = image.getInputStream();
                ArchiveInputStream<?> archive = ArchiveStreamFactory.DEFAULT.createArchiveInputStream(format, in)) {
            for (ArchiveEntry entry = archive.getNextEntry(); entry != null; entry = archive.getNextEntry()) {
                // readAllBytes stops at the end of the current entry, so each value is that file's
                // own content decoded as UTF-8, e.g. "domain" for a domain step's file.
                entries.put(entry.getName(), new String(archive.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    @ExportListener
    public static class Exporter extends RecordingListener {
        public Exporter() {
            super("exporter");
        }
    }

    /**
     * Order -1 puts it ahead of Exporter, which has no order, so its header record comes first
     * when both run.
     */
    @ExportListener
    @Order(-1)
    public static class EarlyExporter extends RecordingListener {
        public EarlyExporter() {
            super("early");
        }
    }

    /**
     * Runs during import; the tests expect it after UndoExporter at each step, as the two orders
     * rank them.
     */
    @ImportListener
    @Order(UndoConstants.UNDO_IMPORTER_ORDER)
    public static class Importer extends RecordingListener {
        public Importer() {
            super("importer");
        }
    }

    /**
     * An import listener whose files the tests find in the undo image, e.g.
     * repository/a1/undoExporter-artifact.txt.
     */
    @ImportListener
    @Order(UndoConstants.UNDO_EXPORTER_ORDER)
    public static class UndoExporter extends RecordingListener {
        public UndoExporter() {
            super("undoExporter");
        }
    }

    /**
     * Called when an undo image is imported through an UndoCommand.
     */
    @UndoListener
    public static class Undoer extends RecordingListener {
        public Undoer() {
            super("undoer");
        }
    }
}
