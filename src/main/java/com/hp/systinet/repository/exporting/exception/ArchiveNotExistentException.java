package com.hp.systinet.repository.exporting.exception;

import org.hp.systinet.localization.L10n;

/**
 * Exception for the case the image doesn't exist.
 */
public class ArchiveNotExistentException extends ExportException {

    /**
     * Carries only a localized message; this exception never attaches a cause.
     */
    public ArchiveNotExistentException(L10n msg) {
        super(msg);
    }
}
