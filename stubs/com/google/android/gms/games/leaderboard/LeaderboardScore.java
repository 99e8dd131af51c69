package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for a leaderboard entry, not a sign-in service.
 */
public class LeaderboardScore {
    private final long mRawScore;

    LeaderboardScore(long rawScore) {
        mRawScore = rawScore;
    }

    public long getRawScore() {
        return mRawScore;
    }
}
