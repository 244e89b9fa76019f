/*
 * Declares an interface that adds no members to IParamsProvider.
 */
package core.api;

public interface BaseApi extends IParamsProvider {
}
