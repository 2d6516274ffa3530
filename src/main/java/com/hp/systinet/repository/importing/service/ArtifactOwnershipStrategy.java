package com.hp.systinet.repository.importing.service;

/**
 * This class describes, how Registry Repository will handle the ownership when importing artifacts.
 */
public enum ArtifactOwnershipStrategy {
    /**
     * The current user will be an owner of newly created artifacts.
     */
    CURRENT_NEW,
    /**
     * The current user will be an owner of all artifacts (includes new and overwritten).
     */
    CURRENT_ALL,
    /**
     * Exported owner will be created and restored if doesn't exist or restores all artifacts
     */
    RESTORE_ALL
}
