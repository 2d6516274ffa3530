package com.hp.systinet.repository.importing.exception;

import org.hp.systinet.localization.L10n;

/**
 * Exception for the case incorrect archive format is detected.
 */
public class InvalidArchiveException extends ImportException {

    public InvalidArchiveException(L10n msg) {
        // Carries no cause; only the localized message describes the format problem.
        super(msg);
    }
}
