/*
 * Creates a new FileImageWrapper on each call, so every image gets its own temporary file once it
 * is started.
 */
package com.hp.systinet.repository.exporting.wrapper.factory;

import com.hp.systinet.repository.exporting.wrapper.ArchiveFormat;
import com.hp.systinet.repository.exporting.wrapper.FileImageWrapper;
import com.hp.systinet.repository.exporting.wrapper.ImageWrapper;

import org.springframework.stereotype.Component;

/**
 * Factory creating image wrappers backed by temporary files.
 */
@Component
public class FileImageWrapperFactory implements ImageWrapperFactory {

    @Override
    public ImageWrapper createImageWrapper(ArchiveFormat format, String imageName) {
        return new FileImageWrapper(format, imageName);
    }
}
