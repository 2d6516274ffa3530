package com.hp.systinet.repository.exporting.service;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.report.ExecutionReport;
import com.hp.systinet.report.ExecutionReportAware;
import com.hp.systinet.repository.exporting.command.ExportCommand;

/**
 * The service to create an archive with the contents of the Registry Repository.
 */
public interface ExportService extends ExecutionReportAware<ExecutionReport> {

    /**
     * The name callers use to find this service. Changing the string breaks any lookup that relies
     * on it.
     */
    String BEAN_ID = "export.exportService";

    /**
     * Create the archive containing a Registry Repository snapshot.
     *
     * @param command the command describing export context.
     */
    void createArchive(@NotNull ExportCommand command);

    /**
     * Abort the running export
     */
    void abortExport();

}
