/*
 * Converts MediaType2 to and from its ordinal held in a nullable Integer, so null stays null in
 * both directions.
 */
package com.quadatro.app.data.local;

import app.editor.items.MediaType2;

public final class MediaTypeConverter {
    public final MediaType2 intToMediaType(Integer number) {
        if (number == null) {
            return null;
        } else {
            return MediaType2.values()[number.intValue()];
        }
    }

    public final Integer mediaTypeToInt(MediaType2 mediaType) {
        return (mediaType != null ? Integer.valueOf(mediaType.ordinal()) : null);
    }
}
