package stubserver;

/** For tests only: credits a registered user's balance or scholarship on the stand-in server. */
public final class TopUp {

    private TopUp() {
    }

    /** Adds to the user's balance (recorded as a top-up). */
    public static void giveBalance(StubServer server, String mobile, double amount) {
        synchronized (server.state) {
            long cents = Math.round(amount * 100);
            State.User u = user(server, mobile);
            u.balance += cents;
            server.state.log(u.balanceIn, "充值", "+", State.money(cents));
        }
    }

    /** Adds to the user's scholarship. */
    public static void giveScholarship(StubServer server, String mobile, double amount) {
        synchronized (server.state) {
            long cents = Math.round(amount * 100);
            State.User u = user(server, mobile);
            u.scholarship += cents;
            server.state.log(u.scholarIn, "奖励", "+", State.money(cents));
        }
    }

    private static State.User user(StubServer server, String mobile) {
        State.User u = server.state.byMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user with mobile " + mobile);
        }
        return u;
    }
}
