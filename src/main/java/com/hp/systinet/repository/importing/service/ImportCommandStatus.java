package com.hp.systinet.repository.importing.service;

import com.hp.systinet.annotation.concurrency.ThreadSafe;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

import org.apache.commons.lang.Validate;

/**
 * The object is responsible for sharing ImportCommand status between its creator and ImportAlgorithm.
 */
@ThreadSafe
public class ImportCommandStatus {

    /**
     * Enumeration of possible states of the command lifecycle.
     */
    public enum Status {
        /**
         * The command is fresh and not started yet.
         */
        FRESH,
        /**
         * The command has been successfully executed.
         */
        IMPORTED,
        /**
         * The command execution has been aborted.
         */
        ABORTED
    }

    /**
     * Starts FRESH. setStatus rejects null with IllegalArgumentException, so getStatus never
     * returns null.
     */
    private volatile Status status = Status.FRESH;
    /**
     * Separate from ImportCommand's undoImage field; setting one never changes the other.
     */
    private volatile ImageWrapper undoImage;
    /**
     * Package-private, so only code in this package can change the counters. Volatile makes each
     * written value visible to getErrorNumber and getWarningNumber callers.
     */
    volatile int errorNumber = 0;
    volatile int warningNumber = 0;

    public ImportCommandStatus() {
    }

    /**
     * Returns the command current status.
     *
     * @return the status of command.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the status for the command.
     *
     * @param status the new status of command.
     */
    public void setStatus(Status status) {
        Validate.notNull(status, "status==null");
        this.status = status;
    }

    /**
     * Returns the undo image wrapper.
     *
     * @return the undo image or null if no undo image  present.
     */
    public ImageWrapper getUndoImage() {
        return undoImage;
    }

    /**
     * Sets the undo image wrapper.
     *
     * @param undoImage the undo image wrapper.
     */
    public void setUndoImage(ImageWrapper undoImage) {
        this.undoImage = undoImage;
    }

    /**
     * Returns the number of logged error messages
     * @return number of error messages
     */
    public int getErrorNumber() {
        return errorNumber;
    }

    /**
     * Returns the number of logged warning messages
     * @return number of warning messages
     */
    public int getWarningNumber() {
        return warningNumber;
    }
}
