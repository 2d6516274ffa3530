/*
 * Common parent of the import exceptions, such as the abort and invalid-archive ones; each
 * constructor passes a localized message straight to LocalizedRuntimeException.
 */
package com.hp.systinet.repository.importing.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

/**
 * The super class of import exceptions.
 */
public class ImportException extends LocalizedRuntimeException {

    /**
     * This form keeps the underlying failure attached as the cause.
     */
    public ImportException(L10n msg, Throwable cause) {
        super(msg, cause);
    }

    public ImportException(L10n msg) {
        super(msg);
    }
}
