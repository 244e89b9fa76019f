package ahzy.common.callbacks;

/**
 * What the library layer reads from the Application (also named IAhzyParamsProvider and
 * ParamsProvider). A Java interface, so callers may use both getPacketSha() and packetSha.
 */
public interface AhzyParamsProvider {

    /**
     * This is the only member with a default, so implementers may leave it out. Its value is the
     * app id sent in PayOrderReq.
     */
    default String getAppId() {
        return "";
    }

    String getPacketSha();

    int getVersionCode();

    String getAppKey();

    String getAppName();

    boolean isDebug();

    /** Sent with a feedback as its params field (not getParams(): Context has one since API 35). */
    String getAppParams();
}
