package com.hp.systinet.repository.exporting.wrapper;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.concurrency.ThreadSafe;

import java.io.InputStream;

/**
 * Holds the InputStream with the data image.
 */
@ThreadSafe
public interface ImageWrapper {

    /**
     * The enumeration of all possible statuses of ImageWrapper.
     */
    enum Status {
        /**
         * This interface enforces no order between these states. Transitions are left to
         * implementations, so callers should not assume one state follows another.
         */
        FRESH,
        RUNNING,
        EXPORTED,
        ABORTED,
        RELEASED,
        ERROR
    }

    /**
     * Destroy the instance (attempt to close the InputStream and delete temporary files).
     */
    void release();

    /**
     * Returns the image InputStream.
     *
     * @return the image InputStream.
     */
    @NotNull
    InputStream getInputStream();

    /**
     * Returns the image Status.
     *
     * @return the Status.
     */
    @NotNull
    Status getStatus();

    /**
     * Return the name of the destination Registry Repository snapshot.
     *
     * @return the name.
     */
    @NotNull
    String getImageName();

}
