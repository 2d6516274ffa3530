/*
 * Writes an archive by calling the export listeners. createArchive gives the visitor the command's
 * image to write and no entries to read, and passes report as the progress processor. Inside
 * execute it runs a fixed sequence: header, then one visit per item of the command's type
 * (artifacts, domains or governance processes), then global configuration at the archive root,
 * then footer. This order decides the order of entries in the image. abortExport flags every run
 * that is active on this service.
 */
package com.hp.systinet.repository.exporting.service;

import com.hp.systinet.repository.exportimport.archive.ArchiveConstants;
import com.hp.systinet.repository.exportimport.archive.ArchiveServiceSupport;
import com.hp.systinet.repository.exportimport.archive.DefaultArchiveVisitor;
import com.hp.systinet.repository.exportimport.listener.ArtifactListener;
import com.hp.systinet.repository.exportimport.listener.DomainListener;
import com.hp.systinet.repository.exportimport.listener.FooterListener;
import com.hp.systinet.repository.exportimport.listener.GlobalConfigurationListener;
import com.hp.systinet.repository.exportimport.listener.GovernanceProcessListener;
import com.hp.systinet.repository.exportimport.listener.HeaderListener;
import com.hp.systinet.repository.exporting.command.ArtifactExportCommand;
import com.hp.systinet.repository.exporting.command.ArtifactExportInfo;
import com.hp.systinet.repository.exporting.command.DomainExportCommand;
import com.hp.systinet.repository.exporting.command.ExportCommand;
import com.hp.systinet.repository.exporting.command.GovernanceProcessExportCommand;
import com.hp.systinet.repository.exporting.wrapper.FileImageWrapper;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Collections;

import org.apache.commons.lang.Validate;
import org.springframework.stereotype.Service;

/**
 * The export service: calls the export listeners, which write the archive's fragments into the command's image.
 */
@Service(ExportService.BEAN_ID)
public class ExportServiceImpl extends ArchiveServiceSupport implements ExportService {

    @Override
    public void createArchive(ExportCommand command) {
        // A null command fails with IllegalArgumentException before any image is touched.
        Validate.notNull(command, "command==null");
        // The image must be a FileImageWrapper, or the cast fails before the run starts. With a
        // null image the run writes nothing.
        DefaultArchiveVisitor visitor = new DefaultArchiveVisitor(command, getBeanFactory(),
                (FileImageWrapper) command.getImageWrapper(), Collections.<String, byte[]>emptyMap(), this::report);
        execute(visitor, () -> {
            visitor.visit(HeaderListener.class, DefaultArchiveVisitor.path(ArchiveConstants.HEADER_DIR),
                    listener -> listener.onHeader(visitor));
            // A command of none of the three types gets only the header, global configuration and
            // footer steps.
            if (command instanceof ArtifactExportCommand artifacts) {
                for (ArtifactExportInfo info : artifacts.getInitialArtifacts()) {
                    // The artifact's uuid is in the context only while its listeners run, so
                    // reports made during that visit can refer to it. If the visit throws, the
                    // value stays, but the run ends anyway.
                    visitor.setContextValue(ArchiveConstants.REPORT_ARTIFACT, info.getUuid());
                    visitor.visit(ArtifactListener.class,
                            DefaultArchiveVisitor.path(ArchiveConstants.REPOSITORY_DIR, info.getUuid().toString()),
                            listener -> listener.onArtifact(visitor, info.getUuid()));
                    visitor.removeContextValue(ArchiveConstants.REPORT_ARTIFACT);
                }
            } else if (command instanceof DomainExportCommand domains) {
                for (String domain : domains.getDomains()) {
                    visitor.visit(DomainListener.class, DefaultArchiveVisitor.path(ArchiveConstants.DOMAINS_PATH, domain),
                            listener -> listener.onDomain(visitor, domain));
                }
            } else if (command instanceof GovernanceProcessExportCommand processes) {
                for (Uuid uuid : processes.getInitialUuids()) {
                    visitor.visit(GovernanceProcessListener.class,
                            DefaultArchiveVisitor.path(ArchiveConstants.GOVERNANCE_PROCESSES_PATH, uuid.toString()),
                            listener -> listener.onGovernanceProcess(visitor, uuid));
                }
            }
            // The empty path puts the global configuration's files at the archive root.
            visitor.visit(GlobalConfigurationListener.class, "", listener -> listener.onGlobalConfiguration(visitor));
            visitor.visit(FooterListener.class, DefaultArchiveVisitor.path(ArchiveConstants.FOOTER_DIR),
                    listener -> listener.onFooter(visitor));
        });
    }

    @Override
    public void abortExport() {
        // Aborts every export running on this service at that moment, not only the caller's.
        abortRunning();
    }
}
