// Example: a host of the export/import library, whose listener beans stand in for the repository with a small
// in-memory map of artifact XML by uuid.

import com.hp.systinet.repository.exportimport.annotation.ExportListener;
import com.hp.systinet.repository.exportimport.annotation.ImportListener;
import com.hp.systinet.repository.exportimport.annotation.UndoListener;
import com.hp.systinet.repository.exportimport.archive.ArchiveConstants;
import com.hp.systinet.repository.exportimport.archive.UndoConstants;
import com.hp.systinet.repository.exportimport.listener.ArchiveVisitor;
import com.hp.systinet.repository.exportimport.listener.ArtifactListener;
import com.hp.systinet.repository.exporting.command.ArtifactExportCommand;
import com.hp.systinet.repository.exporting.command.ArtifactExportInfo;
import com.hp.systinet.repository.exporting.service.ExportService;
import com.hp.systinet.repository.exporting.wrapper.ArchiveFormat;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.exporting.wrapper.factory.ImageWrapperFactory;
import com.hp.systinet.repository.importing.exception.InvalidArchiveException;
import com.hp.systinet.repository.importing.service.ImportCommand;
import com.hp.systinet.repository.importing.service.ImportService;
import com.hp.systinet.repository.importing.service.UndoCommand;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.annotation.Order;

/**
 * Exports two artifacts to a ZIP image, imports them with an undo image into an empty repository, undoes the import
 * and tries an input that is no archive.
 */
public class ExportImportExample {
    /**
     * SOURCE holds the XML that ArtifactExporter writes, keyed by uuid string. TARGET is the
     * repository that ArtifactImporter and ArtifactUndoer change, and it starts empty. TreeMap
     * keeps the printed maps in uuid order.
     */
    static final Map<String, String> SOURCE = new TreeMap<String, String>();
    static final Map<String, String> TARGET = new TreeMap<String, String>();

    /**
     * Returns null when the visitor's current directory holds no file of that name. The
     * IOException is rethrown unchecked because the onArtifact methods here declare no checked
     * exception.
     */
    static String read(ArchiveVisitor visitor, String name) {
        try (InputStream in = visitor.getCurrentDirectory().getFile(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes each artifact's XML.
     */
    @ExportListener
    public static class ArtifactExporter implements ArtifactListener {
        public void onArtifact(ArchiveVisitor visitor, Uuid uuid) {
            // Only uuids that main put into SOURCE can be exported. The file goes under the
            // directory that the service's visit set for this artifact, so "a1" gives the artifact
            // directory path joined with "/" and ARTIFACT_XML.
            visitor.putFile(ArchiveConstants.ARTIFACT_XML, SOURCE.get(uuid.toString()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Keeps in the undo image the artifact's XML from before the import, where there was one.
     */
    @ImportListener
    @Order(UndoConstants.UNDO_EXPORTER_ORDER)
    public static class ArtifactUndoExporter implements ArtifactListener {
        public void onArtifact(ArchiveVisitor visitor, Uuid uuid) {
            // The @Order values must put this listener before ArtifactImporter in the chain;
            // otherwise it would record the XML just imported instead of the earlier one.
            String before = TARGET.get(uuid.toString());
            // An empty file marks an artifact that was absent before the import, and
            // ArtifactUndoer reads it that way. This putFile only writes when the import command
            // has an undo image.
            visitor.putFile(UndoConstants.ARTIFACT_UNDO_INFO, (before == null ? "" : before).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Stores each imported artifact.
     */
    @ImportListener
    @Order(UndoConstants.UNDO_IMPORTER_ORDER)
    public static class ArtifactImporter implements ArtifactListener {
        public void onArtifact(ArchiveVisitor visitor, Uuid uuid) {
            // If the archive has no ARTIFACT_XML in this directory, read returns null and the uuid
            // is mapped to null.
            TARGET.put(uuid.toString(), read(visitor, ArchiveConstants.ARTIFACT_XML));
        }
    }

    /**
     * Restores each artifact as it was before the import, or removes it.
     */
    @UndoListener
    public static class ArtifactUndoer implements ArtifactListener {
        public void onArtifact(ArchiveVisitor visitor, Uuid uuid) {
            // Reads what ArtifactUndoExporter kept in the same artifact directory of the undo
            // image.
            String before = read(visitor, UndoConstants.ARTIFACT_UNDO_INFO);
            // TARGET was empty before the import in this run, so a1 and a2 both carry empty undo
            // files and are removed, and the undo prints an empty map.
            if (before.isEmpty()) {
                TARGET.remove(uuid.toString());
            } else {
                TARGET.put(uuid.toString(), before);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        SOURCE.put("a1", "<service name=\"Orders\"/>");
        SOURCE.put("a2", "<service name=\"Billing\"/>");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // The scan picks up the services and the image factory; register adds the nested
            // listener classes. Both must happen before refresh, which creates the beans.
            context.scan("com.hp.systinet.repository");
            context.register(ArtifactExporter.class, ArtifactUndoExporter.class, ArtifactImporter.class,
                    ArtifactUndoer.class);
            context.refresh();
            ExportService exportService = context.getBean(ExportService.BEAN_ID, ExportService.class);
            ImportService importService = context.getBean(ImportService.class);
            ImageWrapperFactory factory = context.getBean(ImageWrapperFactory.class);

            // The image stays FRESH here; the export run calls start, which creates its temporary
            // file.
            ImageWrapper image = factory.createImageWrapper(ArchiveFormat.ZIP, "artifacts.zip");
            exportService.createArchive(new ArtifactExportCommand(image,
                    Set.of(new ArtifactExportInfo(new Uuid("a1")), new ArtifactExportInfo(new Uuid("a2")))));
            // The status is EXPORTED after a run without failure. Each entry name is a directory
            // path plus a file name joined with "/".
            System.out.println("Export " + image.getStatus() + ", entries:");
            // getInputStream also records the stream for release; try-with-resources closes it
            // now.
            try (ZipInputStream zip = new ZipInputStream(image.getInputStream())) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    System.out.println("  " + entry.getName());
                }
            }

            ImageWrapper undoImage = factory.createImageWrapper(ArchiveFormat.ZIP, "undo.zip");
            // A second stream on the same exported file. Without undoImage the visitor would get
            // no image, and ArtifactUndoExporter's putFile calls would be dropped.
            ImportCommand importCommand = new ImportCommand(image.getInputStream()).undoImage(undoImage);
            importService.importArchive(importCommand);
            // After the import TARGET holds a1 and a2 with the exported XML.
            System.out.println("Import " + importCommand.getStatus().getStatus() + ", repository: " + TARGET);

            // The undo image is the one passed to the import command. An UndoCommand gets no undo
            // image of its own, so the undo run writes nothing, and it calls the @UndoListener
            // beans.
            UndoCommand undoCommand = new UndoCommand(importCommand.getStatus().getUndoImage().getInputStream());
            importService.importArchive(undoCommand);
            System.out.println("Undo " + undoCommand.getStatus().getStatus() + ", repository: " + TARGET);

            try {
                // readArchive rejects the ten bytes before any listener runs: they are not the
                // empty-TAR marker, and they are detected as neither ZIP nor TAR, so
                // InvalidArchiveException is thrown.
                importService.importArchive(new ImportCommand(
                        new ByteArrayInputStream("no archive".getBytes(StandardCharsets.UTF_8))));
            } catch (InvalidArchiveException e) {
                System.out.println("Input that is no archive: " + e.getMessage());
            }
            // release closes every stream opened on each image, including the ones given to the
            // import and undo commands, and deletes the temporary files.
            image.release();
            undoImage.release();
        }
    }
}
