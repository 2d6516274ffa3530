package com.hp.systinet.repository.exportimport.archive;

/**
 * Archive manipulation general constants.
 */
public interface ArchiveConstants {

    /**
     * Directory in which are placed header files.
     */
    public static final String[] HEADER_DIR = { "META-INF" };

    /**
     * Directory in which are placed footer files.
     */
    public static final String[] FOOTER_DIR = { "META-INF" };
    /**
     * Repository directory.
     */
    public static final String[] REPOSITORY_DIR = { "repository" };

    /**
     * Path given as separate segments: the first matches REPOSITORY_DIR and the last equals
     * USERS_DIR. Changing one of these means changing the others to match.
     */
    public static final String[] USERS_PATH = { "repository", "users" };
    /**
     * Single segment equal to the last element of USERS_PATH. Keep the two in step.
     */
    public static final String USERS_DIR = "users";

    /**
     * Path given as separate segments like USERS_PATH, so the domains directory sits next to the
     * users directory under REPOSITORY_DIR. The first segment must stay equal to REPOSITORY_DIR
     * and the last to DOMAINS_DIR.
     */
    public static final String[] DOMAINS_PATH = { "repository", "domains" };
    /**
     * Single segment equal to the last element of DOMAINS_PATH. Keep the two in step.
     */
    public static final String DOMAINS_DIR = "domains";

    /**
     * Path given as separate segments like USERS_PATH, so the governance processes directory sits next to the users
     * directory under REPOSITORY_DIR. The last segment must stay equal to GOVERNANCE_PROCESSES_DIR.
     */
    public static final String[] GOVERNANCE_PROCESSES_PATH = { "repository", "governanceProcesses" };
    /**
     * Single segment equal to the last element of GOVERNANCE_PROCESSES_PATH. Keep the two in step.
     */
    public static final String GOVERNANCE_PROCESSES_DIR = "governanceProcesses";

    /**
     * The artifact object file.
     */
    public static final String ARTIFACT_XML = "artifact.xml";
    /**
     * The artifact lifecycle file.
     */
    public static final String ARTIFACT_LIFECYCLE = "lifecycle.properties";
    /**
     * Directory with artifact's data.
     */
    public static final String ARTIFACT_DATA = "data";

    /**
     * Security file
     */
    public static final String SECURITY_XML = "security.xml";

    /**
     * Roles file
     */
    public static final String ROLES_XML = "roles.xml";

    /**
     * Roles assignment file
     */
    public static final String ROLES_ASSIGNMENT_XML = "rolesAssignment.xml";

    /**
     * Groups file
     */
    public static final String GROUPS_XML = "groups.xml";
    
    /**
     * Default ACL file
     */
    public static final String DEFAULT_ACL_XML = "defaultAcl.xml";
    
    /**
     * Create permissions file
     */
    public static final String CREATE_ACL_PROPERTIES = "createAcl.properties";

    /**
     * Accounts file
     */
    public static final String ACCOUNTS_XML = "accounts.xml";

    /**
     * Archive checksum &ndash; file in which are placed checksums of other archive files.
     */
    public static final String CHECKSUM = "checksum";

    /**
     * Name for archive manifest.
     */
    public static final String MANIFEST = "manifest";

    /**
     * Name for the lifecycle manifest entry.
     */
    public static final String LIFECYCLE = "lifecycle";

    /**
     * Name for directory with configuration xml files.
     */
    public static final String CONF_DATA_DIR = "data";

    /**
     * Name for directory with configuration data.
     */
    public static final String CONF_DIR = "configuration";

    /**
     * Name for configuration xml file.
     */
    public static final String CONF_XML_FILE = "configuration-properties.xml";

    /**
     * The name for manifest property with the time when the archive has been created.
     */
    public static final String MANIFEST_TIME = "com.hp.systinet.repository.exportimport.archive.creationTime";

    /**
     * The name for manifest property with the repository URL base (URL before ~).
     */
    public static final String MANIFEST_URL = "com.hp.systinet.repository.exportimport.archive.urlBase";

    /**
     * The name for manifest property with the name of the user who has created the archive.
     */
    public static final String MANIFEST_USER = "com.hp.systinet.repository.exportimport.archive.user";

    /**
     * The name for manifest property with the version of the repository server.
     */
    public static final String MANIFEST_PLATFORM_VERSION = "com.hp.systinet.repository.exportimport.archive.platformVersion";

    /**
     * The name for manifest property with the name of the repository server.
     */
    public static final String MANIFEST_PRODUCT_NAME = "com.hp.systinet.repository.exportimport.archive.productName";

    /**
     * The name for manifest property with the repository build time.
     */
    public static final String MANIFEST_BUILD_TIME = "com.hp.systinet.repository.exportimport.archive.buildTime";

    /**
     * The name for manifest property containing URL of the archive.
     */
    public static final String MANIFEST_ARCHIVE_URL = "com.hp.systinet.repository.exportimport.archive.archiveUrl";

    /**
     * The name for manifest property containing archive image version.
     */
    public static final String MANIFEST_IMAGE_VERSION = "com.hp.systinet.repository.exportimport.archive.imageVersion";

    /**
     * The current version of the archive image.
     */
    public static final String MANIFEST_IMAGE_VERSION_VAL = "0.1";

    /**
     * The name for the user property containing the repository name.
     */
    public static final String MANIFEST_REPOSITORY_NAME = "com.hp.systinet.repository.exportimport.archive.repositoryName";
    
    /**
     * The name of the property containing groups information.
     */
    public static final String USER_GROUPS = "com.hp.systinet.repository.exportimport.user.groups";
    /**
     * The name of the property containing roles information.
     */
    public static final String USER_ROLES = "com.hp.systinet.repository.exportimport.user.roles";

    /**
     * Name of the key roles containing state taxonomy uri properties.
     */
    public static final String LFC_STATE_TAXONOMY = "com.hp.systinet.repository.exportimport.lifecycle.state.taxonomyUri";
    /**
     * Name of the key roles containing state root property.
     */
    public static final String LFC_STATE_ROOT = "com.hp.systinet.repository.exportimport.lifecycle.state.isRoot";
    /**
     * Name of the key roles containing state name.
     */
    public static final String LFC_STATE_NAME = "com.hp.systinet.repository.exportimport.lifecycle.state.name";
    /**
     * Name of the key roles containing state value.
     */
    public static final String LFC_STATE_VAL = "com.hp.systinet.repository.exportimport.lifecycle.state.value";

    /**
     * UUID of the imported governance process.
     */
    public static final String LFC_GP_UUID = "com.hp.systinet.repository.exportimport.lifecycle.governance.process.gpUuid";

    /**
     * Flag identifying whether state is an approved state of a governance process.
     */
    public static final String LFC_STATE_APPROVED = "com.hp.systinet.repository.exportimport.lifecycle.governance.state.isApproved";

    /**
     * Content type for zip archives.
     */
    public static final String ZIP_CONTENT = "application/zip";

    /**
     * Name of property of the current exported artifact.
     */
    public final static String REPORT_ARTIFACT = "com.hp.systinet.repository.exportimport.report.reportArtifact";

    /**
     * Name of the context property with the running command.
     */
    public final static String CONTEXT_COMMAND = "com.hp.systinet.repository.exportimport.context.command";
}
