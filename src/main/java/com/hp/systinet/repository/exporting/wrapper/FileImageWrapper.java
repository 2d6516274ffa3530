/*
 * A ZIP or TAR archive image written into a temporary file. start creates the file and turns the
 * image RUNNING; putEntry adds files; finish closes the archive and sets the final status.
 * getInputStream then reads the file, and release closes every tracked stream, deletes the file
 * and turns the image RELEASED. The mutating methods synchronize on the instance, and the status
 * is volatile so getStatus can read it without the lock.
 */
package com.hp.systinet.repository.exporting.wrapper;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.concurrency.ThreadSafe;
import com.hp.systinet.repository.exportimport.l10n.ExportImportL10n;
import com.hp.systinet.repository.exporting.exception.ArchiveNotExistentException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.lang.Validate;

/**
 * Image backed by a temporary file, which the export and import engines write as a ZIP or TAR archive.
 */
@ThreadSafe
public class FileImageWrapper implements ImageWrapper {
    private final ArchiveFormat format;
    private final String imageName;
    /**
     * The streams opened on the file, closed on release.
     */
    private final List<Closeable> openStreams = new ArrayList<Closeable>();
    private volatile Status status = Status.FRESH;
    /**
     * Null before start; getInputStream depends on it.
     */
    private File file;
    private ArchiveOutputStream<ArchiveEntry> archive;

    public FileImageWrapper(@NotNull ArchiveFormat format, @NotNull String imageName) {
        Validate.notNull(format, "format==null");
        Validate.notNull(imageName, "imageName==null");
        this.format = format;
        this.imageName = imageName;
    }

    /**
     * Starts a new archive in a temporary file; the image turns RUNNING.
     */
    @SuppressWarnings("unchecked")
    public synchronized void start() throws IOException {
        // The suffix comes from the format name, for example ".zip". Locale.ROOT keeps the
        // lowercase form independent of the default locale.
        file = Files.createTempFile("image", "." + format.name().toLowerCase(Locale.ROOT)).toFile();
        if (format == ArchiveFormat.ZIP) {
            // Any format other than ZIP is written as TAR. The double cast only adapts the generic
            // type.
            archive = (ArchiveOutputStream<ArchiveEntry>) (ArchiveOutputStream<?>) new ZipArchiveOutputStream(file);
        } else {
            TarArchiveOutputStream tar = new TarArchiveOutputStream(Files.newOutputStream(file.toPath()),
                    StandardCharsets.UTF_8.name());
            // TAR names longer than 100 characters are stored in POSIX PAX headers instead of
            // making the write fail.
            tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            archive = (ArchiveOutputStream<ArchiveEntry>) (ArchiveOutputStream<?>) tar;
        }
        openStreams.add(archive);
        status = Status.RUNNING;
    }

    /**
     * Writes a file into the archive started by {@link #start()}.
     *
     * @param name    the file's path in the archive.
     * @param content the file's content.
     */
    public synchronized void putEntry(@NotNull String name, @NotNull byte[] content) throws IOException {
        // A TAR entry must declare its size before the content is written; ZIP computes its size
        // itself.
        ArchiveEntry entry = new ZipArchiveEntry(name);
        if (format == ArchiveFormat.TAR) {
            TarArchiveEntry tarEntry = new TarArchiveEntry(name);
            tarEntry.setSize(content.length);
            entry = tarEntry;
        }
        // Requires start to have run and finish not yet; otherwise the archive is null.
        archive.putArchiveEntry(entry);
        archive.write(content);
        archive.closeArchiveEntry();
    }

    /**
     * Closes the archive being written; the image turns to the given status.
     *
     * @param status EXPORTED, ABORTED or ERROR.
     */
    public synchronized void finish(@NotNull Status status) throws IOException {
        try {
            // Null when the image was never started or is already finished; then only the status
            // changes.
            if (archive != null) {
                archive.close();
            }
        } finally {
            // Done in finally, so the status is set and the archive dropped even when closing
            // fails.
            archive = null;
            this.status = status;
        }
    }

    @Override
    public synchronized void release() {
        for (Closeable stream : openStreams) {
            try {
                // Close errors are ignored so that every stream gets its close call and the file
                // is deleted.
                stream.close();
            } catch (IOException e) {
                // the file is deleted anyway
            }
        }
        openStreams.clear();
        archive = null;
        if (file != null) {
            file.delete();
        }
        status = Status.RELEASED;
    }

    @Override
    public synchronized InputStream getInputStream() {
        // Before start there is no file, and after release it is deleted; both cases throw. Only a
        // finished image gives a complete archive.
        if (file == null || !file.isFile()) {
            throw new ArchiveNotExistentException(new ExportImportL10n("image.notExistent", imageName));
        }
        try {
            InputStream stream = new FileInputStream(file);
            // The stream stays open until the caller closes it or release runs.
            openStreams.add(stream);
            return stream;
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public String getImageName() {
        return imageName;
    }
}
