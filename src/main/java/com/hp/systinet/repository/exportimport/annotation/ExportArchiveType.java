package com.hp.systinet.repository.exportimport.annotation;

import com.hp.systinet.repository.exporting.ArchiveType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Annotation marks repository artifacts and specifies for what the artifact is exported.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ExportArchiveType {

    /**
     * The archive type for which a marked type is exported.
     */
    ArchiveType[] value() default { ArchiveType.ARTIFACT };

}
