/*
 * Tracks one seat's cards, captured cards, bid and points, tells registered IHandEvents listeners
 * about each change, and picks and plays a card for computer-controlled seats. Activate notifies
 * listeners and, when the seat should play itself, posts a delayed task that runs Play or
 * PlayPartner (for PairedBidding). Both choose a card either by scoring every held card when
 * leading or by positional rules when following, then call Throw. Throw checks the turn and the
 * legality of the card before removing it and forwarding it to Game.Throw. All decisions read
 * shared state from Game: GameState (Trump, HandActive, HandBidder, Wait, Status), ThrowArea,
 * Hands and GameOptions.
 */
package com.ixreza.batak.entity;

import android.os.Handler;

import com.ixreza.batak.base.IHandEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.entity.collection.CardArrayList;
import com.ixreza.batak.exception.InvalidMoveException;
import com.ixreza.batak.exception.ItIsNotYourTurnException;
import com.ixreza.batak.util.GameUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Hand {

    /**
     * Seat this hand plays with; PlayPartner reads its Cards and player, and Activate reads its
     * player, so it must be set before PairedBidding play starts.
     */
    public Hand PartnerHand;
    /**
     * Listeners that every setter, Push, Throw, Win, Activate and DeActivate loop over; they are
     * called synchronously in list order.
     */
    public ArrayList<IHandEvents> HandEvents = new ArrayList<IHandEvents>();
    public Game Game;
    public CardArrayList Cards;
    /**
     * Cards this seat has collected through Win; gathering this list from every hand gives the set
     * of cards already out of play used by the card-choice logic.
     */
    public ArrayList<Card> CardsWon;
    /**
     * Number of tricks bid, passed to GameUtil.mustTakeIt in Play to decide whether this seat
     * still needs to win tricks.
     */
    private int _bidCount;
    private Player _player;
    private int _gamePoint;
    private int _roundPoint;


    /**
     * Cards and CardsWon start empty; the player, partner and bid are assigned later through their
     * setters or fields.
     */
    public Hand(Game game) {
        Game = game;
        Cards = new CardArrayList();
        CardsWon = new ArrayList<Card>();
    }

    public Player Player() {
        return _player;
    }

    /**
     * Fires OnPlayerChanged on every call, even when the same player is set again.
     */
    public void Player(Player value) {
        _player = value;
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnPlayerChanged();
        }

    }


    public int GamePoint() {
        return _gamePoint;
    }

    /**
     * GamePoint and RoundPoint both fire the same OnPointChanged event, so a listener cannot tell
     * from the event which value changed.
     */
    public void GamePoint(int value) {
        _gamePoint = value;
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnPointChanged();
        }
    }

    public int RoundPoint() {
        return _roundPoint;
    }

    public void RoundPoint(int value) {
        _roundPoint = value;
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnPointChanged();
        }
    }

    public int BidCount() {
        return _bidCount;
    }

    /**
     * Notifies OnBidCountChanged after storing, so listeners reading BidCount() see the new value.
     */
    public void BidCount(int value) {
        _bidCount = value;
        for (IHandEvents handEvent : this.HandEvents) {
            handEvent.OnBidCountChanged();
        }
    }

    /**
     * Only notifies listeners; no state on this hand changes.
     */
    public void DeActivate() {
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnDeActivated();
        }
    }

    /**
     * Notifies listeners, then decides whether to play automatically. In PairedBidding the test
     * requires three things: the bidder is AI or this seat and its partner are both AI; the
     * bidder's partner is AI, or this pair is all AI, or PlayPartnerHand is off; and this seat is
     * AI or at least one of the bidder's pair is human. Other game types only check whether this
     * seat's player is AI.
     */
    public void Activate() {
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnActivated();
        }

        // Let the computer play this hand after a delay that depends on the animation speed
        if (Game.GameOptions.GameType == GameTypes.PairedBidding ? ((Game.GameState.HandBidder.Player().IsArtificialIntelligence || this.Player().IsArtificialIntelligence && this.PartnerHand.Player().IsArtificialIntelligence) && (Game.GameState.HandBidder.PartnerHand.Player().IsArtificialIntelligence || this.Player().IsArtificialIntelligence && this.PartnerHand.Player().IsArtificialIntelligence || !Game.GameOptions.PlayPartnerHand) && (this.Player().IsArtificialIntelligence || (!Game.GameState.HandBidder.Player().IsArtificialIntelligence || !Game.GameState.HandBidder.PartnerHand.Player().IsArtificialIntelligence))) : this.Player().IsArtificialIntelligence) {

            // Captured before posting so the delayed task branches on the game type as it was at
            // activation time.
            final GameTypes gameTye = Game.GameOptions.GameType;
            int waitSpeed;
            // Delay in milliseconds for postDelayed: Slow 300, Normal 250, Fast 200, and any other
            // speed 150.
            switch (Game.GameOptions.GameAnimationSpeed) {
                case Slow:
                    waitSpeed = 300;
                    break;
                case Normal:
                    waitSpeed = 250;
                    break;
                case Fast:
                    waitSpeed = 200;
                    break;

                default:
                    waitSpeed = 150;
                    break;

            }

            // A Handler built with no arguments is bound to the calling thread's Looper, so the
            // chosen move later runs on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Both exceptions are swallowed, so if the turn has passed or the chosen card
                    // is illegal when the delay ends, no card is played and no error surfaces.
                    try {
                        if (gameTye == GameTypes.PairedBidding) {

                            PlayPartner();

                        } else {
                            Play();
                        }
                    } catch (ItIsNotYourTurnException exception) {
                    } catch (InvalidMoveException exception) {
                    }

                }
            }, waitSpeed);

        }
    }

    /**
     * Chooses and throws a card for a PairedBidding seat, also taking its partner's cards and the
     * bidder's partner's cards into account. Does nothing unless the game status is Running.
     */
    public void PlayPartner() throws ItIsNotYourTurnException, InvalidMoveException {

        if (Game.GameState.Status == Constant.GameStatuses.Running) {

            // Every card captured by any hand so far; the helpers treat these as no longer in
            // play.
            CardArrayList cardsOut = new CardArrayList();
            for (Hand hand : Game.Hands) {
                cardsOut.addAll(hand.CardsWon);
            }


            boolean isTrumpsFinished;
            boolean canTrumpsBeFinished;

            // When this side holds the bid, the trump checks use the pair's combined holdings;
            // otherwise only this hand's cards are used.
            if (Game.GameState.HandBidder == this || Game.GameState.HandBidder == PartnerHand) {
                isTrumpsFinished = GameUtil.isTrumpsFinishedPartner(Game.GameState.Trump, cardsOut, Cards, PartnerHand.Cards);
                canTrumpsBeFinished = GameUtil.canTrumpsBeFinishedPartner(Game.GameState.Trump, cardsOut, Cards, PartnerHand.Cards, Game.GameOptions, Game.Hands.size());
            } else {
                isTrumpsFinished = GameUtil.isTrumpsFinished(Game.GameState.Trump, cardsOut, Cards);
                canTrumpsBeFinished = GameUtil.canTrumpsBeFinished(Game.GameState.Trump, cardsOut, Cards, Game.GameOptions, Game.Hands.size());
            }


            // Fixed at true here, so every ternary below of the form !mustTakeIt ? x : y takes y,
            // and the MustBeat-off ducking branches never run.
            boolean mustTakeIt = true;

            int maxPointFromCards;
            Card cardThrow;


            // An empty throw area means this seat leads: each held card gets a score and the
            // highest-scoring card is thrown.
            if (Game.ThrowArea.Cards.size() == 0) {

                // Scores start at the card's own number, so with no adjustments the highest card
                // leads.
                HashMap<Card, Integer> cardPoints = new HashMap<>();
                for (Card card : Cards) {
                    cardPoints.put(card, card.Number());
                }

                for (Card card : Cards) {

                    CardArrayList cardsOutBySymbol = cardsOut.filterByType(card.Symbol());
                    CardArrayList cardsBySymbol = Cards.filterByType(card.Symbol());

                    boolean isTrump = card.Symbol().equals(Game.GameState.Trump);
                    // Reference comparison: true only for the exact card object GetAverageCard
                    // returns for this hand's cards of the same symbol.
                    boolean isAverageOfSymbol = card == cardsBySymbol.getAverageCard();
                    // Counts captured cards of this symbol at or above this card and adds its
                    // number; reaching 14 marks it as top remaining. Example: a 12 with a 13 and a
                    // 14 already captured gives 12 + 2 = 14.
                    boolean isBiggestOfSymbol = (card.Number() + cardsOutBySymbol.filterByNumberEqualOrBiggerThen(card.Number()).size()) == 14;


                    // Leading trump earns a large bonus only for the bidding side, and only while
                    // trumps can still be drawn out and are not yet gone.
                    if (isTrump && canTrumpsBeFinished && !isTrumpsFinished && (Game.GameState.HandBidder == this || Game.GameState.HandBidder == PartnerHand)) {
                        cardPoints.put(card, cardPoints.get(card) + 100);
                    }

                    if (isBiggestOfSymbol || isAverageOfSymbol) {
                        cardPoints.put(card, cardPoints.get(card) + 15);
                    }

                    // When trumps cannot be finished, every trump gets -100, which makes leading a
                    // non-trump far more likely.
                    if (isTrump && !canTrumpsBeFinished) {
                        cardPoints.put(card, cardPoints.get(card) - 100);
                    }

                    // A middle card of a non-trump symbol where this hand lacks the top remaining
                    // card gets +15 on top of any earlier +15, so it can score +30 in total.
                    if (!GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), Cards) && isAverageOfSymbol && !isTrump) {
                        cardPoints.put(card, cardPoints.get(card) + 15);
                    }


                    // Bidding side: these adjustments steer leads toward the partner's strengths.
                    if (Game.GameState.HandBidder == this || Game.GameState.HandBidder == PartnerHand) {

                        Card biggestOfType = Cards.filterByType(card.Symbol()).getMaxCard();
                        // Partner's cards of this symbol at or above this hand's highest card of
                        // that symbol.
                        CardArrayList partnerBiggestCards = PartnerHand.Cards.filterByType(card.Symbol()).filterByNumberEqualOrBiggerThen(biggestOfType.Number());
                        CardArrayList outbiggestcards = cardsOut.filterByType(card.Symbol()).filterByNumberEqualOrBiggerThen(card.Number());


                        // Penalises leading this card when the partner holds more than one higher
                        // card and those, plus captured higher cards, plus this card's number
                        // reach 14. Example: card 10 with partner holding 12 and 13 and one higher
                        // captured card: 2 + 1 + 10 = 13, so no penalty.
                        if (partnerBiggestCards.size() > 1 && (partnerBiggestCards.size() + outbiggestcards.size()) + card.Number() == 14 && !isTrumpsFinished && !isTrump) {
                            cardPoints.put(card, cardPoints.get(card) - 60);
                        }

                        // +45 for a middle non-14 card when the partner holds the top remaining
                        // card of the symbol, trumps are not finished, and
                        // numberOfPlayersDoesntHaveSymbol (called with 4) returns zero or less.
                        if (GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), PartnerHand.Cards.filterByType(card.Symbol())) && isAverageOfSymbol && card.Number() != 14 && GameUtil.numberOfPlayersDoesntHaveSymbol(card.Symbol(), cardsOut, card, 4) <= 0 && !isTrumpsFinished) {
                            cardPoints.put(card, cardPoints.get(card) + 45);
                        }

                        // +150 for a middle non-trump, non-14 card when the partner has no card of
                        // this symbol but still has trump, at most 9 cards of the symbol are
                        // captured, and a 13 is only allowed when this hand holds at most one card
                        // of the symbol at or below it.
                        if (PartnerHand.Cards.any(Game.GameState.Trump) && !PartnerHand.Cards.any(card.Symbol()) && cardsOut.filterByType(card.Symbol()).size() <= 9 && card.Symbol() != Game.GameState.Trump && isAverageOfSymbol && card.Number() != 14 && (card.Number() != 13 || Cards.filterByType(card.Symbol()).filterByNumberEqualOrSmallerThen(card.Number()).size() <= 1)) {
                            cardPoints.put(card, cardPoints.get(card) + 150);
                        }

                    } else {

                        // True when this seat's index plus one, wrapped modulo 4, equals the index
                        // of the bidder's partner. Example: index 3 gives (3 + 1) % 4 = 0, so this
                        // seat sits just before a bidder's partner at index 0.
                        if (((Game.Hands.indexOf(this) + 1) % 4) == Game.Hands.indexOf(Game.GameState.HandBidder.PartnerHand)) {

                            if (!isTrump) {

                                Card maxcard = Game.GameState.HandBidder.PartnerHand.Cards.filterByType(card.Symbol()).getMaxCard();

                                if (maxcard != null && !GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), Game.GameState.HandBidder.PartnerHand.Cards.filterByType(card.Symbol())) && maxcard.Number() > 10) {


                                    if (!GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), Cards) && Game.GameState.HandBidder.PartnerHand.Cards.filterByType(card.Symbol()).filterByNumberEqualOrBiggerThen(card.Number()).size() > 0) {

                                        // Bonus grows with the bidder's partner's highest card of
                                        // the symbol: a 13 gives dif 4, so 15 × 4 = +60; the outer
                                        // check needs it above 10, so the minimum is 11 → +30.
                                        int dif = maxcard.Number() - 9;

                                        cardPoints.put(card, cardPoints.get(card) + (15 * dif));
                                    }
                                }
                            }

                        } else {

                            // Opponent not seated before the bidder's partner: +15 for a middle
                            // non-trump card when neither the bidder's partner nor this hand holds
                            // the top remaining card.
                            if (!GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), Game.GameState.HandBidder.PartnerHand.Cards.filterByType(card.Symbol())) && !GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut, Cards) && !isTrump && isAverageOfSymbol) {
                                cardPoints.put(card, cardPoints.get(card) + 15);
                            }

                        }

                    }


                }


                // Strict greater-than means the first card in Cards order wins a tie; cardThrow
                // stays null only if no score exceeds -500.
                maxPointFromCards = -500;
                cardThrow = null;
                for (Card card : Cards) {
                    if (cardPoints.get(card) > maxPointFromCards) {
                        maxPointFromCards = cardPoints.get(card);
                        cardThrow = card;
                    }
                }

                this.Throw(cardThrow);

            } else {


                // The symbol of the first card thrown this trick decides which cards follow suit.
                Constant.CardSymbols significantSymbol = Game.ThrowArea.Cards.get(0).Symbol();

                CardArrayList significantCards = Cards.filterByType(significantSymbol);
                CardArrayList trumpCards = Cards.filterByType(Game.GameState.Trump);

                CardArrayList significantThrowedCards = Game.ThrowArea.Cards.filterByType(significantSymbol);

                CardArrayList trumpThrowedCards = Game.ThrowArea.Cards.filterByType(Game.GameState.Trump);

                // This seat plays last, so it knows every other card and only needs the cheapest
                // winner or a discard.
                if (Game.ThrowArea.Cards.size() == Game.Hands.size() - 1) {

                    if (Cards.any(significantSymbol)) {
                        if ((significantSymbol == Game.GameState.Trump) || !Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                            Card maxThrowedCard = significantThrowedCards.getMaxCard();
                            // Ducking branch: with MustBeat off and no need to win, throws the
                            // lowest card at or below the current best.
                            if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(significantCards, maxThrowedCard.Number())) {
                                this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMinCard());
                            } else {
                                if (GameUtil.hasBiggerCard(significantCards, maxThrowedCard.Number())) {
                                    this.Throw(significantCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard());
                                } else {
                                    this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                                }
                            }

                        } else {
                            // A trump already beats the led non-trump symbol, so following suit
                            // cannot win; the max or min card is thrown as a discard.
                            this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                        }

                    } else if (Cards.any(Game.GameState.Trump)) {

                        // Void in the led symbol but holding trump: over-trump with the cheapest
                        // beating trump if possible, otherwise fall through to the smallest trump.
                        if (Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                            Card maxThrowedCard = trumpThrowedCards.getMaxCard();
                            if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(trumpCards, maxThrowedCard.Number())) {
                                // The ducking choice here takes the highest trump that is still at
                                // or below the thrown trump.
                                this.Throw(trumpCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                                return;
                            } else {
                                if (GameUtil.hasBiggerCard(trumpCards, maxThrowedCard.Number())) {
                                    this.Throw(trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard());
                                    return;
                                }
                            }
                        }

                        // Reached when no trump has been thrown or none of this hand's trumps
                        // beats it; ruffs with the smallest trump.
                        this.Throw(trumpCards.getMinCard());

                    } else {
                        // Holding neither the led symbol nor trump, any card is a discard.
                        this.Throw(!mustTakeIt ? Cards.getMaxCard() : Cards.getMinCard());
                    }


                } else if (Cards.any(significantSymbol)) {

                    if ((significantSymbol == Game.GameState.Trump) || !Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                        Card maxThrowedCard = significantThrowedCards.getMaxCard();

                        if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(significantCards, maxThrowedCard.Number())) {
                            this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                        } else {
                            if (GameUtil.hasBiggerCard(significantCards, maxThrowedCard.Number())) {
                                // Sorted descending so get(0) is the highest beating card and
                                // get(1) the next one, as used below.
                                CardArrayList biggerCards = significantCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).orderByDescending();


                                // With only one beating card above 9 and a lower card available,
                                // plays the beater only if it is the top remaining card of the
                                // symbol; otherwise keeps it and plays the lowest card at or below
                                // the current best.
                                if (biggerCards.size() == 1 && !Game.GameOptions.MustBeat && significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).size() > 0 && biggerCards.get(0).Number() > 9) {

                                    Card card = biggerCards.get(0);

                                    CardArrayList cardsOutBySymbol = cardsOut.filterByType(card.Symbol());
                                    boolean isBiggestOfSymbol = (card.Number() + cardsOutBySymbol.filterByNumberEqualOrBiggerThen(card.Number()).size()) == 14;

                                    if (isBiggestOfSymbol) {
                                        this.Throw(card);
                                    } else {
                                        this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMinCard());
                                    }
                                    return;

                                }


                                // Second to play while this side holds the bid: decides whether
                                // the partner, still to play, can handle the trick.
                                if (Game.ThrowArea.Cards.size() == 1 && (Game.GameState.HandBidder == this || Game.GameState.HandBidder == PartnerHand)) {

                                    Card partnerMaxCard = PartnerHand.Cards.filterByType(significantSymbol).getMaxCard();
                                    int partnerMaxCardNumber = 0;
                                    if (partnerMaxCard != null) {
                                        partnerMaxCardNumber = partnerMaxCard.Number();
                                    }


                                    // A partner number of 0 means the partner has none of the led
                                    // symbol; if the partner holds trump, the cheapest winner is
                                    // enough.
                                    if (partnerMaxCardNumber == 0 && PartnerHand.Cards.any(Game.GameState.Trump)) {
                                        this.Throw(biggerCards.getMinCard());
                                        return;
                                    }

                                    // The partner's top card is top remaining when captured cards
                                    // at or above it, plus its number, plus this hand's beating
                                    // cards at or above it, reach 14. Example: partner 13, one
                                    // captured 14 and no higher own card: 1 + 13 + 0 = 14.
                                    boolean partnerTakesIt = ((cardsOut.filterByType(significantSymbol).filterByNumberEqualOrBiggerThen(partnerMaxCardNumber).size() + partnerMaxCardNumber + biggerCards.filterByNumberEqualOrBiggerThen(partnerMaxCardNumber).size()) == 14);
                                    if (partnerTakesIt) {

                                        this.Throw(biggerCards.getMinCard());
                                        return;

                                    }

                                }

                                // Two cards thrown and this seat sits just before the bidder's
                                // partner: plays relative to that hand's highest card of the led
                                // symbol.
                                if (Game.ThrowArea.Cards.size() == 2 && (((Game.Hands.indexOf(this) + 1) % 4) == Game.Hands.indexOf(Game.GameState.HandBidder.PartnerHand))) {

                                    Card openedHandMaxCard = Game.GameState.HandBidder.PartnerHand.Cards.filterByType(significantSymbol).getMaxCard();

                                    if (openedHandMaxCard == null) {
                                        this.Throw(biggerCards.getMinCard());
                                        return;
                                    } else {
                                        // If the bidder's partner can beat this hand's best card,
                                        // only the cheapest winner is spent; otherwise the lowest
                                        // card at or above their top card is played.
                                        if (openedHandMaxCard.Number() > biggerCards.getMaxCard().Number()) {
                                            this.Throw(biggerCards.getMinCard());
                                            return;
                                        } else {
                                            this.Throw(biggerCards.filterByNumberEqualOrBiggerThen(openedHandMaxCard.Number()).getMinCard());
                                            return;
                                        }
                                    }


                                }


                                // Holding 14 plus a second beater of 12 or more, with none of the
                                // symbol captured yet, wins with the second card and keeps the 14.
                                if (biggerCards.get(0).Number() == 14 && !cardsOut.any(significantSymbol) && biggerCards.size() > 1 && biggerCards.get(1).Number() >= 12) {
                                    this.Throw(!mustTakeIt ? biggerCards.getMinCard() : biggerCards.get(1));
                                } else {

                                    // When this hand holds the top remaining card it wins with its
                                    // highest beater; otherwise it plays the middle beater.
                                    if (GameUtil.hasBigestCardBySymbol(significantSymbol, cardsOut.filterByType(significantSymbol), Cards)) {
                                        this.Throw(!mustTakeIt ? biggerCards.getMinCard() : biggerCards.get(0));
                                    } else {
                                        this.Throw(!mustTakeIt ? biggerCards.getMaxCard() : biggerCards.getAverageCard());
                                    }

                                }
                            } else {
                                this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                            }

                        }


                    } else {
                        this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                    }


                } else if (Cards.any(Game.GameState.Trump)) {

                    // Void in the led symbol with trumps, not last: over-trumps when possible,
                    // otherwise plays the smallest trump.
                    if (Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                        Card maxThrowedCard = trumpThrowedCards.getMaxCard();
                        if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(trumpCards, maxThrowedCard.Number())) {
                            this.Throw(trumpCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                            return;
                        } else {
                            if (GameUtil.hasBiggerCard(trumpCards, maxThrowedCard.Number())) {
                                // Needing the trick, a middle trump from those that beat the
                                // thrown trump is used rather than the cheapest one.
                                this.Throw(!mustTakeIt ? trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard() : trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getAverageCard());
                                return;
                            }
                        }
                    }

                    this.Throw(trumpCards.getMinCard());
                } else {
                    this.Throw(!mustTakeIt ? Cards.getMaxCard() : Cards.getMinCard());
                }
            }


        }


    }

    /**
     * Chooses and throws a card for a seat playing on its own, without partner information. Does
     * nothing unless the game status is Running.
     */
    public void Play() throws ItIsNotYourTurnException, InvalidMoveException {


        if (Game.GameState.Status == Constant.GameStatuses.Running) {


            CardArrayList cardsOut = new CardArrayList();
            for (Hand hand : Game.Hands) {
                cardsOut.addAll(hand.CardsWon);
            }

            boolean isTrumpsFinished = GameUtil.isTrumpsFinished(Game.GameState.Trump, cardsOut, Cards);
            boolean canTrumpsBeFinished = GameUtil.canTrumpsBeFinished(Game.GameState.Trump, cardsOut, Cards, Game.GameOptions, Game.Hands.size());
            // Unlike PlayPartner, this value is computed from the game type, captured cards, bid
            // count, BidOverLimit and hand count, so the ducking and discarding branches below can
            // run.
            boolean mustTakeIt = GameUtil.mustTakeIt(Game.GameOptions.GameType, CardsWon, _bidCount, Game.GameOptions.BidOverLimit, Game.Hands.size());


            if (Game.ThrowArea.Cards.size() == 0) {

                HashMap<Card, Integer> cardPoints = new HashMap<>();
                for (Card card : Cards) {
                    cardPoints.put(card, 0);
                }

                for (Card card : Cards) {

                    CardArrayList cardsOutBySymbol = cardsOut.filterByType(card.Symbol());
                    CardArrayList cardsBySymbol = Cards.filterByType(card.Symbol());
                    int numberOfTotalCardsBySymbol = cardsOutBySymbol.size() + cardsBySymbol.size();

                    boolean isTrump = card.Symbol().equals(Game.GameState.Trump);
                    boolean isAverageOfSymbol = card == cardsBySymbol.getAverageCard();
                    boolean isBiggestOfSymbol = (card.Number() + cardsOutBySymbol.filterByNumberEqualOrBiggerThen(card.Number()).size()) == 14;


                    // Base score is the card's number minus how many cards of its symbol are
                    // accounted for (captured plus held). Example: a 10 with 5 captured and 3 held
                    // scores 10 - 8 = 2.
                    cardPoints.put(card, card.Number() - numberOfTotalCardsBySymbol);

                    if (!isBiggestOfSymbol) {
                        // Cards that are not top remaining get +5 for each player the helper
                        // reports as lacking the trump symbol.
                        cardPoints.put(card, cardPoints.get(card) + (5 * GameUtil.numberOfPlayersDoesntHaveSymbol(Game.GameState.Trump, cardsOut, card, Game.Hands.size())));
                    }

                    // In Spades any seat gets the trump-lead bonus; in other game types only the
                    // bidder does.
                    if (Game.GameOptions.GameType.equals(GameTypes.Spades)) {

                        if (isTrump && canTrumpsBeFinished && !isTrumpsFinished) {
                            cardPoints.put(card, cardPoints.get(card) + 100);
                        }

                    } else {

                        // Called on GameState.HandBidder, so a null bidder would throw here
                        // outside Spades.
                        if (isTrump && canTrumpsBeFinished && !isTrumpsFinished && Game.GameState.HandBidder.equals(this)) {
                            cardPoints.put(card, cardPoints.get(card) + 100);
                        }

                    }
                    if (isTrump && !canTrumpsBeFinished) {
                        cardPoints.put(card, cardPoints.get(card) - 100);
                    }

                    if (isBiggestOfSymbol || isAverageOfSymbol) {
                        cardPoints.put(card, cardPoints.get(card) + 15);
                    }


                    if (!GameUtil.hasBigestCardBySymbol(card.Symbol(), cardsOut.filterByType(card.Symbol()), Cards) && isAverageOfSymbol && !isTrump) {
                        cardPoints.put(card, cardPoints.get(card) + 15);
                    }


                    // When winning tricks is not needed, this hand's highest card of a symbol is
                    // scored: -100 if it is top remaining, so it is not led, +100 if not, so it is
                    // shed. A trump is skipped while no trump has been captured yet.
                    if (!mustTakeIt && card.Number() == Cards.filterByType(card.Symbol()).getMaxCard().Number() && !(isTrump && !cardsOut.any(Game.GameState.Trump))) {
                        if (isBiggestOfSymbol) {
                            cardPoints.put(card, cardPoints.get(card) - 100);
                        } else {
                            cardPoints.put(card, cardPoints.get(card) + 100);
                        }
                    }


                }


                // Same selection as in PlayPartner: highest score wins, ties go to the earlier
                // card in Cards.
                int maxPointFromCards = -500;
                Card cardThrow = null;
                for (Card card : Cards) {
                    if (cardPoints.get(card) > maxPointFromCards) {
                        maxPointFromCards = cardPoints.get(card);
                        cardThrow = card;
                    }
                }

                this.Throw(cardThrow);
                return;

            }


            Constant.CardSymbols significantSymbol = Game.ThrowArea.Cards.get(0).Symbol();

            CardArrayList significantCards = Cards.filterByType(significantSymbol);
            CardArrayList trumpCards = Cards.filterByType(Game.GameState.Trump);

            CardArrayList significantThrowedCards = Game.ThrowArea.Cards.filterByType(significantSymbol);

            CardArrayList trumpThrowedCards = Game.ThrowArea.Cards.filterByType(Game.GameState.Trump);

            // Last to play: same rules as in PlayPartner, but the mustTakeIt result here can
            // switch the ternaries to ducking or discarding.
            if (Game.ThrowArea.Cards.size() == Game.Hands.size() - 1) {

                if (Cards.any(significantSymbol)) {
                    if ((significantSymbol == Game.GameState.Trump) || !Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                        Card maxThrowedCard = significantThrowedCards.getMaxCard();
                        if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(significantCards, maxThrowedCard.Number())) {
                            this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMinCard());
                        } else {
                            if (GameUtil.hasBiggerCard(significantCards, maxThrowedCard.Number())) {
                                this.Throw(significantCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard());
                            } else {
                                this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                            }
                        }

                    } else {
                        this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                    }

                } else if (Cards.any(Game.GameState.Trump)) {

                    if (Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                        Card maxThrowedCard = trumpThrowedCards.getMaxCard();
                        if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(trumpCards, maxThrowedCard.Number())) {
                            this.Throw(trumpCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                            return;
                        } else {
                            if (GameUtil.hasBiggerCard(trumpCards, maxThrowedCard.Number())) {
                                this.Throw(trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard());
                                return;
                            }
                        }
                    }

                    this.Throw(trumpCards.getMinCard());

                } else {
                    this.Throw(!mustTakeIt ? Cards.getMaxCard() : Cards.getMinCard());
                }


            } else if (Cards.any(significantSymbol)) {

                if ((significantSymbol == Game.GameState.Trump) || !Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                    Card maxThrowedCard = significantThrowedCards.getMaxCard();

                    if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(significantCards, maxThrowedCard.Number())) {
                        this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                    } else {
                        if (GameUtil.hasBiggerCard(significantCards, maxThrowedCard.Number())) {

                            // Sorted descending so index 0 and 1 are the two highest beating
                            // cards.
                            CardArrayList biggerCards = significantCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).orderByDescending();


                            // Same single-beater rule as in PlayPartner: spend a beater above 9
                            // only if it is top remaining of the symbol.
                            if (biggerCards.size() == 1 && !Game.GameOptions.MustBeat && significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).size() > 0 && biggerCards.get(0).Number() > 9) {

                                Card card = biggerCards.get(0);

                                CardArrayList cardsOutBySymbol = cardsOut.filterByType(card.Symbol());
                                boolean isBiggestOfSymbol = (card.Number() + cardsOutBySymbol.filterByNumberEqualOrBiggerThen(card.Number()).size()) == 14;

                                if (isBiggestOfSymbol) {
                                    this.Throw(card);
                                } else {
                                    this.Throw(significantCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMinCard());
                                }
                                return;

                            }


                            // With 14 and a second beater of at least 12, and nothing of the
                            // symbol captured, wins with the second card when the trick is needed,
                            // else plays the lowest beater.
                            if (biggerCards.get(0).Number() == 14 && !cardsOut.any(significantSymbol) && biggerCards.size() > 1 && biggerCards.get(1).Number() >= 12) {
                                this.Throw(!mustTakeIt ? biggerCards.getMinCard() : biggerCards.get(1));
                            } else {

                                if (GameUtil.hasBigestCardBySymbol(significantSymbol, cardsOut.filterByType(significantSymbol), Cards)) {
                                    this.Throw(!mustTakeIt ? biggerCards.getMinCard() : biggerCards.get(0));
                                } else {
                                    this.Throw(!mustTakeIt ? biggerCards.getMaxCard() : biggerCards.getAverageCard());
                                }

                            }
                        } else {
                            this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                        }

                    }


                } else {
                    this.Throw(!mustTakeIt ? significantCards.getMaxCard() : significantCards.getMinCard());
                }


            } else if (Cards.any(Game.GameState.Trump)) {

                if (Game.ThrowArea.Cards.any(Game.GameState.Trump)) {
                    Card maxThrowedCard = trumpThrowedCards.getMaxCard();
                    if (!Game.GameOptions.MustBeat && !mustTakeIt && GameUtil.hasSmallerCard(trumpCards, maxThrowedCard.Number())) {
                        this.Throw(trumpCards.filterByNumberEqualOrSmallerThen(maxThrowedCard.Number()).getMaxCard());
                        return;
                    } else {
                        if (GameUtil.hasBiggerCard(trumpCards, maxThrowedCard.Number())) {
                            // Needing the trick picks the middle beating trump; otherwise the
                            // cheapest beating trump.
                            this.Throw(!mustTakeIt ? trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getMinCard() : trumpCards.filterByNumberEqualOrBiggerThen(maxThrowedCard.Number()).getAverageCard());
                            return;
                        }
                    }
                }

                this.Throw(trumpCards.getMinCard());
            } else {
                this.Throw(!mustTakeIt ? Cards.getMaxCard() : Cards.getMinCard());
            }

        }

    }

    /**
     * Adds a dealt card and notifies OnCardPushed; no legality or duplicate check is made.
     */
    public void Push(Card card) {
        Cards.add(card);
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnCardPushed(card);
        }
    }

    /**
     * Single exit for every card this hand plays; Play and PlayPartner both end here.
     */
    public void Throw(Card card) throws ItIsNotYourTurnException, InvalidMoveException {
        // Rejects the throw while the game waits or when another hand is active, before any state
        // changes.
        if (Game.GameState.Wait || Game.GameState.HandActive != this) {
            throw new ItIsNotYourTurnException();
        } else {
            // Only cards GameUtil.throwableCards allows for the current trick are accepted; the
            // hand is left untouched on rejection.
            if (!GameUtil.throwableCards(Game, Cards).contains(card)) {
                throw new InvalidMoveException();
            } else {
                // The card leaves Cards and listeners are notified before Game.Throw runs, so
                // game-side handling sees the hand already without it.
                Cards.remove(card);
                for (IHandEvents handEvent : HandEvents) {
                    handEvent.OnCardThrowed(card);
                }
                Game.Throw(card);
            }
        }
    }

    public void ThrowForChange(Card card) {
    }

    /**
     * Appends the captured cards and notifies OnCardWon with the same list.
     */
    public void Win(List<Card> cards) {
        CardsWon.addAll(cards);
        for (IHandEvents handEvent : HandEvents) {
            handEvent.OnCardWon(cards);
        }
    }


    /**
     * Integer division by the number of hands gives the tricks taken. Example: 12 cards won with 4
     * hands gives 3.
     */
    public int CalculateScore() {
        return CardsWon.size() / Game.Hands.size();
    }


}
