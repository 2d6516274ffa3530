// Stand-in for the repository's data model library: the unique identifier of an artifact, a user or a process.
package com.hp.systinet.repository.sdm.properties;

import org.apache.commons.lang.Validate;

/**
 * Identifier kept as its string value; two identifiers are equal when their values are.
 */
public final class Uuid {
    private final String value;

    public Uuid(String value) {
        Validate.notNull(value, "value==null");
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Uuid && value.equals(((Uuid) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
