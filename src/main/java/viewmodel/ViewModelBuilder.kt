/*
 * Creates ViewModels through a ViewModelProvider bound to an owner's store, optionally calling a
 * constructor with arguments via reflection. withOwner must be called before build or
 * getViewModel, because the store is lateinit and otherwise throws. withClasses collects
 * constructor parameter types, and build pairs them with argument values in a factory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import java.util.ArrayList

class ViewModelBuilder {

  private lateinit var mViewModelStore: ViewModelStore

  private var classes: ArrayList<Class<*>>? = null

  /**
   * Uses the constructor matching classes and passes params only when both are non-null; otherwise
   * it uses the public no-arg constructor. Mismatched types or argument counts make getConstructor
   * or newInstance throw.
   */
  class ArgsViewModelFactory(val classes: ArrayList<Class<*>>? = null, val params: Array<out Any?>? = null) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return if (classes != null && params != null) {
        modelClass.getConstructor(*classes.toTypedArray()).newInstance(*params)
      } else {
        modelClass.getConstructor().newInstance()
      }
    }
  }

  fun withOwner(viewModelStoreOwner: ViewModelStoreOwner): ViewModelBuilder {
    this.mViewModelStore = viewModelStoreOwner.viewModelStore

    return this
  }

  /**
   * Types accumulate across calls, so withClasses(A) followed by withClasses(B) gives constructor
   * (A, B).
   */
  fun withClasses(vararg clazz: Class<*>): ViewModelBuilder {
    if (classes == null) {
      classes = ArrayList()
    }
    classes?.addAll(clazz)
    return this
  }

  /**
   * The vararg params array is never null, so the no-arg path is taken only when withClasses was
   * never called. If the store already holds a ViewModel of the requested class, the provider
   * returns it without using the factory.
   */
  fun build(vararg params: Any?): ViewModelProvider {
    val factory = ArgsViewModelFactory(this.classes, params)
    return ViewModelProvider(mViewModelStore, factory)
  }

  /**
   * Ignores any collected classes and relies on the no-arg constructor for new instances.
   */
  fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
    val factory = ArgsViewModelFactory()
    return ViewModelProvider(mViewModelStore, factory).get(modelClass)
  }
}
