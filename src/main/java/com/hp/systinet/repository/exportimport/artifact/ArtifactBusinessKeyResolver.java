package com.hp.systinet.repository.exportimport.artifact;

import com.hp.systinet.repository.sdm.ArtifactBase;

/**
 * This interface can be used to resolve an artifact by business key that is different from namespaceKey/key.
 * 
 */
public interface ArtifactBusinessKeyResolver {

    /**
     * Takes the exported artifact and returns its counterpart already in the repository.
     */
    ArtifactBase loadRepositoryTwin(ArtifactBase exportedArtifact);

}
