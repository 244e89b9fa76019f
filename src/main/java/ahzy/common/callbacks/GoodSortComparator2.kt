/*
 * Orders GoodInfo items by their sort field, in ascending order, using compareValues.
 */
package ahzy.common.callbacks

import com.welsalia.common.data.bean.GoodInfo

class GoodSortComparator2 : Comparator<GoodInfo> {
    override fun compare(o1: GoodInfo, o2: GoodInfo): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
