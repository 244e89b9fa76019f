// Test scaffold, not app code: DataBindingUtil loads androidx.databinding.DataBinderMapperImpl, which the bindings
// branch writes but keeps out of the build until all its binding classes compile. This one adds the app's mapper
// once that compiles, and maps act_login until then. Delete this file when the app's mapper is in the build.
package androidx.databinding

import android.view.View
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActLoginBindingImpl

class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        val appMapper = runCatching { Class.forName("com.welsalia.camera.DataBinderMapperImpl").newInstance() }.getOrNull()
        addMapper(appMapper as? DataBinderMapper ?: object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
                if (layoutId == R.layout.act_login && view.tag == "layout/act_login_0") ActLoginBindingImpl(component, view) else null

            override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
            override fun getLayoutId(tag: String?): Int = if (tag == "layout/act_login_0") R.layout.act_login else 0
            override fun convertBrIdToString(localId: Int): String? = null
        })
    }
}
