package com.hp.systinet.repository.exporting.wrapper.factory;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.exporting.wrapper.ArchiveFormat;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

/**
 * Factory creating image wrappers.
 */
public interface ImageWrapperFactory {

    /**
     * Creates an image wrapper for the destination archive file.
     *
     * @param format      the archive format
     * @param imageName   the name of the image archive file
     * @return the created imageWrapper
     */
    @NotNull
    ImageWrapper createImageWrapper(@NotNull ArchiveFormat format, @NotNull String imageName);
}
