package com.hp.systinet.repository.exporting.wrapper;

/**
 * Execution format.
 */
public enum ArchiveFormat {

    /**
     * ZIP format
     */
    ZIP,
    /**
     * TAR format
     */
    TAR
}
