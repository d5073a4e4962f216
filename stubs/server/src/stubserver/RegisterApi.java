/*
 * Stub server paths for registering an agent and resetting a forgotten password.
 */
package stubserver;

class RegisterApi {

    static void register(StubServer s) {
    }
}
