package filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterHelperTest {

    // The camera's own chain is a group holding one brightness filter: the knob must reach it.
    @Test
    fun intensityReachesTheAdjustableFilterInsideAGroup() {
        var brightness = Float.NaN
        val light = object : GPUImageBrightnessFilter(0f) {
            override fun setBrightness(value: Float) {
                brightness = value
                super.setBrightness(value)
            }
        }
        val chain = GPUImageFilterGroup(listOf(light))

        FilterHelper.IntensityAdjuster(chain).setIntensity(70)

        assertEquals(0.4f, brightness, 1e-4f)
    }
}
