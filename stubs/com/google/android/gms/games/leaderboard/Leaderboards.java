/*
 * A static map keyed by leaderboard id holds the scores for every instance.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the leaderboards service, not a sign-in service: the signed-in player's scores are
 * kept in memory per leaderboard id for the life of the process.
 */
public class Leaderboards {
    public static final String ACTION_SHOW_ALL = "com.ixreza.batak.stub.SHOW_ALL_LEADERBOARDS";

    private static final Map<String, Long> sScores = new ConcurrentHashMap<>();

    public interface LoadPlayerScoreResult {
        Status getStatus();

        LeaderboardScore getScore();
    }

    public interface SubmitScoreResult {
        Status getStatus();
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ALL);
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        final Status status = new Status(client.isSignedIn());
        final Long rawScore = sScores.get(leaderboardId);
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public LeaderboardScore getScore() {
                return rawScore == null ? null : new LeaderboardScore(rawScore);
            }
        });
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(
            GoogleApiClient client, String leaderboardId, long score) {
        final Status status = new Status(client.isSignedIn());
        if (status.isSuccess()) {
            // The real service keeps only the player's best score; this keeps the latest
            // submission, even a lower one.
            sScores.put(leaderboardId, score);
        }
        return new PendingResult<SubmitScoreResult>(() -> status);
    }
}
