/*
 * Exports archives with the recording listeners and imports them back, checking listener order,
 * the undo image written during an import, undoing it, format detection, abort, and the counting
 * of reported errors and warnings. The context registers Exporter to build the inputs, and
 * Importer, UndoExporter and Undoer for the import side. Exports get a throwaway calls list, so
 * only import records land in the test's list.
 */
package com.hp.systinet.repository.importing.service;

import static com.hp.systinet.repository.exportimport.RecordingListener.CALLS;
import static com.hp.systinet.repository.exportimport.RecordingListener.entries;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.systinet.repository.exportimport.RecordingListener;
import com.hp.systinet.repository.exportimport.listener.EventListener;
import com.hp.systinet.repository.exportimport.listener.GlobalConfigurationListener;
import com.hp.systinet.repository.exportimport.listener.HeaderListener;
import com.hp.systinet.repository.exportimport.progress.ReportProgressInfo;
import com.hp.systinet.repository.exporting.command.ArtifactExportCommand;
import com.hp.systinet.repository.exporting.command.ArtifactExportInfo;
import com.hp.systinet.repository.exporting.command.DomainExportCommand;
import com.hp.systinet.repository.exporting.command.GovernanceProcessExportCommand;
import com.hp.systinet.repository.exporting.service.ExportService;
import com.hp.systinet.repository.exporting.wrapper.ArchiveFormat;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.exporting.wrapper.factory.ImageWrapperFactory;
import com.hp.systinet.repository.importing.exception.ImportAbortedException;
import com.hp.systinet.repository.importing.exception.InvalidArchiveException;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ImportAlgorithmTest {
    /**
     * Both import listeners run on an ImportCommand; Undoer only when an UndoCommand is imported.
     */
    private final AnnotationConfigApplicationContext context = RecordingListener.context(RecordingListener.Exporter.class,
            RecordingListener.Importer.class, RecordingListener.UndoExporter.class, RecordingListener.Undoer.class);
    private final ExportService exportService = context.getBean(ExportService.class);
    private final ImportService service = context.getBean(ImportService.class);
    private final ImageWrapperFactory factory = context.getBean(ImageWrapperFactory.class);
    private final List<String> calls = new ArrayList<String>();

    @AfterEach
    void close() {
        context.close();
    }

    /**
     * An archive with the artifacts a1 and a2, and the domain sales that a global configuration listener puts.
     */
    private ImageWrapper exportArtifacts() {
        ImageWrapper image = factory.createImageWrapper(ArchiveFormat.ZIP, "export");
        // Writing through a global configuration listener places a domain in the archive, so the
        // import visits a domain step an artifact export would not produce.
        GlobalConfigurationListener domain = visitor -> visitor.putFile("repository/domains/sales/domain.xml",
                "<domain/>".getBytes(StandardCharsets.UTF_8));
        // Set.of has no fixed order, so the tests don't rely on the order of a1 and a2.
        exportService.createArchive(new ArtifactExportCommand(image, Set.of(new ArtifactExportInfo(new Uuid("a1")),
                new ArtifactExportInfo(new Uuid("a2")))).additionalPostListeners(List.<EventListener>of(domain))
                .initialContextValue(CALLS, new ArrayList<String>()));
        return image;
    }

    @Test
    void importsAnArchiveWritingTheUndoImageThenUndoesIt() throws Exception {
        ImageWrapper undoImage = factory.createImageWrapper(ArchiveFormat.ZIP, "undo");
        // Giving an undo image makes the import also write an undo archive into it.
        ImportCommand command = new ImportCommand(exportArtifacts().getInputStream()).undoImage(undoImage);
        service.importArchive(command.initialContextValue(CALLS, calls));
        // UndoExporter runs before Importer at each step, and the domain step comes before the
        // artifact steps; the header already lists the footer's file, so a listing shows the whole
        // directory of the input archive.
        assertEquals(List.of("undoExporter header META-INF [exporter-footer.txt, exporter-header.txt]",
                "importer header META-INF [exporter-footer.txt, exporter-header.txt]",
                "undoExporter domain repository/domains/sales [domain.xml]",
                "importer domain repository/domains/sales [domain.xml]"), calls.subList(0, 4));
        // Artifact order isn't fixed, so only presence is checked.
        assertTrue(calls.contains("importer artifact repository/a2 [exporter-artifact.txt]"));
        assertEquals(ImportCommandStatus.Status.IMPORTED, command.getStatus().getStatus());
        assertSame(undoImage, command.getStatus().getUndoImage());
        // Once the import completes, the undo image ends EXPORTED like an export's image.
        assertEquals(ImageWrapper.Status.EXPORTED, undoImage.getStatus());
        // Files put by the import listeners go into the undo image, under the directory of the
        // step.
        assertEquals("artifact", entries(undoImage, ArchiveStreamFactory.ZIP).get("repository/a1/undoExporter-artifact.txt"));

        calls.clear();
        UndoCommand undo = new UndoCommand(undoImage.getInputStream());
        service.importArchive(undo.initialContextValue(CALLS, calls));
        // The undo archive holds the files of both Importer and UndoExporter for a1.
        assertTrue(calls.contains("undoer artifact repository/a1 [importer-artifact.txt, undoExporter-artifact.txt]"));
        // Six records, one per step Undoer is called for while reading the undo archive.
        assertEquals(6, calls.size());
        assertEquals(ImportCommandStatus.Status.IMPORTED, undo.getStatus().getStatus());
    }

    @Test
    void importsTarAndRejectsAStreamThatIsNoArchive() {
        ImageWrapper tar = factory.createImageWrapper(ArchiveFormat.TAR, "domains");
        exportService.createArchive(new DomainExportCommand(tar, Set.of("sales"))
                .initialContextValue(CALLS, new ArrayList<String>()));
        // The import gets only a stream, so the TAR format is found from its content.
        service.importArchive(new ImportCommand(tar.getInputStream()).initialContextValue(CALLS, calls));
        assertTrue(calls.contains("importer domain repository/domains/sales [exporter-domain.txt]"));

        ImageWrapper empty = factory.createImageWrapper(ArchiveFormat.TAR, "empty");
        // With Exporter disabled and no processes, no recording listener runs, so this export
        // needs no CALLS value.
        exportService.createArchive(new GovernanceProcessExportCommand(empty, Set.of()).disableListener("Exporter"));
        ImportCommand nothing = new ImportCommand(empty.getInputStream());
        service.importArchive(nothing.initialContextValue(CALLS, calls));
        // An archive with nothing to import still ends IMPORTED.
        assertEquals(ImportCommandStatus.Status.IMPORTED, nothing.getStatus().getStatus());

        ImportCommand invalid = new ImportCommand(new ByteArrayInputStream("no archive".getBytes(StandardCharsets.UTF_8)));
        // Input that is neither ZIP nor TAR fails before any listener runs, which is why this
        // command needs no CALLS value.
        assertEquals("The input is not a ZIP or TAR archive.",
                assertThrows(InvalidArchiveException.class, () -> service.importArchive(invalid)).getMessage());
    }

    @Test
    void abortsAndCountsErrorsAndWarnings() {
        ImageWrapper undoImage = factory.createImageWrapper(ArchiveFormat.ZIP, "undo");
        // Aborting from the header's pre-listener stops the import before any bean's header step.
        HeaderListener abort = visitor -> service.abortImport();
        ImportCommand aborted = new ImportCommand(exportArtifacts().getInputStream()).undoImage(undoImage);
        aborted.additionalPreListeners(List.<EventListener>of(abort)).initialContextValue(CALLS, calls);
        assertThrows(ImportAbortedException.class, () -> service.importArchive(aborted));
        assertEquals(ImportCommandStatus.Status.ABORTED, aborted.getStatus().getStatus());
        // The undo image being written is marked ABORTED along with the import.
        assertEquals(ImageWrapper.Status.ABORTED, undoImage.getStatus());
        // Not even UndoExporter's header step got recorded.
        assertEquals(List.of(), calls);

        HeaderListener reporter = visitor -> {
            // One info per declared severity; the counts expected below mean two of them count as
            // errors and one as a warning.
            for (ReportProgressInfo.Severity severity : ReportProgressInfo.Severity.values()) {
                ReportProgressInfo info = new ReportProgressInfo();
                info.setSeverity(severity);
                visitor.reportProgress(info);
            }
        };
        ImportCommand counted = new ImportCommand(exportArtifacts().getInputStream());
        service.importArchive(counted.additionalPreListeners(List.<EventListener>of(reporter))
                .initialContextValue(CALLS, calls));
        // The counts are kept on the command's status once the run ends.
        assertEquals(2, counted.getStatus().getErrorNumber());
        assertEquals(1, counted.getStatus().getWarningNumber());
    }
}
