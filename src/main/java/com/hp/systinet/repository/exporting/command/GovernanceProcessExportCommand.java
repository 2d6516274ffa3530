/*
 * Export command for a set of governance processes identified by UUID. It fixes the archive type
 * to GOVERNANCE_PROCESS and exposes the starting UUIDs through a read-only view.
 */
package com.hp.systinet.repository.exporting.command;

import com.hp.systinet.annotation.NotEmpty;
import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.exporting.ArchiveType;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Collections;
import java.util.Set;

/**
 *  Governance Process export command.
 *
 */
public class GovernanceProcessExportCommand extends ExportCommand{

    private final Set<Uuid> initialUuids;

    public GovernanceProcessExportCommand(@NotNull ImageWrapper imageWrapper,
                                   @NotNull @NotEmpty Set<Uuid> initialUuids) {
        super(imageWrapper, ArchiveType.GOVERNANCE_PROCESS);
        // Stored by reference without a null check, so a null set throws NullPointerException only
        // when getInitialUuids wraps it.
        this.initialUuids = initialUuids;
    }

    public Set<Uuid> getInitialUuids() {
        return Collections.unmodifiableSet(initialUuids);
    }
}
