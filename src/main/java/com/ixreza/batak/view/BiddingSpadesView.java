/*
 * Shows the spades-only bidding screen and collects one bid from every hand, starting at
 * GameState.HandRound. The constructor inflates the layout, labels each hand with its name and
 * game points, and wires fourteen bid buttons. It then lets the AI hands seated before the first
 * human bid at once. A click records the human's bid and lets the following AI hands bid in turn
 * until a human hand is reached again. After that click, trump is fixed to spades, HandNext is set
 * to HandRound, the bid buttons are hidden and the OK view is shown.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreza.batak.R;
import com.ixreza.batak.entity.Constant;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.Hand;
import com.ixreza.batak.util.GameUtil;
import com.ixreza.batak.util.LinqUtil;

public class BiddingSpadesView extends LinearLayout {

    private Game _game;
    private Hand _biddingHand;
    @BindView(R.id.bidNumber)
    public View bidNumber;
    @BindView(R.id.bidOk)
    public View bidOk;

    public BiddingSpadesView(Context context, Game game) {
        super(context);
        _game = game;
        // Bidding begins with the hand that holds the round, and this field then advances around
        // Game.Hands through nextOrFirst.
        _biddingHand = _game.GameState.HandRound;
        Initialize(context);
    }

    private void Initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bidding_spades, this);
        ButterKnife.bind(this);

        // Label ids are found by name at runtime: hand index 0 maps to "handBid1". The layout
        // needs one such id per hand, because an unknown name gives id 0, findViewById returns
        // null and setText would throw.
        for (int currentPlayerIndex = 0; currentPlayerIndex < _game.Hands.size(); currentPlayerIndex++) {
            int viewId = getResources().getIdentifier("handBid" + (currentPlayerIndex + 1), "id",
                    getContext().getPackageName());
            TextView labelPlayer = ((TextView) findViewById(viewId));
            labelPlayer.setText(String.format("%s (%s)", _game.Hands.get(currentPlayerIndex).Player().Name,
                    _game.Hands.get(currentPlayerIndex).GamePoint()));
        }

        // Buttons bidNumber0 to bidNumber13 (both ends included) are wired. The captured viewIndex
        // is the bid a human records by clicking that button.
        for (int i = 0; i <= 13; i++) {

            final int viewIndex = i;

            int viewId = getResources().getIdentifier("bidNumber" + (viewIndex),
                    "id", getContext().getPackageName());
            findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        // A do-while is used, so the clicking hand always bids first. The loop
                        // then keeps advancing and lets each following AI hand bid, stopping at
                        // the next human hand.
                        do {
                            if (_biddingHand.Player().IsArtificialIntelligence) {
                                _biddingHand.BidCount(GameUtil.biddingSpades(_biddingHand.Cards));
                            } else {
                                _biddingHand.BidCount(viewIndex);
                            }

                            // The count label for a hand is "handBidCount" plus its 1-based
                            // position in Game.Hands.
                            int viewId = getResources().getIdentifier("handBidCount"
                                    + (_game.Hands.indexOf(_biddingHand) + 1), "id", getContext().getPackageName());
                            TextView labelPlayer = (TextView) findViewById(viewId);
                            labelPlayer.setText(String.valueOf(_biddingHand.BidCount()));
                            _biddingHand = LinqUtil.nextOrFirst(_game.Hands, _biddingHand);
                        } while (_biddingHand.Player().IsArtificialIntelligence);

                        // The trump is always spades in this view, and play starts from the
                        // round's hand, whatever the bids are.
                        _game.GameState.Trump = Constant.CardSymbols.Spades;
                        _game.GameState.HandNext = _game.GameState.HandRound;

                        bidNumber.setVisibility(View.GONE);
                        bidOk.setVisibility(View.VISIBLE);
                    }
                });
        }

        // AI hands ahead of the first human bid during construction, so their counts are already
        // shown when the screen appears.
        while (_biddingHand.Player().IsArtificialIntelligence) {
            _biddingHand.BidCount(GameUtil.biddingSpades(_biddingHand.Cards));

            int viewId = getResources().getIdentifier("handBidCount"
                    + (_game.Hands.indexOf(_biddingHand) + 1), "id", getContext().getPackageName());
            TextView labelPlayer = (TextView) findViewById(viewId);
            labelPlayer.setText(String.valueOf(_biddingHand.BidCount()));
            _biddingHand = LinqUtil.nextOrFirst(_game.Hands, _biddingHand);
        }
    }
}
