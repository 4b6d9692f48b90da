// Stand-in for laojiang ImagePickers' ImagePickType.
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    /** Take one photo with the camera. */
    ONLY_CAMERA,
    /** Pick several items from the grid. */
    MUTIL
}
