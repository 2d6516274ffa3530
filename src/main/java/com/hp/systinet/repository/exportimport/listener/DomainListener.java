/*
 * Listener callback that receives the archive visitor and a domain name.
 */
package com.hp.systinet.repository.exportimport.listener;

import com.hp.systinet.annotation.NotNull;

public interface DomainListener extends EventListener {

    void onDomain(@NotNull ArchiveVisitor archiveVisitor, @NotNull String domainName);

}
