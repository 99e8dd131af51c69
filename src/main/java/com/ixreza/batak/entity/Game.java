/*
 * Runs one card game session: the constructor builds the shared GameState, throw area, deck and
 * three hands for BlindBidding or four otherwise, and PairedBidding pairs hands 0 with 2 and 1
 * with 3 as partners. GameStart needs a player in every hand, then RoundBegin deals. StepBegin
 * activates GameState.HandNext, and each Throw adds a card; when the throw area holds one card per
 * hand, the trick winner is found and, after an Android Handler delay, takes the cards, leads next
 * and triggers StepEnd. StepEnd either starts another step or calls RoundEnd, which scores the
 * round by game type and then ends the game or deals again. Every state change is broadcast to the
 * GameEvents listeners.
 */
package com.ixreza.batak.entity;

import android.os.Handler;

import com.ixreza.batak.base.IGameEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.exception.GameIsFullException;
import com.ixreza.batak.exception.GameNeedsMorePlayersException;
import com.ixreza.batak.util.LinqUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class Game {
    public GameOptions GameOptions;
    public GameState GameState;
    public LinkedList<Hand> Hands;
    public Deck Deck;
    public ThrowArea ThrowArea;

    public Game(GameOptions gameOptions) {
        GameOptions = gameOptions;
        GameState = new GameState();
        ThrowArea = new ThrowArea(this);
        Deck = new Deck(this);
        Hands = new LinkedList<Hand>();
        int playerCount = 0;
        if (GameOptions.GameType == GameTypes.BlindBidding)
            playerCount = 3;
        else
            playerCount = 4;
        for (int i = 0; i < playerCount; i++) {
            Hand hand = new Hand(this);
            Hands.addLast(hand);
        }
        if (GameOptions.GameType == GameTypes.PairedBidding) {
            Hands.get(0).PartnerHand = Hands.get(2);
            Hands.get(2).PartnerHand = Hands.get(0);
            Hands.get(1).PartnerHand = Hands.get(3);
            Hands.get(3).PartnerHand = Hands.get(1);
        }
    }

    public void OnChangeCardThrowed() {
        for (IGameEvents gameEvent : GameEvents) {
            gameEvent.OnChangeCardThrew();
        }
    }

    public void Throw(Card card) {
        ThrowArea.Throw(card);
        // Wait is raised while the throw is processed; only the branches that let play go on clear
        // it again.
        GameState.Wait = true;
        if (GameState.HandActive != null)
            GameState.HandActive.DeActivate();
        Hand winningHand = null;
        // BlindBidding while the deck still has cards and fewer than four are thrown: play resumes
        // at once with no timer, and HandActive is left deactivated rather than advanced.
        if (ThrowArea.Cards.size() < 4 && Deck.Cards.size() > 0 && GameOptions.GameType == GameTypes.BlindBidding) {
            GameState.Wait = false;
        } else if (ThrowArea.Cards.size() == 4 && GameOptions.GameType == GameTypes.BlindBidding) {
            OnChangeCardThrowed();
        } else {
            // Starts at 0, so any card of the winning suit with a positive number beats it.
            int winningCardNumber = 0;
            // The trick is complete once the throw area holds one card per hand.
            if (ThrowArea.Cards.size() == Hands.size()) { // If last turn then check who will win
                // The led suit wins unless any thrown card is trump, in which case trump wins.
                Constant.CardSymbols winningSymbol = ThrowArea.Cards.get(0).Symbol();
                for (Card throwedCard : ThrowArea.Cards) {
                    if (throwedCard.Symbol() == GameState.Trump) {
                        winningSymbol = GameState.Trump;
                        break;
                    }
                }
                int winningCardIndex = -1;
                // The highest raw Number within the winning suit wins; strict > keeps the earlier
                // card on a tie. Example: led 5 of Hearts, then 9 of Hearts, then 2 of Spades with
                // Spades trump gives winning index 2.
                for (int throwedCardIndex = 0; throwedCardIndex < ThrowArea.Cards.size(); throwedCardIndex++) {
                    Card throwedCard = ThrowArea.Cards.get(throwedCardIndex);
                    if (throwedCard.Symbol() == winningSymbol && throwedCard.Number() > winningCardNumber){
                        winningCardNumber = throwedCard.Number();
                        winningCardIndex = throwedCardIndex;
                    }
                }
                // HandActive threw last, so the hand after it led at index 0; advancing once per
                // card position reaches the winner's hand. Example with four hands: HandActive is
                // hand 3 and the winning index is 2, so the walk starts at hand 0 and steps twice
                // to hand 2.
                winningHand = LinqUtil.nextOrFirst(Hands, GameState.HandActive);
                for (int handIndex = 0; handIndex < winningCardIndex; handIndex++) {
                    winningHand = LinqUtil.nextOrFirst(Hands, winningHand);
                }
            }
            // Delays are in milliseconds; the longer wonSpeed is used when a trick was won, and
            // the default branch covers any other speed value.
            int playSpeed = 0, wonSpeed = 0;
            switch (GameOptions.GameAnimationSpeed){
                case Slow:
                    playSpeed = 600;
                    wonSpeed = 1050;
                    break;
                case Normal:
                    playSpeed = 450;
                    wonSpeed = 900;
                    break;
                case Fast:
                    playSpeed = 300;
                    wonSpeed = 700;
                    break;
                default:
                    playSpeed = 150;
                    wonSpeed = 550;
                    break;
            }
            // Locals are copied into finals so the anonymous Runnable can capture them.
            final Hand handStepWon = winningHand;
            final GameTypes gameType = GameOptions.GameType;
            // A Handler created with no arguments binds to the calling thread's Looper, so Throw
            // must run on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (handStepWon != null) { // Step ended
                        // Hand.Win gets the trick's list before ThrowArea.Win clears it, so this
                        // order must be kept.
                        handStepWon.Win(ThrowArea.Cards);
                        if (gameType == GameTypes.PairedBidding){
                            // In PairedBidding, both partners get the same combined score.
                            handStepWon.RoundPoint(handStepWon.CalculateScore() + handStepWon.PartnerHand.CalculateScore());
                            handStepWon.PartnerHand.RoundPoint(handStepWon.CalculateScore() + handStepWon.PartnerHand.CalculateScore());
                        }else
                            handStepWon.RoundPoint(handStepWon.CalculateScore());
                        GameState.HandNext = handStepWon;
                        ThrowArea.Win();
                        StepEnd();
                    } else { // Keep throwing
                        GameState.Wait = false;
                        // No trick winner: the turn passes to the next hand, but in BlindBidding
                        // only once the deck is empty.
                        if (GameOptions.GameType != GameTypes.BlindBidding || !(Deck.Cards.size() > 0)) {
                            GameState.HandActive = LinqUtil.nextOrFirst(Hands, GameState.HandActive);
                            GameState.HandActive.Activate();
                        }
                    }
                }
            }, handStepWon != null ? wonSpeed : playSpeed);
        }
    }

    /**
     * Counts the seated hands and throws once every hand has a player; otherwise it seats the
     * player in the first empty hand and fires OnPlayerAdded once.
     */
    public void PlayerAdd(Player player) throws GameIsFullException {
        int playerCount = 0;
        for (Hand hand : Hands)
            if (hand.Player() != null)
                playerCount++;
        if (playerCount >= Hands.size())
            throw new GameIsFullException();
        for (Hand hand : Hands) {
            if (hand.Player() == null) {
                hand.Player(player);
                OnPlayerAdded(player);
                break;
            }
        }
    }

    /**
     * Unseats every hand holding this exact Player reference; OnPlayerRemoved fires even if none
     * matched.
     */
    public void PlayerRemove(Player player) {
        for (Hand hand : Hands)
            if (hand.Player() == player)
                hand.Player(null);
        OnPlayerRemoved(player);
    }

    /**
     * Throws before any state changes if a hand has no player; each start replaces the Scoreboard
     * with an empty list.
     */
    public void GameStart() throws GameNeedsMorePlayersException {
        for (Hand hand : Hands)
            if (hand.Player() == null)
                throw new GameNeedsMorePlayersException();
        GameState.Status = Constant.GameStatuses.Running;
        GameState.Scoreboard = new ArrayList<int[]>();
        OnGameStarted();
        RoundBegin();
    }

    public void GamePause() {
        // Only Running moves to Paused; in any other status nothing happens and no event fires.
        if (GameState.Status == Constant.GameStatuses.Running) {
            GameState.Status = Constant.GameStatuses.Paused;
            OnGamePaused();
        }
    }

    public void GameResume() {
        if (GameState.Status == Constant.GameStatuses.Paused) {
            GameState.Status = Constant.GameStatuses.Running;
            OnGameResumed();
        }
    }

    /**
     * Sets Stopped from any status.
     */
    public void GameStop() {
        GameState.Status = Constant.GameStatuses.Stopped;
        OnGameStopped();
    }

    /**
     * Needs GameState.HandWon set and seated, since it reads the winner's player.
     */
    public void GameEnd() {
        GameState.Status = Constant.GameStatuses.Ended;
        // incrementing score
        if (!GameState.HandWon.Player().IsArtificialIntelligence){ // human won
            OnScoreIncremented(GameOptions.GameType, GameOptions.WinningScore);
        }
        OnGameEnded();
    }

    public void GameQuitRequest() {
        OnGameQuitRequested();
    }

    /**
     * Clears each hand and deals 16 cards to each of three hands in BlindBidding, or 13 to each of
     * four otherwise; it then counts the round and passes HandRound to the next hand.
     */
    public void RoundBegin(){
        Deck.ClearAndSuffle();
        if (GameOptions.GameType == GameTypes.BlindBidding){
            for (Hand hand : Hands){
                hand.Cards.clear();
                for (int i = 0; i < 16; i++) {
                    Card card = Deck.Pull();
                    hand.Push(card);
                }
            }
        }else {
            for (Hand hand : Hands){
                hand.Cards.clear();
                for (int i = 0; i < 13; i++) {
                    Card card = Deck.Pull();
                    hand.Push(card);
                }
            }
        }
        GameState.RoundIndex++;
        GameState.HandRound = LinqUtil.nextOrFirst(Hands, GameState.HandRound);
        OnRoundBeginned();
    }

    public void RoundEnd() {
        // Each round adds one scoreboard row, indexed by hand position.
        int[] score = new int[Hands.size()];
        GameState.Scoreboard.add(score);
        ArrayList<Hand> handsRoundWon = new ArrayList<Hand>();
        for (Hand hand : Hands){
            if (GameOptions.GameType == GameTypes.PairedBidding)
                hand.RoundPoint(hand.CalculateScore() + hand.PartnerHand.CalculateScore());
            else
                hand.RoundPoint(hand.CalculateScore());
            int roundPoint = 0;
            // Spades example with bid 4 and BidOverLimit 3: winning 5 tricks scores 40 + 1 = 41,
            // winning 7 scores -40, and bidding 0 scores 50 with no tricks or -50 otherwise.
            if (GameOptions.GameType == GameTypes.Spades) {
                if (hand.BidCount() == 0 && hand.RoundPoint() == 0)
                    roundPoint = 50;
                else if (hand.BidCount() == 0)
                    roundPoint = -50;
                else if (hand.RoundPoint() >= hand.BidCount() && hand.RoundPoint() < hand.BidCount() + GameOptions.BidOverLimit)
                    roundPoint = hand.BidCount() * 10 + hand.RoundPoint() - hand.BidCount();
                else
                    roundPoint = -hand.BidCount() * 10;
            }else if (GameOptions.GameType == GameTypes.Bidding) {
                // The bidder scores 10 per trick if the bid is met, or loses 10 per bid trick; any
                // other hand scores 10 per trick, or with no tricks loses ten times the bidder's
                // bid.
                if (hand == GameState.HandBidder && hand.RoundPoint() >= hand.BidCount())
                    roundPoint = hand.RoundPoint() * 10;
                else if (hand == GameState.HandBidder)
                    roundPoint = -hand.BidCount() * 10;
                else if (hand.RoundPoint() > 0)
                    roundPoint = hand.RoundPoint() * 10;
                else
                    roundPoint = -GameState.HandBidder.BidCount() * 10;
            }else  if (GameOptions.GameType == GameTypes.BlindBidding) {
                if (hand == GameState.HandBidder && hand.RoundPoint() >= hand.BidCount())
                    roundPoint = hand.RoundPoint() * 10;
                else if (hand == GameState.HandBidder)
                    roundPoint = -hand.BidCount() * 10;
                else if (hand.RoundPoint() > 0)
                    roundPoint = hand.RoundPoint() * 10;
                else
                    roundPoint = -GameState.HandBidder.BidCount() * 10;
            }else if (GameOptions.GameType == GameTypes.PairedBidding) {
                // Both the bidder and the bidder's partner are judged against the bidder's bid,
                // using the pair's shared RoundPoint.
                if (hand == GameState.HandBidder || hand.PartnerHand == GameState.HandBidder){
                    if (hand.RoundPoint() >= GameState.HandBidder.BidCount())
                        roundPoint = hand.RoundPoint() * 10;
                    else
                        roundPoint = -GameState.HandBidder.BidCount() * 10;
                }else if (hand.RoundPoint() > 0)
                    roundPoint = hand.RoundPoint() * 10;
                else
                    roundPoint = -GameState.HandBidder.BidCount() * 10;
            }
            score[Hands.indexOf(hand)] = roundPoint;
            hand.GamePoint(hand.GamePoint() + roundPoint);
            handsRoundWon.add(hand);
        }
        OnRoundEnded();
        // The game end check compares the round count with WinningScore; the hands are sorted by
        // GamePoint, highest first, and the game ends only if the leader is strictly ahead.
        if (GameState.RoundIndex >= GameOptions.WinningScore){
            Collections.sort(handsRoundWon, new Comparator<Hand>() {
                @Override
                public int compare(Hand lhs, Hand rhs) {
                    return Integer.valueOf(rhs.GamePoint()).compareTo(lhs.GamePoint());
                }
            });
            // Partners collect equal GamePoints, so the top pair fills indexes 0 and 1 and index 2
            // is the best of the other pair.
            if (GameOptions.GameType == GameTypes.PairedBidding && handsRoundWon.get(0).GamePoint() > handsRoundWon.get(2).GamePoint()){
                GameState.HandWon = handsRoundWon.get(0);
                GameEnd();
                return;
            }else if (handsRoundWon.get(0).GamePoint() > handsRoundWon.get(1).GamePoint()) {
                GameState.HandWon = handsRoundWon.get(0);
                GameEnd();
                return;
            }
        }
        // Round totals, bids and won cards are reset before the next deal.
        for (Hand hand: Hands){
            hand.RoundPoint(0);
            hand.BidCount(0);
            hand.CardsWon.clear();
        }
        Deck.ClearAndSuffle();
        RoundBegin();
    }

    public void StepBegin() {
        OnStepBeginned();
        GameState.Wait = false;
        GameState.HandActive = GameState.HandNext;
        GameState.HandActive.Activate();
    }

    public void StepEnd(){
        OnStepEnded();
        // An empty hand for the last thrower means the round's cards are all played.
        if(GameState.HandActive.Cards.size() == 0)
            RoundEnd();
        else
            StepBegin();
    }

    // Events
    public ArrayList<IGameEvents> GameEvents = new ArrayList<IGameEvents>();

    /**
     * Each On method calls every listener in GameEvents in list order, on the calling thread.
     */
    public void OnPlayerAdded(Player player){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnPlayerAdded(player);
    }

    public void OnPlayerRemoved(Player player){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnPlayerRemoved(player);
    }

    public void OnGameStarted(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGameStarted();
    }

    public void OnGamePaused(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGamePaused();
    }

    public void OnGameResumed(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGameResumed();
    }

    public void OnGameStopped(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGameStopped();
    }

    public void OnGameEnded(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGameEnded();
    }

    public void OnGameQuitRequested(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnGameQuitRequested();
    }

    public void OnRoundBeginned(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnRoundBeginned();
    }

    public void OnRoundEnded(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnRoundEnded();
    }

    public void OnStepBeginned(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnStepBeginned();
    }

    public void OnStepEnded(){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnStepEnded();
    }

    public void OnScoreIncremented(GameTypes gameType, int score){
        for (IGameEvents gameEvent: GameEvents)
            gameEvent.OnScoreIncremented(gameType, score);
    }
}
