/*
 * Checks that a matcher's FetchResult refuses a null action, and refuses TWIN_FOUND when it is
 * built from the action alone with no artifact.
 */
package com.hp.systinet.repository.exportimport.artifact;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.systinet.repository.exportimport.artifact.RepositoryBusinessKeyMatcher.FetchResult;
import com.hp.systinet.repository.exportimport.artifact.RepositoryBusinessKeyMatcher.TodoAction;

import org.junit.jupiter.api.Test;

/**
 * The rules of a matcher's result.
 */
class RepositoryBusinessKeyMatcherTest {

    @Test
    void fetchResultRejectsNullActionAndTwinWithoutArtifact() {
        assertThrows(IllegalArgumentException.class, () -> new FetchResult(null));
        // The one-argument constructor is enough for other actions, but a twin needs its artifact.
        assertThrows(IllegalArgumentException.class, () -> new FetchResult(TodoAction.TWIN_FOUND));
    }
}
