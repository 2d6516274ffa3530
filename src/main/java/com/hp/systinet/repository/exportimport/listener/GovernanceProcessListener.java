/*
 * Listener callback that receives the archive visitor together with the UUID of one governance
 * process.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.sdm.properties.Uuid;

public interface GovernanceProcessListener extends EventListener {

    void onGovernanceProcess(@NotNull ArchiveVisitor archiveVisitor, @NotNull Uuid uuid);
}
