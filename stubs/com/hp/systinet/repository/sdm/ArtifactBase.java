// Stand-in for the repository's data model library: the repository's artifact, named only by caller-implemented types.
package com.hp.systinet.repository.sdm;

/**
 * An artifact of the repository.
 */
public interface ArtifactBase {
}
