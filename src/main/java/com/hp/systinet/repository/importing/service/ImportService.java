package com.hp.systinet.repository.importing.service;

import com.hp.systinet.report.ExecutionReport;
import com.hp.systinet.report.ExecutionReportAware;

/**
 * The service to import an archive into the Registry Repository.
 */
public interface ImportService extends ExecutionReportAware<ExecutionReport> {

    /**
     * Imports the snapshot into the Registry Repository.
     *
     * @param command the command describing import context.
     */
    void importArchive(ImageAwareCommand command);

    /**
     * Abort the running import
     */
    void abortImport();
}
