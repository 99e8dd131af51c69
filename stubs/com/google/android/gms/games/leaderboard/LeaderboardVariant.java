package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the leaderboard variants, not a sign-in service: the local leaderboards keep one
 * all-time public score each.
 */
public final class LeaderboardVariant {
    public static final int TIME_SPAN_ALL_TIME = 0;
    public static final int COLLECTION_PUBLIC = 0;
}
