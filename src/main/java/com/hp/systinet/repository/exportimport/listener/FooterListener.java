package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;

/**
 *  Semantics is following:
 *     - all fragments of an archive (file) is processed
 *     - all pre and post process callback are invoked
 *     - now, when we are here the file is ready to put in final export package
 *
 */
public interface FooterListener extends EventListener{

    /**
     * Last callback for an archive file, made once all fragments and pre and post callbacks are
     * done.
     */
    void onFooter(@NotNull ArchiveVisitor archiveVisitor);
}
