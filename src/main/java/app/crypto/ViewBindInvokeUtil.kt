/*
 * Creates a ViewBinding for a component by reflection. getTargetClass walks up the component's
 * class hierarchy until a generic superclass's first type argument has a simple name containing
 * "Binding". Both invokeInflate overloads then look up that class's static inflate method and call
 * it, one with only the inflater and one with a container too.
 */
package app.crypto

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import java.io.InvalidClassException
import java.lang.reflect.ParameterizedType

import logging.Logger

fun <VB : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater): VB {
    val targetClass = component.javaClass.let { getTargetClass<VB>(it) }
    val method = targetClass.getMethod(
        "inflate",
        LayoutInflater::class.java
    )
    Logger.d("invokeInflate() called with: component = [$component], inflater = [$inflater], targetClass = [$targetClass]")
    // The receiver passed to invoke is ignored for the static inflate method, so passing the class
    // works.
    return method.invoke(targetClass, inflater) as VB
}

fun <VB : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
    val targetClass = component.javaClass.let { getTargetClass<VB>(it) }
    val method = targetClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    Logger.d("invokeInflate() called with: component = [$component], inflater = [$inflater], container = [$container], targetClass = [$targetClass]")
    // Passing false keeps the inflated root unattached; the container only supplies layout
    // parameters.
    return method.invoke(targetClass, inflater, container, false) as VB
}

@Throws(InvalidClassException::class)
fun <VB : ViewBinding> getTargetClass(viewBindingClass: Class<Any>): Class<VB> {
    // A superclass without type arguments cannot name the binding, so the search moves one level
    // up.
    if (viewBindingClass.genericSuperclass !is ParameterizedType) {
        return getTargetClass(viewBindingClass.superclass!! as Class<Any>)
    }
    val tp = viewBindingClass.genericSuperclass
    if (tp is ParameterizedType) {
        val arguments = tp.actualTypeArguments
        // Only the first type argument is checked, and it is matched by name rather than by type.
        if (arguments.isNotEmpty() && (arguments[0] as Class<*>).simpleName.contains("Binding")) {
            return arguments[0] as Class<VB>
        }
    }
    //  递归查找父类
    if (viewBindingClass.superclass == null)
        throw InvalidClassException("The first generic type a class must be ViewBinding")
    return getTargetClass(viewBindingClass.superclass!! as Class<Any>)
}
