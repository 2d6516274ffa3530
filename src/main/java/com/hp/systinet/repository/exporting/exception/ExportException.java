/*
 * Common parent of the export exceptions, such as the abort and missing-archive ones; each
 * constructor passes a localized message straight to LocalizedRuntimeException.
 */
package com.hp.systinet.repository.exporting.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

/**
 * The super class of export exceptions.
 */
public class ExportException extends LocalizedRuntimeException {

    /**
     * This form keeps the underlying failure attached as the cause.
     */
    public ExportException(L10n msg, Throwable cause) {
        super(msg, cause);
    }

    public ExportException(L10n msg) {
        super(msg);
    }
}
