package com.hp.systinet.repository.exportimport.progress;

/**
 * Generic processor of ProgressInfo
 *
 */
public interface ProgressInfoProcessor<T extends ProgressInfo>{

    /**
     * Handles one progress record; the type parameter T gives access to subtype fields.
     */
    void process(T progressInfo);
}
