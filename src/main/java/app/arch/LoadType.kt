/*
 * Kind of load a list request performs, including both scroll directions.
 */
package app.arch

enum class LoadType
{
    FETCH,
    REFRESH,

    //底部触发加载更多
    MORE,

    //列表滑动到开始位置触发加载更多
    PRE
}
