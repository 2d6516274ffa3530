/*
 * Progress record built on ExecutionReportItemBase. It is a mutable bean naming the archive item,
 * operation, result status, severity, resource, domain, owner and category of one processed entry,
 * and it is timestamped when it is created. Every field but resourceId and category starts with a
 * default, so a record left unset reports a created artifact import at INFO level in the top-level
 * domain.
 */
package com.hp.systinet.repository.exportimport.progress;

import com.hp.systinet.report.ExecutionReportItemBase;
import com.hp.systinet.repository.exportimport.archive.ArchiveOperation;

import java.util.Date;

/**
 * Progress info implemented via ExecutionReportItem
 *
 */
public class ReportProgressInfo extends ExecutionReportItemBase implements ProgressInfo{
    public enum ArchiveItem {
        DOMAIN_CONFIGURATION, USER_CONFIGURATION, CONFIGURATION_PROPERTY,
        ARTIFACT, USER_ARTIFACT, DOMAIN_ARTIFACT,
        ROLES, ACCOUNTS, DEFAULT_ACL, GROUPS,
        GOVERNANCE_PROCESS, UNKNOWN
    }

    public enum Severity{
        INFO, WARNING, ERROR, FATAL
    }
    
    /**
     * The defaults IMPORT, ARTIFACT, INFO and CREATED hold until setters change them. Severity is
     * set on its own and is not derived from ResultStatus.getDefaultSeverity in this class.
     */
    private ArchiveOperation archiveOperation = ArchiveOperation.IMPORT;
    private ArchiveItem archiveItem = ArchiveItem.ARTIFACT;
    private Severity severity = Severity.INFO;
    private ResultStatus resultStatus = ResultStatus.CREATED;
    private String resourceId;
    /**
     * Stored as epoch milliseconds taken when the object is constructed, not when it is reported.
     */
    private long processingTime = System.currentTimeMillis();
    private String domainId = "topLevelDomain";
    private String owner= "systinet:admin";
    private String category;

    public void setArchiveItem(ArchiveItem archiveItem) {
        this.archiveItem = archiveItem;
    }

    public void setArchiveOperation(ArchiveOperation archiveOperation) {
        this.archiveOperation = archiveOperation;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResultStatus(ResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public ArchiveItem getArchiveItem() {
        return archiveItem;
    }

    public ArchiveOperation getArchiveOperation() {
        return archiveOperation;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Severity getSeverity() {
        return severity;
    }

    public ResultStatus getResultStatus() {
        return resultStatus;
    }

    /**
     * Builds a new Date on every call, so callers cannot change the stored time through the
     * returned object.
     */
    public Date getProcessingTime() {
        return new Date(processingTime);
    }

    /**
     * A null time throws NullPointerException, because getTime is called on it directly.
     */
    public void setProcessingTime(Date time) {
        processingTime = time.getTime();
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
