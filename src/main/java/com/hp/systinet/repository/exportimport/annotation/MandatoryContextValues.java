/*
 * Declares a method annotation, kept at runtime and usable as a Spring qualifier, that carries a
 * required list of strings.
 */
package com.hp.systinet.repository.exportimport.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Qualifier;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface MandatoryContextValues {

	/**
	 * With no default, every use of the annotation must supply this array, even if it is empty.
	 */
	public String[] value();
}
