/*
 * Signals an aborted import; it has no cause and always carries the localized message key
 * "import.aborted".
 */
package com.hp.systinet.repository.importing.exception;

import com.hp.systinet.repository.exportimport.l10n.ExportImportL10n;

/**
 * The import has been aborted.
 */
public class ImportAbortedException extends ImportException {

    public ImportAbortedException() {
        super(new ExportImportL10n("import.aborted"));
    }
}
