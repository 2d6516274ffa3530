// Stand-in for the maker's report library: the base of report items.
package com.hp.systinet.report;

/**
 * An item of an {@link ExecutionReport}.
 */
public abstract class ExecutionReportItemBase {
}
