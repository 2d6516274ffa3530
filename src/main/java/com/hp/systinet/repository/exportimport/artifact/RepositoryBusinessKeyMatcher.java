package com.hp.systinet.repository.exportimport.artifact;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.sdm.ArtifactBase;

import org.apache.commons.lang.Validate;

/**
 * This interface is used to determine if an artifact already exists in repository and should be used again. This
 * resolver is used to determine artifact's "business key" which must have the unique value.
 * 
 */
public interface RepositoryBusinessKeyMatcher {

    /**
     * Each action tells the caller what to do next; only TWIN_FOUND comes with an artifact.
     */
    public enum TodoAction {
        RETURN_NULL, CONTINUE, TWIN_FOUND;
    }

    /**
     * Immutable pair of the action and, for TWIN_FOUND, the artifact that was found. Both fields
     * are final and set once in the constructor.
     */
    public class FetchResult {
        private final TodoAction todoAction;
        private final ArtifactBase artifactBase;

        /**
         * Initializes object inner state.
         * 
         * @param todoAction
         *            the action which has to be performed afterwards. See {@link TodoAction} values and their meaning.
         * @param artifactBase
         *            the twin of <tt>exportedArtifact</tt>. The value must be not <tt>null</tt> only in case the
         *            <tt>todoAction</tt> is {@link TodoAction#TWIN_FOUND} &ndash; otherwise this parameter is not taken
         *            into account. Must not be <tt>null</tt> in case <tt>todoAction</tt> equals
         *            {@link TodoAction#TWIN_FOUND}.
         * @throws IllegalArgumentException
         *             In case <tt>todoAction</tt> is <tt>null</tt> or in case <tt>todoAction</tt> equals
         *             {@link TodoAction#TWIN_FOUND} while <tt>artifactBase</tt> equals <tt>null</tt>.
         * @postcondition Object properties <tt>todoAction</tt> and <tt>artifactBase</tt> are initialized with the
         *                passed values.
         */
        public FetchResult(@NotNull TodoAction todoAction, ArtifactBase artifactBase) {
            // A null action is rejected with an IllegalArgumentException before any field is set.
            Validate.notNull(todoAction, "todoAction==null");
            // The check reads as "TWIN_FOUND implies a non-null artifact". Every other action
            // accepts null or a non-null artifact alike. For example, (TWIN_FOUND, null) fails,
            // while (CONTINUE, null) and (RETURN_NULL, artifact) both pass.
            Validate.isTrue((TodoAction.TWIN_FOUND != todoAction) || (artifactBase != null), "artifactBase==null");
            this.todoAction = todoAction;
            this.artifactBase = artifactBase;
        }

        /**
         * Initializes object inner state.
         * 
         * @param todoAction
         *            the action which has to be performed afterwards. See {@link TodoAction} values and their meaning.
         * @throws IllegalArgumentException
         *             In case <tt>todoAction</tt> is <tt>null</tt> or in case <tt>todoAction</tt> equals
         *             {@link TodoAction#TWIN_FOUND} while <tt>artifactBase</tt> equals <tt>null</tt>.
         * @postcondition Object properties <tt>todoAction</tt> and <tt>artifactBase</tt> are initialized with the
         *                passed values.
         */
        public FetchResult(@NotNull TodoAction todoAction) {
            // Always passes null, so calling this with TWIN_FOUND throws an
            // IllegalArgumentException from the check in the two-argument constructor.
            this(todoAction, null);
        }

        /**
         * Returns the twin of <tt>exportedArtifact</tt>. The value is not <tt>null</tt> only in case the returned
         * <tt>todoAction</tt> is {@link TodoAction#TWIN_FOUND}.
         * 
         * @return The twin of <tt>exportedArtifact</tt>. The value may be <tt>null</tt>.
         */
        public ArtifactBase getArtifactBase() {
            // Returns exactly what was passed to the constructor. A result with another action
            // keeps any non-null artifact it was given.
            return artifactBase;
        }

        /**
         * Returns the action which has to be performed afterwards. See {@link TodoAction} values and their meaning.
         * 
         * @return The action which has to be performed afterwards. May not be <tt>null</tt>.
         */
        public TodoAction getTodoAction() {
            // Never null, because the constructor rejects a null action.
            return todoAction;
        }

    }

    /**
     * Returns twin of given artifact, if any.
     * 
     * @param exportedArtifact
     *            the exported artifact for what twin is requested. May not be <tt>null</tt>.
     * @return {@link FetchResult} object containing decision for further steps.
     * @throws IllegalArgumentException
     *             In case <tt>exportedArtifact</tt> is <tt>null</tt>.
     */
    @NotNull
    FetchResult resolveTwin(@NotNull ArtifactBase exportedArtifact);

}
