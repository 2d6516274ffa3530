// Stand-in for the maker's report library: the report that a service fills with its items.
package com.hp.systinet.report;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Items reported by a run, in the order added.
 */
public class ExecutionReport {
    private final List<ExecutionReportItemBase> items = new ArrayList<ExecutionReportItemBase>();

    public synchronized void addItem(ExecutionReportItemBase item) {
        Validate.notNull(item, "item==null");
        items.add(item);
    }

    public synchronized List<ExecutionReportItemBase> getItems() {
        return new ArrayList<ExecutionReportItemBase>(items);
    }
}
