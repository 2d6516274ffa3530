/*
 * Runs the export service against the recording listeners and checks what each command writes, the
 * order listeners run in, how abort and failure end a run, and how progress is reported. Each test
 * gets a fresh context with Exporter and EarlyExporter registered, closed after it, and its
 * commands carry the test's calls list for the recording listeners to append to. Pre-listeners run
 * before the beans at a step and post-listeners after them, and disableListener drops a bean by
 * name for that command.
 */
package com.hp.systinet.repository.exporting.service;

import static com.hp.systinet.repository.exportimport.RecordingListener.CALLS;
import static com.hp.systinet.repository.exportimport.RecordingListener.entries;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.systinet.report.ExecutionReport;
import com.hp.systinet.repository.exportimport.RecordingListener;
import com.hp.systinet.repository.exportimport.archive.ArchiveConstants;
import com.hp.systinet.repository.exportimport.listener.ArtifactListener;
import com.hp.systinet.repository.exportimport.listener.EventListener;
import com.hp.systinet.repository.exportimport.listener.FooterListener;
import com.hp.systinet.repository.exportimport.listener.HeaderListener;
import com.hp.systinet.repository.exportimport.progress.ReportProgressInfo;
import com.hp.systinet.repository.exporting.command.ArtifactExportCommand;
import com.hp.systinet.repository.exporting.command.ArtifactExportInfo;
import com.hp.systinet.repository.exporting.command.DomainExportCommand;
import com.hp.systinet.repository.exporting.command.ExportCommand;
import com.hp.systinet.repository.exporting.command.GovernanceProcessExportCommand;
import com.hp.systinet.repository.exporting.exception.ArchiveNotExistentException;
import com.hp.systinet.repository.exporting.exception.ExportAbortedException;
import com.hp.systinet.repository.exporting.exception.ExportException;
import com.hp.systinet.repository.exporting.wrapper.ArchiveFormat;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.exporting.wrapper.factory.ImageWrapperFactory;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ExportServiceTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own context and services.
     */
    private final AnnotationConfigApplicationContext context = RecordingListener.context(
            RecordingListener.Exporter.class, RecordingListener.EarlyExporter.class);
    private final ExportService service = context.getBean(ExportService.BEAN_ID, ExportService.class);
    private final ImageWrapperFactory factory = context.getBean(ImageWrapperFactory.class);
    private final List<String> calls = new ArrayList<String>();

    @AfterEach
    void close() {
        context.close();
    }

    private ArtifactExportCommand artifacts(ImageWrapper image, String... uuids) {
        // LinkedHashSet keeps the uuids in the given order, so a1 is exported before a2.
        Set<ArtifactExportInfo> infos = new LinkedHashSet<ArtifactExportInfo>();
        for (String uuid : uuids) {
            infos.add(new ArtifactExportInfo(new Uuid(uuid)));
        }
        // The cast is needed because initialContextValue returns a wider type than
        // ArtifactExportCommand.
        return (ArtifactExportCommand) new ArtifactExportCommand(image, infos).initialContextValue(CALLS, calls);
    }

    @Test
    void exportsArtifactsToZip() throws Exception {
        ImageWrapper image = factory.createImageWrapper(ArchiveFormat.ZIP, "artifacts");
        CRC32 written = new CRC32();
        // The expected checksum is the CRC32 of every file content in write order: header, a1, a2,
        // global and footer, each being the exporter's step name.
        written.update("headerartifactartifactglobalfooter".getBytes(StandardCharsets.UTF_8));
        // As a pre-listener at the header it runs before anything is written, so the checksum is
        // still null.
        HeaderListener nothingYet = visitor -> assertNull(visitor.getCheckSum());
        // As a post-listener at the footer it runs after the exporter's footer file, so the
        // checksum covers all five files.
        FooterListener all = visitor -> assertEquals(written.getValue(), visitor.getCheckSum());
        service.createArchive(artifacts(image, "a1", "a2").disableListener("EarlyExporter")
                .additionalPreListeners(List.<EventListener>of(nothingYet))
                .additionalPostListeners(List.<EventListener>of(all)));
        assertEquals(ImageWrapper.Status.EXPORTED, image.getStatus());
        // No domain, user or process step runs for an artifact command; header and footer files go
        // under META-INF and the global one at the archive root.
        assertEquals(Set.of("META-INF/exporter-header.txt", "repository/a1/exporter-artifact.txt",
                "repository/a2/exporter-artifact.txt", "exporter-global.txt", "META-INF/exporter-footer.txt"),
                entries(image, ArchiveStreamFactory.ZIP).keySet());
    }

    @Test
    void exportsDomainsToTarAndGovernanceProcesses() throws Exception {
        ImageWrapper domains = factory.createImageWrapper(ArchiveFormat.TAR, "domains");
        service.createArchive(new DomainExportCommand(domains, Set.of("sales")).initialContextValue(CALLS, calls)
                .disableListener("EarlyExporter"));
        // A domain's files go under repository/domains/<name>; the value is the step name the
        // listener wrote.
        assertEquals("domain", entries(domains, ArchiveStreamFactory.TAR).get("repository/domains/sales/exporter-domain.txt"));

        ImageWrapper processes = factory.createImageWrapper(ArchiveFormat.ZIP, "processes");
        service.createArchive(new GovernanceProcessExportCommand(processes, Set.of(new Uuid("gp1")))
                .initialContextValue(CALLS, calls).disableListener("EarlyExporter"));
        // Governance processes go under repository/governanceProcesses/<uuid>.
        assertEquals("process",
                entries(processes, ArchiveStreamFactory.ZIP).get("repository/governanceProcesses/gp1/exporter-process.txt"));
    }

    @Test
    void runsPreListenersBeansInOrderAndPostListenersLessDisabledOnes() {
        ImageWrapper image = factory.createImageWrapper(ArchiveFormat.ZIP, "chain");
        // An empty process set still runs the header step, so the chain can be checked without
        // artifact steps.
        ExportCommand command = new GovernanceProcessExportCommand(image, Set.of()).initialContextValue(CALLS, calls);
        // Records whether the context's CONTEXT_COMMAND value is this very command object.
        HeaderListener pre = visitor -> calls.add("pre " + (visitor.getContextValue(ArchiveConstants.CONTEXT_COMMAND) == command));
        HeaderListener post = visitor -> calls.add("post");
        service.createArchive(command.additionalPreListeners(List.<EventListener>of(pre))
                .additionalPostListeners(List.<EventListener>of(post)));
        // Only the first four records are checked, since later steps follow; both header records
        // show an empty list because an export lists no files, even after EarlyExporter put its
        // own.
        assertEquals(List.of("pre true", "early header META-INF []", "exporter header META-INF []", "post"),
                calls.subList(0, 4));

        calls.clear();
        // Disabling works on the same command between runs; the next run drops Exporter but keeps
        // EarlyExporter and both added listeners.
        command.disableListener("Exporter");
        service.createArchive(command);
        assertEquals(List.of("pre true", "early header META-INF []", "post"), calls.subList(0, 3));
    }

    @Test
    void abortStopsTheRunAndAFailingListenerGivesAnExportError() {
        ImageWrapper aborted = factory.createImageWrapper(ArchiveFormat.ZIP, "aborted");
        // Aborting from a pre-listener at the first artifact stops the run before Exporter handles
        // that artifact.
        ArtifactListener abort = (visitor, uuid) -> service.abortExport();
        ExportCommand command = artifacts(aborted, "a1", "a2").disableListener("EarlyExporter");
        assertThrows(ExportAbortedException.class,
                () -> service.createArchive(command.additionalPreListeners(List.<EventListener>of(abort))));
        assertEquals(ImageWrapper.Status.ABORTED, aborted.getStatus());
        // Only the header step got through, so the abort takes effect before the next listener
        // call.
        assertEquals(List.of("exporter header META-INF []"), calls);

        ImageWrapper failed = factory.createImageWrapper(ArchiveFormat.ZIP, "failed");
        IllegalStateException failure = new IllegalStateException("failure");
        ArtifactListener fail = (visitor, uuid) -> {
            throw failure;
        };
        // An exception thrown by a listener surfaces wrapped in an ExportException.
        ExportException e = assertThrows(ExportException.class, () -> service.createArchive(
                artifacts(failed, "a1").additionalPreListeners(List.<EventListener>of(fail))));
        assertSame(failure, e.getCause());
        // The message joins the bundle text with the cause's toString, which here includes its
        // class name.
        assertEquals("The export has failed: " + failure, e.getMessage());
        assertEquals(ImageWrapper.Status.ERROR, failed.getStatus());
    }

    @Test
    void reportsProgressAndReleasesTheImage() {
        ExecutionReport report = new ExecutionReport();
        // Progress items reach this report as well as the callback handed to reportProgress.
        service.setExecutionReport(report);
        ReportProgressInfo info = new ReportProgressInfo();
        List<Object> processed = new ArrayList<Object>();
        ArtifactListener reporter = (visitor, uuid) -> {
            // While artifact steps run, REPORT_ARTIFACT holds the uuid being exported.
            assertEquals(uuid, visitor.getContextValue(ArchiveConstants.REPORT_ARTIFACT));
            visitor.reportProgress(info, processed::add);
        };
        ImageWrapper image = factory.createImageWrapper(ArchiveFormat.ZIP, "released");
        service.createArchive(artifacts(image, "a1").additionalPostListeners(List.<EventListener>of(reporter)));
        // With one artifact the reporter runs once, so each list holds exactly that info.
        assertEquals(List.of(info), processed);
        assertEquals(List.of(info), report.getItems());

        // Releasing frees the image's archive, and reading it afterwards fails.
        image.release();
        assertEquals(ImageWrapper.Status.RELEASED, image.getStatus());
        // The message names the image by the name given at creation, here released.
        assertEquals("The image released does not exist.",
                assertThrows(ArchiveNotExistentException.class, image::getInputStream).getMessage());
    }
}
