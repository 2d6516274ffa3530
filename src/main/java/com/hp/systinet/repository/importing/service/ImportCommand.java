package com.hp.systinet.repository.importing.service;

import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

import java.io.InputStream;

import org.apache.commons.lang.Validate;

/**
 * The context command of the import method.
 */
public class ImportCommand extends ImageAwareCommand {

    /**
     * Every option is volatile so values set by the creator are visible to the thread that runs
     * the import. By default all content flags are true and configuration properties are not
     * overwritten.
     */
    private volatile boolean overwriteConfigurationProperties = false;
    private volatile ArtifactOwnershipStrategy ownershipStrategy = ArtifactOwnershipStrategy.CURRENT_NEW;
    private volatile ArtifactDomainStrategy domainStrategy = ArtifactDomainStrategy.WORKING_FOR_NEW;
    private volatile boolean lifecycleStatus = true;
    /**
     * Null unless undoImage(...) is called. This field is distinct from the undo image held by the
     * status object.
     */
    private volatile ImageWrapper undoImage;
    /**
     * Defaults to MERGE_RELATIONS. The setter rejects null, so this field never holds null.
     */
    private volatile ArtifactConflictStrategy artifactConflictStrategy = ArtifactConflictStrategy.MERGE_RELATIONS;
    private volatile boolean taxonomies = true;
    private volatile boolean policies = true;
    private volatile boolean roles = true;
    private volatile boolean usersGroupsRoles = true;
    private volatile boolean registryArtifacts = true;
    private volatile boolean defaultAccessRights = true;
    private volatile boolean artifactAccessRights = true;
    private volatile boolean domainConfiguration = true;
    private volatile boolean governanceProcesses = true;


    /**
     * Create the command instance.
     *
     * @param inputStream  the archive input stream.
     */
    public ImportCommand(InputStream inputStream) {
        // The superclass constructor rejects a null stream.
        super(inputStream);
    }

    /**
     * Returns whether the imported Registry properties overwrite the existing properties.
     *
     * @return the flag.
     */
    public boolean isOverwriteConfigurationProperties() {
        return overwriteConfigurationProperties;
    }

    /**
     * Sets whether the imported configuration properties overwrite the existing properties.
     *
     * @param overwriteConfigurationProperties flag telling whether the imported Registry properties overwrite the existing properties.
     * @return the command itself.
     */
    public ImportCommand overwriteConfigurationProperties(boolean overwriteConfigurationProperties) {
        // Like every setter here, it returns this so options can be chained on one expression.
        this.overwriteConfigurationProperties = overwriteConfigurationProperties;
        return this;
    }

    /**
     * Gets the strategy for dealing with conflict artifacts
     *
     * @return the strategy
     */
    public ArtifactConflictStrategy getArtifactConflictStrategy() {
        return artifactConflictStrategy;
    }

    /**
     * Sets the strategy for dealing with conflict artifacts
     *
     * @param artifactConflictStrategy the strategy
     * @return the command itself.
     */
    public ImportCommand artifactConflictStrategy(ArtifactConflictStrategy artifactConflictStrategy) {
        // Null throws IllegalArgumentException, so the previous strategy stays in place.
        Validate.notNull(artifactConflictStrategy, "artifactConflictStrategy==null");
        this.artifactConflictStrategy = artifactConflictStrategy;
        return this;
    }

    /**
     * Gets the ArtifactOwnershipStrategy describing how ownership of imported artifacts is determined.
     *
     * @return the ArtifactOwnershipStrategy.
     */
    public ArtifactOwnershipStrategy getOwnershipStrategy() {
        return ownershipStrategy;
    }

    /**
     * Sets the ArtifactOwnershipStrategy describing how ownership of imported artifacts is determined.
     *
     * @param ownershipStrategy the ArtifactOwnershipStrategy.
     * @return the command itself.
     */
    public ImportCommand ownershipStrategy(ArtifactOwnershipStrategy ownershipStrategy) {
        // Same null rule as artifactConflictStrategy, but the exception carries no message text.
        // The CURRENT_NEW default therefore can never be replaced by null.
        Validate.notNull(ownershipStrategy);
        this.ownershipStrategy = ownershipStrategy;
        return this;
    }

    /**
     * The image that allows to undo import if necessary.
     *
     * @return the image that allows to undo import or null.
     */
    public ImageWrapper getUndoImage() {
        return undoImage;
    }

    /**
     * Unlike the strategy setters there is no null check; passing null clears the undo image.
     */
    public ImportCommand undoImage(ImageWrapper undoImage) {
        this.undoImage = undoImage;
        return this;
    }

    /**
     * Gets whether import artifact's Lifecycle Status and history to the repository.
     *
     * @return true if Lifecycle of artifacts will be imported else false.
     */
    public boolean isLifecycleStatus() {
        return lifecycleStatus;
    }

    /**
     * Sets whether import artifacts Lifecycle Status and history to the repository.
     * This flag can be applied only on new artifacts.
     * In other cases, the Lifecycle state of the artifacts will stay the same.
     *
     * @param lifecycleStatus whether import artifact's Lifecycle Status and history to the repository.
     * @return the command itself.
     */
    public ImportCommand lifecycleStatus(boolean lifecycleStatus) {
        this.lifecycleStatus = lifecycleStatus;
        return this;
    }

    /**
     * Gets the ArtifactDomainStrategy describing how artifact domain ownership is determined.
     *
     * @return the ArtifactDomainStrategy.
     */
    public ArtifactDomainStrategy getDomainStrategy() {
        return domainStrategy;
    }

    /**
     * Sets the ArtifactDomainStrategy describing how artifact domain ownership is determined.
     *
     * @param domainStrategy the ArtifactDomainStrategy.
     * @return the command itself.
     */
    public ImportCommand domainStrategy(ArtifactDomainStrategy domainStrategy) {
        // Null is rejected with IllegalArgumentException, so WORKING_FOR_NEW or a caller's choice
        // is always present.
        Validate.notNull(domainStrategy);
        this.domainStrategy = domainStrategy;
        return this;
    }

    @Override
    public ArchiveOperation getArchiveOperation() {
        // Always IMPORT. UndoCommand shares the base class and returns UNDO instead, which is how
        // the two are told apart.
        return ArchiveOperation.IMPORT;
    }

    /**
     * Returns whether the default access rights will be imported.
     *
     * @return true is import of default access rights is enabled, false otherwise
     */
    public boolean isDefaultAccessRights() {
        return defaultAccessRights;
    }

    /**
     * Sets whether default access rights will be imported.
     *
     * @param defaultAccessRights set enabling of import default access rights
     * @return the command itself.
     */
    public ImportCommand defaultAccessRights(boolean defaultAccessRights) {
        // Independent of artifactAccessRights; each flag is stored and read on its own.
        this.defaultAccessRights = defaultAccessRights;
        return this;
    }

    /**
     * Returns whether the default domain and configuration as defined in governance profile will be imported.
     * Those rights properties are specified by governance profile.
     *
     * @return true if domain and rights properties will be imported, otherwise false
     */
    public boolean isDomainConfiguration() {
        return domainConfiguration;
    }

    /**
     * Sets whether the default domain and configuration as defined in governance profile will be imported
     * Those rights properties are specified by governance profile.
     *
     * @param domainConfiguration specify whether the domain and configuration properties will be imported
     * @return the command itself.
     */
    public ImportCommand domainConfiguration(boolean domainConfiguration) {
        this.domainConfiguration = domainConfiguration;
        return this;
    }

    /**
     * Returns whether the Policies will be imported into Registry Repository
     *
     * @return true if policies will be imported, false otherwise
     */
    public boolean isPolicies() {
        return policies;
    }

    /**
     * Sets enabling of importing policies into the Registry Repository
     *
     * @param policies flag for enabling import policies into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand policies(boolean policies) {
        this.policies = policies;
        return this;
    }

    /**
     * Returns whether the artifacts will be imported into Registry Repository
     *
     * @return true is import artifacts is enabled, false otherwise
     */
    public boolean isRegistryArtifacts() {
        return registryArtifacts;
    }

    /**
     * Sets enabling of importing  artifacts into the Registry Repository
     *
     * @param registryArtifacts flag for enabling import artifacts into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand registryArtifacts(boolean registryArtifacts) {
        this.registryArtifacts = registryArtifacts;
        return this;
    }

    /**
     * Returns whether the roles will be imported into Registry Repository
     *
     * @return true if roles will be imported, false otherwise
     */
    public boolean isRoles() {
        return roles;
    }

    /**
     * Sets enabling of importing roles into the Registry Repository
     *
     * @param roles flag for enabling import roles into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand roles(boolean roles) {
        // Independent of usersGroupsRoles; turning one off leaves the other unchanged.
        this.roles = roles;
        return this;
    }

    /**
     * Returns whether the taxonomies will be imported into Registry Repository
     *
     * @return true if taxonomies will be imported, false otherwise
     */
    public boolean isTaxonomies() {
        return taxonomies;
    }

    /**
     * Sets enabling of importing taxonomies into the Registry Repository
     *
     * @param taxonomies flag for enabling import taxonomies into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand taxonomies(boolean taxonomies) {
        this.taxonomies = taxonomies;
        return this;
    }

    /**
     * Returns whether the users and groups will be imported into Registry Repository
     *
     * @return true if users and groups will be imported, false otherwise
     */
    public boolean isUsersGroupsRoles() {
        return usersGroupsRoles;
    }

    /**
     * Sets enabling of importing users and groups into the Registry Repository
     *
     * @param usersGroupsRoles flag for enabling import users and groups into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand usersGroupsRoles(boolean usersGroupsRoles) {
        this.usersGroupsRoles = usersGroupsRoles;
        return this;
    }

    /**
     * Returns whether the access rights for artifacts will be imported.
     *
     * @return the flag
     */
    public boolean isArtifactAccessRights() {
        return artifactAccessRights;
    }

    /**
     * Sets enabling of importing access rights for artifacts.
     *
     * @param artifactAccessRights flag for enabling import access rights for artifacts into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand artifactAccessRights(boolean artifactAccessRights) {
        // Independent of defaultAccessRights; both default to true.
        this.artifactAccessRights = artifactAccessRights;
        return this;
    }

    /**
     * Returns whether the Governance Processes will be imported into Registry Repository.
     *
     * @return the flag
     */
    public boolean isGovernanceProcesses() {
        return governanceProcesses;
    }

    /**
     * Sets enabling of importing Governance Processes into the Registry Repository.
     *
     * @param governanceProcesses flag for enabling import Governance Processes into the Registry Repository
     * @return the command itself.
     */
    public ImportCommand governanceProcesses(boolean governanceProcesses) {
        this.governanceProcesses = governanceProcesses;
        return this;
    }
}
