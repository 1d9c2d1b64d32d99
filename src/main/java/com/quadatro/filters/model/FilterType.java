/*
 * Lists every image filter and adjustment the app offers. Each constant carries a Gson serialized
 * name, a free flag, a group, a string resource for its label and an index. Every constant is
 * built through the masked constructor, which replaces the arguments flagged in the mask with
 * defaults before the four-argument constructor stores them. canAdjust then splits the constants
 * into those that report true and those that report false.
 */
package com.quadatro.filters.model;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public enum FilterType {
    /**
     * Mask 7 (bits 1, 2 and 4) makes this constant free, puts it in group FILTER, labels it
     * R.string.filter_default and keeps index 0, so the null group passed here is never stored.
     */
    @SerializedName("default_filter") DEFAULT_FILTER(false, null, 0, 0, 7, null),
    /**
     * Mask 5 (bits 1 and 4) keeps the ADJUST group and index 0 but makes the entry free, with the
     * default label.
     */
    @SerializedName("default_adjust") DEFAULT_ADJUST(false, FiltersGroup.ADJUST, 0, 0, 5, null),
    /**
     * Mask 9 (bits 1 and 8) makes these adjust entries free with index 999, while they keep their
     * ADJUST group and their own labels.
     */
    @SerializedName("brightness") BRIGHTNESS_ADJUST(false, FiltersGroup.ADJUST, R.string.brightness, 0, 9, null),
    @SerializedName("contrast") CONTRAST_ADJUST(false, FiltersGroup.ADJUST, R.string.contrast, 0, 9, null),
    @SerializedName("highlight_shadow") HIGHLIGHT_SHADOW_ADJUST(false, FiltersGroup.ADJUST, R.string.highlights, 0, 9, null),
    @SerializedName("saturation") SATURATION_ADJUST(false, FiltersGroup.ADJUST, R.string.saturation, 0, 9, null),
    /**
     * Mask 11 (bits 1, 2 and 8) yields a free FILTER entry with index 999 and its own label.
     */
    @SerializedName("grayscale") GRAYSCALE(false, null, R.string.grayscale, 0, 11, null),
    @SerializedName("blur") BLUR(false, null, R.string.blur, 0, 11, null),
    @SerializedName("invert") INVERT_FILTER(false, null, R.string.invert, 0, 11, null),
    @SerializedName("pixelation") PIXELATION_FILTER(false, null, R.string.pixelate, 0, 11, null),
    @SerializedName("hue") HUE_FILTER(false, null, R.string.hue, 0, 11, null),
    @SerializedName("gamma") GAMMA_FILTER(false, null, R.string.gamma, 0, 11, null),
    @SerializedName("sepia") SEPIA_FILTER(false, null, R.string.sepia, 0, 11, null),
    @SerializedName("sharpen") SHARPEN_FILTER(false, null, R.string.sharpen, 0, 11, null),
    @SerializedName("sobel_edge") SOBEL_EDGE_DETECTION(false, null, R.string.sobel, 0, 11, null),
    @SerializedName("threshold_edge") THRESHOLD_EDGE_DETECTION(false, null, R.string.threshold, 0, 11, null),
    @SerializedName("emboss") EMBOSS_FILTER(false, null, R.string.emboss, 0, 11, null),
    @SerializedName("posterize") POSTERIZE_FILTER(false, null, R.string.posterize, 0, 11, null),
    @SerializedName("exposure") EXPOSURE_FILTER(false, null, R.string.exposure, 0, 11, null),
    @SerializedName("monochrome") MONOCHROME_FILTER(false, null, R.string.monochrome, 0, 11, null),
    @SerializedName("rgb") RGB_FILTER(false, null, R.string.rgb, 0, 11, null),
    @SerializedName("white_balance") WHITE_BALANCE_FILTER(false, null, R.string.white_balance, 0, 11, null),
    @SerializedName("vignette") VIGNETTE_FILTER(false, null, R.string.vignette, 0, 11, null),
    @SerializedName("luminance") LUMINANCE_FILTER(false, null, R.string.luminance, 0, 11, null),
    @SerializedName("luminance_threshold") LUMINANCE_THRESHOLD_FILTER(false, null, R.string.luminance_threshold, 0, 11, null),
    @SerializedName("crosshatch") CROSSHATCH_FILTER(false, null, R.string.crosshatch, 0, 11, null),
    @SerializedName("cga_color_box") CGA_COLOR_BOX_FILTER(false, null, R.string.cga_color_box, 0, 11, null),
    @SerializedName("dilation") DILATION_FILTER(false, null, R.string.dilatation, 0, 11, null),
    @SerializedName("sketch") SKETCH_FILTER(false, null, R.string.sketch, 0, 11, null),
    @SerializedName("toon") TOON_FILTER(false, null, R.string.toon, 0, 11, null),
    @SerializedName("smooth_toon") SMOOTH_TOON_FILTER(false, null, R.string.smooth_toon, 0, 11, null),
    @SerializedName("halftone") HALFTONE_FILTER(false, null, R.string.halftone, 0, 11, null),
    @SerializedName("bulge_distortion") BULGE_DISTORTION_FILTER(false, null, R.string.bulge_distortion, 0, 11, null),
    @SerializedName("haze") HAZE_FILTER(false, null, R.string.haze, 0, 11, null),
    @SerializedName("laplacian") LAPLACIAN_FILTER(false, null, R.string.laplacian, 0, 11, null),
    @SerializedName("non_maximum_suppression") NON_MAXIMUM_SUPPRESSION_FILTER(false, null, R.string.non_maximum_suppression, 0, 11, null),
    @SerializedName("swirl") SWIRL_FILTER(false, null, R.string.swirl, 0, 11, null),
    @SerializedName("false_color") FALSE_COLOR_FILTER(false, null, R.string.false_color, 0, 11, null),
    @SerializedName("color_balance") COLOR_BALANCE_FILTER(false, null, R.string.color_balance, 0, 11, null),
    @SerializedName("solarize") SOLARIZE_FILTER(false, null, R.string.solarize, 0, 11, null),
    @SerializedName("vibrance") VIBRANCE_FILTER(false, null, R.string.vibrance, 0, 11, null),
    /**
     * Mask 10 (bits 2 and 8) leaves bit 1 clear, so from here to the last constant isFree stays
     * false; the group becomes FILTER and the index 999.
     */
    @SerializedName("beauty") BEAUTY_FILTER(false, null, R.string.beauty, 0, 10, null),
    @SerializedName("1977") INSTA_I977_FILTER(false, null, R.string.filter_1977, 0, 10, null),
    @SerializedName("amaro") INSTA_AMARO_FILTER(false, null, R.string.amaro, 0, 10, null),
    @SerializedName("brannan") INSTA_BRANNAN_FILTER(false, null, R.string.brannan, 0, 10, null),
    @SerializedName("earlybird") INSTA_EARLYBIRD_FILTER(false, null, R.string.earlybird, 0, 10, null),
    @SerializedName("hefe") INSTA_HEFE_FILTER(false, null, R.string.hefe, 0, 10, null),
    @SerializedName("hudson") INSTA_HUDSON_FILTER(false, null, R.string.hudson, 0, 10, null),
    @SerializedName("inkwell") INSTA_INKWELL_FILTER(false, null, R.string.inkwell, 0, 10, null),
    @SerializedName("lomo") INSTA_LOMO_FILTER(false, null, R.string.lomo, 0, 10, null),
    @SerializedName("lord_kelvin") INSTA_LORD_KELVIN_FILTER(false, null, R.string.lord_kelvin, 0, 10, null),
    @SerializedName("nashville") INSTA_NASHVILLE_FILTER(false, null, R.string.nashville, 0, 10, null),
    @SerializedName("rise") INSTA_RISE_FILTER(false, null, R.string.rise, 0, 10, null),
    @SerializedName("sierra") INSTA_SIERRA_FILTER(false, null, R.string.sierra, 0, 10, null),
    @SerializedName("sutro") INSTA_SUTRO_FILTER(false, null, R.string.sutro, 0, 10, null),
    @SerializedName("toaster") INSTA_TOASTER_FILTER(false, null, R.string.toaster, 0, 10, null),
    @SerializedName("valencia") INSTA_VALENCIA_FILTER(false, null, R.string.valencia, 0, 10, null),
    @SerializedName("walden") INSTA_WALDEN_FILTER(false, null, R.string.walden, 0, 10, null),
    @SerializedName("xproll") INSTA_XPROLL_FILTER(false, null, R.string.xproll, 0, 10, null),
    @SerializedName("vhs") VHS_FILTER(false, null, R.string.vhs, 0, 10, null),
    @SerializedName("glitch") GLITCH_FILTER(false, null, R.string.glitch, 0, 10, null),
    @SerializedName("astro") ASTRO_FILTER(false, null, R.string.astro, 0, 10, null),
    @SerializedName("sparkle") SPARKLE_FILTER(false, null, R.string.sparkle, 0, 10, null);

    /**
     * Each value is fixed per constant. Every constant that passes a null group uses a mask with
     * bit 2 set, so group is never null.
     */
    private final boolean isFree;
    private final FiltersGroup group;
    /**
     * Holds a string resource id for the label, not the text itself.
     */
    private final int displayName;
    /**
     * Is 0 only for DEFAULT_FILTER and DEFAULT_ADJUST and 999 for every other constant.
     */
    private final int index;

    /**
     * Stores the values exactly as given, with no defaults applied; only the masked constructor
     * calls it.
     */
    FilterType(boolean isFree, FiltersGroup group, int displayName, int index) {
        this.isFree = isFree;
        this.group = group;
        this.displayName = displayName;
        this.index = index;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    FilterType(boolean isFree, FiltersGroup group, int displayName, int index, int mask, DefaultConstructorMarker marker) {
        // For example, BLUR passes (false, null, R.string.blur, 0) with mask 11 = 1 + 2 + 8, so it
        // receives (true, FILTER, R.string.blur, 999). The marker argument is never read.
        this((mask & 1) != 0 ? true : isFree, (mask & 2) != 0 ? FiltersGroup.FILTER : group,
                (mask & 4) != 0 ? R.string.filter_default : displayName, (mask & 8) != 0 ? 999 : index);
    }

    public final boolean isFree() {
        return this.isFree;
    }

    /**
     * Never returns null for any constant, because of the masks described above.
     */
    public final FiltersGroup getGroup() {
        return this.group;
    }

    public final int getDisplayName() {
        return this.displayName;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Returns true only for the constants listed below. GRAYSCALE, INVERT_FILTER,
     * LUMINANCE_FILTER, TOON_FILTER, both defaults, every INSTA entry, VHS, GLITCH, ASTRO and
     * SPARKLE fall to default and return false. BEAUTY_FILTER is the only mask-10 constant that
     * returns true.
     */
    public final boolean canAdjust() {
        switch (this) {
            case BRIGHTNESS_ADJUST:
            case CONTRAST_ADJUST:
            case BLUR:
            case HIGHLIGHT_SHADOW_ADJUST:
            case SATURATION_ADJUST:
            case PIXELATION_FILTER:
            case HUE_FILTER:
            case GAMMA_FILTER:
            case SEPIA_FILTER:
            case SHARPEN_FILTER:
            case SOBEL_EDGE_DETECTION:
            case THRESHOLD_EDGE_DETECTION:
            case EMBOSS_FILTER:
            case POSTERIZE_FILTER:
            case EXPOSURE_FILTER:
            case MONOCHROME_FILTER:
            case RGB_FILTER:
            case WHITE_BALANCE_FILTER:
            case VIGNETTE_FILTER:
            case LUMINANCE_THRESHOLD_FILTER:
            case CROSSHATCH_FILTER:
            case BULGE_DISTORTION_FILTER:
            case HAZE_FILTER:
            case SWIRL_FILTER:
            case COLOR_BALANCE_FILTER:
            case SOLARIZE_FILTER:
            case VIBRANCE_FILTER:
            case BEAUTY_FILTER:
                return true;
            default:
                return false;
        }
    }
}
