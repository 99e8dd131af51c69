/*
 * Draws a hand's cards as CardView children of a RelativeLayout and keeps them in step with the
 * hand by adding itself to that hand's HandEvents list. Setting a hand through Hand(value)
 * detaches from the old hand and clears the children. It then subscribes to the new hand and
 * replays OnCardPushed for every card it already holds. OnCardPushed places each new card by
 * margins that depend on game type, seat and player; for human players, or in paired bidding, it
 * then re-sorts and re-lays out all cards. OnCardThrowed finds the thrown card's view, plays a
 * sound and asks the enclosing GameView to animate it before removing the view.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixreza.batak.Application;
import com.ixreza.batak.R;
import com.ixreza.batak.base.IHandEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Constant;
import com.ixreza.batak.entity.Hand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class HandView extends RelativeLayout implements IHandEvents {
    private Hand _hand;
    public Hand Hand() {
        return this._hand;
    }
    /**
     * The order matters: HandChanging still sees the old hand through Hand() before _hand is
     * replaced, and HandChanged then subscribes to the new one. Passing null only detaches and
     * clears.
     */
    public void Hand(Hand value) {
        HandChanging();
        _hand = value;
        HandChanged();
    }
    
    /**
     * These fields are public so that HandView_MembersInjector can assign them. They are filled in
     * Initialize, so they are set before any hand can be attached.
     */
    @Inject public DisplayEngine DisplayEngine;
    @Inject public AudioEngine mAudioEngine;

    public HandView(Context context) {
        super(context);
        Initialize(context);
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Initialize(context);
    }

    /**
     * Both constructors call this method. It reaches the injection component by casting the
     * application context to Application, so the view only works inside that Application class.
     */
    private void Initialize(Context context) {
        ((Application)context.getApplicationContext()).getComponent().inject(this);
    }

    private void HandChanging() {
        if (Hand() != null)
            Hand().HandEvents.remove(this);

        // This loop and the next read Hand() on each child, so they rely on a hand being attached
        // whenever card views are present.
        for (int i=0; i<getChildCount(); i++) {
            CardView cardControl = (CardView)getChildAt(i);
            if (cardControl != null)
                Hand().HandEvents.remove(this);
        }
        // Each CardView is given a null card before removeAllViews drops it from the layout.
        for (int i=0; i<getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof CardView)
                ((CardView) view).Card(null, Hand().Game.GameOptions.GameType);
        }
        removeAllViews();
    }

    /**
     * Existing cards go through OnCardPushed, the same path used for live pushes, so the initial
     * layout and sorting match what later pushes produce.
     */
    private void HandChanged() {
        if (Hand() != null) {
            Hand().HandEvents.add(this);

            for (Card card : Hand().Cards)
                OnCardPushed(card);
        }
    }

    @Override
    public void OnPlayerChanged() {

    }

    @Override
    public void OnPointChanged() {

    }

    @Override
    public void OnBidCountChanged() {

    }

    @Override
    public void OnCardPushed(Card card) {
        CardView cardControl = new CardView(getContext());

        // The flag is true only for an AI player's hand outside paired bidding. That is the same
        // case that receives the negative overlapping margin below.
        cardControl.Card(card, (Hand().Game.GameOptions.GameType != GameTypes.PairedBidding
                                    && Hand().Player() != null && Hand().Player().IsArtificialIntelligence), Hand().Game.GameOptions.GameType);

        LayoutParams cardControlLayout = new LayoutParams(DisplayEngine.getCardWidthPixels(), DisplayEngine.getCardHeightPixels());
        // A hand with no player simply lines its cards up, with 2px of horizontal margin on each
        // side.
        if (Hand().Player() == null)
            cardControlLayout.setMargins(2, 0, 2, 0);

        else if (Hand().Player().IsArtificialIntelligence && Hand().Game.GameOptions.GameType != GameTypes.PairedBidding)
            cardControlLayout.setMargins(-(DisplayEngine.getCardWidthPixels()), 0, 0, 0);

        else if (_hand.Game.GameOptions.GameType == GameTypes.BlindBidding) {
            // The slot comes from the hand's current card count, using (count+7)%8. So count 1
            // gives slot 0, count 8 gives slot 7, and count 9 wraps to slot 0 on a second row
            // shifted down by half a card height. The step is (screen width − card width)/8; for
            // example, a 1080px screen with 120px cards gives a 120px step.
            boolean isFirstRow = _hand.Cards.size() <= 8;
            int sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / 8;
            cardControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            cardControlLayout.setMargins(((_hand.Cards.size() + 7) % 8 ) * sizeMargin,
                    (isFirstRow ? 0 : DisplayEngine.getCardHeightPixels()/2), 0, 0);
        }
        else {
            // Rows hold 7 cards, using slot (count+6)%7. Seats 1 and 3 use a step of (W−cw)/2.
            // Other seats use (W−cw)/6 on the first row and (W−cw)/5 on the second: with W=1080
            // and cw=120, that is 160px and 192px.
            boolean isFirstRow = _hand.Cards.size() <= 7;
            int sizeMargin;
            if (_hand == Hand().Game.Hands.get(1) || _hand == Hand().Game.Hands.get(3))
                sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / (2);
            else
                sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / (isFirstRow ? 6 : 5);
            cardControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            cardControlLayout.setMargins(((_hand.Cards.size() + 6) % 7 ) * sizeMargin,
                    (isFirstRow ? 0 : DisplayEngine.getCardHeightPixels()/2), 0, 0);
        }

        addView(cardControl, cardControlLayout);

        // When there is no player, the simple layout above is final and no sorting happens.
        if (Hand().Player() == null) return;
        if ((!Hand().Player().IsArtificialIntelligence) || Hand().Game.GameOptions.GameType == GameTypes.PairedBidding) {
            ArrayList<CardView> orderedCardViews = new ArrayList<CardView>();
            // Iterating backwards keeps the remaining indices valid while views are removed. The
            // cast assumes every child is a CardView.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                CardView cardView = (CardView)getChildAt(i);
                removeView(cardView);
                orderedCardViews.add(cardView);
            }
            // Cards are ordered by Symbol first and then by ascending Number, so cards of the same
            // symbol sit together.
            Collections.sort(orderedCardViews, new Comparator<CardView>() {
                @Override
                public int compare(CardView lhs, CardView rhs) {

                    int symbolCompare = lhs.Card().Symbol().compareTo(rhs.Card().Symbol());
                    if (symbolCompare == 0)
                        symbolCompare = Integer.valueOf(lhs.Card().Number()).compareTo(Integer.valueOf(rhs.Card().Number()));
                    return symbolCompare;
                }
            });

            // Index i is the card's position in sorted order, and the first 8 cards form row 0.
            // The step is (W−cw)/7, so slot 7 lands at W−cw and the last card's right edge meets
            // the screen edge. For example, 960/7 = 137 gives slot 7 at 959px.
            if (_hand.Game.GameOptions.GameType == GameTypes.BlindBidding) {
                    for (int i = 0; i < orderedCardViews.size(); i++) {
                    boolean isFirstRow = (i + 1) <= 8;
                    int sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / 7;
                    LayoutParams orderedCardLayout = new LayoutParams(DisplayEngine.getCardWidthPixels(), DisplayEngine.getCardHeightPixels());
                    orderedCardLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    orderedCardLayout.setMargins(((i + 8) % 8) * sizeMargin,
                            (isFirstRow ? 0 : (DisplayEngine.getCardHeightPixels()/2)), 0, 0);
                    addView(orderedCardViews.get(i), orderedCardLayout);
                }
            }
            else if (_hand.Game.GameOptions.GameType == GameTypes.PairedBidding && Hand().Player().IsArtificialIntelligence) {
                for (int i = 0; i < orderedCardViews.size(); i++) {
                    boolean isFirstRow = (i + 1) <= 7;
                    int sizeMargin;
                    if (_hand == Hand().Game.Hands.get(1) || _hand == Hand().Game.Hands.get(3))
                        sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / (10);
                    else
                        sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / (isFirstRow ? 6 : 5);
                    LayoutParams orderedCardLayout = new LayoutParams(DisplayEngine.getCardWidthPixels(), DisplayEngine.getCardHeightPixels());
                    orderedCardLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    orderedCardLayout.setMargins(((i + 7) % 7 ) * sizeMargin,
                            (isFirstRow ? 0 : (DisplayEngine.getCardHeightPixels()/3)), 0, 0);
                    addView(orderedCardViews.get(i), orderedCardLayout);
                }
            }
            else {
                for (int i = 0; i < orderedCardViews.size(); i++) {
                    boolean isFirstRow = (i + 1) <= 7;
                    // With a /6 step, slot 6 of the first row ends exactly at W−cw. Index 7 wraps
                    // to slot 0 of the second row.
                    int sizeMargin = (DisplayEngine.getWidthPixels() - DisplayEngine.getCardWidthPixels()) / (isFirstRow ? 6 : 5);
                    LayoutParams orderedCardLayout = new LayoutParams(DisplayEngine.getCardWidthPixels(), DisplayEngine.getCardHeightPixels());
                    orderedCardLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    orderedCardLayout.setMargins(((i + 7) % 7) * sizeMargin,
                            (isFirstRow ? 0 : (DisplayEngine.getCardHeightPixels()/2)), 0, 0);
                    addView(orderedCardViews.get(i), orderedCardLayout);
                }
            }
        }
    }

    @Override
    public void OnCardThrowed(Card card) {
        CardView cardControl = null;
        // The search matches by reference identity. cardControl is reset to null after each miss,
        // so a card that is not in this view leaves it null and the method does nothing.
        for (int i=0; i<getChildCount(); i++) {
            cardControl = (CardView) getChildAt(i);
            if (cardControl != null && cardControl.Card() == card) {
               break;
            }
            cardControl = null;
        }
        if (cardControl != null) {
            mAudioEngine.play(R.raw.push);

            // endX and endY are the end offsets given to PushAnimation, chosen per seat. Compound
            // assignment truncates each double result to an int; for example, a 180px card height
            // divided by 2.5 gives 72.
            int endX = 0, endY = 0;
            int handIndex = (Hand().Game.Hands.indexOf(_hand));
            Constant.PlayDirections playDirection = Hand().Game.GameOptions.PlayDirection;
            switch (handIndex) {
                case 0:
                    // For seat 0 in blind bidding while the deck still has cards, endX starts at
                    // −cardH/3 and moves right by cardH/6 for each card already in ThrowArea. With
                    // cardH=180, that starts at −60 and reaches 0 after two thrown cards.
                    if (_hand.Game.GameOptions.GameType == GameTypes.BlindBidding && _hand.Game.Deck.Cards.size() > 0) {
                        endX -= DisplayEngine.getCardHeightPixels()/(3);
                        endX += _hand.Game.ThrowArea.Cards.size() * (DisplayEngine.getCardHeightPixels()/6);
                    }
                    endY += (DisplayEngine.getCardHeightPixels() / (_hand.Game.GameOptions.GameType == GameTypes.BlindBidding ? 3.0 : 2.5));
                    break;

                case 1:
                    // Seats 1 and 3 mirror each other according to the play direction. Seat 2
                    // moves sideways in blind bidding and upwards otherwise.
                    endX += (playDirection == Constant.PlayDirections.Left ? -(DisplayEngine.getCardWidthPixels() / 2.5) : (DisplayEngine.getCardWidthPixels() / 2.5));
                    break;

                case 2:
                    if (_hand.Game.GameOptions.GameType == GameTypes.BlindBidding) {
                        endX += (playDirection == Constant.PlayDirections.Left ? (DisplayEngine.getCardWidthPixels() / 2.5) : -(DisplayEngine.getCardWidthPixels() / 2.5));
                    }
                    else {
                        endY -= (DisplayEngine.getCardHeightPixels() / 2.5);
                    }
                    break;

                case 3:
                    endX += (playDirection == Constant.PlayDirections.Left ? (DisplayEngine.getCardWidthPixels() / 2.5) : -(DisplayEngine.getCardWidthPixels() / 2.5));
                    break;
            }
            int[] cardControlLocation = new int[2];
            // In paired bidding, seats 1 and 3 start from fixed points at x=0 or x=W+cw, with y at
            // half the screen height minus one card height. Seats 0 and 2, and every seat in other
            // game types, start from the card view's real on-screen position.
            if (_hand.Game.GameOptions.GameType == GameTypes.PairedBidding) {
                switch (handIndex) {
                    case 0:
                        cardControl.getLocationOnScreen(cardControlLocation);
                        break;

                    case 1:
                        if (playDirection == Constant.PlayDirections.Left) {
                            cardControlLocation[0] = 0;
                            cardControlLocation[1] = DisplayEngine.getHeightPixels() / 2 - (DisplayEngine.getCardHeightPixels());
                        }
                        else {
                            cardControlLocation[0] = DisplayEngine.getWidthPixels() + DisplayEngine.getCardWidthPixels();
                            cardControlLocation[1] = DisplayEngine.getHeightPixels() / 2 - (DisplayEngine.getCardHeightPixels());
                        }
                        break;

                    case 2:
                        cardControl.getLocationOnScreen(cardControlLocation);
                        break;

                    case 3:
                        if (playDirection == Constant.PlayDirections.Left) {
                            cardControlLocation[0] = DisplayEngine.getWidthPixels() + DisplayEngine.getCardWidthPixels();
                            cardControlLocation[1] = DisplayEngine.getHeightPixels() / 2 - (DisplayEngine.getCardHeightPixels());
                        }
                        else {
                            cardControlLocation[0] = 0;
                            cardControlLocation[1] = DisplayEngine.getHeightPixels() / 2 - (DisplayEngine.getCardHeightPixels());
                        }

                        break;
                }
            }
            else {
                cardControl.getLocationOnScreen(cardControlLocation);
            }
            // The parent or the grandparent must be a GameView; any other layout makes the cast
            // throw ClassCastException.
            View view = (View) getParent();
            if (!(view instanceof GameView))
                view = (View) view.getParent();
            ((GameView) view).PushAnimation(cardControlLocation[0], cardControlLocation[1], endX, endY);
            // The card is detached from its view before the view is removed, the same way
            // HandChanging releases cards.
            cardControl.Card(null, _hand.Game.GameOptions.GameType);
            removeView(cardControl);
        }
    }

    @Override
    public void OnCardWon(List<Card> cards) {

    }

    @Override
    public void OnDeActivated() {

    }

    @Override
    public void OnActivated() {

    }

    @Override
    public void OnThrowedForChange() {

    }

    /**
     * Unlike HandChanging, this removes the children without unsubscribing from the hand or
     * clearing each view's card.
     */
    public void ClearAllViews() {
        removeAllViews();
    }
}
