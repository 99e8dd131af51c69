/*
 * Runs the auction for the bid-and-choose-trump modes, then the trump choice. The constructor sets
 * the bid to beat (4, or 7 for blind and paired bidding), labels each hand, wires the bid buttons
 * to bidNow and bids at once if the first hand is an AI. bidNow records a raise or a pass and
 * calls bidCheck. bidCheck either ends the auction or moves to the next hand. AI turns recurse
 * through bid, bidNow and bidCheck until a human must click. When the auction ends, the winner is
 * stored in GameState.HandBidder and HandNext, and trump comes from GameUtil.bidding or from the
 * human's symbol button.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreza.batak.R;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.entity.Constant;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.Hand;
import com.ixreza.batak.util.GameUtil;
import com.ixreza.batak.util.LinqUtil;

public class BiddingView extends LinearLayout {

    private Game _game;
    private Hand _biddingHand;
    /**
     * The hand that made the highest raise so far; it stays null until someone raises or everyone
     * passes.
     */
    private Hand _maximumBidder = null;
    /**
     * The current bid to beat. A new bid counts only if it is strictly greater.
     */
    private int _maximumBid = 4;

    @BindView(R.id.tableFirstRow)
    public View tableFirstRow;
    @BindView(R.id.tableLastRow)
    public View tableLastRow;
    @BindView(R.id.bidNumber)
    public View bidNumber;
    @BindView(R.id.bidSymbol)
    public View bidSymbol;
    @BindView(R.id.bidOk)
    public View bidOk;

    public BiddingView(Context context, Game game) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bidding, this);
        ButterKnife.bind(this);

        if (game.GameOptions.GameType == GameTypes.BlindBidding || game.GameOptions.GameType == GameTypes.PairedBidding) {
            _maximumBid = 7;
        }

        _game = game;
        _biddingHand = _game.GameState.HandRound;

        for (int currentPlayerIndex = 0; currentPlayerIndex < _game.Hands.size(); currentPlayerIndex++) {
            int viewId = getResources().getIdentifier("handBid" + (currentPlayerIndex + 1), "id",
                    getContext().getPackageName());
            TextView labelPlayer = ((TextView) findViewById(viewId));
            labelPlayer.setText(String.format("%s (%s)", _game.Hands.get(currentPlayerIndex).Player().Name,
                    _game.Hands.get(currentPlayerIndex).GamePoint()));
        }

        // Only bidNumber0 and bidNumber5 to bidNumber16 get listeners; 1 to 4 are skipped.
        // Clicking 0 always passes, because 0 never exceeds _maximumBid.
        for (int i = 0; i <= 16; i++) {

            if (i <= 0 || i >= 5) {
                final int viewIndex = i;

                int viewId = getResources().getIdentifier("bidNumber" + (viewIndex),
                        "id", getContext().getPackageName());
                findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        bidNow(viewIndex);
                    }
                });
            }
        }

        // Paired bidding hides both table rows, Bidding hides only the last row, and every other
        // type hides the first row.
        if (_game.GameOptions.GameType == GameTypes.PairedBidding) {
            tableLastRow.setVisibility(View.GONE);
            tableFirstRow.setVisibility(View.GONE);
        } else if (_game.GameOptions.GameType == GameTypes.Bidding) {
            tableLastRow.setVisibility(View.GONE);
        } else {
            tableFirstRow.setVisibility(View.GONE);
        }

        // If the first bidder is an AI, the recursive AI chain starts here, before the view is
        // shown.
        if (_biddingHand.Player().IsArtificialIntelligence) {
            bid();
        }

    }

    private void bid() {

        Pair<Integer, Constant.CardSymbols> bidPair = GameUtil.bidding(_game, _biddingHand.Cards);
        int bid = bidPair.first;
        // An AI suggestion more than 3 above the current maximum is pulled to the midpoint,
        // rounded down. With a maximum of 5 and a suggestion of 10, the result is floor(15.1 / 2)
        // = 7.
        if (bid > _maximumBid + 3) {
            bid = (int) Math.floor((_maximumBid + bid + 0.1) / 2);
        }

        bidNow(bid);

    }

    private void bidNow(int bid) {
        // A bid equal to or below the maximum is stored as -1 and shown with the pass string. Only
        // a strict raise changes the maximum and its bidder.
        if (bid > _maximumBid) {
            _maximumBidder = _biddingHand;
            _maximumBid = bid;

            _biddingHand.BidCount(bid);

            int viewId = getResources().getIdentifier("handBidCount"
                    + (_game.Hands.indexOf(_biddingHand) + 1), "id", getContext().getPackageName());
            TextView labelPlayer = (TextView) findViewById(viewId);
            labelPlayer.setText(String.valueOf(_biddingHand.BidCount()));
        } else {

            _biddingHand.BidCount(-1);

            int viewId = getResources().getIdentifier("handBidCount"
                    + (_game.Hands.indexOf(_biddingHand) + 1), "id", getContext().getPackageName());
            TextView labelPlayer = (TextView) findViewById(viewId);
            labelPlayer.setText(R.string.pass);
        }

        bidCheck();
    }

    private void bidCheck() {
        // bidNow never stores 0: raises are always above at least 4, and other bids become -1. So
        // zeroHands counts hands still at 0, meaning hands that have not bid here yet.
        int zeroHands = 0;
        int passedHands = 0;
        for (Hand hand : _game.Hands) {
            if (hand.BidCount() == 0) {
                zeroHands++;
            }
            if (hand.BidCount() == -1) {
                passedHands++;
            }
        }
        // The auction ends once every hand has bid and at most one hand has not passed. That one
        // hand is the winner.
        if (zeroHands <= 0 && passedHands >= _game.Hands.size() - 1) {
            //Bidding is done.
            if (passedHands == _game.Hands.size()) {
                _biddingHand = LinqUtil.nextOrFirst(_game.Hands, _biddingHand);
                _biddingHand.BidCount(_maximumBid);

                int viewId = getResources().getIdentifier("handBidCount"
                        + (_game.Hands.indexOf(_biddingHand) + 1), "id", getContext().getPackageName());
                TextView labelPlayer = (TextView) findViewById(viewId);
                labelPlayer.setText(String.valueOf(_biddingHand.BidCount()));

                _maximumBidder = _biddingHand;
                _maximumBid = _game.GameOptions.GameType == GameTypes.Bidding ? 4 : 7;
            }

            // The winner becomes both the bidder and the hand that plays next.
            _game.GameState.HandBidder = _game.GameState.HandNext = _maximumBidder;

            bidNumber.setVisibility(View.GONE);
            bidSymbol.setVisibility(View.VISIBLE);

            // An AI winner chooses trump from the symbol in the pair returned by GameUtil.bidding.
            // Only that symbol's button, found by the id "bidSymbol" plus the enum name, is made
            // visible, and OK is shown at once.
            if (_maximumBidder.Player().IsArtificialIntelligence) {
                bidOk.setVisibility(View.VISIBLE);
                Pair<Integer, Constant.CardSymbols> bidPair = GameUtil.bidding(_game, _maximumBidder.Cards);
                _game.GameState.Trump = bidPair.second;

                for (final Constant.CardSymbols symbol : Constant.CardSymbols.values()) {
                    if (symbol == _game.GameState.Trump) {

                        int viewId = getResources().getIdentifier(
                                "bidSymbol" + symbol, "id", getContext().getPackageName());
                        findViewById(viewId).setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // A human winner sees every symbol button. Clicking one sets the trump, hides the
                // symbol panel and shows OK.
                for (final Constant.CardSymbols symbol : Constant.CardSymbols.values()) {

                    int viewId = getResources().getIdentifier(
                            "bidSymbol" + symbol, "id", getContext().getPackageName());
                    findViewById(viewId).setVisibility(View.VISIBLE);
                    findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                            _game.GameState.Trump = symbol;
                            bidSymbol.setVisibility(View.GONE);
                            bidOk.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } else {
            // Not finished yet: move to the next hand. A human who has already passed is skipped,
            // but only one hand is skipped per step. AI hands are asked again through bid() even
            // if they passed, and a human hand that is reached waits for a click.
            _biddingHand = LinqUtil.nextOrFirst(_game.Hands, _biddingHand);

            if (!_biddingHand.Player().IsArtificialIntelligence &&
                    _biddingHand.BidCount() == -1) {
                _biddingHand = LinqUtil.nextOrFirst(_game.Hands, _biddingHand);
            }

            if (_biddingHand.Player().IsArtificialIntelligence) {
                bid();
            }

        }
    }
}
