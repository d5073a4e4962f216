/*
 * Stub server paths for endorsements: change types, adding a risk, changing the policyholder.
 */
package stubserver;

class EndorsementApi {

    static void register(StubServer s) {
    }
}
