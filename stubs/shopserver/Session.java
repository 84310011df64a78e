// Part of the stand-in shop server (see Main): a cookie session, which a login binds to a user.
package shopserver;

final class Session {
    final String id;
    volatile int userId;

    Session(String id) {
        this.id = id;
    }
}
