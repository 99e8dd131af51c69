/*
 * Settings for one Game with defaults: Bidding, WinningScore 11, which RoundEnd compares with the
 * round count, Normal animation speed, and BidOverLimit 3 used by Spades scoring.
 */
package com.ixreza.batak.entity;

import com.ixreza.batak.constant.GameTypes;

public class GameOptions {

	public GameTypes GameType = GameTypes.Bidding;
    public int WinningScore = 11;
    public Constant.PlayDirections PlayDirection = Constant.PlayDirections.Right;
    public Constant.GameAnimationSpeeds GameAnimationSpeed = Constant.GameAnimationSpeeds.Normal;
    public int BidOverLimit = 3;
    public boolean MustBeat = true;
    public boolean MustTrump = true;
    public boolean RequireTrumpBroken = true;
    public boolean PlayPartnerHand = false;
}
