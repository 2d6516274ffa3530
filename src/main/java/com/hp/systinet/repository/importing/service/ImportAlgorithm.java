/*
 * Imports an archive, or undoes an import, by calling listeners over the archive's directories.
 * importArchive reads the whole input into memory first, so an input that is no archive fails
 * before any listener or image is touched. It then runs the visitor in a fixed order: header,
 * domains, users, governance processes, artifacts, global configuration, footer. The visitor picks
 * the import or undo listeners from the command's operation. Only an ImportCommand gets an undo
 * image to write. Error and warning counts are updated on the command's status as reports arrive;
 * the status turns ABORTED on abort and IMPORTED on success.
 */
package com.hp.systinet.repository.importing.service;

import com.hp.systinet.repository.exportimport.archive.ArchiveConstants;
import com.hp.systinet.repository.exportimport.archive.ArchiveServiceSupport;
import com.hp.systinet.repository.exportimport.archive.DefaultArchiveVisitor;
import com.hp.systinet.repository.exportimport.l10n.ExportImportL10n;
import com.hp.systinet.repository.exportimport.listener.ArtifactListener;
import com.hp.systinet.repository.exportimport.listener.DomainListener;
import com.hp.systinet.repository.exportimport.listener.FooterListener;
import com.hp.systinet.repository.exportimport.listener.GlobalConfigurationListener;
import com.hp.systinet.repository.exportimport.listener.GovernanceProcessListener;
import com.hp.systinet.repository.exportimport.listener.HeaderListener;
import com.hp.systinet.repository.exportimport.listener.UserListener;
import com.hp.systinet.repository.exportimport.progress.ProgressInfo;
import com.hp.systinet.repository.exportimport.progress.ReportProgressInfo;
import com.hp.systinet.repository.exporting.wrapper.FileImageWrapper;
import com.hp.systinet.repository.importing.exception.ImportAbortedException;
import com.hp.systinet.repository.importing.exception.ImportException;
import com.hp.systinet.repository.importing.exception.InvalidArchiveException;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarConstants;
import org.apache.commons.lang.Validate;
import org.springframework.stereotype.Service;

/**
 * The import engine: reads the whole archive, then calls the import listeners (the undo listeners for an
 * {@link UndoCommand}) for each of its directories; what they put goes into the command's undo image.
 */
@Service
public class ImportAlgorithm extends ArchiveServiceSupport implements ImportService {

    @Override
    public void importArchive(ImageAwareCommand command) {
        Validate.notNull(command, "command==null");
        // The stream is read to its end but not closed here.
        Map<String, byte[]> entries = readArchive(command.getInputStream());
        // An UndoCommand gets no image, so its listeners' putFile calls are dropped.
        FileImageWrapper undoImage = command instanceof ImportCommand
                ? (FileImageWrapper) ((ImportCommand) command).getUndoImage() : null;
        // The same status object is updated by count while the run goes on.
        ImportCommandStatus status = command.getStatus();
        DefaultArchiveVisitor visitor = new DefaultArchiveVisitor(command, getBeanFactory(), undoImage, entries,
                info -> count(status, info));
        try {
            // A failure other than an abort leaves the command status unchanged and reaches the
            // caller from run.
            execute(visitor, () -> {
                visitor.visit(HeaderListener.class, DefaultArchiveVisitor.path(ArchiveConstants.HEADER_DIR),
                        listener -> listener.onHeader(visitor));
                // Directories are visited in the order their first file appears in the archive.
                for (String domain : children(entries, ArchiveConstants.DOMAINS_PATH)) {
                    visitor.visit(DomainListener.class, DefaultArchiveVisitor.path(ArchiveConstants.DOMAINS_PATH, domain),
                            listener -> listener.onDomain(visitor, domain));
                }
                for (String user : children(entries, ArchiveConstants.USERS_PATH)) {
                    // Each user directory name is passed on as a Uuid.
                    visitor.visit(UserListener.class, DefaultArchiveVisitor.path(ArchiveConstants.USERS_PATH, user),
                            listener -> listener.onUser(visitor, new Uuid(user)));
                }
                for (String process : children(entries, ArchiveConstants.GOVERNANCE_PROCESSES_PATH)) {
                    visitor.visit(GovernanceProcessListener.class,
                            DefaultArchiveVisitor.path(ArchiveConstants.GOVERNANCE_PROCESSES_PATH, process),
                            listener -> listener.onGovernanceProcess(visitor, new Uuid(process)));
                }
                // children returns a mutable set, so the names of the domain, user and process
                // directories can be removed. Where those directories sit right under
                // REPOSITORY_DIR, they are then not visited as artifacts.
                Set<String> artifacts = children(entries, ArchiveConstants.REPOSITORY_DIR);
                artifacts.removeAll(Set.of(ArchiveConstants.DOMAINS_DIR, ArchiveConstants.USERS_DIR,
                        ArchiveConstants.GOVERNANCE_PROCESSES_DIR));
                for (String artifact : artifacts) {
                    visitor.visit(ArtifactListener.class,
                            DefaultArchiveVisitor.path(ArchiveConstants.REPOSITORY_DIR, artifact),
                            listener -> listener.onArtifact(visitor, new Uuid(artifact)));
                }
                // With the empty path the global configuration listeners see every entry under its
                // full name.
                visitor.visit(GlobalConfigurationListener.class, "",
                        listener -> listener.onGlobalConfiguration(visitor));
                visitor.visit(FooterListener.class, DefaultArchiveVisitor.path(ArchiveConstants.FOOTER_DIR),
                        listener -> listener.onFooter(visitor));
            });
        } catch (ImportAbortedException e) {
            status.setStatus(ImportCommandStatus.Status.ABORTED);
            // The ImportAbortedException is rethrown after the status is set to ABORTED.
            throw e;
        }
        // Reached only on success. For an UndoCommand the undo image is null.
        status.setUndoImage(undoImage);
        status.setStatus(ImportCommandStatus.Status.IMPORTED);
    }

    @Override
    public void abortImport() {
        abortRunning();
    }

    private void count(ImportCommandStatus status, ProgressInfo info) {
        // Every progress item is reported first. Only ReportProgressInfo items are counted: ERROR
        // and FATAL as errors, WARNING as warnings, other severities not at all.
        report(info);
        if (info instanceof ReportProgressInfo) {
            switch (((ReportProgressInfo) info).getSeverity()) {
            case ERROR:
            case FATAL:
                status.errorNumber++;
                break;
            case WARNING:
                status.warningNumber++;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Reads the files of a ZIP or TAR archive by their paths, in the archive's order.
     */
    private static Map<String, byte[]> readArchive(InputStream stream) {
        InputStream in = new BufferedInputStream(stream);
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        try {
            // TarConstants.DEFAULT_RCDSIZE is 512, so this is 1024 zero bytes: the two zero
            // records that end a TAR archive. An image with no entries starts with them.
            byte[] endOfTar = new byte[2 * TarConstants.DEFAULT_RCDSIZE];
            // The mark lets reset give the bytes back to detect, which itself needs a stream that
            // supports mark.
            in.mark(endOfTar.length);
            // An input shorter than 1024 bytes gives a shorter array that cannot be equal, so it
            // goes on to detection, like the ten bytes "no archive".
            if (Arrays.equals(in.readNBytes(endOfTar.length), endOfTar)) {
                return entries; // an empty TAR archive, which holds its end marker alone
            }
            in.reset();
            String format = ArchiveStreamFactory.detect(in);
            // A detected format other than ZIP or TAR is rejected like an input that is no
            // archive.
            if (!ArchiveStreamFactory.ZIP.equals(format) && !ArchiveStreamFactory.TAR.equals(format)) {
                throw new InvalidArchiveException(new ExportImportL10n("archive.invalid"));
            }
            // UTF-8 entry names match the encoding FileImageWrapper uses for TAR.
            ArchiveInputStream<?> archive = new ArchiveStreamFactory(StandardCharsets.UTF_8.name())
                    .createArchiveInputStream(format, in);
            for (ArchiveEntry entry = archive.getNextEntry(); entry != null; entry = archive.getNextEntry()) {
                // Directory entries are skipped; directories exist only through the paths of their
                // files, so an empty directory is never visited.
                if (!entry.isDirectory()) {
                    // Reads only the current entry's content. A repeated name replaces the earlier
                    // content but keeps its first position.
                    entries.put(entry.getName(), archive.readAllBytes());
                }
            }
        } catch (ArchiveException e) {
            // Covers both an unknown format from detect and an archive the factory cannot open.
            throw new InvalidArchiveException(new ExportImportL10n("archive.invalid"));
        } catch (IOException e) {
            throw new ImportException(new ExportImportL10n("import.failed", e), e);
        }
        return entries;
    }

    /**
     * The names of the directories right under the path.
     */
    private static Set<String> children(Map<String, byte[]> entries, String[] path) {
        // With path {"r"} and entries "r/a1/f.xml", "r/a1/sub/g.xml" and "r/top.xml", the prefix
        // is "r/" and the result is {"a1"}. "r/top.xml" has no "/" after the prefix, so end is -1
        // and it is skipped.
        String prefix = DefaultArchiveVisitor.path(path) + "/";
        Set<String> names = new LinkedHashSet<String>();
        for (String name : entries.keySet()) {
            int end = name.indexOf('/', prefix.length());
            // end must be beyond the prefix, so a name such as "r//x" does not add an empty child.
            if (name.startsWith(prefix) && end > prefix.length()) {
                names.add(name.substring(prefix.length(), end));
            }
        }
        return names;
    }
}
