// Stand-in for the maker's localization library: a message key with its arguments, resolved in a bundle.
package org.hp.systinet.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A localizable message: the key of a bundle's text and the arguments that it is formatted with.
 */
public abstract class L10n {
    private final String key;
    private final Object[] arguments;

    public L10n(String key) {
        this(key, new Object[0]);
    }

    public L10n(String key, Object... arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    protected abstract ResourceBundle getBundle(Locale locale);

    /**
     * The bundle's text for the key in the locale, formatted with the arguments.
     */
    public String getMessage(Locale locale) {
        return new MessageFormat(getBundle(locale).getString(key), locale).format(arguments);
    }
}
