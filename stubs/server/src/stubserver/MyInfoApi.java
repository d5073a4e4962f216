/*
 * Stub server paths for my info, edit profile, unbind, change password, feedback, practice list.
 */
package stubserver;

class MyInfoApi {

    static void register(StubServer s) {
    }
}
