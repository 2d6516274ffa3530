/*
 * Listener callback that receives the archive visitor together with the UUID of one user.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.sdm.properties.Uuid;

public interface UserListener extends EventListener{

    void onUser (@NotNull ArchiveVisitor archiveVisitor, @NotNull Uuid userUuid);
}
