/*
 * Keeps an agreement flag in LiveData and mirrors it into an icon resource through an observer
 * bound to the given owner's lifecycle; dispatchAction then runs whichever of two registered
 * callbacks matches the flag.
 */
package com.welsalia.camera.ui.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welsalia.camera.R
import com.rainy.base.BaseViewModel

class WeChatLoginVM(owner: LifecycleOwner):BaseViewModel() {
    companion object{
        const val TAG = "WeChatLoginVM"
    }
    /**
     * Set only through setNotAgreedAction; dispatchAction runs it when the flag is not true.
     */
    var notAgreedAction : (() -> Unit)? = null
        private set

    var agreedAction : (() -> Unit)? = null
        private set
    
    val agreed = MutableLiveData<Boolean>()

    fun setNotAgreedAction(action : (() -> Unit)){
        notAgreedAction = action
    }

    fun setAgreedAction(action : (() -> Unit)){
        agreedAction = action
    }

    val iconRes = MutableLiveData<Int>()

    init {
        agreed.value = false
        iconRes.value = R.mipmap.F0

        // Switch the checkbox icon whenever the agreement state changes
        val updateIcon = object : (Boolean) -> Unit{
            override fun invoke(agreed: Boolean) {
                iconRes.value = if (agreed) R.mipmap.E0 else R.mipmap.F0
            }

        }
        // iconRes follows agreed only while owner is at least started, and the observer is removed
        // when owner is destroyed.
        agreed.observe(owner,updateIcon)
    }

    fun toggleAgreed(){
        // init sets agreed, so the !! does not meet null unless a caller posts null.
        agreed.value = !agreed.value!!
    }

    fun agree(){
        agreed.value = true
        dispatchAction()
    }

    fun dispatchAction(){
        // A null flag counts as not agreed; if no callback is registered for the case, nothing
        // runs.
        if (agreed.value != true){
            notAgreedAction?.invoke()
        }else{
            agreedAction?.invoke()
        }
    }

}
