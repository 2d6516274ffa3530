/*
 * Signals an aborted export; it has no cause and always carries the localized message key
 * "export.aborted".
 */
package com.hp.systinet.repository.exporting.exception;

import com.hp.systinet.repository.exportimport.l10n.ExportImportL10n;

/**
 * The export has been aborted.
 */
public class ExportAbortedException extends ExportException {

    public ExportAbortedException() {
        super(new ExportImportL10n("export.aborted"));
    }
}
