/*
 * Export command for a set of domains, with archive type DOMAIN. It carries volatile boolean
 * switches for what the domain export includes, each read through an is-getter and set through a
 * fluent method that returns the command. Because the switches are volatile, values written on one
 * thread are visible to reads on others without locking.
 */
package com.hp.systinet.repository.exporting.command;

import com.hp.systinet.annotation.NotEmpty;
import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.exporting.ArchiveType;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

import java.util.Collections;
import java.util.Set;

public class DomainExportCommand extends ExportCommand {
    private final Set<String> domains;
    /**
     * Artifact data, registry artifacts and domain configuration start on. Taxonomies, policies,
     * subdomains, governance processes, roles, users/groups/roles and the default ACL start off.
     */
    private volatile boolean artifactDataIncluded = true;
    private volatile boolean includeTaxonomies = false;
    private volatile boolean includePolicies = false;
    private volatile boolean includeSubdomains = false;
    private volatile boolean includeGovernanceProcesses = false;
    private volatile boolean includeRegistryArtifacts = true;
    private volatile boolean includeRoles = false;
    /**
     * Kept apart from includeRoles; this class sets and reads the two flags independently.
     */
    private volatile boolean includeUsersGroupsRoles = false;
    private volatile boolean includeDefaultAcl = false;
    private volatile boolean includeDomainConfiguration = true;


    /**
     * The domain set is stored by reference, so the caller's later changes show through
     * getDomains. A null set is accepted here and only throws NullPointerException when getDomains
     * wraps it.
     */
    public DomainExportCommand(@NotNull ImageWrapper imageWrapper, @NotNull @NotEmpty Set<String> domains) {
        super(imageWrapper, ArchiveType.DOMAIN);
        this.domains = domains;
    }

    /**
     * Read-only view over the stored set, not a copy.
     */
    public Set<String> getDomains() {
        return Collections.unmodifiableSet(domains);
    }

    public boolean isIncludePolicies() {
        return includePolicies;
    }

    public DomainExportCommand includePolicies(boolean includePolicies) {
        this.includePolicies = includePolicies;
        return this;
    }

    public boolean isIncludeSubdomains() {
        return includeSubdomains;
    }

    public DomainExportCommand includeSubdomains(boolean includeSubdomains) {
        this.includeSubdomains = includeSubdomains;
        return this;
    }

    public boolean isIncludeTaxonomies() {
        return includeTaxonomies;
    }

    public DomainExportCommand includeTaxonomies(boolean includeTaxonomies) {
        this.includeTaxonomies = includeTaxonomies;
        return this;
    }

    public boolean isIncludeGovernanceProcesses() {
        return includeGovernanceProcesses;
    }

    public DomainExportCommand includeGovernanceProcesses(boolean includeGovernanceProcesses) {
        this.includeGovernanceProcesses = includeGovernanceProcesses;
        return this;
    }

    public boolean isIncludeRegistryArtifacts() {
        return includeRegistryArtifacts;
    }

    public DomainExportCommand includeRegistryArtifacts(boolean includeRegistryArtifacts) {
        this.includeRegistryArtifacts = includeRegistryArtifacts;
        return this;
    }

    public boolean isIncludeRoles() {
        return includeRoles;
    }

    public DomainExportCommand includeRoles(boolean includeRoles) {
        this.includeRoles = includeRoles;
        return this;
    }

    public boolean isIncludeUsersGroupsRoles() {
        return includeUsersGroupsRoles;
    }

    public DomainExportCommand includeUsersGroupsRoles(boolean includeUsersGroupsRoles) {
        this.includeUsersGroupsRoles = includeUsersGroupsRoles;
        return this;
    }

    public boolean isIncludeDefaultAcl() {
        return includeDefaultAcl;
    }

    public DomainExportCommand includeDefaultAcl(boolean includeDefaultAcl) {
        this.includeDefaultAcl = includeDefaultAcl;
        return this;
    }

    public boolean isArtifactDataIncluded() {
        return artifactDataIncluded;
    }
    
    /**
     * Declared to return ExportCommand, so further chained calls reach only ExportCommand methods
     * unless the result is cast back to DomainExportCommand.
     */
    public ExportCommand artifactDataIncluded(boolean artifactDataIncluded) {
        this.artifactDataIncluded = artifactDataIncluded;
        return this;
    }

    public boolean isIncludeDomainConfiguration() {
        return includeDomainConfiguration;
    }

    public DomainExportCommand includeDomainConfiguration(boolean includeDomainConfiguration) {
        this.includeDomainConfiguration = includeDomainConfiguration;
        return this;
    }
}
