/*
 * Export command for a chosen set of artifacts. It fixes the archive type to ARTIFACT and holds
 * the starting ArtifactExportInfo set plus a dependency-inclusion flag. The flag's fluent setter
 * returns this for chaining.
 */
package com.hp.systinet.repository.exporting.command;

import com.hp.systinet.annotation.NotEmpty;
import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.exporting.ArchiveType;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

import java.util.Collections;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 *  Archive abstraction. Archive specify the location of XML file which describes artifacts and its
 *  dependencies to be exported.
 *  
 */
public class ArtifactExportCommand extends ExportCommand {
    private final Set<ArtifactExportInfo> initialArtifacts;
    private volatile boolean dependencyIncluded = false;


    public ArtifactExportCommand(@NotNull ImageWrapper imageWrapper,
            @NotNull @NotEmpty Set<ArtifactExportInfo> initialArtifacts) {

        super(imageWrapper, ArchiveType.ARTIFACT);
        // Validate.notNull throws IllegalArgumentException on null. The set is kept by reference,
        // not copied, so the caller's later changes show through the unmodifiable getter view.
        Validate.notNull(initialArtifacts, "initialArtifacts==null");
        this.initialArtifacts = initialArtifacts;
    }

    @NotNull
    public Set<ArtifactExportInfo> getInitialArtifacts() {
        return Collections.unmodifiableSet(initialArtifacts);
    }

    public boolean isDependencyIncluded() {
        return dependencyIncluded;
    }

    public ArtifactExportCommand dependencyIncluded(boolean dependencyIncluded) {
        this.dependencyIncluded = dependencyIncluded;
        return this;
    }
}
