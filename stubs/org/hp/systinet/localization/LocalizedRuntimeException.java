// Stand-in for the maker's localization library: an unchecked exception with a localizable message.
package org.hp.systinet.localization;

import java.util.Locale;

/**
 * An unchecked exception whose message is an {@link L10n} in the default locale.
 */
public class LocalizedRuntimeException extends RuntimeException {
    private final transient L10n l10n;

    public LocalizedRuntimeException(L10n l10n) {
        this.l10n = l10n;
    }

    public LocalizedRuntimeException(L10n l10n, Throwable cause) {
        super(cause);
        this.l10n = l10n;
    }

    @Override
    public String getMessage() {
        return l10n.getMessage(Locale.getDefault());
    }
}
