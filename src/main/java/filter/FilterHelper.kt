package filter

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * The film filters of the picker, by title: A = CCD, B = 复古, C = 港风, D = 日杂, E = 低像素, F = 拍立得,
 * three variants each. Every filter is a group whose first member is its colour tone, the part
 * IntensityAdjuster turns.
 */
object FilterHelper {

    interface OnFilterSelectedListener {
        fun onFilterSelected(filter: GPUImageFilter?, name: String?)
    }

    /** The same listener under the name ImgDecodeAct uses. */
    interface OnFilterChangedListener : OnFilterSelectedListener

    /**
     * These are factories, not filters: each selection builds a new group, so adjusting one filter
     * never changes another.
     */
    private val filters: Map<String, () -> GPUImageFilter> = mapOf(
        // CCD: cool, crisp
        "A1" to { group(tone(1.1f, 1.1f, 0.02f, 0.94f, 1f, 1.08f), GPUImageSharpenFilter(0.3f)) },
        "A2" to { group(tone(1.2f, 1.05f, 0.04f, 0.9f, 0.98f, 1.12f), GPUImageSharpenFilter(0.5f)) },
        "A3" to { group(tone(0.95f, 1.15f, 0f, 0.96f, 1.02f, 1.1f), GPUImageSharpenFilter(0.8f)) },
        // 复古: sepia-leaning, faded, dark corners
        "B1" to { group(tone(0.6f, 0.95f, 0.05f, 1.08f, 1f, 0.82f), vignette(0.35f)) },
        "B2" to { group(tone(0.35f, 0.9f, 0.08f, 1.12f, 1f, 0.75f), vignette(0.3f)) },
        "B3" to { group(tone(0f, 1f, 0.06f, 1.15f, 0.98f, 0.72f), vignette(0.25f)) },
        // 港风: warm, contrasty, saturated
        "C1" to { group(tone(1.2f, 1.15f, 0f, 1.08f, 1f, 0.92f)) },
        "C2" to { group(tone(1.3f, 1.25f, 0f, 1.12f, 1.02f, 0.88f), vignette(0.5f)) },
        "C3" to { group(tone(1.15f, 1.2f, 0.03f, 1.05f, 1.04f, 0.86f)) },
        // 日杂: bright, faded, low contrast
        "D1" to { group(tone(0.85f, 0.85f, 0.1f, 1.04f, 1.06f, 1.05f)) },
        "D2" to { group(tone(0.75f, 0.8f, 0.14f, 1.02f, 1.05f, 1.08f)) },
        "D3" to { group(tone(0.9f, 0.78f, 0.12f, 1.06f, 1.06f, 1f)) },
        // 低像素: big pixels
        "E1" to { group(tone(1f, 1.05f, 0f, 1f, 1f, 1f), pixelation(6f)) },
        "E2" to { group(tone(0.9f, 1.1f, 0f, 1.02f, 1f, 0.98f), pixelation(10f)) },
        "E3" to { group(tone(1.1f, 1.15f, 0f, 1f, 1f, 1f), pixelation(14f), GPUImagePosterizeFilter(12)) },
        // 拍立得: warm, soft, dark corners
        "F1" to { group(tone(0.9f, 0.9f, 0.06f, 1.08f, 1.02f, 0.9f), vignette(0.45f)) },
        "F2" to { group(tone(0.8f, 0.85f, 0.1f, 1.1f, 1.04f, 0.86f), vignette(0.4f)) },
        "F3" to { group(tone(1f, 0.92f, 0.08f, 1.04f, 1f, 0.96f), vignette(0.35f)) },
    )

    /** Gives the listener a new filter for the title and the title as its name; an unknown title gives (null, null). */
    fun selectFilter(title: String, listener: OnFilterSelectedListener) {
        // For an unknown title the listener gets null as both filter and name.
        val filter = filters[title]?.invoke()
        listener.onFilterSelected(filter, if (filter == null) null else title)
    }

    fun loadFilter(title: String, listener: OnFilterSelectedListener) = selectFilter(title, listener)

    /**
     * Maps 0..100 onto the filter's adjustable parameter; in a group, onto its first adjustable
     * member. 50 is the filter as built: a tone at full strength, a brightness of 0.
     */
    open class IntensityAdjuster(filter: GPUImageFilter) {
        // The target is found once, at construction. If the filter has no colour matrix or
        // brightness member, setIntensity does nothing.
        private val target: GPUImageFilter? = adjustable(filter)

        fun setIntensity(percent: Int) {
            // For the matrix, 0 → intensity 0 (the unfiltered image), 50 → 1 and 100 → 2. For
            // brightness, 0 → -1, 50 → 0 and 100 → 1.
            when (target) {
                is GPUImageColorMatrixFilter -> target.setIntensity(range(percent, 0f, 2f))
                is GPUImageBrightnessFilter -> target.setBrightness(range(percent, -1f, 1f))
            }
        }

        // The search is depth first and takes the first member that is, or contains, an adjustable
        // filter. For the groups built here that is always the tone.
        private fun adjustable(filter: GPUImageFilter): GPUImageFilter? = when (filter) {
            is GPUImageFilterGroup -> filter.filters.firstNotNullOfOrNull { adjustable(it) }
            is GPUImageColorMatrixFilter, is GPUImageBrightnessFilter -> filter
            else -> null
        }

        // The mapping is linear: for example, 25 on -1..1 gives 2 × 25 / 100 − 1 = −0.5.
        private fun range(percent: Int, start: Float, end: Float) = (end - start) * percent / 100f + start
    }

    /** The same adjuster under the name ImgDecodeAct uses. */
    class FilterHolder(filter: GPUImageFilter) : IntensityAdjuster(filter)

    private fun group(vararg members: GPUImageFilter) = GPUImageFilterGroup(members.toList())

    /**
     * A colour tone as a colour matrix: saturation, contrast around mid grey, a lift of the blacks
     * (fade), then a gain per channel. Column j of the matrix makes output channel j; its fourth
     * entry, times alpha 1, is the offset.
     */
    private fun tone(sat: Float, contrast: Float, lift: Float, r: Float, g: Float, b: Float): GPUImageFilter {
        /**
         * These are Rec. 601 luma weights; they sum to 1, so a grey stays grey at any saturation.
         */
        val luma = floatArrayOf(0.299f, 0.587f, 0.114f)
        val gains = floatArrayOf(r, g, b)
        val matrix = FloatArray(16)
        for (j in 0..2) {
            // Each output channel is scaled by its gain, the part left after the fade, and the
            // contrast. Example: lift 0.1 and contrast 1.2 give a scale of 1.08 × gain.
            val scale = gains[j] * (1 - lift) * contrast
            for (i in 0..2) {
                // sat 1 keeps the channel as it is, sat 0 puts the luma in every channel, and
                // above 1 pushes colours away from grey.
                matrix[4 * j + i] = scale * ((if (i == j) sat else 0f) + (1 - sat) * luma[i])
            }
            // Input 0.5 always maps to gain × (0.5 × (1 − lift) + lift), e.g. 0.55 for lift 0.1 at
            // any contrast. At contrast 1, black maps to gain × lift.
            matrix[4 * j + 3] = gains[j] * ((1 - lift) * 0.5f * (1 - contrast) + lift)
        }
        /**
         * The alpha column is 0, 0, 0, 1, so alpha passes through unchanged.
         */
        matrix[15] = 1f
        /**
         * At intensity 1 the matrix applies in full; IntensityAdjuster scales this later.
         */
        return GPUImageColorMatrixFilter(1f, matrix)
    }

    private fun vignette(start: Float) =
        GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), start, 0.85f)

    private fun pixelation(pixel: Float) = GPUImagePixelationFilter().apply { setPixel(pixel) }
}
