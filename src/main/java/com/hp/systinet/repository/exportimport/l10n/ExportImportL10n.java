/*
 * Localized export/import message: each instance carries a message key and optional arguments
 * handed to L10n, and getBundle resolves them against the ExportImportMessages bundle for the
 * requested locale.
 */
package com.hp.systinet.repository.exportimport.l10n;

import com.hp.systinet.annotation.NotNull;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

/**
 * Exporting option isssues localization.
 */
public class ExportImportL10n extends L10n {
    private static final String BUNDLE_NAME = "com.hp.systinet.repository.exportimport.l10n.ExportImportMessages";

	public ExportImportL10n(@NotNull String key){
		super(key);
	}
	
	public ExportImportL10n(@NotNull String key, @NotNull Object ... arguments){
		super(key, arguments);
	}


	@Override
    protected ResourceBundle getBundle(Locale locale) {
		
		// ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
		// name can be found.
		return ResourceBundle.getBundle(BUNDLE_NAME,locale);
	}

}
