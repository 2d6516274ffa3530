package com.hp.systinet.repository.exportimport.archive;

/**
 * Enum with operations which can be performed with archive.
 * 
 * 
 */
public enum ArchiveOperation {

    /**
     * Archive export a repository artifact.
     */
    EXPORT,
    /**
     * Archive import a repository artifact.
     */
    IMPORT,
    /**
     * Archive reverse an artifact to an earlier state.
     */
    UNDO;

}
