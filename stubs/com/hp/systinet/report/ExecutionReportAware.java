// Stand-in for the maker's report library: a service that fills the report its caller hands in.
package com.hp.systinet.report;

/**
 * A service that adds its items to the report handed in.
 */
public interface ExecutionReportAware<T extends ExecutionReport> {

    void setExecutionReport(T report);
}
