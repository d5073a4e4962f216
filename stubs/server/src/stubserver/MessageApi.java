/*
 * Stub server paths for messages and record details.
 */
package stubserver;

class MessageApi {

    static void register(StubServer s) {
    }
}
