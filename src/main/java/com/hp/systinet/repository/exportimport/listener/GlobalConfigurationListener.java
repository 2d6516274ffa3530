/*
 * Listener callback that receives only the archive visitor, with no item identifier.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;

public interface GlobalConfigurationListener extends EventListener{

    void onGlobalConfiguration(@NotNull ArchiveVisitor archiveVisitor);
}
