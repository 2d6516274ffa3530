package com.hp.systinet.repository.importing.service;

import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;

import java.io.InputStream;

/**
 * The undo command uses the same algorithm as ImportAlgorithm, but changes operation type.
 */
public class UndoCommand extends ImageAwareCommand {

    /**
     * Create the command instance.
     *
     * @param inputStream  the archive input stream.
     */
    public UndoCommand(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * This is the only override. The shared import algorithm reads this value to distinguish an
     * undo run from an import.
     */
    @Override
    public ArchiveOperation getArchiveOperation() {
        return ArchiveOperation.UNDO;
    }
}
