package com.hp.systinet.repository.importing.service;

import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;

/**
 * The commands with knowledge on which operation is performed.
 */
public interface OperationAwareCommand {
    /**
     * Implementations return a constant: IMPORT for ImportCommand, UNDO for UndoCommand.
     */
    ArchiveOperation getArchiveOperation();
}
