package com.hp.systinet.repository.exportimport.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * This annotation marks a listener that is triggered by {@link LifecycleEvent}. The lifecycle listener contains
 * callbacks that are used for manipulation with an artifact when it is exported, imported or undone. The listener bean
 * must reference {@link ExportListener} to be notified about artifact lifecycle events. The supported events are:
 * <ul>
 * <li>{@link LifecycleEvent#exporting(com.hp.systinet.repository.sdm.ArtifactBase, org.springframework.core.io.Resource)}
 * </li>
 * <li>{@link LifecycleEvent#exported(com.hp.systinet.repository.exportimport.RepositoryImportExport.ExportOutput)}</li>
 * <li>{@link LifecycleEvent#importing(com.hp.systinet.repository.sdm.ArtifactBase)}</li>
 * <li>{@link LifecycleEvent#imported(com.hp.systinet.repository.exportimport.RepositoryImportExport.ImportOutput, com.hp.systinet.repository.exportimport.converter.SdmReferent[])}
 * </li>
 * <li>{@link LifecycleEvent#imported(com.hp.systinet.repository.exportimport.RepositoryImportExport.ImportOutput, com.hp.systinet.repository.exportimport.converter.SdmReferent[], java.util.Map)}</li>
 * <li>{@link LifecycleEvent#undoing(com.hp.systinet.repository.sdm.ArtifactBase, org.springframework.core.io.Resource)}
 * </li>
 * <li>{@link LifecycleEvent#undone(com.hp.systinet.repository.exportimport.RepositoryImportExport.ExportOutput, com.hp.systinet.repository.sdm.ArtifactBase)}
 * </li>
 * </ul>
 * 
 */
@Target( { ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ExportListener {
}
