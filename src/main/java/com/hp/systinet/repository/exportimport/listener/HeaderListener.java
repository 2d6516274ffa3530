/*
 * Listener callback that receives only the archive visitor, with no identifier.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;

public interface HeaderListener extends EventListener {

    void onHeader(@NotNull ArchiveVisitor archiveVisitor);
}
