/*
 * Stub server paths for remote recording: sharing, the video room and the WebSocket link to the customer.
 */
package stubserver;

class RemoteApi {

    static void register(StubServer s) {
    }
}
