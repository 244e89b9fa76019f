/*
 * Declares an interface that adds no members to CoreApi.
 */
package core.api;

public interface ExtendedApi extends CoreApi {
}
