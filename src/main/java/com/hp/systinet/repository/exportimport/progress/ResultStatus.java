/*
 * Outcomes an export or import item can end with. Each constant overrides getDefaultSeverity to
 * suggest a severity: ERROR for FAILED and INFO for the other four.
 */
package com.hp.systinet.repository.exportimport.progress;

/**
 * Result Status of Export or Import
 */
public enum ResultStatus {
    CREATED {
        @Override
        public ReportProgressInfo.Severity getDefaultSeverity(){
            return ReportProgressInfo.Severity.INFO;
        }
    },
    UPDATED {
        @Override
        public ReportProgressInfo.Severity getDefaultSeverity(){
            return ReportProgressInfo.Severity.INFO;
        }
    },
    FAILED {
        @Override
        public ReportProgressInfo.Severity getDefaultSeverity(){
            return ReportProgressInfo.Severity.ERROR;
        }
    },
    SKIPPED {
        @Override
        public ReportProgressInfo.Severity getDefaultSeverity(){
            return ReportProgressInfo.Severity.INFO;
        }
    },
    DELETED {
        @Override
        public ReportProgressInfo.Severity getDefaultSeverity(){
            return ReportProgressInfo.Severity.INFO;
        }
    };

    /**
     * Package-private and abstract, so only code in this package can call it, and any new constant
     * must supply its own body.
     */
    abstract ReportProgressInfo.Severity getDefaultSeverity();
}
