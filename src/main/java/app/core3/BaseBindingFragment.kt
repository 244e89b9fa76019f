/*
 * Fragment base class. In onCreateView it gets the ViewModel and layout from the subclass, adds
 * the ViewModel as a lifecycle observer and inflates a data binding. In onViewCreated it then
 * calls observeState before initView.
 */
package app.core3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rainy.base.BaseViewModel

/**
 * 带有数据绑定功能的基础Fragment
 *
 * 提供以下功能：
 * - 数据绑定自动初始化
 * - ViewModel创建和观察
 * - UI视图初始化
 *
 * @param VB 数据绑定类型，必须是 ViewDataBinding 的子类
 * @param VM ViewModel类型，必须是 BaseViewModel 的子类
 */
abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel> : NavigationFragment(), ViewModelHost<VM> {

    /**
     * 数据绑定实例，延迟初始化
     * 在视图创建时初始化
     */
    lateinit var binding: VB

    /**
     * ViewModel实例，延迟初始化
     * 在视图创建时初始化
     */
    lateinit var viewModel: VM

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = createViewModel()
        // createViewModel is called on every onCreateView, and each result is added as an observer
        // of the fragment's own lifecycle, not the view lifecycle.
        lifecycle.addObserver(viewModel)

        // 绑定布局到数据绑定类中
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData expressions in the layout observe and update while this fragment is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Runs after onCreateView, so both lateinit fields are already set when observeState and
     * initView use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化ViewModel观察者
        observeState()
        // 初始化UI视图
        initView()
    }

    /**
     * 视图初始化方法
     * 在视图创建后调用，子类可在此方法中初始化视图和设置事件监听器
     */
    abstract fun initView()
}
