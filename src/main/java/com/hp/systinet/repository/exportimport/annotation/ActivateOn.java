package com.hp.systinet.repository.exportimport.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Activates spring beans on importer phase. One organizer bean (marked by {@link ImportCoordinator}) is marked by this
 * annotation with specific files set, other beans (listeners, etc) use simple @Autowired annotation.
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ActivateOn {
    /**
     * Empty by default, so a use that sets no files carries no file names in this qualifier.
     */
    String[] files() default {};

    //handle only undo image
    boolean onlyWithUndoImage() default false;
}
