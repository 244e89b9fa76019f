/*
 * Inflates ViewBinding classes by calling their static inflate methods through reflection, with
 * the class taken either from a reified type parameter or from the generic arguments of the
 * receiver's direct superclass. The Activity and Dialog helpers inflate on first access of the
 * lazy value and set the binding root as content view.
 */
package app.viewbinding

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.rainy.viewBinding.FragmentBindingDelegate
import java.lang.reflect.ParameterizedType

inline fun <reified VB : ViewBinding> Fragment.viewBindingFragment(): FragmentBindingDelegate<VB> {
    return FragmentBindingDelegate(VB::class.java)
}

/**
 * Reads only the direct superclass; an index past the last argument or a superclass without type
 * arguments throws IllegalArgumentException, and a parameterized argument such as List<String>
 * fails the Class cast.
 */
fun <VB : ViewBinding> Any.findGenericBindingClass(index: Int): Class<VB> {
    val type = javaClass.genericSuperclass
    if (type is ParameterizedType) {
        // 父类的泛型
        val typeArray = type.actualTypeArguments
        // 根据泛型序号对应的ViewBinding子类
        if (index < typeArray.size) return typeArray[index] as Class<VB>
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}


// ViewBinding子类的inflate
@JvmName("inflate")
fun <VB : ViewBinding> inflateBinding(clazz: Class<VB>, layoutInflater: LayoutInflater): VB {
    // 获得binding中的inflate方法
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    // A null receiver works because inflate is static; the result is cast to VB without a check.
    return method.invoke(null, layoutInflater) as VB
}

// ViewBinding子类的inflate
@JvmName("inflate")
fun <VB : ViewBinding> inflateBinding(
    clazz: Class<VB>,
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
): VB {
    // 获得binding中的inflate方法
    val method = clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    // Boolean::class.java is the primitive boolean class, matching the generated
    // inflate(LayoutInflater, ViewGroup, boolean) signature.
    return method.invoke(null, layoutInflater, parent, attachToParent) as VB
}

inline fun <reified VB : ViewBinding> Activity.viewBindingActivity(): Lazy<VB> {
    return lazy {
        // 通过inflate方法获得binding对象并与activity的view关联
        val binding = inflateBinding(VB::class.java, layoutInflater)
        setContentView(binding.root)
        binding
    }
}

inline fun <reified VB : ViewBinding> Dialog.viewBindingDialog(): Lazy<VB> {
    return lazy {
        // 通过inflate方法获得binding对象并与dialog的view关联
        val binding = inflateBinding(VB::class.java, layoutInflater)
        setContentView(binding.root)
        binding
    }
}

inline fun <reified VB : ViewBinding> inflate(layoutInflater: LayoutInflater): VB {
    return inflateBinding(VB::class.java, layoutInflater)
}

inline fun <reified VB : ViewBinding> inflateWithParent(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean,
): VB {
    return inflateBinding(VB::class.java, layoutInflater, parent, attachToParent)
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB {
    return invokeWithGenericClass(this) { inflateBinding(it, layoutInflater) }
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Any.inflateWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
): VB {
    return invokeWithGenericClass(this) { inflateBinding(it, layoutInflater, parent, attachToParent) }
}

/**
 * Tries type arguments in order: for Base<Int, ItemBinding>, index 0 gives Integer, which has no
 * inflate, so NoSuchMethodException moves on to index 1. Past the last argument
 * findGenericBindingClass throws IllegalArgumentException, which ends the loop.
 */
fun <VB : ViewBinding, A : Any> invokeWithGenericClass(any: A, block: (Class<VB>) -> VB): VB {
    var index = 0
    while (true) {
        try {
            // 反射获取ViewBinding匿名类的泛型class
            val clazz = any.findGenericBindingClass<VB>(index)
            return block(clazz)
        } catch (e: NoSuchMethodException) {
            ++index
        }
    }
}
