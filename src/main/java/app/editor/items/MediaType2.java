/*
 * Names the two media kinds a MediaItem holds: IMAGE and VIDEO.
 */
package app.editor.items;

public enum MediaType2 { IMAGE, VIDEO }
