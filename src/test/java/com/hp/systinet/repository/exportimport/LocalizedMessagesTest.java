/*
 * Checks that the export and import abort exceptions, built with no arguments, carry the exact
 * bundle text, so rewording either bundle entry breaks this test.
 */
package com.hp.systinet.repository.exportimport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.systinet.repository.exporting.exception.ExportAbortedException;
import com.hp.systinet.repository.importing.exception.ImportAbortedException;

import org.junit.jupiter.api.Test;

/**
 * The exceptions' messages come from the ExportImportMessages bundle.
 */
class LocalizedMessagesTest {

    @Test
    void abortedExceptionsCarryTheBundleText() {
        assertEquals("The export has been aborted.", new ExportAbortedException().getMessage());
        assertEquals("The import has been aborted.", new ImportAbortedException().getMessage());
    }
}
