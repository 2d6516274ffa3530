// Stand-in for the maker's image library: a directory of an archive image and the files under it.
package com.hp.systinet.soa.image;

import java.io.InputStream;
import java.util.Set;

/**
 * A directory of an archive image.
 */
public interface ImageEntryDirectory {

    /**
     * The directory's path in the image, its segments joined with '/'.
     */
    String getPath();

    /**
     * The names of the files under the directory, relative to it, sub-paths joined with '/'.
     */
    Set<String> getFileNames();

    /**
     * The content of the named file, or null where there is none.
     */
    InputStream getFile(String name);
}
