/*
 * Stub server paths for business management (waiting upload, re-record, uploaded) and attachments.
 */
package stubserver;

class BusinessApi {

    static void register(StubServer s) {
    }
}
