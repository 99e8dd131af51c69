/*
 * Exposes API tokens and one shared Leaderboards; signOut clears the client's sign-in flag and
 * succeeds at once.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for the games service, not a sign-in service: a local player and leaderboards kept in
 * memory.
 */
public final class Games {
    public static final Object API = "games";
    public static final Object SCOPE_GAMES = "games.scope";
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        client.signOut();
        return new PendingResult<>(new Status(true));
    }

    public static final class GamesOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setShowConnectingPopup(boolean showConnectingPopup) {
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions();
            }
        }
    }
}
