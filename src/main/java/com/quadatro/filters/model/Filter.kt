/*
 * Pairs a filter type with an optional, mutable map of tuning values and turns the pair into a
 * Glide bitmap transformation. getTransformation hands off to createTransformation, which builds
 * one transformation per type. When asked to use metadata, each tunable branch looks its values up
 * in the map by the companion's string keys. It falls back to a hard-coded default when a key is
 * absent or its value yields null on conversion. The map is shared state: several branches write
 * their resolved values back into it, and updateMetadata lets a MetadataFilterTransformation write
 * into it too, while equality and hashing look only at the filter type.
 */
package com.quadatro.filters.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.bumptech.glide.load.Transformation
import app.filter.CrosshatchFilter
import app.filter.HalftoneFilter
import app.filters.AmaroFilterTransformation
import app.filters.AstroFilterTransformation
import app.filters.BaseFilterTransformation
import app.filters.BeautyFilterTransformation
import app.filters.BlurTransformation
import app.filters.BrannanFilterTransformation
import app.filters.BrightnessFilterTransformation
import app.filters.BulgeDistortionFilterTransformation
import app.filters.CGAColorBoxFilterTransformation
import app.filters.ColorBalanceFilterTransformation
import app.filters.ContrastFilterTransformation
import app.filters.CrossHatchFilterTransformation
import app.filters.DilationFilterTransformation
import filters.EarlybirdFilterTransformation
import app.filters.EmbossFilterTransformation
import app.filters.ExposureFilterTransformation
import app.filters.FalseColorFilterTransformation
import app.filters.GammaFilterTransformation
import filters.GlitchFilterTransformation
import filters.GrayscaleFilterTransformation
import app.filters.HalftoneFilterTransformation
import filters.HazeFilterTransformation
import app.filters.HefeFilterTransformation
import app.filters.HighlightShadowFilterTransformation
import app.filters.HudsonFilterTransformation
import app.filters.HueFilterTransformation
import app.filters.I977FilterTransformation
import app.filters.InkwellFilterTransformation
import app.filters.InvertFilterTransformation
import app.filters.LaplacianFilterTransformation
import app.filters.LomoFilterTransformation
import app.filters.LordKelvinFilterTransformation
import app.filters.LuminanceFilterTransformation
import app.filters.LuminanceThresholdFilterTransformation
import filters.MetadataFilterTransformation
import app.filters.MonochromeFilterTransformation
import app.filters.NashvilleFilterTransformation
import filters.NonMaximumSuppressionFilterTransformation
import app.filters.PixelationFilterTransformation
import app.filters.PosterizeFilterTransformation
import app.filters.RGBFilterTransformation
import filters.RiseFilterTransformation
import app.filters.SaturationFilterTransformation
import app.filters.SepiaFilterTransformation
import app.filters.SharpenFilterTransformation
import filters.SierraFilterTransformation
import filters.SketchFilterTransformation
import filters.SmoothToonFilterTransformation
import filters.SobelEdgeDetectionFilterTransformation
import app.filters.SolarizeFilterTransformation
import app.filters.SparkleFilterTransformation
import app.filters.SutroFilterTransformation
import filters.SwirlFilterTransformation
import app.filters.ThresholdEdgeDetectionTransformation
import app.filters.ToasterFilterTransformation
import filters.ToonFilterTransformation
import app.filters.ValenciaFilterTransformation
import app.filters.VHSFilterTransformation
import app.filters.VibranceFilterTransformation
import filters.VignetteFilterTransformation
import app.filters.WaldenFilterTransformation
import app.filters.WhiteBalanceFilterTransformation
import filters.XprollFilterTransformation
import app.gallery.toFloatOrNull
import app.gallery.toFloatVector
import app.gallery.toIntOrNull

/**
 * filterType is fixed for the instance. metadata is a var holding a mutable map that
 * createTransformation and updateMetadata may write into, so anyone holding the same map sees
 * those writes. isFree starts from the type's own flag but can be given per instance.
 */
data class Filter(
        val filterType: FilterType,
        var metadata: MutableMap<String, Any>? = null,
        val isFree: Boolean = filterType.isFree
) {

    fun codeName(): String = filterType.name
    fun displayName() = filterType.displayName
    /**
     * True only for types whose group is ADJUST; a type in any other group is not treated as an
     * adjustment here.
     */
    fun isAdjustment() = filterType.group == FiltersGroup.ADJUST

    /**
     * The two default types are exactly the ones for which createTransformation returns null, so a
     * default filter never yields a transformation.
     */
    val isDefault: Boolean
        get() = filterType in arrayOf(FilterType.DEFAULT_FILTER, FilterType.DEFAULT_ADJUST)

    fun canAdjust(): Boolean = filterType.canAdjust()

    /**
     * Builds a new transformation on every call. With withMetadata false, useMetadata is null, so
     * no stored value is applied and nothing can be written into the map. Because this when is the
     * returned value and has no else branch, the compiler requires a branch for every FilterType
     * value.
     */
    private fun createTransformation(context: Context, withMetadata: Boolean = false): BaseFilterTransformation? {
        val useMetadata = if (withMetadata) metadata else null
        return when (filterType) {
            // Null here means no transformation applies, so callers of getTransformation must
            // handle a null result.
            FilterType.DEFAULT_ADJUST, FilterType.DEFAULT_FILTER -> null
            FilterType.BRIGHTNESS_ADJUST -> {
                val brightnessFilter = BrightnessFilterTransformation()
                if (useMetadata != null) {
                    // The stored brightness goes through toIntOrNull and falls back to 50. For
                    // example, {brightness=70} gives 70 and an empty map gives 50. The map is then
                    // handed to putParams.
                    brightnessFilter.setBrightness(useMetadata[METADATA_BRIGHTNESS]?.toIntOrNull()
                            ?: 50)
                    brightnessFilter.putParams(useMetadata)
                }

                return brightnessFilter
            }
            FilterType.CONTRAST_ADJUST -> {
                val contrastFilter = ContrastFilterTransformation()
                if (useMetadata != null) {
                    // Same pattern as brightness, with contrast defaulting to 25; putParams runs
                    // only when a map is in use.
                    contrastFilter.setContrast(useMetadata[METADATA_CONTRAST]?.toIntOrNull()
                            ?: 25)
                    contrastFilter.putParams(useMetadata)
                }
                return contrastFilter
            }
            FilterType.HIGHLIGHT_SHADOW_ADJUST -> {
                val highlightShadowFilter = HighlightShadowFilterTransformation()
                // Highlights default to 100 and shadows to 0, both read as Ints.
                if (useMetadata != null) {
                    highlightShadowFilter.setHighlights(useMetadata[METADATA_HIGHLIGHTS]?.toIntOrNull()
                            ?: 100)
                    highlightShadowFilter.setShadows(useMetadata[METADATA_SHADOWS]?.toIntOrNull()
                            ?: 0)
                }
                // Unlike the brightness and contrast branches, this putParams call sits outside
                // the null check, so it is also made with null when withMetadata is false.
                highlightShadowFilter.putParams(useMetadata)

                return highlightShadowFilter

            }
            FilterType.SATURATION_ADJUST -> {
                val saturationFilter = SaturationFilterTransformation()
                if (useMetadata != null) {
                    // The resolved saturation (the stored value, or 50) is written straight back
                    // under the same key, so the map gains an entry even if it had none. For
                    // example, an empty map ends up as {saturation=50}.
                    saturationFilter.saturation = useMetadata[METADATA_SATURATION]?.toIntOrNull() ?: 50
                    useMetadata[METADATA_SATURATION] = saturationFilter.saturation
                }
                return saturationFilter
            }
            FilterType.GRAYSCALE -> GrayscaleFilterTransformation()
            FilterType.BLUR -> {
                val blurFilter = BlurTransformation()
                if (useMetadata != null) {
                    // Blur size defaults to 100, while the sobel branch reads the same size key
                    // with a default of 50 and the threshold edge branch with 25.
                    blurFilter.setSize(useMetadata[METADATA_SIZE]?.toIntOrNull() ?: 100)
                    blurFilter.putParams(useMetadata)
                }

                return blurFilter
            }
            FilterType.INVERT_FILTER -> InvertFilterTransformation()
            FilterType.PIXELATION_FILTER -> {
                val pixelationFilter = PixelationFilterTransformation()
                if (useMetadata != null) {
                    // Same write-back pattern as saturation, with a pixel default of 25.
                    pixelationFilter.pixel = useMetadata[METADATA_PIXEL]?.toIntOrNull() ?: 25
                    useMetadata[METADATA_PIXEL] = pixelationFilter.pixel
                }

                return pixelationFilter
            }
            FilterType.HUE_FILTER -> {
                val hueFilter = HueFilterTransformation()
                if (useMetadata != null) {
                    // Hue defaults to 25 and is applied through a setter before the map goes to
                    // putParams.
                    hueFilter.setHue(useMetadata[METADATA_HUE]?.toIntOrNull() ?: 25)
                    hueFilter.putParams(useMetadata)
                }

                return hueFilter
            }
            FilterType.GAMMA_FILTER -> {
                val gammaFilter = GammaFilterTransformation()
                if (useMetadata != null) {
                    // Gamma defaults to 40, and the resolved value is stored back under the gamma
                    // key.
                    gammaFilter.gamma = useMetadata[METADATA_GAMMA]?.toIntOrNull() ?: 40
                    useMetadata[METADATA_GAMMA] = gammaFilter.gamma
                }
                return gammaFilter
            }
            FilterType.SEPIA_FILTER -> {
                val sepiaFilter = SepiaFilterTransformation()
                if (useMetadata != null) {
                    // The intensity key is shared: sepia defaults it to 50, emboss to 25 and
                    // monochrome to 100, so a missing intensity resolves differently per type.
                    sepiaFilter.intensity = useMetadata[METADATA_INTENSITY]?.toIntOrNull() ?: 50
                    useMetadata[METADATA_INTENSITY] = sepiaFilter.intensity
                }

                return sepiaFilter
            }
            FilterType.SHARPEN_FILTER -> {
                val sharpenFilter = SharpenFilterTransformation()
                if (useMetadata != null) {
                    // Sharpness defaults to 50 and is written back, so the map always holds the
                    // value in use afterwards.
                    sharpenFilter.sharpness = useMetadata[METADATA_SHARPNESS]?.toIntOrNull() ?: 50
                    useMetadata[METADATA_SHARPNESS] = sharpenFilter.sharpness
                }

                return sharpenFilter
            }
            FilterType.SOBEL_EDGE_DETECTION -> {
                val sobelFilter = SobelEdgeDetectionFilterTransformation()
                if (useMetadata != null) {
                    // Size defaults to 50 here and is stored back under the shared size key.
                    sobelFilter.size = useMetadata[METADATA_SIZE]?.toIntOrNull() ?: 50
                    useMetadata[METADATA_SIZE] = sobelFilter.size
                }

                return sobelFilter
            }
            FilterType.THRESHOLD_EDGE_DETECTION -> {
                val thresholdEdgeFilter = ThresholdEdgeDetectionTransformation()
                if (useMetadata != null) {
                    // The threshold key is read as a Float here (default 0.9), as an Int in the
                    // luminance threshold and solarize branches (default 50), and as a Float in
                    // the toon branch (default 0.2).
                    thresholdEdgeFilter.setThreshold(useMetadata[METADATA_THRESHOLD]?.toFloatOrNull()
                            ?: .9f)
                    // Edge size is an Int defaulting to 25.
                    thresholdEdgeFilter.setSize(useMetadata[METADATA_SIZE]?.toIntOrNull() ?: 25)
                }
                // putParams is outside the null check, so it also receives null when no map is
                // used.
                thresholdEdgeFilter.putParams(useMetadata)
                return thresholdEdgeFilter
            }
            FilterType.EMBOSS_FILTER -> {
                val embossFilter = EmbossFilterTransformation()
                if (useMetadata != null) {
                    // Emboss intensity defaults to 25 and is written back into the map.
                    embossFilter.intensity = useMetadata[METADATA_INTENSITY]?.toIntOrNull() ?: 25
                    useMetadata[METADATA_INTENSITY] = embossFilter.intensity
                }

                return embossFilter
            }
            FilterType.POSTERIZE_FILTER -> {
                val posterizeFilter = PosterizeFilterTransformation()
                if (useMetadata != null) {
                    // Colour levels default to 10 and are written back into the map.
                    posterizeFilter.colorLevels = useMetadata[METADATA_COLOR_LEVELS]?.toIntOrNull()
                            ?: 10
                    useMetadata[METADATA_COLOR_LEVELS] = posterizeFilter.colorLevels
                }
                return posterizeFilter
            }
            FilterType.EXPOSURE_FILTER -> {
                val exposureFilter = ExposureFilterTransformation()
                if (useMetadata != null) {
                    // Exposure defaults to 50 and is written back into the map.
                    exposureFilter.exposure = useMetadata[METADATA_EXPOSURE]?.toIntOrNull() ?: 50
                    useMetadata[METADATA_EXPOSURE] = exposureFilter.exposure
                }

                return exposureFilter
            }
            FilterType.MONOCHROME_FILTER -> {
                val monochromeFilter = MonochromeFilterTransformation()
                if (useMetadata != null) {
                    // Intensity defaults to 100. The three colour weights are read as Floats
                    // defaulting to 0.6, 0.45 and 0.3.
                    monochromeFilter.setIntensity(useMetadata[METADATA_INTENSITY]?.toIntOrNull()
                            ?: 100)
                    monochromeFilter.setRgb(
                            useMetadata[METADATA_RED]?.toFloatOrNull() ?: .6f,
                            useMetadata[METADATA_GREEN]?.toFloatOrNull() ?: .45f,
                            useMetadata[METADATA_BLUE]?.toFloatOrNull() ?: .3f
                    )

                }
                // Called whether or not a map is in use, so it may receive null.
                monochromeFilter.putParams(useMetadata)
                return monochromeFilter
            }
            FilterType.RGB_FILTER -> {
                val rgbFilter = RGBFilterTransformation()
                if (useMetadata != null) {
                    // The same red, green and blue keys are read here as Ints defaulting to 100,
                    // whereas the monochrome branch reads them as Floats.
                    rgbFilter.red = useMetadata[METADATA_RED]?.toIntOrNull() ?: 100
                    rgbFilter.green = useMetadata[METADATA_GREEN]?.toIntOrNull() ?: 100
                    rgbFilter.blue = useMetadata[METADATA_BLUE]?.toIntOrNull() ?: 100
                }

                rgbFilter.putParams(useMetadata)
                return rgbFilter
            }
            FilterType.WHITE_BALANCE_FILTER -> {
                val whiteBalanceFilter = WhiteBalanceFilterTransformation()
                if (useMetadata != null) {
                    // Temperature is an Int defaulting to 50. Tint is a Float defaulting to 0.
                    whiteBalanceFilter.setTemperature(useMetadata[METADATA_TEMPERATURE]?.toIntOrNull()
                            ?: 50)
                    whiteBalanceFilter.tint = useMetadata[METADATA_TINT]?.toFloatOrNull() ?: 0f
                }

                whiteBalanceFilter.putParams(useMetadata)
                return whiteBalanceFilter
            }
            FilterType.VIGNETTE_FILTER -> {
                val vignetteFilter = VignetteFilterTransformation()
                if (useMetadata != null) {
                    // The colour is only accepted as a FloatArray. The as? cast gives null for any
                    // other value type, such as a List, and the colour then falls back to (0, 0,
                    // 0).
                    vignetteFilter.vignetteColor = (useMetadata[METADATA_VIGNETTE_COLOR] as? FloatArray
                            ?: floatArrayOf(0.0f, 0.0f, 0.0f))
                    // Start is read as an Int defaulting to 25, and end as a Float defaulting to
                    // 0.75.
                    vignetteFilter.vignetteStart = useMetadata[METADATA_VIGNETTE_START]?.toIntOrNull()
                            ?: 25
                    vignetteFilter.vignetteEnd = useMetadata[METADATA_VIGNETTE_END]?.toFloatOrNull()
                            ?: .75f
                    // The centre keys are shared with the bulge and swirl branches, each
                    // defaulting to 0.5 per axis.
                    vignetteFilter.center = PointF(
                            useMetadata[METADATA_CENTER_X]?.toFloatOrNull() ?: .5f,
                            useMetadata[METADATA_CENTER_Y]?.toFloatOrNull() ?: .5f
                    )
                }

                vignetteFilter.putParams(useMetadata)
                return vignetteFilter
            }
            FilterType.LUMINANCE_FILTER -> LuminanceFilterTransformation()
            FilterType.LUMINANCE_THRESHOLD_FILTER -> {
                val luminanceThresholdFilter = LuminanceThresholdFilterTransformation()
                if (useMetadata != null) {
                    // This threshold is an Int defaulting to 50, unlike the Float threshold of the
                    // edge and toon branches.
                    luminanceThresholdFilter.setThreshold(useMetadata[METADATA_THRESHOLD]?.toIntOrNull()
                            ?: 50)
                    luminanceThresholdFilter.putParams(useMetadata)
                }

                return luminanceThresholdFilter
            }
            FilterType.CROSSHATCH_FILTER -> {
                val crossHatchFilter = CrossHatchFilterTransformation()
                if (useMetadata != null) {
                    // Spacing and line width are Ints, each defaulting to 50.
                    crossHatchFilter.setSpacing(useMetadata[METADATA_SPACING]?.toIntOrNull() ?: 50)
                    crossHatchFilter.setLineWidth(useMetadata[METADATA_LINE_WIDTH]?.toIntOrNull()
                            ?: 50)
                }

                crossHatchFilter.putParams(useMetadata)
                return crossHatchFilter
            }
            FilterType.CGA_COLOR_BOX_FILTER -> CGAColorBoxFilterTransformation()
            FilterType.DILATION_FILTER -> {
                // The radius is a constructor argument here rather than a setter. With a map, the
                // stored radius or 1 is passed in; without one, the no-argument constructor is
                // used.
                val dilationFilter = if (useMetadata != null) {
                    DilationFilterTransformation(useMetadata[METADATA_RADIUS]?.toIntOrNull() ?: 1)
                } else {
                    DilationFilterTransformation()
                }

                // Runs in both cases, so putParams can receive null.
                dilationFilter.putParams(useMetadata)
                return dilationFilter
            }
            FilterType.SKETCH_FILTER -> SketchFilterTransformation()
            FilterType.TOON_FILTER -> {
                val toonFilter = ToonFilterTransformation()
                if (useMetadata != null) {
                    // Threshold defaults to 0.2 and quantization levels to 10, both as Floats.
                    // Both values are then copied onto toonFilter.filter, which must be a
                    // CrosshatchFilter or the as cast throws ClassCastException.
                    toonFilter.threshold = useMetadata[METADATA_THRESHOLD]?.toFloatOrNull() ?: .2f
                    toonFilter.quantizationLevels = useMetadata[METADATA_QUANTIZATION_LEVELS]?.toFloatOrNull()
                            ?: 10f

                    (toonFilter.filter as CrosshatchFilter).threshold = toonFilter.threshold
                    (toonFilter.filter as CrosshatchFilter).quantizationLevels = toonFilter.quantizationLevels
                }

                toonFilter.putParams(useMetadata)
                return toonFilter
            }
            FilterType.SMOOTH_TOON_FILTER -> SmoothToonFilterTransformation()
            FilterType.HALFTONE_FILTER -> {
                val halftoneFilter = HalftoneFilterTransformation()
                if (useMetadata != null) {
                    // Width defaults to 0.01. It is mirrored onto the inner filter, which must be
                    // a HalftoneFilter for the cast to succeed.
                    halftoneFilter.fractionalWidthOfAPixel = useMetadata[METADATA_FRACTIONAL_PIXEL_WIDTH]?.toFloatOrNull()
                            ?: 0.01f

                    (halftoneFilter.filter as HalftoneFilter).fractionalWidthOfAPixel = halftoneFilter.fractionalWidthOfAPixel
                }
                // The safe call makes this a no-op without a map. With one, the resolved width is
                // stored, so an empty map gains fractionalWidthOfAPixel=0.01.
                useMetadata?.put(
                        METADATA_FRACTIONAL_PIXEL_WIDTH,
                        halftoneFilter.fractionalWidthOfAPixel
                )

                return halftoneFilter
            }
            FilterType.BULGE_DISTORTION_FILTER -> {
                val bulgeFilter = BulgeDistortionFilterTransformation()
                if (useMetadata != null) {
                    // Radius defaults to 25 and scale to 75, both as Ints. The swirl branch reads
                    // the same radius key as a Float.
                    bulgeFilter.setRadius(useMetadata[METADATA_RADIUS]?.toIntOrNull() ?: 25)
                    bulgeFilter.setScale(useMetadata[METADATA_SCALE]?.toIntOrNull() ?: 75)
                    bulgeFilter.center = PointF(
                            useMetadata[METADATA_CENTER_X]?.toFloatOrNull() ?: .5f,
                            useMetadata[METADATA_CENTER_Y]?.toFloatOrNull() ?: .5f
                    )
                }

                // Bulge and colour balance pass the map to putValues rather than putParams. The
                // call sits outside the null check, so it may receive null.
                bulgeFilter.putValues(useMetadata)
                return bulgeFilter
            }
            FilterType.HAZE_FILTER -> {
                val hazeFilter = HazeFilterTransformation()
                if (useMetadata != null) {
                    // Distance is an Int defaulting to 80. Slope is a Float defaulting to 0.
                    hazeFilter.distance = useMetadata[METADATA_DISTANCE]?.toIntOrNull() ?: 80
                    hazeFilter.slope = useMetadata[METADATA_SLOPE]?.toFloatOrNull() ?: 0f
                }

                hazeFilter.putParams(useMetadata)
                return hazeFilter
            }
            FilterType.LAPLACIAN_FILTER -> LaplacianFilterTransformation()
            FilterType.NON_MAXIMUM_SUPPRESSION_FILTER -> NonMaximumSuppressionFilterTransformation()
            FilterType.SWIRL_FILTER -> {
                val swirlFilter = SwirlFilterTransformation()
                if (useMetadata != null) {
                    // Radius is a Float defaulting to 0.5 and angle an Int defaulting to 100. The
                    // centre is resolved as in the vignette branch.
                    swirlFilter.radius = useMetadata[METADATA_RADIUS]?.toFloatOrNull() ?: 0.5f
                    swirlFilter.angle = useMetadata[METADATA_ANGLE]?.toIntOrNull() ?: 100
                    swirlFilter.center = PointF(
                            useMetadata[METADATA_CENTER_X]?.toFloatOrNull() ?: .5f,
                            useMetadata[METADATA_CENTER_Y]?.toFloatOrNull() ?: .5f
                    )
                }

                // Also called when useMetadata is null.
                swirlFilter.putParams(useMetadata)
                return swirlFilter
            }
            FilterType.FALSE_COLOR_FILTER -> {
                val falseColorFilter = FalseColorFilterTransformation()
                if (useMetadata != null) {
                    // Both colours must be stored as FloatArray. Any other type falls back to (0,
                    // 0, 0.5) for the first colour and (1, 0, 0) for the second.
                    falseColorFilter.firstColor = useMetadata[METADATA_FIRST_COLOR] as? FloatArray
                            ?: floatArrayOf(0f, 0f, 0.5f)
                    falseColorFilter.secondColor = useMetadata[METADATA_SECOND_COLOR] as? FloatArray
                            ?: floatArrayOf(1f, 0f, 0f)
                }

                // These puts run after resolution, so the map ends up holding the arrays actually
                // in use, defaults included. Without a map the safe calls skip them.
                useMetadata?.put(METADATA_FIRST_COLOR, falseColorFilter.firstColor)
                useMetadata?.put(METADATA_SECOND_COLOR, falseColorFilter.secondColor)

                return falseColorFilter
            }
            FilterType.COLOR_BALANCE_FILTER -> {
                val colorBalanceFilter = ColorBalanceFilterTransformation()
                if (useMetadata != null) {
                    // Shadows and highlights go through toFloatVector and default to zero vectors.
                    // Midtones is an Int defaulting to 50. preserveLuminosity must be a real
                    // Boolean; any other value gives false.
                    colorBalanceFilter.shadows = useMetadata[METADATA_SHADOWS]?.toFloatVector()
                            ?: floatArrayOf(0f, 0f, 0f)
                    colorBalanceFilter.setMidtones(useMetadata[METADATA_MIDTONES]?.toIntOrNull()
                            ?: 50)
                    colorBalanceFilter.highlights = useMetadata[METADATA_HIGHLIGHTS]?.toFloatVector()
                            ?: floatArrayOf(0f, 0f, 0f)
                    colorBalanceFilter.preserveLuminosity = useMetadata[METADATA_PRESERVE_LUMINOSITY] as? Boolean
                            ?: false
                }

                colorBalanceFilter.putValues(useMetadata)
                return colorBalanceFilter
            }
            FilterType.SOLARIZE_FILTER -> {
                val solarizeFilter = SolarizeFilterTransformation()
                if (useMetadata != null) {
                    // Solarize threshold is an Int defaulting to 50. putParams runs only inside
                    // the null check.
                    solarizeFilter.setThreshold(useMetadata[METADATA_THRESHOLD]?.toIntOrNull() ?: 50)
                    solarizeFilter.putParams(useMetadata)
                }

                return solarizeFilter
            }
            FilterType.VIBRANCE_FILTER -> {
                val vibranceFilter = VibranceFilterTransformation()
                if (useMetadata != null) {
                    // Vibrance defaults to 50 and is applied through a setter before the map goes
                    // to putParams.
                    vibranceFilter.setVibrance(useMetadata[METADATA_VIBRANCE]?.toIntOrNull() ?: 50)
                    vibranceFilter.putParams(useMetadata)
                }
                return vibranceFilter
            }
            FilterType.BEAUTY_FILTER -> {
                val beautyFilter = BeautyFilterTransformation()
                if (useMetadata != null) {
                    // Beauty level is an Int defaulting to 42. The bright level reads the
                    // brightness key as a Float defaulting to 0.34, while the brightness
                    // adjustment reads that key as an Int. Tone defaults to 0.47.
                    beautyFilter.setBeautyLevel(useMetadata[METADATA_BEAUTY]?.toIntOrNull()
                            ?: 42)
                    beautyFilter.setBrightLevel(useMetadata[METADATA_BRIGHTNESS]?.toFloatOrNull()
                            ?: 0.34f)
                    beautyFilter.setToneLevel(useMetadata[METADATA_TONE]?.toFloatOrNull()
                            ?: 0.47f)
                }

                beautyFilter.putParams(useMetadata)
                return beautyFilter
            }

            // These preset branches and the sparkle branch ignore the map. They are the only
            // places that use context, and only to pass its resources to the constructor.
            FilterType.INSTA_I977_FILTER ->
                return I977FilterTransformation(context.resources)

            FilterType.INSTA_AMARO_FILTER ->
                return AmaroFilterTransformation(context.resources)

            FilterType.INSTA_BRANNAN_FILTER ->
                return BrannanFilterTransformation(context.resources)

            FilterType.INSTA_EARLYBIRD_FILTER ->
                return EarlybirdFilterTransformation(context.resources)

            FilterType.INSTA_HEFE_FILTER ->
                return HefeFilterTransformation(context.resources)

            FilterType.INSTA_HUDSON_FILTER ->
                return HudsonFilterTransformation(context.resources)

            FilterType.INSTA_INKWELL_FILTER ->
                return InkwellFilterTransformation(context.resources)

            FilterType.INSTA_LOMO_FILTER ->
                return LomoFilterTransformation(context.resources)

            FilterType.INSTA_LORD_KELVIN_FILTER ->
                return LordKelvinFilterTransformation(context.resources)

            FilterType.INSTA_NASHVILLE_FILTER ->
                return NashvilleFilterTransformation(context.resources)

            FilterType.INSTA_RISE_FILTER ->
                return RiseFilterTransformation(context.resources)

            FilterType.INSTA_SIERRA_FILTER ->
                return SierraFilterTransformation(context.resources)

            FilterType.INSTA_SUTRO_FILTER ->
                return SutroFilterTransformation(context.resources)

            FilterType.INSTA_TOASTER_FILTER ->
                return ToasterFilterTransformation(context.resources)

            FilterType.INSTA_VALENCIA_FILTER ->
                return ValenciaFilterTransformation(context.resources)

            FilterType.INSTA_WALDEN_FILTER ->
                return WaldenFilterTransformation(context.resources)

            FilterType.INSTA_XPROLL_FILTER ->
                return XprollFilterTransformation(context.resources)

            // VHS, glitch and astro need neither context nor metadata.
            FilterType.VHS_FILTER ->
                return VHSFilterTransformation()

            FilterType.GLITCH_FILTER ->
                return GlitchFilterTransformation()

            FilterType.ASTRO_FILTER ->
                return AstroFilterTransformation()

            FilterType.SPARKLE_FILTER ->
                return SparkleFilterTransformation(context.resources)
        }
    }

    /**
     * Entry point for callers. withMetadata defaults to false, so a plain call returns the type's
     * transformation with no stored values applied. Each call returns a fresh instance, or null
     * for the two default types.
     */
    fun getTransformation(context: Context, withMetadata: Boolean = false): BaseFilterTransformation? = createTransformation(context, withMetadata)
    /**
     * Copies values from an existing transformation back into this filter's map. Nothing happens
     * when the map is null, or when the transformation is null or not a
     * MetadataFilterTransformation, since the is check is false in both cases.
     */
    fun updateMetadata(transformation: Transformation<Bitmap>?) {
        val metadata = metadata ?: return

        val params = if (transformation is MetadataFilterTransformation) {
            transformation
        } else null

        params?.putParams(metadata)
    }

    /**
     * True only when a map exists and holds at least one entry; a non-null empty map counts as
     * having no metadata.
     */
    fun hasMetadata(): Boolean {
        return metadata?.entries?.isNotEmpty() == true
    }

    // Two filters are equal when they share a type; metadata and isFree are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any non-Filter object before the cast below.
        if (javaClass != other?.javaClass) return false
        other as Filter
        return filterType == other.filterType
    }

    /**
     * Hashes the type alone to stay consistent with equals. For example, two BLUR filters with
     * different maps count as one element in a HashSet and one key in a HashMap.
     */
    override fun hashCode(): Int = filterType.hashCode()

    /**
     * String keys for the metadata map. createTransformation converts each value per filter, so
     * one key can hold an Int for one type and a Float or array for another.
     */
    companion object {
        // Common params
        const val METADATA_THRESHOLD = "threshold"
        const val METADATA_SIZE = "size"
        // Read by the sepia, emboss and monochrome branches, each with its own default.
        const val METADATA_INTENSITY = "intensity"
        const val METADATA_RED = "red"
        const val METADATA_GREEN = "green"
        const val METADATA_BLUE = "blue"
        const val METADATA_OPACITY = "opacity"
        const val METADATA_RETROACTIVE_INDEX = "refractiveIndex"
        const val METADATA_SAMPLING = "sampling"

        const val METADATA_HUE = "hue"
        const val METADATA_SATURATION = "saturation"
        const val METADATA_GAMMA = "gamma"
        const val METADATA_BRIGHTNESS = "brightness"
        const val METADATA_SHARPNESS = "sharpness"
        const val METADATA_CONTRAST = "contrast"
        const val METADATA_EXPOSURE = "exposure"
        const val METADATA_VIBRANCE = "vibrance"
        const val METADATA_BEAUTY = "beauty"
        const val METADATA_TONE = "tone"


        // exclusive params
        const val METADATA_VIGNETTE_START = "vignetteStart"
        const val METADATA_VIGNETTE_END = "vignetteEnd"
        // Shared by the vignette, bulge and swirl branches as the two centre coordinates.
        const val METADATA_CENTER_X = "center_x"
        const val METADATA_CENTER_Y = "center_y"

        const val METADATA_TINT = "tint"
        const val METADATA_TEMPERATURE = "temperature"

        const val METADATA_COLOR_LEVELS = "colorLevels"
        const val METADATA_DISTANCE = "distance"
        const val METADATA_SLOPE = "slope"
        const val METADATA_PIXEL = "pixel"

        // Read as an Int by the dilation (default 1) and bulge (default 25) branches, and as a
        // Float by the swirl branch (default 0.5).
        const val METADATA_RADIUS = "radius"
        const val METADATA_ANGLE = "angle"

        const val METADATA_SPACING = "spacing"
        const val METADATA_LINE_WIDTH = "lineWidth"

        const val METADATA_FRACTIONAL_PIXEL_WIDTH = "fractionalWidthOfAPixel"
        const val METADATA_FIRST_COLOR = "firstColor"
        const val METADATA_SECOND_COLOR = "secondColor"

        const val METADATA_QUANTIZATION_LEVELS = "quantizationLevels"

        const val METADATA_SCALE = "scale"

        const val METADATA_VIGNETTE_COLOR = "vignetteColor"
        // Key for shadow values. The highlight-shadow branch reads it as an Int, and the colour
        // balance branch reads it as a float vector.
        const val METADATA_SHADOWS = "showdows"
        const val METADATA_MIDTONES = "midtones"
        // Like the shadows key, read as an Int by the highlight-shadow branch and as a float
        // vector by the colour balance branch.
        const val METADATA_HIGHLIGHTS = "highlights"
        const val METADATA_PRESERVE_LUMINOSITY = "preserveLuminosity"


    }
}
