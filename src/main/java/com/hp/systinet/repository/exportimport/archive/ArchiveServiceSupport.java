package com.hp.systinet.repository.exportimport.archive;

import com.hp.systinet.report.ExecutionReport;
import com.hp.systinet.report.ExecutionReportAware;
import com.hp.systinet.report.ExecutionReportItemBase;
import com.hp.systinet.repository.exportimport.progress.ProgressInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The part that the export and import services share: the listener beans, the execution report and the running
 * operations to abort.
 */
public abstract class ArchiveServiceSupport implements ExecutionReportAware<ExecutionReport> {
    private final Set<DefaultArchiveVisitor> running = ConcurrentHashMap.newKeySet();
    private volatile ExecutionReport executionReport;
    @Autowired
    private ListableBeanFactory beanFactory;

    @Override
    public void setExecutionReport(ExecutionReport executionReport) {
        this.executionReport = executionReport;
    }

    protected ListableBeanFactory getBeanFactory() {
        return beanFactory;
    }

    /**
     * Runs the steps with the visitor, which can be aborted meanwhile.
     */
    protected void execute(DefaultArchiveVisitor visitor, Runnable steps) {
        running.add(visitor);
        try {
            visitor.run(steps);
        } finally {
            running.remove(visitor);
        }
    }

    /**
     * Aborts the running operations.
     */
    protected void abortRunning() {
        for (DefaultArchiveVisitor visitor : running) {
            visitor.abort();
        }
    }

    /**
     * Adds a report item to the execution report, if one is set.
     */
    protected void report(ProgressInfo progressInfo) {
        ExecutionReport report = executionReport;
        if (report != null && progressInfo instanceof ExecutionReportItemBase) {
            report.addItem((ExecutionReportItemBase) progressInfo);
        }
    }
}
