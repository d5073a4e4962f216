/*
 * Stub server paths for recording: server time, AI checks, signatures, documents, finishing a recording.
 */
package stubserver;

class RecordApi {

    static void register(StubServer s) {
    }
}
