/*
 * Drives GameActivity under Robolectric, where time moves only when idle advances the main looper,
 * so every deal, animation and computer move waits for an explicit idle. start stores the winning
 * score, clicks a menu button, builds the game from the intent that click started and may swap in
 * a fixed deck before the first deal. playUntil then loops: it tests the goal, answers any open
 * dialog and taps the first legal card whenever playersTurn allows. start sets controller,
 * activity, view and game for every helper, and bid picks what answerDialog bids.
 */
package com.ixreza.batak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.dialog.ScoreBoardDialog;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Constant.CardSymbols;
import com.ixreza.batak.entity.Constant.GameStatuses;
import com.ixreza.batak.entity.Deck;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.Hand;
import com.ixreza.batak.util.GameUtil;
import com.ixreza.batak.view.CardView;
import com.ixreza.batak.view.GameView;
import com.ixreza.batak.view.HandView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game screen as a player does: menu buttons, bidding and change dialogs, taps on the
 * player's card views, the back key and the end dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private GameView view;
    private Game game;
    /**
     * The bid that answerDialog presses first; it stays a pass until a test raises it, so every
     * later round bids alike.
     */
    private int bid = R.id.bidNumber0;

    /**
     * Advances the virtual clock and runs each main-looper task due by then; dealing and computer
     * plays happen only inside such calls.
     */
    static void idle(long milliseconds) {
        ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs tasks that are already due, so work posted by the last click completes.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu with the given winning score and taps a game button; the deal follows. */
    private void start(int button, String winningScore, boolean sortedDeck) {
        // commit writes at once, so the score is stored before either activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("winningScore", winningScore).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(button).performClick();
        // Uses the exact intent the menu click started, so whatever the click put in it reaches
        // GameActivity.
        controller = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        activity = controller.get();
        view = activity.GameActivityGameView;
        game = view.Game();
        // The deck is swapped after setup but before any idle, so deals that the looper runs later
        // use this order.
        if (sortedDeck) {
            // The same deal every round: 2s to 5s for seat 0, the aces last.
            game.Deck = new Deck(game) {
                @Override
                public void ClearAndSuffle() {
                    Cards.clear();
                    // Number is the outer loop and symbol the inner one, so the 52 cards run from
                    // the four 2s up to the four aces in the last four places.
                    for (int number = 2; number <= 14; number++)
                        for (CardSymbols symbol : CardSymbols.values())
                            Cards.add(new Card(number, symbol));
                }
            };
        }
        // Lets the deal run so the hands and the first dialog exist.
        idle(600);
    }

    private Hand hand(int seat) {
        return game.Hands.get(seat);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void click(int id) {
        dialog().findViewById(id).performClick();
    }

    private int visibility(int id) {
        return dialog().findViewById(id).getVisibility();
    }

    /**
     * Looks for the CardView holding this very Card instance, compared with ==, in the player's
     * view or the north view, clicks it and settles; returns false if neither view of that hand
     * shows it.
     */
    private boolean tap(Hand hand, Card card) {
        for (HandView handView : new HandView[]{view.GameViewHandView, view.GameViewNorthComputerHandView}) {
            // Checking the hand in the loop condition skips a view that shows another hand
            // entirely.
            for (int i = 0; handView.Hand() == hand && i < handView.getChildCount(); i++) {
                if (((CardView) handView.getChildAt(i)).Card() == card) {
                    handView.getChildAt(i).performClick();
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    /** The hand that the player plays now: seat 0, or in paired bidding the partner's hand too. */
    private Hand playersTurn() {
        // Example: in paired bidding, with seat 2 active and seat 0 the bidder, this gives seat 2;
        // with seat 1 the bidder it gives null. It also gives null while Wait is set or the game
        // is not Running.
        Hand active = game.GameState.HandActive;
        boolean partner = game.GameOptions.GameType == GameTypes.PairedBidding && active == hand(2)
                && game.GameState.HandBidder == hand(0);
        return game.GameState.Wait || game.GameState.Status != GameStatuses.Running
                || (active != hand(0) && !partner) ? null : active;
    }

    /** Answers an open bidding or change dialog: the chosen bid (then passes), trump spades, OK. */
    private void answerDialog() {
        Dialog dialog = dialog();
        // There is nothing to answer when no dialog is open.
        if (dialog == null || !dialog.isShowing()) return;
        // The bidding dialog is recognised by bidOk, the change dialog by ChangeButton.
        if (dialog.findViewById(R.id.bidOk) != null) {
            // Presses the chosen bid, then passes with bidNumber0 if the number row is still
            // shown; a hidden OK is read as a trump still to pick, so spades is chosen first.
            if (visibility(R.id.bidNumber) == View.VISIBLE) click(bid);
            if (visibility(R.id.bidNumber) == View.VISIBLE) click(R.id.bidNumber0);
            if (visibility(R.id.bidOk) != View.VISIBLE) click(R.id.bidSymbolSpades);
            click(R.id.bidOk);
        } else if (dialog.findViewById(R.id.ChangeButton) != null) {
            click(R.id.ChangeButton);
            click(R.id.OkButton);
        }
    }

    /**
     * At most 5000 steps of 200 ms, which is 1,000,000 ms of virtual play; the goal is tested
     * before answering, so reaching it leaves the next dialog untouched.
     */
    private void playUntil(BooleanSupplier done) {
        for (int i = 0; i < 5000; i++) {
            idle(200);
            if (done.getAsBoolean()) return;
            answerDialog();
            Hand hand = playersTurn();
            // get(0) needs at least one legal card whenever playersTurn returns a hand.
            if (hand != null) tap(hand, GameUtil.throwableCards(game, hand.Cards).get(0));
        }
        throw new AssertionError("not reached");
    }

    private void playToEnd() {
        playUntil(() -> game.GameState.Status == GameStatuses.Ended);
    }

    private int[] lastRound() {
        return game.GameState.Scoreboard.get(game.GameState.Scoreboard.size() - 1);
    }

    @Test
    public void spadesGameBidsPlaysAndEndsWithTheWinner() {
        start(R.id.spades_button, "1", false);
        for (Hand hand : game.Hands) assertEquals(13, hand.Cards.size());

        // Pressing a number already records the bid and fixes spades as trump before OK; the
        // computers' bids are in by then, each from 0 to 13.
        click(R.id.bidNumber3);
        assertEquals(CardSymbols.Spades, game.GameState.Trump);
        for (Hand hand : game.Hands) assertTrue(hand.BidCount() >= 0 && hand.BidCount() <= 13);
        assertEquals(3, hand(0).BidCount());
        click(R.id.bidOk);
        // Set after the first dialog, so only later rounds bid 3 automatically.
        bid = R.id.bidNumber3;
        playToEnd();

        assertEquals(game.GameState.RoundIndex, game.GameState.Scoreboard.size());
        int tricks = hand(0).RoundPoint();
        // With a bid of 3, taking 3 to 5 tricks scores 30 plus the overtricks, and anything else
        // scores -30. Example: 4 tricks give 30 + 4 - 3 = 31.
        assertEquals(tricks >= 3 && tricks < 6 ? 30 + tricks - 3 : -30, lastRound()[0]);
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(end).getMessage().toString();
        // The end message lists each player as a name with the total in brackets; the title names
        // the winner.
        for (Hand hand : game.Hands) assertTrue(message.contains(hand.Player().Name + " (" + hand.GamePoint() + ")"));
        assertEquals(game.GameState.HandWon.Player().Name + " won", shadowOf(end).getTitle().toString());
    }

    @Test
    public void biddingPlayerPicksTrumpAndComputerWinnersTrumpIsShown() {
        start(R.id.bidding_button, "2", true);
        // Plain bidding shows the first table row and hides the last; blind and paired bidding
        // differ below.
        assertEquals(View.VISIBLE, visibility(R.id.tableFirstRow));
        assertEquals(View.GONE, visibility(R.id.tableLastRow));
        click(R.id.bidNumber13);
        for (CardSymbols symbol : CardSymbols.values()) {
            // Ids come from the name bidSymbol plus the enum name, such as bidSymbolClubs.
            int id = activity.getResources().getIdentifier("bidSymbol" + symbol, "id", activity.getPackageName());
            assertEquals(View.VISIBLE, visibility(id));
        }
        click(R.id.bidSymbolClubs);
        click(R.id.bidOk);
        assertEquals(CardSymbols.Clubs, game.GameState.Trump);
        assertEquals(hand(0), game.GameState.HandBidder);
        assertEquals(View.VISIBLE, view.GameViewSymbol.getVisibility());

        playUntil(() -> game.GameState.RoundIndex == 2);
        // The failed bid of 13 costs 13 × 10, the same rate as the -30 for a failed 3.
        assertEquals(-130, game.GameState.Scoreboard.get(0)[0]);

        // Round two: the computers bid first, the player passes and the aces take the bid.
        click(R.id.bidNumber0);
        // With a computer holding the bid, the dialog shows only its trump, spades, and shows OK
        // without a symbol click.
        assertEquals(hand(3), game.GameState.HandBidder);
        assertEquals(View.VISIBLE, visibility(R.id.bidSymbolSpades));
        assertEquals(View.GONE, visibility(R.id.bidSymbolHearts));
        assertEquals(View.VISIBLE, visibility(R.id.bidOk));
        assertEquals(CardSymbols.Spades, game.GameState.Trump);
    }

    @Test
    public void blindBiddingChangesCards() {
        start(R.id.blind_button, "2", true);
        // Three hands of 16 make 48 cards, leaving 4 of the 52 in the deck.
        assertEquals(3, game.Hands.size());
        for (Hand hand : game.Hands) assertEquals(16, hand.Cards.size());
        assertEquals(4, game.Deck.Cards.size());
        assertEquals(View.GONE, visibility(R.id.tableFirstRow));
        assertEquals(View.VISIBLE, visibility(R.id.tableLastRow));
        click(R.id.bidNumber16);
        click(R.id.bidSymbolHearts);
        click(R.id.bidOk);

        // Four taps take the hand from 16 cards down to 12; after 600 ms the change dialog is
        // answered.
        for (int i = 0; i < 4; i++) assertTrue(tap(hand(0), hand(0).Cards.get(0)));
        assertEquals(12, hand(0).Cards.size());
        idle(600);
        // Cancel returns the tapped cards: 16 in hand and nothing in the throw area.
        click(R.id.CancelButton);
        assertEquals(16, hand(0).Cards.size());
        assertEquals(0, game.ThrowArea.Cards.size());

        for (int i = 0; i < 4; i++) assertTrue(tap(hand(0), hand(0).Cards.get(0)));
        idle(600);
        // Change shows the four deck cards, which with the fixed order are the aces, so the first
        // is number 14 and the hand ends with all four aces.
        click(R.id.ChangeButton);
        ViewGroup shown = dialog().findViewById(R.id.ChangeCardsView);
        assertEquals(4, shown.getChildCount());
        assertEquals(14, ((CardView) shown.getChildAt(0)).Card().Number());
        click(R.id.OkButton);
        assertEquals(16, hand(0).Cards.size());
        assertEquals(4, hand(0).Cards.filterByNumberEqualOrBiggerThen(14).size());
        assertEquals(0, game.Deck.Cards.size());

        // Round two: a computer takes the bid and changes its four weakest cards for the deck.
        playUntil(() -> game.GameState.RoundIndex == 2);
        click(R.id.bidNumber0);
        // With the fixed deal, seat 2 wins on a bid of 9 and after its change holds the four aces
        // and one club.
        assertEquals(hand(2), game.GameState.HandBidder);
        assertEquals(9, hand(2).BidCount());
        click(R.id.bidOk);
        assertEquals(16, hand(2).Cards.size());
        assertEquals(4, hand(2).Cards.filterByNumberEqualOrBiggerThen(14).size());
        assertEquals(1, hand(2).Cards.filterByType(CardSymbols.Clubs).size());
        assertEquals(0, game.Deck.Cards.size());
    }

    @Test
    public void pairedBiddingPlayerAlsoPlaysThePartnersHand() {
        start(R.id.paired_button, "1", false);
        assertEquals(hand(2), hand(0).PartnerHand);
        assertEquals(hand(3), hand(1).PartnerHand);
        assertEquals(View.GONE, visibility(R.id.tableFirstRow));
        assertEquals(View.GONE, visibility(R.id.tableLastRow));
        click(R.id.bidNumber8);
        assertEquals(8, hand(0).BidCount());
        // answerDialog then raises to 13, which keeps the bid with seat 0.
        bid = R.id.bidNumber13;
        answerDialog();
        assertEquals(hand(0), game.GameState.HandBidder);

        // With seat 2 active, 2 seconds pass without a card leaving it, so no computer plays the
        // partner hand.
        playUntil(() -> game.GameState.HandActive == hand(2));
        int cards = hand(2).Cards.size();
        idle(2000);
        assertEquals(cards, hand(2).Cards.size());
        playToEnd();
        // Partners share one score per round.
        assertEquals(lastRound()[0], lastRound()[2]);
        assertEquals(lastRound()[1], lastRound()[3]);
    }

    @Test
    public void tappingACardPlaysOnlyLegalCardsInTurn() {
        start(R.id.spades_button, "1", true);
        // With the fixed deck, the first tap tries a spade, which is refused here.
        click(R.id.bidNumber2);
        click(R.id.bidOk);
        Hand player = hand(0);

        assertTrue(tap(player, player.Cards.filterByType(CardSymbols.Spades).get(0)));
        // A refused card stays in hand, shows the invalidMove toast and vibrates for 500 ms.
        assertEquals(13, player.Cards.size());
        assertEquals(activity.getString(R.string.invalidMove), ShadowToast.getTextOfLatestToast());
        assertEquals(500, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds());

        idle(100);
        Card lead = player.Cards.get(0);
        assertTrue(tap(player, lead));
        assertEquals(game.ThrowArea.Cards.get(0), lead);
        idle(100);
        // A tap straight after the lead is ignored because seat 0 is no longer active; seat 1 then
        // moves.
        assertTrue(tap(player, player.Cards.get(0)));
        assertEquals(12, player.Cards.size());
        assertEquals(1, game.ThrowArea.Cards.size());
        idle(600);
        assertEquals(hand(1), game.GameState.HandActive);
    }

    @Test
    public void scoreboardListsNamesRoundsAndTotals() {
        start(R.id.spades_button, "2", false);
        bid = R.id.bidNumber3;
        playUntil(() -> game.GameState.RoundIndex == 2);

        // The board is opened twice, once by tapping its view and once through options item 1.
        view.GameViewScoreboard.performClick();
        idle(10);
        assertScoreboard();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.scoreboard), menu.findItem(1).getTitle().toString());
        activity.onOptionsItemSelected(menu.findItem(1));
        idle(10);
        assertScoreboard();
    }

    private void assertScoreboard() {
        // Finds the dialog by its fragment tag, checks the rows of names, round-one scores and
        // totals, then dismisses it for the next opening.
        ScoreBoardDialog board = (ScoreBoardDialog) activity.getFragmentManager().findFragmentByTag("ScoreBoardDialog");
        TableLayout table = board.mTable;
        assertEquals(3, table.getChildCount());
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(hand(seat).Player().Name, cell(table, 0, seat));
            assertEquals(String.valueOf(game.GameState.Scoreboard.get(0)[seat]), cell(table, 1, seat));
            assertEquals(String.valueOf(hand(seat).GamePoint()), cell(table, 2, seat));
        }
        board.dismiss();
        idle(10);
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void pauseDialogLetsTheActiveHandGoOn() {
        start(R.id.spades_button, "1", false);
        click(R.id.bidNumber3);
        click(R.id.bidOk);
        assertTrue(tap(hand(0), GameUtil.throwableCards(game, hand(0).Cards).get(0)));

        // While paused, 3 seconds pass with one card still in the throw area, so nobody moves.
        controller.pause();
        idle(3000);
        assertEquals(1, game.ThrowArea.Cards.size());
        controller.resume();
        // Resuming shows gamePaused; its positive button lets the active hand play within 300 ms.
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pause.isShowing());
        assertEquals(activity.getString(R.string.gamePaused), shadowOf(pause).getTitle().toString());
        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals(2, game.ThrowArea.Cards.size());
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        start(R.id.spades_button, "1", false);
        idle(6000);
        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.areYouSureToQuit), shadowOf(quit).getMessage().toString());
        // The negative button keeps the activity open; the positive one finishes it with no
        // interstitial ad left active.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(view.mAdEngine.isActiveInterstitial());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameEndOffersANewGameOrQuits() {
        start(R.id.spades_button, "1", false);
        bid = R.id.bidNumber3;
        playToEnd();
        // The positive button replaces the Game in the same view; 600 ms later seat 0 holds a new
        // deal of 13.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Game ended = game;
        game = view.Game();
        assertNotSame(ended, game);
        idle(600);
        assertEquals(13, hand(0).Cards.size());

        playToEnd();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
