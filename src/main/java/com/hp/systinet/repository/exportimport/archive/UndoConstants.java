package com.hp.systinet.repository.exportimport.archive;

/**
 * All undo info files are built as UNDO_INFO_DIR plus a slash and a file name; for example,
 * ARTIFACT_UNDO_INFO is ".undo-info/artifactUndoInfo.properties". Renaming UNDO_INFO_DIR moves
 * every one of them. UNDO_EXPORTER_ORDER (-10000) is lower than UNDO_IMPORTER_ORDER (0), which
 * matches the rule that the undo exporter comes first. Any new undo order value should keep the
 * exporter below the importer. PROP_GROUP_OPERATION and PROP_ACCOUNT_OPERATION end with a dot,
 * unlike the other property keys here.
 */
public interface UndoConstants {

    /** Importer should be executed after undo exporter */
    public final static int UNDO_IMPORTER_ORDER = 0;
    /** Exporter should be executed as the first one */
    public final static int UNDO_EXPORTER_ORDER = -10000;

    /**
     * Name for directory with undo info.
     */
    public static final String UNDO_INFO_DIR = ".undo-info";

    /**
     * Short version of configuration undo filename. Used for configuration site preprocessing
     */
    public static final String CONFIGURATION_UNDO_INFO_SHORT = "configuration-properties-action-log.xml";

    /**
     * Short version of configuration md5 undo filename. Used for configuration site preprocessing
     */
    public static final String CONFIGURATION_UNDO_INFO_MD5_SHORT = "configuration-properties-md5-log.xml";

    /**
     * Artifact's undo info file.
     */
    public static final String ARTIFACT_UNDO_INFO = UNDO_INFO_DIR + "/artifactUndoInfo.properties";

    /**
     * Domain undo info file.
     */
    public static final String DOMAIN_UNDO_INFO = UNDO_INFO_DIR + "/domainUndoInfo.properties";
    /**
     * Type of the operation with domain.
     */
    public static final String PROP_DOMAIN_OPERATION = "com.hp.systinet.repository.exportimport.archive.domain.domainOperation";
    /**
     * Name of the domain.
     */
    public static final String PROP_DOMAIN_NAME = "com.hp.systinet.repository.exportimport.archive.domain.domainName";
    /**
     * Description of the domain.
     */
    public static final String PROP_DOMAIN_DESCRIPTION = "com.hp.systinet.repository.exportimport.archive.domain.domainDescription";

    /**
     * User undo info file.
     */
    public static final String USER_UNDO_INFO = UNDO_INFO_DIR + "/userUndoInfo.properties";

    /**
     * Artifact's undo governance info file.
     */
    public static final String ARTIFACT_GOVERNANCE_UNDO_INFO = UNDO_INFO_DIR + "/artifactUndoGovernanceInfo.properties";
    /**
     * The last operation performed with an artifact.
     */
    public static final String PROP_ARTIFACT_OPERATION = "com.hp.systinet.repository.exportimport.archive.artifactOperation";

    /**
     * Name for the context property with the list of properties undo info.
     */
    public static final String CONTEXT_ARTIFACT_PROPERTIES = "com.hp.systinet.repository.exportimport.archive.artifactUndoProperties";
    /**
     * Artifact cannot be imported (it does not exists + create is not allowed).
     */
    public static final String PROP_ARTIFACT_IMPORT_FAILED = "com.hp.systinet.repository.exportimport.archive.artifactImportFailed";

    /**
     * Property key that stores an artifact revision in the undo info.
     */
    public static final String PROP_ARTIFACT_REVISION = "com.hp.systinet.repository.exportimport.archive.artifactRevision";

    /**
     * The owner before the change. It is paired with PROP_ARTIFACT_OWNER_TO, so both keys describe
     * one owner change.
     */
    public static final String PROP_ARTIFACT_OWNER_FROM = "com.hp.systinet.repository.exportimport.archive.artifact.owner.change.from";

    /**
     * The owner after the change. It is paired with PROP_ARTIFACT_OWNER_FROM.
     */
    public static final String PROP_ARTIFACT_OWNER_TO = "com.hp.systinet.repository.exportimport.archive.artifact.owner.change.to";
    /**
     * Contains value of the last update before import.
     */
    public static final String PROP_ARTIFACT_UPDATE = "com.hp.systinet.repository.exportimport.archive.artifactLastUpdate";
    /**
     * Tells what is the UUID of user to undo.
     */
    public static final String PROP_USER_UPDATE_UUID = "com.hp.systinet.repository.exportimport.archive.updateUuid";
    /**
     * Tells what is the user revision to undo.
     */
    public static final String PROP_USER_UPDATE_REVISION = "com.hp.systinet.repository.exportimport.archive.updateRevision";

    /**
     * Roles undo info file.
     */
    public static final String ROLES_UNDO_INFO = UNDO_INFO_DIR + "/roles.xml";
    
    /**
     * Default ACL undo info file.
     */
    public static final String DEFAULT_ACL_UNDO_INFO = UNDO_INFO_DIR + "/defaultAcl.xml";
    
    /**
     * Create ACL undo info file.
     */
    public static final String CREATE_ACL_UNDO_INFO = UNDO_INFO_DIR + "/createAcl.properties";

    /**
     * Role assignments undo info file.
     */
    public static final String ROLES_ASSIGNMENT_UNDO_INFO = UNDO_INFO_DIR + "/rolesAssignment.xml";

    /**
     * Configuration undo info file.
     */
    public static final String CONFIGURATION_UNDO_INFO = UNDO_INFO_DIR + "/configuration-properties-action-log.xml";

    /**
     * The file name after the slash repeats CONFIGURATION_UNDO_INFO_MD5_SHORT as a literal.
     * CONFIGURATION_UNDO_INFO likewise repeats CONFIGURATION_UNDO_INFO_SHORT. Change the full and
     * the short name together, or the two will no longer name the same file.
     */
    public static final String CONFIGURATION_UNDO_INFO_MD5 = UNDO_INFO_DIR + "/configuration-properties-md5-log.xml";

    /**
     * Governance JAR undo file.
     */
    public static final String GP_UNDO_INFO = UNDO_INFO_DIR + "/governanceProcess.xml";
    /**
     * Governance props undo file.
     */
    public static final String GP_UNDO_PROPS_INFO = UNDO_INFO_DIR + "/governanceProcess.properties";

    /**
     * Operation which was performed with governance process.
     */
    public static final String PROP_GP_OPERATION = "com.hp.systinet.repository.exportimport.governance.governanceProcessOperation";
    /**
     * UUID of the imported governance process. (Used to synchronize governance props importers with undoable governance
     * process importer)
     */
    public static final String PROP_GP_UUID = "com.hp.systinet.repository.exportimport.governance.governanceProcessUuid";

    /**
     * Operation with group which can be exported.
     */
    public static final String PROP_GROUP_OPERATION = "com.hp.systinet.repository.exportimport.group.operation.";

    /**
     * Operation with account which can be exported.
     */
    public static final String PROP_ACCOUNT_OPERATION = "com.hp.systinet.repository.exportimport.account.operation.";
    /**
     * Name for the context property with List of artifacts containing undoable governance process.
     */
    public static final String CONTEXT_GP_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.governace.processesToBeUndone";

    /**
     * Name for the context property with List of artifacts containing domains with undo info.
     */
    public static final String CONTEXT_DOMAIN_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.domain.domainToBeUndone";

    /**
     * Name for the context property with List of artifacts containing accounts with undo info.
     */
    public static final String CONTEXT_ACCOUNT_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.domain.accountToBeUndone";

    /**
     * Name for the context property with List of artifacts containing groups with undo info.
     */
    public static final String CONTEXT_GROUP_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.domain.groupToBeUndone";

    /**
     * Name for the context property with List of artifacts containing role assignments with undo info.
     */
    public static final String CONTEXT_ROLE_ASSIGNMENT_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.domain.roleAssignmentsToBeUndone";

    /**
     * Name for the context property with List of artifacts containing roles with undo info.
     */
    public static final String CONTEXT_ROLE_TO_BE_UNDONE = "com.hp.systinet.repository.exportimport.domain.roleToBeUndone";

    /**
     * Group undo info file.
     */
    public static final String GROUP_UNDO_INFO = UNDO_INFO_DIR + "/groupUndoInfo.properties";

    /**
     * Account undo info file.
     */
    public static final String ACCOUNT_UNDO_INFO = UNDO_INFO_DIR + "/accountUndoInfo.properties";

}
