/*
 * Data holder for one media-store image: its id, file URLs and source content URI.
 */
package com.telvimex.casino.imagepicker;

import android.net.Uri;

public class PhotoAlbumObject {
    public String fullUrl;
    public String thumbnailUrl;
    public String absoluteFullUrl;
    public String photoId;
    public Uri storageUri;
}
