/*
 * Shows one hand's player name, round points and bid count, using views inflated from view_player
 * and bound by ButterKnife. Hand(value) unsubscribes from the old hand's HandEvents, subscribes to
 * the new one and refreshes the score text. HandEvents callbacks then update the text and swap the
 * background drawable. OnActivated and OnDeActivated switch between active and disabled drawables,
 * picking the top or bottom variant by whether the player is AI.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreza.batak.R;
import com.ixreza.batak.base.IHandEvents;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Hand;

import java.util.List;

public class PlayerView extends FrameLayout implements IHandEvents {
    @BindView(R.id.PlayerViewBackground) public LinearLayout PlayerViewBackground;
    @BindView(R.id.PlayerViewNameText) public TextView PlayerViewNameText;
    @BindView(R.id.PlayerViewScoreAndBidCountText) public TextView PlayerViewScoreAndBidCountText;
    private Hand _hand;
    public Hand Hand() {
         return this._hand;
     }
    public void Hand(Hand value) {
        HandChanging();
        _hand = value;
        HandChanged();
    }

    public PlayerView(Context context) {
        super(context);
        Initialize(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Initialize(context);
    }

    private void Initialize(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_player, this);
        // Binding must follow inflation, because the bound views exist only once view_player has
        // been inflated into this frame.
        ButterKnife.bind(this);
    }

    private void HandChanging() {
        if (Hand() != null)
            Hand().HandEvents.remove(this);
    }

    private void HandChanged() {
        if (Hand() != null) {
            Hand().HandEvents.add(this);
            DisplayPointAndBidCount();
        }
    }

    /**
     * A negative bid count shows the pass string in place of a number. For example, points 3 with
     * bid 5 shows "3 - 5", while bid −1 shows "3 - " followed by the pass text.
     */
    private void DisplayPointAndBidCount() {
        if (_hand.BidCount() >= 0)
            PlayerViewScoreAndBidCountText.setText(String.valueOf(_hand.RoundPoint()) +
                                    " - " + String.valueOf(_hand.BidCount()));
        else
           PlayerViewScoreAndBidCountText.setText(String.valueOf(_hand.RoundPoint()) +
                                    " - " + getResources().getString(R.string.pass));
    }

    @Override
    public void OnPlayerChanged() {
        // The name is set only here, not in HandChanged, so it appears once the hand reports a
        // player change. The disabled background is used until OnActivated fires.
        PlayerViewBackground.setBackgroundResource(_hand.Player().IsArtificialIntelligence ? R.drawable.player_top_disabled : R.drawable.player_bottom_disabled);

        PlayerViewNameText.setText(_hand.Player().Name);
    }

    @Override
    public void OnPointChanged() {
        DisplayPointAndBidCount();
    }

    @Override
    public void OnBidCountChanged() {
        DisplayPointAndBidCount();
    }

    @Override
    public void OnCardPushed(Card card) {

    }

    @Override
    public void OnCardThrowed(Card card) {

    }

    @Override
    public void OnCardWon(List<Card> cards) {

    }

    @Override
    public void OnDeActivated() {
        PlayerViewBackground.setBackgroundResource(_hand.Player().IsArtificialIntelligence ? R.drawable.player_top_disabled : R.drawable.player_bottom_disabled);
    }

    @Override
    public void OnActivated() {
        PlayerViewBackground.setBackgroundResource(_hand.Player().IsArtificialIntelligence ? R.drawable.player_top : R.drawable.player_bottom);
    }

    @Override
    public void OnThrowedForChange() {

    }
}
