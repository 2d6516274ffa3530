/*
 * Kinds of export archive, each fixed by one ExportCommand subclass constructor.
 */
package com.hp.systinet.repository.exporting;

public enum ArchiveType {
    ARTIFACT, DOMAIN, GOVERNANCE_PROCESS
    
}
