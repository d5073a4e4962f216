/*
 * Stub server paths for new policies: finding, entering and saving policies, risks, scripts and speeds.
 */
package stubserver;

class PolicyApi {

    static void register(StubServer s) {
    }
}
