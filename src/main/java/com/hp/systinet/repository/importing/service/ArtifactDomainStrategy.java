package com.hp.systinet.repository.importing.service;

/**
 * This class describes, how Registry Repository will handle the domains when importing artifacts.
 */
public enum ArtifactDomainStrategy {
    /**
     * Default strategy. The domain will be aligned with the current working domain.
     */
    WORKING_FOR_NEW,
    /**
     * The domain will be restored from the system. In case the domain doesn't exist,
     * those objects will be set to the root domain. Use it carefully, because imported objects
     * might not be found by existing users.
     */
    RESTORE
}
