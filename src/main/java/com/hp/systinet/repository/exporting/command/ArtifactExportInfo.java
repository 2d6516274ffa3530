/*
 * Per-artifact export request: a fixed UUID plus mutable lastApproved and timeSlice options.
 * Equality and hash code use only the UUID, so in a set two requests for one artifact with
 * different options count as one.
 */
package com.hp.systinet.repository.exporting.command;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Date;

public class ArtifactExportInfo {
    private final Uuid uuid;
    private boolean lastApproved = false;
    private Date timeSlice = null;

    public ArtifactExportInfo(Uuid uuid) {
        this.uuid = uuid;
    }

    public boolean isLastApproved() {
        return lastApproved;
    }

    public void setLastApproved(boolean lastApproved) {
        this.lastApproved = lastApproved;
    }

    public Uuid getUuid() {
        return uuid;
    }

    public Date getTimeSlice() {
        return timeSlice;
    }

    public void setTimeSlice(Date timeSlice) {
        this.timeSlice = timeSlice;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ArtifactExportInfo other = (ArtifactExportInfo) obj;
        // The same reference, including both being null, counts as equal. Otherwise the UUIDs must
        // be non-null and equal.
        if (this.uuid != other.uuid && (this.uuid == null || !this.uuid.equals(other.uuid))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Example: a null uuid gives 83 * 3 + 0 = 249.
        hash = 83 * hash + (this.uuid != null ? this.uuid.hashCode() : 0);
        return hash;
    }
}
