package ahzy.common.callbacks

/**
 * This is an alias, not a new type, so a cast to either name is the same check.
 */
typealias IAhzyParamsProvider = AhzyParamsProvider

/** BaseApplication under the name AhzyLib casts to. */
typealias AhzyApplication = BaseApplication
