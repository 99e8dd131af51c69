/*
 * Checks the card-game rule engine under Robolectric: which cards a hand may throw, who takes a
 * trick, how each game type scores a round, when the game ends, how computer seats bid and throw,
 * and two card-list helpers. The helpers build started games whose every seat is a PlayerHuman.
 * Most tests then set GameState fields, hands, won piles and the throw area directly before
 * calling the rule under test. The trick test alone plays whole turns through Throw and idles the
 * main looper after each one.
 */
package com.ixreza.batak.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.entity.Constant.CardSymbols;
import com.ixreza.batak.entity.collection.CardArrayList;
import com.ixreza.batak.util.GameUtil;
import com.ixreza.batak.view.HandView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private static final CardSymbols H = CardSymbols.Hearts, C = CardSymbols.Clubs,
            D = CardSymbols.Diamonds, S = CardSymbols.Spades;

    private static Card card(int number, CardSymbols symbol) {
        return new Card(number, symbol);
    }

    private static CardArrayList cards(Card... cards) {
        CardArrayList list = new CardArrayList();
        list.addAll(Arrays.asList(cards));
        return list;
    }

    /** A started game of people only, so no hand plays by itself. */
    private static Game game(GameTypes type, int winningScore) throws Exception {
        GameOptions options = new GameOptions();
        options.GameType = type;
        options.WinningScore = winningScore;
        Game game = new Game(options);
        // Hands.size() decides how many players are added, so a three-seat type such as
        // BlindBidding gets three players.
        for (int seat = 0; seat < game.Hands.size(); seat++) game.PlayerAdd(new PlayerHuman(seat, "P" + seat));
        game.GameStart();
        return game;
    }

    /** Ends the round with each hand holding the given bid and number of tricks. */
    private static int[] roundScores(Game game, int bidder, int[] bids, int[] tricks) {
        // A negative bidder index leaves HandBidder null, as the Spades cases use.
        game.GameState.HandBidder = bidder < 0 ? null : game.Hands.get(bidder);
        for (int seat = 0; seat < game.Hands.size(); seat++) {
            Hand hand = game.Hands.get(seat);
            hand.BidCount(bids[seat]);
            hand.CardsWon.clear();
            // A trick is counted as Hands.size() won cards, so with four seats 5 tricks means 20
            // filler cards, each the two of hearts.
            for (int i = 0; i < tricks[seat] * game.Hands.size(); i++) hand.CardsWon.add(card(2, H));
        }
        game.RoundEnd();
        // The last scoreboard row is read as this round's result, one value per seat in seat
        // order.
        return game.GameState.Scoreboard.get(game.GameState.Scoreboard.size() - 1);
    }

    @Test
    public void throwableCardsFollowTheTableRules() throws Exception {
        Game game = game(GameTypes.Bidding, 11);
        game.GameState.Trump = S;
        Card h5 = card(5, H), h9 = card(9, H), s3 = card(3, S), s7 = card(7, S), c7 = card(7, C);
        CardArrayList hand = cards(h5, h9, s3, c7);

        // Leading before trumps are broken, the spade three is held back while hearts and clubs
        // stay playable.
        assertEquals(cards(h5, h9, c7), GameUtil.throwableCards(game, hand));
        CardArrayList trumps = cards(s3, s7);
        // A hand of nothing but trumps may still lead one.
        assertEquals(trumps, GameUtil.throwableCards(game, trumps));
        // Once a spade lies in any hand's won pile, trumps count as broken and every card may
        // lead.
        game.Hands.get(1).CardsWon.add(card(2, S));
        assertEquals(hand, GameUtil.throwableCards(game, hand));

        game.ThrowArea.Cards.add(card(8, H));
        // Against the eight of hearts the hand must follow suit and beat it, which leaves only the
        // nine.
        assertEquals(cards(h9), GameUtil.throwableCards(game, hand));
        game.ThrowArea.Cards.add(card(2, S));
        // Once a trump is down, following suit no longer has to beat the led card, so both hearts
        // qualify.
        assertEquals(cards(h5, h9), GameUtil.throwableCards(game, hand));
        game.ThrowArea.Cards.set(0, card(10, H));
        game.ThrowArea.Cards.remove(1);
        // With the ten of hearts led and no heart above it, any heart may follow.
        assertEquals(cards(h5, h9), GameUtil.throwableCards(game, hand));

        game.ThrowArea.Cards.set(0, card(8, D));
        // Void in diamonds, the hand must trump, and its only spade is the three.
        assertEquals(cards(s3), GameUtil.throwableCards(game, hand));
        game.ThrowArea.Cards.add(card(5, S));
        // With the spade five already played, the hand must overtrump, so the seven is the only
        // choice.
        assertEquals(cards(s7), GameUtil.throwableCards(game, cards(h5, s3, s7)));
        // When no held trump beats the five, the lower trump is still required rather than a free
        // discard.
        assertEquals(cards(s3), GameUtil.throwableCards(game, hand));
        game.GameOptions.MustTrump = false;
        // With MustTrump off, the diamond-void hand may throw anything.
        assertEquals(hand, GameUtil.throwableCards(game, hand));

        Game blind = game(GameTypes.BlindBidding, 11);
        blind.GameState.Trump = S;
        // In a fresh BlindBidding game the table is empty and no trump is broken, yet the spade
        // three may lead.
        assertEquals(hand, GameUtil.throwableCards(blind, hand));
    }

    @Test
    public void highestOfTheLedSuitOrHighestTrumpTakesTheTrick() throws Exception {
        Game game = game(GameTypes.Spades, 11);
        // These options are off so the scripted throws below need not meet them.
        game.GameOptions.MustBeat = game.GameOptions.MustTrump = game.GameOptions.RequireTrumpBroken = false;
        game.GameState.Trump = H;
        // Two cards per seat give a two-trick round; seat 3 is void in clubs and seat 0 holds a
        // low trump.
        Card[][] dealt = {{card(5, C), card(3, H)}, {card(10, C), card(12, C)}, {card(13, C), card(14, C)}, {card(2, D), card(2, H)}};
        for (int seat = 0; seat < 4; seat++) {
            game.Hands.get(seat).Cards.clear();
            game.Hands.get(seat).Cards.addAll(Arrays.asList(dealt[seat]));
            // Every seat bids zero, so the expected scores are 50 for a seat that took no trick
            // and -50 for one that took any.
            game.Hands.get(seat).BidCount(0);
        }
        game.GameState.HandNext = game.Hands.get(1);
        game.StepBegin();
        // Pairs of seat and card index: seat 1 leads the club ten and seat 2's king wins; seat 2
        // then leads the club ace, seat 3 trumps with the heart two and seat 0 overtrumps with the
        // heart three.
        int[][] order = {{1, 0}, {2, 0}, {3, 0}, {0, 0}, {2, 1}, {3, 1}, {0, 1}, {1, 1}};
        for (int[] turn : order) {
            game.Hands.get(turn[0]).Throw(dealt[turn[0]][turn[1]]);
            // A second of main-looper time after each throw lets work queued on it run before the
            // next seat throws.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            // After the fourth throw, seat 2, owner of the king, must lead next.
            if (turn == order[3]) assertEquals(game.Hands.get(2), game.GameState.HandNext);
        }
        assertEquals(game.Hands.get(0), game.GameState.HandNext);
        // Seats 0 and 2 each took one trick on their zero bids and lose 50; seats 1 and 3 took
        // none and gain 50.
        assertArrayEquals(new int[]{-50, 50, -50, 50}, game.GameState.Scoreboard.get(0));
    }

    @Test
    public void roundScoresFollowEachGameType() throws Exception {
        Game spades = game(GameTypes.Spades, 11);
        // Seat 0 bids 4 and takes 5 for 41; seat 1 taking 7 and seat 2 taking 3 on bids of 4 both
        // lose 40; zero-bid seat 3 gains 50.
        assertArrayEquals(new int[]{41, -40, -40, 50}, roundScores(spades, -1, new int[]{4, 4, 4, 0}, new int[]{5, 7, 3, 0}));
        // A zero bid with one trick loses 50, a bid of 2 with one trick loses 20, and an exact 2
        // gains 20.
        assertArrayEquals(new int[]{-50, -20, 20, 50}, roundScores(spades, -1, new int[]{0, 2, 2, 0}, new int[]{1, 1, 2, 0}));

        Game bidding = game(GameTypes.Bidding, 11);
        // Bidder seat 1 bids 5 and takes 6 for 60; other seats score ten per trick, 20 and 50,
        // while seat 2 with no trick loses 50.
        assertArrayEquals(new int[]{20, 60, -50, 50}, roundScores(bidding, 1, new int[]{-1, 5, -1, -1}, new int[]{2, 6, 0, 5}));
        // The bidder taking 4 on a bid of 5 loses 50.
        assertEquals(-50, roundScores(bidding, 1, new int[]{-1, 5, -1, -1}, new int[]{9, 4, 0, 0})[1]);

        Game blind = game(GameTypes.BlindBidding, 11);
        // Three seats here: the bidder takes 10 on 9 for 100, seat 2 takes 6 for 60, and seat 0
        // with no trick loses 90.
        assertArrayEquals(new int[]{-90, 100, 60}, roundScores(blind, 1, new int[]{-1, 9, -1}, new int[]{0, 10, 6}));

        Game paired = game(GameTypes.PairedBidding, 11);
        // Partners 0 and 2 take 3 and 5, meeting the bid of 8, and both get 80; seats 1 and 3 take
        // 5 together and each get 50.
        assertArrayEquals(new int[]{80, 50, 80, 50}, roundScores(paired, 0, new int[]{8, -1, -1, -1}, new int[]{3, 2, 5, 3}));
        // Seats 0 and 2 take 7 against a bid of 8, and all four seats are expected to lose 80.
        assertArrayEquals(new int[]{-80, -80, -80, -80}, roundScores(paired, 2, new int[]{-1, -1, 8, -1}, new int[]{3, 0, 4, 0}));
    }

    @Test
    public void gameEndsOnceTheWinningRoundHasOneLeader() throws Exception {
        // A winning score of 1 is already reached after the first round.
        Game tied = game(GameTypes.Bidding, 1);
        roundScores(tied, 0, new int[]{5, -1, -1, -1}, new int[]{5, 5, 2, 1});
        assertEquals(Constant.GameStatuses.Running, tied.GameState.Status);
        // Seats 0 and 1 each score 50 and share the lead, so play goes on into round 2.
        assertEquals(2, tied.GameState.RoundIndex);

        roundScores(tied, 0, new int[]{5, -1, -1, -1}, new int[]{6, 3, 2, 2});
        assertEquals(Constant.GameStatuses.Ended, tied.GameState.Status);
        // Seat 0 now takes 6 tricks to seat 1's 3, so the lead is no longer shared and seat 0 is
        // named winner.
        assertEquals(tied.Hands.get(0), tied.GameState.HandWon);

        Game paired = game(GameTypes.PairedBidding, 1);
        roundScores(paired, 1, new int[]{-1, 7, -1, -1}, new int[]{2, 4, 2, 5});
        assertEquals(Constant.GameStatuses.Ended, paired.GameState.Status);
        // Seats 1 and 3 take 9 tricks against the bid of 7, and the bidder, seat 1, is named
        // winner rather than its partner.
        assertEquals(paired.Hands.get(1), paired.GameState.HandWon);
    }

    @Test
    public void computerBidsStayWithinEachGameTypesBounds() throws Exception {
        CardArrayList weak = new CardArrayList(), spades = new CardArrayList();
        for (int number = 2; number <= 14; number++) {
            // The size check stops weak at sixteen cards, the 2s through 5s of all four suits;
            // spades gets all thirteen spades.
            for (CardSymbols symbol : CardSymbols.values()) if (weak.size() < 16) weak.add(card(number, symbol));
            spades.add(card(number, S));
        }
        // The first thirteen of weak: every 2, 3 and 4 plus a single five.
        CardArrayList weak13 = cards(weak.subList(0, 13).toArray(new Card[0]));
        assertEquals(4, (int) GameUtil.bidding(game(GameTypes.Bidding, 11), weak13).first);
        assertEquals(7, (int) GameUtil.bidding(game(GameTypes.PairedBidding, 11), weak13).first);
        // This weak hand bids 4 in Bidding and 7 in PairedBidding, and the sixteen-card
        // BlindBidding hand also bids 7.
        assertEquals(7, (int) GameUtil.bidding(game(GameTypes.BlindBidding, 11), weak).first);
        assertEquals(13, (int) GameUtil.bidding(game(GameTypes.Bidding, 11), spades).first);
        // Thirteen spades bid every trick and name spades as trump.
        assertEquals(S, GameUtil.bidding(game(GameTypes.PairedBidding, 11), spades).second);
        assertEquals(0, GameUtil.biddingSpades(weak13));
        assertEquals(13, GameUtil.biddingSpades(spades));
        CardArrayList ruffs = cards(card(2, S), card(3, S), card(4, S), card(2, C));
        for (int number = 2; number <= 10; number++) ruffs.add(card(number, D));
        // Three low spades, a lone club and nine diamonds are expected to bid 3.
        assertEquals(3, GameUtil.biddingSpades(ruffs));
    }

    @Test
    public void computerThrowsOneCardATurnAndReadsOnlyItsSuitsPlayedCards() throws Exception {
        // A club ace in the first list does not make hearts the biggest against a played heart
        // king.
        assertFalse(GameUtil.hasBigestCardBySymbol(H, cards(card(14, C)), cards(card(13, H))));
        for (GameTypes type : new GameTypes[]{GameTypes.Bidding, GameTypes.PairedBidding}) {
            Game game = game(type, 11);
            game.GameOptions.MustBeat = false;
            game.GameState.Trump = S;
            game.GameState.HandBidder = game.Hands.get(0);
            Hand hand = game.Hands.get(1);
            hand.Cards.clear();
            Card led = card(10, H), low = card(3, H);
            hand.Cards.addAll(cards(card(12, H), low, card(5, C)));
            game.ThrowArea.Cards.add(led);
            game.GameState.HandActive = hand;
            // PairedBidding seats play through PlayPartner, the other type through Play.
            if (type == GameTypes.PairedBidding) hand.PlayPartner(); else hand.Play();
            assertEquals(cards(led, low), game.ThrowArea.Cards);
            // Exactly one card leaves the hand, and with MustBeat off it is the low three rather
            // than the queen.
            assertEquals(2, hand.Cards.size());
        }
    }

    @Test
    public void handViewLaysOutTheCardsOfAHandWithNoPlayer() {
        GameOptions options = new GameOptions();
        options.GameType = GameTypes.Bidding;
        // The game is neither started nor given players, so this hand has no player.
        Hand hand = new Game(options).Hands.get(0);
        HandView view = new HandView(RuntimeEnvironment.getApplication());
        view.Hand(hand);
        hand.Push(card(5, H));
        // The card is pushed after the view is bound, so the single child view tracks the hand.
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void changeableCardsAreTheFourLowestNonAcesOfTheWeakestSuits() {
        CardArrayList hand = cards(card(14, H), card(13, H), card(12, H), card(2, C), card(3, C), card(14, C),
                card(4, D), card(5, D), card(6, D), card(13, D), card(7, S), card(8, S), card(9, S),
                card(10, S), card(11, S), card(12, S));
        CardArrayList change = GameUtil.getChangebleCards(hand, H);
        // With hearts as trump, the four lowest non-ace clubs and diamonds are the club 2 and 3
        // and the diamond 4 and 5.
        assertEquals(Arrays.asList(hand.get(3), hand.get(4), hand.get(6), hand.get(7)), change);
    }

    @Test
    public void averageCardIsNearestTheAverageAndLowerOnATie() {
        Card two = card(2, H), four = card(4, C), six = card(6, D), eight = card(8, S);
        assertEquals(four, cards(two, four, six, eight).getAverageCard());
        // The mean of 2, 4, 6 and 8 is 5; the 4 and 6 are equally near, and the lower one wins in
        // either order.
        assertEquals(four, cards(eight, six, four, two).getAverageCard());
        // The mean of 5, 9 and 10 is 8, so the nine, one away, beats the five.
        assertEquals(9, cards(card(5, H), card(9, H), card(10, H)).getAverageCard().Number());
        // An empty list has no average card.
        assertNull(new CardArrayList().getAverageCard());
    }
}
