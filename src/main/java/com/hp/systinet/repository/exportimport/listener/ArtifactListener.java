/*
 * Callback a listener implements to receive the archive visitor together with one artifact's UUID.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.sdm.properties.Uuid;

public interface ArtifactListener extends EventListener {

    void onArtifact(@NotNull ArchiveVisitor archiveVisitor, @NotNull Uuid artifactUuid);
}
