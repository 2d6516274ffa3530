package com.hp.systinet.repository.importing.service;

/**
 * This class describes how conflict artifact will be imported when are found in Registry Repository
 */
public enum ArtifactConflictStrategy {
    /**
     * Overwrite all artifacts
     */
    OVERWRITE_ALL,
    /**
     * Overwrite only relations
     */
    MERGE_RELATIONS,
    /**
     * Overwrite all artifacts and merge relations
     */
    OVERWRITE_MERGE_RELATIONS
}
