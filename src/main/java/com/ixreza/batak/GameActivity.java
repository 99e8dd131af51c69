/*
 * Runs one card game screen. On creation it binds the game view, injects the preference engine,
 * registers itself for the view's new-game and quit events, and builds a game. NewGame reads the
 * game type from the launching intent and the rule options from preferences. It then attaches a
 * new Game to the view, seats a human and computer players, and starts play after half a second.
 * Pause, resume and back presses are forwarded to the game the view currently holds, and the
 * options menu opens a scoreboard for that game.
 */
package com.ixreza.batak;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreza.batak.base.IGameViewEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.dialog.ScoreBoardDialog;
import com.ixreza.batak.engine.PreferenceEngine;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.GameOptions;
import com.ixreza.batak.entity.PlayerArtificialIntelligence;
import com.ixreza.batak.entity.PlayerHuman;
import com.ixreza.batak.exception.GameIsFullException;
import com.ixreza.batak.exception.GameNeedsMorePlayersException;
import com.ixreza.batak.view.GameView;

import javax.inject.Inject;

public class GameActivity extends AppCompatActivity implements IGameViewEvents
{
    @BindView(R.id.GameActivityGameView)
    public GameView GameActivityGameView;

    @Inject
    public PreferenceEngine PreferenceEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //region Common
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Keeps the display awake while the game screen is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding and injection both happen before NewGame, because NewGame reads
        // GameActivityGameView and PreferenceEngine.
        ButterKnife.bind(this);
        ((Application) getApplication()).getComponent().inject(this);
        // Subscribes to the OnNewGame and OnQuit callbacks raised by the game view.
        GameActivityGameView.GameViewEvents.add(this);
        //endregion

        try
        {
            // If PlayerAdd throws GameIsFullException, the rest of NewGame, including the delayed
            // start, is skipped and nothing is reported.
            NewGame();
        }
        catch (GameIsFullException ignored)
        {
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume and pause act on whichever game the view holds, which is the one NewGame attached
        // most recently.
        GameActivityGameView.Game().GameResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        GameActivityGameView.Game().GamePause();
    }

    @Override
    public void onBackPressed()
    {
        // The back key does not close the activity here; the activity only finishes when OnQuit is
        // called.
        GameActivityGameView.Game().GameQuitRequest();
    }

    private void NewGame() throws GameIsFullException
    {
        //region Settings
        final Bundle extras = getIntent().getExtras();

        final GameOptions gameOptions = new GameOptions();
        // The type comes from the GameType extra put by the menu buttons; if it is missing,
        // switching on a null enum throws.
        gameOptions.GameType = (GameTypes) extras.getSerializable("GameType");
        gameOptions.WinningScore = PreferenceEngine.getWinningScore();
        gameOptions.PlayDirection = PreferenceEngine.getPlayDirection();
        gameOptions.GameAnimationSpeed = PreferenceEngine.getAnimationSpeed();

        // Each type reads its own preference keys. Only Spades sets BidOverLimit and only
        // PairedBidding sets PlayPartnerHand, so every other type keeps the GameOptions values for
        // those fields.
        switch (gameOptions.GameType)
        {
            case Spades:
                gameOptions.BidOverLimit = PreferenceEngine.getSpadesBidOverLimit();
                gameOptions.MustBeat = PreferenceEngine.getSpadesMustBeat();
                gameOptions.MustTrump = PreferenceEngine.getSpadesMustTrump();
                gameOptions.RequireTrumpBroken = PreferenceEngine.getSpadesRequireTrumpBroken();
                break;
            case Bidding:
                gameOptions.MustBeat = PreferenceEngine.getBiddingMustBeat();
                gameOptions.MustTrump = PreferenceEngine.getBiddingMustTrump();
                gameOptions.RequireTrumpBroken = PreferenceEngine.getBiddingRequireTrumpBroken();
                break;
            case BlindBidding:
                gameOptions.MustBeat = PreferenceEngine.getBlindMustBeat();
                gameOptions.MustTrump = PreferenceEngine.getBlindMustTrump();
                gameOptions.RequireTrumpBroken = PreferenceEngine.getBlindRequireTrumpBroken();
                break;
            case PairedBidding:
                gameOptions.MustBeat = PreferenceEngine.getPartnerMustBeat();
                gameOptions.MustTrump = PreferenceEngine.getPartnerMustTrump();
                gameOptions.RequireTrumpBroken = PreferenceEngine.getPartnerRequireTrumpBroken();
                gameOptions.PlayPartnerHand = PreferenceEngine.getPlayPartnerHand();
                break;
        }
        //endregion

        final Game game = new Game(gameOptions);
        // The view receives the game before any player joins it.
        GameActivityGameView.Game(game);

        // The human player is built with 0 as its first argument and is added before the
        // computers.
        final PlayerHuman playerHuman = new PlayerHuman(0, PreferenceEngine.getPlayerName());
        game.PlayerAdd(playerHuman);

        // Computers fill the remaining hands starting at 1. With four hands, i runs 1, 2, 3, so
        // three computers named getAiName(1) to getAiName(3) join.
        for (int i = 1; i < game.Hands.size(); i++)
        {
            final PlayerArtificialIntelligence playerComputer = new PlayerArtificialIntelligence(PreferenceEngine.getAiName(i));
            game.PlayerAdd(playerComputer);
        }

        // This Handler posts to the looper of the thread calling NewGame, so GameStart runs on
        // that thread 500 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // If GameStart throws GameNeedsMorePlayersException, the exception is ignored
                    // and the game stays unstarted.
                    game.GameStart();
                }
                catch (GameNeedsMorePlayersException ignored)
                {
                }
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        // Group 1, item id 1, order 1; onOptionsItemSelected matches on the item id.
        menu.add(1, 1, 1, R.string.scoreboard);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // The superclass result is kept and returned for any item the switch does not handle.
        boolean result = super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case 1:
                // The dialog is built from the game the view holds at the moment of the click.
                final DialogFragment scoreBoardDialog = ScoreBoardDialog.newInstance(GameActivityGameView.Game());
                scoreBoardDialog.show(getSupportFragmentManager(), "ScoreBoardDialog");

                result = true;
                break;
        }
        return result;
    }

    @Override
    public void OnNewGame()
    {
        try
        {
            // Builds a fresh Game and players, and the new game replaces the old one on the view.
            NewGame();
        }
        catch (GameIsFullException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void OnQuit()
    {
        finish();
    }
}
