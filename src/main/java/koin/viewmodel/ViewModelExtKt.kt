package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Resolve ViewModel instance for the given Android ViewModelStoreOwner
 *
 * @param owner      - ViewModelStoreOwner
 * @param qualifier  - qualifier
 * @param parameters - parameters definition
 *
 * @return ViewModel instance
 */
inline fun<reified T:ViewModel> dk.a.viewModel(
		owner:ViewModelStoreOwner,
		qualifier:lk.a? = null,
		noinline parameters: (() -> kk.a)? = null
)
:
		T = resolveViewModel(owner, T::class, qualifier, parameters)

/**
 * Resolve ViewModel instance for the given Android ViewModelStoreOwner
 *
 * @param owner      - ViewModelStoreOwner
 * @param clazz      - ViewModel class
 * @param qualifier  - qualifier
 * @param parameters - parameters definition
 */
fun <T:ViewModel> dk.a.resolveViewModel(
		owner:ViewModelStoreOwner,
		clazz:KClass<T>,
		qualifier:lk.a? = null,
		parameters:(() -> kk.a)? = null
)
:
		T = ck.a.b(L().n(), owner, clazz, qualifier, parameters)

/**
 * Resolve ViewModel instance from the given view model parameters
 *
 * @param params - view model parameters
 */
fun <T:ViewModel> dk.a.viewModelOf(params:xj.c_2<T>):T =
	ck.a.c(L().n(), params)

/**
 * Return ViewModel property delegate for the given Android ViewModelStoreOwner
 *
 * @param owner      - ViewModelStoreOwner
 * @param qualifier  - qualifier
 * @param parameters - parameters definition
 */
inline fun<reified T:ViewModel> dk.a.viewModelLazy(
		owner:ViewModelStoreOwner,
		qualifier:lk.a? = null,
		noinline parameters: (() -> kk.a)? = null
):Lazy<T> = lazy(LazyThreadSafetyMode.NONE){@[Suppress("USELESS_CAST")]viewModel<T>(owner, qualifier, parameters)}
