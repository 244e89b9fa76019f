package com.rainy.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * The class given as type argument [index] of [base] by the class of [host] that extends it.
 */
internal fun typeArgument(host: Any, base: Class<*>, index: Int): Class<*> {
    var cls: Class<*> = host.javaClass
    // Climbs to the direct subclass of base, the only class that names base's type arguments;
    // throws if base is never reached.
    while (cls.superclass != base) {
        cls = cls.superclass ?: throw IllegalStateException("${host.javaClass.name} does not extend ${base.name}")
    }
    // The direct subclass must name concrete classes; a type variable here fails the cast to
    // Class.
    val type = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    // A parameterized argument such as Foo<Bar> gives Foo.
    return ((type as? ParameterizedType)?.rawType ?: type) as Class<*>
}

/**
 * Sets the activity's content and binds it. A layout id of 0 leaves the layout to the binding class named
 * as the first type argument of [base] (its static inflate(LayoutInflater)).
 */
@Suppress("UNCHECKED_CAST")
internal fun <B : ViewDataBinding> setBindingContent(activity: Activity, layoutId: Int, base: Class<*>): B {
    if (layoutId != 0) {
        return DataBindingUtil.setContentView(activity, layoutId)
    }
    val bindingClass = typeArgument(activity, base, 0)
    // invoke with null target because inflate is static.
    val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as B
    activity.setContentView(binding.root)
    return binding
}
