/*
 * Builds and drives the tabs of a StableFragmentTabHost: a subclass supplies the fragment classes,
 * container id, tint colour and optional lists of name and icon resources. setup() must run first;
 * it adds one tab per fragment class, tagged with its index as a string, installs the internal
 * change listener and marks the initial tab. On every later tab change that listener either swaps
 * icon drawables or tints icons, then forwards the event outward and records the new index in
 * lastTabIndex. The click listener and icon helpers all look up tab views that exist only after
 * setup().
 */
package app.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.R
import com.welsalia.base.widget.tab.SimpleMenuItem
import com.welsalia.base.widget.tab.StableFragmentTabHost

/**
 * 页面管理器
 * @param mInitTabIndex 初始选中索引
 * @property mTabHost
 * @property mFragmentManager
 * @property mContext
 */
abstract class TabManager(
        var mTabHost: StableFragmentTabHost,
        var mFragmentManager: FragmentManager,
        var mContext: Context,
        var mInitTabIndex: Int = 0
) {
    /**
     * When non-null, this list is indexed for every tab in setup(), so it needs at least
     * getFragmentClasses().size entries.
     */
    open val tabNames: List<Int>? = null
    open val unselectedIcons: List<Int>? = null
    /**
     * A non-empty list selects drawable-swapping mode; otherwise only unselectedIcons is used and
     * icons are recoloured by tinting.
     */
    open val selectedIcons: List<Int>? = null

    /**
     * 对外提供标签选择监听事件
     */
    private var tabChangeListener: TabHost.OnTabChangeListener? = null

    /**
     * 设置对外标签选择监听事件
     * @param onTabChangeListener 标签改变监听事件
     */
    fun setTabChangeListener(onTabChangeListener: TabHost.OnTabChangeListener) {
        // Only one external listener is kept; it is called after the internal icon update.
        this.tabChangeListener = onTabChangeListener
    }

    fun interface TabClickListener {
        fun onTabClick(view: View?, tabIndex: Int)
    }

    /**
     * 绑定tab的点击事件
     * 只能在TabHost添加tab后调用
     * @param listener
     */
    fun setOnTabClickListener(listener: TabClickListener?) {
        if (listener != null) {
            // Only tabs already added are counted, so calling this before setup() binds nothing; a
            // null listener leaves existing click handlers in place.
            val count = mTabHost.tabWidget.childCount
            for (i in 0 until count) {
                // This replaces any click listener already on the tab view, so the lambda selects
                // tab i itself after notifying the listener.
                mTabHost.tabWidget.getChildTabViewAt(i)
                        .setOnClickListener { view ->
                            listener.onTabClick(view, i)
                            //执行选择标签动作
                            mTabHost.currentTab = i
                        }
            }
        }
    }

    /**
     * 选择Tab
     * @param tabIndex
     */
    fun selectTab(tabIndex: Int) {
        mTabHost.currentTab = tabIndex
    }

    /**
     * tab标签「内部」选择监听事件
     */
    private val internalTabChangeListener = TabHost.OnTabChangeListener { tabId: String? ->
        //通过VectorDrawable改变tab图标
        if (selectedIcons.isNullOrEmpty()) {
            // With neither icon list present, icons are left untouched.
            if (!unselectedIcons.isNullOrEmpty()) {
                // currentTab is already the new index while lastTabIndex still holds the old one,
                // so switching from 0 to 2 tints tab 2 and clears tab 0.
                updateTabTint(currentTab, lastTabIndex)
            }
        }
        //通过图像切换图标
        else {
            updateTabIcons(currentTab, lastTabIndex)
        }
        //传递对外监听
        tabChangeListener?.onTabChanged(tabId)
        // This must come after the icon updates, which still need the previous index.
        lastTabIndex = currentTab
    }

    /**
     * Starts at the initial index so that the first change clears the initially selected tab.
     */
    private var lastTabIndex: Int = mInitTabIndex

    /**
     * 初始化标签页
     */
    fun setup() {
        //绑定Fragment
        mTabHost.l(mTabHost.context, mFragmentManager, containerId)
        // The fragment array alone sets the tab count.
        val tabCount = getFragmentClasses().size

        //循环添加标签
        for (i in 0 until tabCount) {
            // Stays null when neither tabNames nor unselectedIcons is given.
            var indicatorView: View? = null
            //view中包含有文字
            if (tabNames != null) {
                indicatorView = getTabView(tabNames!![i], null)
            }
            //view设置不同的vectorDrawable图标
            if (unselectedIcons != null) {
                // Icon only; getTabView hides the text.
                indicatorView = getTabView(null, unselectedIcons!![i])
            }
            //view中文字和不同的vectorDrawable图标
            if (tabNames != null && unselectedIcons != null) {
                // Overrides both earlier branches when both lists exist, giving text plus icon.
                indicatorView = getTabView(tagRes = unselectedIcons!![i], tabName = tabNames!![i])
            }
            // getFragment looks fragments up by this same index string.
            val tabSpec = mTabHost.newTabSpec(java.lang.String.valueOf(i))
                    .setIndicator(indicatorView)
            mTabHost.a(tabSpec, getFragmentClasses()[i], null)
        }
        //移除默认的分割线
        mTabHost.tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE)
        mTabHost.setOnTabChangedListener(internalTabChangeListener)
        //设置初始tabIndex
        mTabHost.currentTab = mInitTabIndex

        //通过VectorDrawable改变tab图标
        if (selectedIcons.isNullOrEmpty()) {
            if (!unselectedIcons.isNullOrEmpty()) {
                // Passing the same index twice styles only the initial tab; the others keep their
                // untinted icons.
                updateTabTint(mInitTabIndex, mInitTabIndex)
            }
        }
        //通过图像切换图标
        else {
            // The other tabs keep the unselected drawables set by getTabView.
            updateTabIcons(mInitTabIndex, mInitTabIndex)
        }

        //刷新Fragment
        if (needsRefresh()) {
            // Runs only when a subclass overrides needsRefresh() to return true.
            mTabHost.g()
        }
    }

    /**
     * 改变tab颜色
     */
    fun updateTabTint(selectIndex: Int, unselectIndex: Int) {
        //处理当前tab
        setTabTint(selectIndex, true)
        //处理上一个tab
        if (unselectIndex != selectIndex) {
            setTabTint(unselectIndex, false)
        }
    }

    fun setTabTint(index: Int, select: Boolean) {
        // The drawable at element 0 of getCompoundDrawables() is the one tinted.
        var iconView: SimpleMenuItem = mTabHost.tabWidget.getChildTabViewAt(index)
                .findViewById(R.id.M2)
        //获取到vectorDrawable
        val iconDrawable = iconView.getCompoundDrawables()[0]
        if (select) {
            //设置选中颜色
            DrawableCompat.setTintList(iconDrawable, ColorStateList.valueOf(selectedTintColor))
        }
        //取消选中颜色 取消染色
        else {
            // A null tint list removes the tint, restoring the drawable's own colours.
            DrawableCompat.setTintList(iconDrawable, null)
        }
    }

    /**
     * 选中当前标签页图标操作
     */
    fun updateTabIcons(currentIndex: Int, lastIndex: Int) {
        setTabIcon(currentIndex, true)
        //处理上一个tab
        if (lastIndex != currentIndex) {
            setTabIcon(lastIndex, false)
        }
    }

    fun setTabIcon(index: Int, select: Boolean) {
        var iconView: SimpleMenuItem = mTabHost.tabWidget.getChildTabViewAt(index)
                .findViewById(R.id.M2)
        // Both lists must be non-null and cover index, or the !! throws.
        val icontId = if (select) selectedIcons else unselectedIcons
        iconView.setIcon(ContextCompat.getDrawable(mContext, icontId!![index]))
    }

    open fun needsRefresh(): Boolean = false

    /**
     * Array order defines tab order and tab tags.
     */
    abstract fun getFragmentClasses(): Array<Class<*>?>

    abstract val containerId: Int

    /**
     * A colour value, not a resource id, since it goes straight into ColorStateList.valueOf.
     */
    @get:ColorInt
    abstract val selectedTintColor: Int

    val currentTab: Int
        get() = mTabHost.currentTab

    val tabCount: Int
        get() = mTabHost.tabWidget.tabCount

    /**
     * Returns null when no fragment carries that index tag.
     */
    fun getFragment(tabIndex: Int): Fragment? {
        return mFragmentManager.findFragmentByTag(tabIndex.toString())
    }

    @LayoutRes
    open fun getTabLayoutRes(): Int {
        return R.layout.I
    }

    fun getTabView(
            @StringRes tabName: Int? = null,
            @DrawableRes tagRes: Int? = null
    ): View {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent; the tab host attaches it as the indicator.
        val v = inflater.inflate(getTabLayoutRes(), null)
        // A null argument hides the matching view instead of leaving it empty.
        if (tabName != null) {
            v.findViewById<TextView>(R.id.Q6).setText(tabName)
        } else {
            v.findViewById<TextView>(R.id.Q6).setVisibility(View.GONE)
        }
        if (tagRes != null) {
            v.findViewById<SimpleMenuItem>(R.id.M2)
                    .setIcon(ContextCompat.getDrawable(mContext, tagRes))
        } else {
            v.findViewById<SimpleMenuItem>(R.id.M2)
                    .setVisibility(View.GONE)
        }
        return v
    }
}
