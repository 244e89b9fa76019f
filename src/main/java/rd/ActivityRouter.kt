/*
 * Lets callers in package rd reach router.ActivityRouter's object as it is.
 */
package rd

typealias ActivityRouter = router.ActivityRouter
