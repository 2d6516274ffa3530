package com.hp.systinet.repository.exportimport.progress;

/**
 * Generic representation of information delivered to report progress of Export or Import
 */
public interface ProgressInfo {

}
