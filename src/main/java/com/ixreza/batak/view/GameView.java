/*
 * Draws and drives one card table. It is a RelativeLayout that inflates its layout, binds the
 * seat, hand, throw-area, symbol, scoreboard and banner views, and receives injected ad, audio,
 * event-bus, vibrator and display helpers. Setting a Game through Game(Game) detaches the previous
 * game and maps the new game's hands onto the south, west, north and east seats. As an IGameEvents
 * listener it answers game callbacks with pause, bidding, card-change, game-end and quit dialogs,
 * and it rearranges the layout for paired bidding. Card taps arrive over the EventBus while the
 * view is attached and become Hand.Throw calls. New-game and quit requests go to GameViewEvents,
 * often only after an interstitial closes.
 */
package com.ixreza.batak.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.ixreza.batak.Application;
import com.ixreza.batak.R;
import com.ixreza.batak.base.IGameEvents;
import com.ixreza.batak.base.IGameViewEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.dialog.ScoreBoardDialog;
import com.ixreza.batak.engine.AdEngine;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.engine.VibratorEngine;
import com.ixreza.batak.engine.event.AdInterstitialStatusEvent;
import com.ixreza.batak.engine.service.SocialEngineService;
import com.ixreza.batak.entity.Animation;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.Hand;
import com.ixreza.batak.entity.Player;
import com.ixreza.batak.entity.collection.CardArrayList;
import com.ixreza.batak.event.CardViewClickedEvent;
import com.ixreza.batak.exception.InvalidMoveException;
import com.ixreza.batak.exception.ItIsNotYourTurnException;
import com.ixreza.batak.util.GameUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameView extends RelativeLayout implements IGameEvents {

    @Inject
    public AdEngine mAdEngine;
    @Inject
    public AudioEngine mAudioEngine;
    @Inject
    public EventBus EventBus;
    @BindView(R.id.adView)
    public AdView mAdView;
    @Inject
    public VibratorEngine mVibratorEngine;
    /**
     * Source of the card height, width, height and density values used by every layout calculation
     * here.
     */
    @Inject
    public DisplayEngine DisplayEngine;

    /**
     * The game on display. Most handlers dereference it without a null check, so they assume
     * Game(Game) was first given a non-null value.
     */
    private Game _game;
    @BindView(R.id.GameViewThrowAreaView)
    public ThrowAreaView GameViewThrowAreaView;
    @BindView(R.id.GameViewWestComputerHandView)
    public HandView GameViewWestComputerHandView;
    @BindView(R.id.GameViewNorthComputerHandView)
    public HandView GameViewNorthComputerHandView;
    @BindView(R.id.GameViewEastComputerHandView)
    public HandView GameViewEastComputerHandView;
    @BindView(R.id.GameViewHandView)
    public HandView GameViewHandView;
    @BindView(R.id.GameViewWestComputerPlayerView)
    public PlayerView GameViewWestComputerPlayerView;
    @BindView(R.id.GameViewNorthComputerPlayerView)
    public PlayerView GameViewNorthComputerPlayerView;
    @BindView(R.id.GameViewEastComputerPlayerView)
    public PlayerView GameViewEastComputerPlayerView;
    @BindView(R.id.GameViewPlayerView)
    public PlayerView GameViewPlayerView;
    @BindView(R.id.NorthHandFrameLayout)
    public View NorthHandFrameLayout;
    @BindView(R.id.GameViewSymbol)
    public ImageView GameViewSymbol;
    @BindView(R.id.GameViewScoreboard)
    public View GameViewScoreboard;
    /**
     * Built once in Initialize and reused for every pause and resume.
     */
    private AlertDialog _pauseDialog;
    /**
     * FIFO queue of pending card moves: PushAnimation appends to the tail and PopAnimation takes
     * from the head.
     */
    private LinkedList<Animation> _animationQueue = new LinkedList<>();

    /**
     * Records whether the last dialog choice was to quit, so that the interstitial-closed event
     * knows whether to send OnQuit or OnNewGame.
     */
    private boolean mIsQuiting;

    public GameView(Context context) {
        super(context);

        Initialize(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Initialize(context);
    }

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Initialize(context);
    }

    public Game Game() {
        return _game;
    }

    /**
     * Order matters. GameChanging detaches the listener and views from the old game before the
     * field is replaced, and GameChanged then attaches them to the new one.
     */
    public void Game(Game value) {
        GameChanging();

        _game = value;

        GameChanged();
    }

    /**
     * Steps must run in this order: inflate, bind the views, then inject the engines. The layout
     * code below needs both the bound views and DisplayEngine.
     */
    private void Initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_game, this);

        ButterKnife.bind(this);

        ((Application) context.getApplicationContext()).getComponent().inject(this);

        // The west and east player views are given rotate animations loaded from resources.
        GameViewWestComputerPlayerView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_left));

        GameViewEastComputerPlayerView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_right));

        // Handlayout parametreleri ayarlanıyor.
        LayoutParams handLayoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
        // The hand strip is 1.5 card heights tall and pinned to the bottom, with a bottom margin
        // of a third of a card. For a 120 px card this gives a 180 px strip that sits 40 px above
        // the bottom edge.
        handLayoutParameters.setMargins(0, 0, 0, DisplayEngine.getCardHeightPixels() / 3);
        handLayoutParameters.addRule(ALIGN_PARENT_BOTTOM);
        GameViewHandView.setLayoutParams(handLayoutParameters);

        // Header frame parmetreleri ayarlanıyor.
        LayoutParams frameLayout = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayEngine.getCardHeightPixels() * 3 / 4);
        // A negative top margin of twice getHeightPixels() moves the north frame far above the
        // visible area. For some paired-bidding bidders OnRoundBeginned resets it to zero, and
        // OnRoundEnded moves it back up.
        frameLayout.setMargins(0, -DisplayEngine.getHeightPixels() * 2, 0, 0);
        NorthHandFrameLayout.setLayoutParams(frameLayout);

        FrameLayout.LayoutParams northHandLayoutParameters = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
        northHandLayoutParameters.setMargins(0, 0, 0, 0);
        // The north hand fills its FrameLayout at the same 1.5-card height as the south hand.
        GameViewNorthComputerHandView.setLayoutParams(northHandLayoutParameters);

        AlertDialog.Builder pauseDialogBuilder = new AlertDialog.Builder(context);

        pauseDialogBuilder.setTitle(R.string.gamePaused);

        // The resume message puts the localized OK label into its format placeholder.
        pauseDialogBuilder.setMessage(String.format(getResources().getString(R.string.clickToResume), getResources().getString(android.R.string.ok)));

        pauseDialogBuilder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Reactivates the active hand that OnGamePaused deactivated; nothing happens when
                // no hand is active.
                if (_game.GameState.HandActive != null)
                    _game.GameState.HandActive.Activate();
            }
        });

        // Not cancelable, so the dialog can only be closed through the OK handler, which resumes
        // the hand.
        pauseDialogBuilder.setCancelable(false);

        _pauseDialog = pauseDialogBuilder.create();

        // The ad engine is set up in this order: request, interstitial, banner load into mAdView,
        // then the first interstitial load.
        mAdEngine.initializeRequest();
        mAdEngine.initializeInterstitial();
        mAdEngine.loadBanner(mAdView);
        mAdEngine.loadInterstitial();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);

        // After unregistering, clears the Card of each CardView that is a direct child of a
        // HandView or ThrowAreaView child, passing the game type along. Views at any other depth
        // are skipped. This reads _game, so a game must have been set.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            if (view instanceof HandView) {

                HandView handView = (HandView) view;

                for (int j = 0; j < handView.getChildCount(); j++) {
                    View handViewChildView = handView.getChildAt(j);

                    if (!(handViewChildView instanceof CardView)) {
                        continue;
                    }

                    CardView cardView = (CardView) handViewChildView;

                    cardView.Card(null, _game.GameOptions.GameType);
                }
            } else if (view instanceof ThrowAreaView) {
                ThrowAreaView throwAreaView = (ThrowAreaView) view;

                for (int j = 0; j < throwAreaView.getChildCount(); j++) {
                    View throwAreaViewChildView = throwAreaView.getChildAt(j);

                    if (!(throwAreaViewChildView instanceof CardView)) {
                        continue;
                    }

                    CardView cardView = (CardView) throwAreaViewChildView;

                    cardView.Card(null, _game.GameOptions.GameType);
                }
            }
        }
    }

    /**
     * Does nothing when no game is set. Otherwise it stops listening to the old game and clears
     * the throw area and all four hand views; the player views are not cleared here.
     */
    private void GameChanging() {
        if (_game != null) {
            _game.GameEvents.remove(this);

            GameViewThrowAreaView.ThrowArea(null);

            GameViewHandView.Hand(null);
            GameViewNorthComputerHandView.Hand(null);
            GameViewWestComputerHandView.Hand(null);
            GameViewEastComputerHandView.Hand(null);
        }
    }

    /**
     * Seat mapping: hand 0 always goes to the south (user) seat. Blind bidding uses hands 0 to 2
     * and leaves north unset, while other types put hand 2 north. PlayDirection Left puts hand 1
     * west and the last hand east, and Right swaps them; in a four-hand game Right gives west hand
     * 3 and east hand 1. Any other direction leaves both side seats unset.
     */
    private void GameChanged() {
        if (_game != null) {
            // Action ekleniyor
            _game.GameEvents.add(this);

            // Eğer blind bidding oyunu ise tüm oyunculara ait oturmaları birbirlerine doğru yerleştir.
            if (_game.GameOptions.GameType == GameTypes.BlindBidding) {
                GameViewThrowAreaView.ThrowArea(_game.ThrowArea);

                GameViewHandView.Hand(_game.Hands.get(0));
                GameViewPlayerView.Hand(_game.Hands.get(0));

                switch (_game.GameOptions.PlayDirection) {
                    case Left:
                        GameViewWestComputerHandView.Hand(_game.Hands.get(1));
                        GameViewWestComputerPlayerView.Hand(_game.Hands.get(1));

                        GameViewEastComputerHandView.Hand(_game.Hands.get(2));
                        GameViewEastComputerPlayerView.Hand(_game.Hands.get(2));
                        break;
                    case Right:
                        GameViewWestComputerHandView.Hand(_game.Hands.get(2));
                        GameViewWestComputerPlayerView.Hand(_game.Hands.get(2));

                        GameViewEastComputerHandView.Hand(_game.Hands.get(1));
                        GameViewEastComputerPlayerView.Hand(_game.Hands.get(1));
                        break;
                }
            }
            // Eğer normal oyun ise üstteki yerleşim yapılıyor.
            else {
                GameViewThrowAreaView.ThrowArea(_game.ThrowArea);

                GameViewHandView.Hand(_game.Hands.get(0));
                GameViewPlayerView.Hand(_game.Hands.get(0));

                GameViewNorthComputerHandView.Hand(_game.Hands.get(2));
                GameViewNorthComputerPlayerView.Hand(_game.Hands.get(2));

                switch (_game.GameOptions.PlayDirection) {
                    case Left:
                        GameViewWestComputerHandView.Hand(_game.Hands.get(1));
                        GameViewWestComputerPlayerView.Hand(_game.Hands.get(1));

                        GameViewEastComputerHandView.Hand(_game.Hands.get(3));
                        GameViewEastComputerPlayerView.Hand(_game.Hands.get(3));
                        break;
                    case Right:
                        GameViewWestComputerHandView.Hand(_game.Hands.get(3));
                        GameViewWestComputerPlayerView.Hand(_game.Hands.get(3));

                        GameViewEastComputerHandView.Hand(_game.Hands.get(1));
                        GameViewEastComputerPlayerView.Hand(_game.Hands.get(1));
                        break;
                }

                // Paired bidding starts with the north frame above the visible area. Each side
                // hand is one display width wide, offset horizontally by that width, and raised by
                // 40 density-scaled pixels, for example 80 px at density 2.0.
                if (_game.GameOptions.GameType == GameTypes.PairedBidding) {
                    // Header frame parmetreleri ayarlanıyor.
                    LayoutParams frameLayout = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayEngine.getCardHeightPixels() * 3 / 4);
                    frameLayout.setMargins(0, -DisplayEngine.getHeightPixels() * 2, 0, 0);
                    NorthHandFrameLayout.setLayoutParams(frameLayout);

                    // Batı Handlayout parametreleri ayarlanıyor.
                    LayoutParams westHandLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
                    westHandLayoutParameters.setMargins(DisplayEngine.getWidthPixels(), (int) (-40 * DisplayEngine.getDensity()), 0, 0);
                    westHandLayoutParameters.addRule(ALIGN_PARENT_LEFT);
                    GameViewWestComputerHandView.setLayoutParams(westHandLayoutParameters);

                    // Doğu Handlayout parametreleri ayarlanıyor.
                    LayoutParams eastHandLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
                    eastHandLayoutParameters.setMargins(0, (int) (-40 * DisplayEngine.getDensity()), -DisplayEngine.getWidthPixels(), 0);
                    eastHandLayoutParameters.addRule(ALIGN_PARENT_RIGHT);
                    GameViewEastComputerHandView.setLayoutParams(eastHandLayoutParameters);
                }
            }
        }
    }

    /**
     * Stores the four values as one Animation entry at the tail of the queue.
     */
    public void PushAnimation(int fromX, int fromY, int deltaX, int deltaY) {
        _animationQueue.add(new Animation(fromX, fromY, deltaX, deltaY));
    }

    /**
     * Copies the head entry into animationPoints[0..3] and returns true. On an empty queue it
     * returns false and leaves the array untouched. The array must hold at least four elements.
     */
    public boolean PopAnimation(int[] animationPoints) {
        boolean popAnimation = true;

        if (_animationQueue.size() != 0) {
            Animation animation = _animationQueue.removeFirst();

            animationPoints[0] = animation.fromX;
            animationPoints[1] = animation.fromY;
            animationPoints[2] = animation.toX;
            animationPoints[3] = animation.toY;
        } else popAnimation = false;

        return popAnimation;
    }

    /**
     * The duration comes from the game's animation speed: Slow 500 ms, Normal 350, Fast 200, and
     * any other value 50.
     */
    public void DoAnimation(final CardView cardView, int fromXDelta, int fromYDelta, int toXDelta, int toYDelta) {
        int playSpeed;

        switch (_game.GameOptions.GameAnimationSpeed) {
            case Normal:
                playSpeed = 350;
                break;
            case Slow:
                playSpeed = 500;
                break;
            case Fast:
                playSpeed = 200;
                break;
            default:
                playSpeed = 50;
                break;
        }

        // The card starts offset by from minus to and slides, decelerating, to offset 0, which is
        // its laid-out position. For example, fromX 100 and toX 400 start it 300 px to the left
        // and glide it right.
        TranslateAnimation animation =
                new TranslateAnimation(
                        fromXDelta - toXDelta,
                        0,
                        fromYDelta - toYDelta,
                        0);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(playSpeed);

        cardView.startAnimation(animation);
    }

    @Override
    public void OnPlayerAdded(Player player) {

    }

    @Override
    public void OnPlayerRemoved(Player player) {

    }

    @Override
    public void OnGameStarted() {

    }

    /**
     * Deactivates the active hand, if there is one, and hides the pause dialog; the dialog's OK
     * button activates the hand again.
     */
    @Override
    public void OnGamePaused() {
        if (_game.GameState.HandActive != null) {
            _game.GameState.HandActive.DeActivate();
        }
        _pauseDialog.hide();
    }

    @Override
    public void OnGameResumed() {
        // The pause dialog stays hidden while an interstitial is active. AlertDialog buttons exist
        // only after show, so the button styling comes after it.
        if (!mAdEngine.isActiveInterstitial()) {
            _pauseDialog.show();
            _pauseDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button_colored_green);
            _pauseDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public void OnGameStopped() {

    }

    @Override
    public void OnGameEnded() {
        // Skipped when the hosting activity is finishing; the context must be an Activity for this
        // cast.
        if (!((Activity) getContext()).isFinishing()) {
            StringBuilder alertMessage = new StringBuilder();

            // Adds one line per hand: a player X with 12 points gives "X (12)".
            for (Hand hand : _game.Hands)
                alertMessage.append(String.format("%s (%s)\n", hand.Player().Name, hand.GamePoint()));

            alertMessage.append("\n");
            alertMessage.append(getResources().getString(R.string.doYouWantNewGame));

            AlertDialog.Builder gameDialogBuilder = new AlertDialog.Builder(getContext());

            gameDialogBuilder.setTitle(String.format(getResources().getString(R.string.playerWon), _game.GameState.HandWon.Player().Name));
            gameDialogBuilder.setMessage(alertMessage.toString());

            gameDialogBuilder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Records the choice. If showInterstitial returns false, listeners get
                            // OnNewGame at once; otherwise onAdInterstitialStatusEvent delivers it
                            // when the ad closes.
                            mIsQuiting = false;
                            if (!mAdEngine.showInterstitial()) {
                                for (IGameViewEvents GameViewEvent : GameViewEvents) {
                                    GameViewEvent.OnNewGame();
                                }
                            }
                        }
                    });

            gameDialogBuilder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Same deferral as the OK button, but it ends in OnQuit.
                            mIsQuiting = true;
                            if (!mAdEngine.showInterstitial()) {
                                for (IGameViewEvents GameViewEvent : GameViewEvents) {
                                    GameViewEvent.OnQuit();
                                }
                            }
                        }
                    });

            // Not cancelable, so one of the two buttons must be chosen.
            gameDialogBuilder.setCancelable(false);

            AlertDialog gameDialog = gameDialogBuilder.create();

            gameDialog.show();
        }
    }

    /**
     * No has a null listener, so it only closes the dialog. Yes quits either at once or after the
     * interstitial closes, as in OnGameEnded.
     */
    @Override
    public void OnGameQuitRequested() {
        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(getContext());

        exitDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        exitDialogBuilder.setTitle(R.string.attention);
        exitDialogBuilder.setMessage(R.string.areYouSureToQuit);
        exitDialogBuilder.setNegativeButton(android.R.string.no, null);

        exitDialogBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mIsQuiting = true;
                        if (!mAdEngine.showInterstitial()) {
                            for (IGameViewEvents GameViewEvent : GameViewEvents) {
                                GameViewEvent.OnQuit();
                            }
                        }
                    }
                });

        AlertDialog exitDialog = exitDialogBuilder.create();

        exitDialog.show();

    }

    @Override
    public void OnRoundBeginned() {
        // At the start of each round, unless the activity is finishing, plays the shuffle sound
        // and opens a bidding dialog. Spades uses its own bidding view.
        if (!((Activity) getContext()).isFinishing()) {
            mAudioEngine.play(R.raw.shuffle);

            View view;

            if (_game.GameOptions.GameType == GameTypes.Spades) {
                view = new BiddingSpadesView(getContext(), _game);
            } else {
                view = new BiddingView(getContext(), _game);
            }

            final Dialog biddingDialog = new Dialog(getContext());

            biddingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            biddingDialog.setContentView(view);
            biddingDialog.setCancelable(false);
            biddingDialog.show();
            // The dialog window is placed at the top with a light 0.2 dim, and these settings are
            // applied after show.
            biddingDialog.getWindow().setGravity(Gravity.TOP);

            WindowManager.LayoutParams windowLayoutParams = biddingDialog.getWindow().getAttributes();

            windowLayoutParams.dimAmount = 0.2f;

            biddingDialog.getWindow().setAttributes(windowLayoutParams);

            // The bidding view must contain an R.id.bidOk view; confirming the bid runs the rest
            // of the round setup below.
            View ok = view.findViewById(R.id.bidOk);

            ok.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    biddingDialog.dismiss();

                    GameViewSymbol.setVisibility(View.VISIBLE);

                    // The chosen trump selects the symbol image; a trump value other than these
                    // four suits keeps the previous image.
                    switch (Game().GameState.Trump)
                    {
                        case Hearts:
                            GameViewSymbol.setImageResource(R.drawable.symbol_hearts);
                            break;
                        case Clubs:
                            GameViewSymbol.setImageResource(R.drawable.symbol_clubs);
                            break;
                        case Diamonds:
                            GameViewSymbol.setImageResource(R.drawable.symbol_diamonds);
                            break;
                        case Spades:
                            GameViewSymbol.setImageResource(R.drawable.symbol_spades);
                            break;
                    }

                    // A computer bidder in blind bidding keeps only the cards not returned by
                    // getChangebleCards, takes the rest of the deck, and is dealt the combined
                    // pile again. The deck is emptied first so that no card stays in both places.
                    if(_game.GameOptions.GameType == GameTypes.BlindBidding && _game.GameState.HandBidder.Player().IsArtificialIntelligence) {

                        // Bilgisayarın kozsuz kartları çıkarılıyor.
                        CardArrayList removedCards = GameUtil.getChangebleCards(_game.GameState.HandBidder.Cards, _game.GameState.Trump);

                        _game.GameState.HandBidder.Cards.removeAll(removedCards);

                        // Bilgisayarın tüm kartları birleştiriliyor.
                        CardArrayList cards = new CardArrayList();

                        cards.addAll(_game.GameState.HandBidder.Cards);
                        cards.addAll(_game.Deck.Cards);

                        // Kalan desteyi temizle
                        _game.Deck.Cards.clear();

                        // Bilgisayar kartlarını tekrar dağıt
                        SetHandCards(cards);
                    }

                    if (_game.GameOptions.GameType == GameTypes.PairedBidding)
                    {
                        // Because && binds tighter than ||, this is true for bidder hand 0, or for
                        // hand 2 when PlayPartnerHand is on. The north frame then drops into view
                        // and the north player view hides. The scoreboard and symbol move to a top
                        // margin equal to the south player view's bottom minus the scoreboard
                        // height.
                        if(_game.GameState.HandBidder == _game.Hands.get(0) ||
                                _game.GameState.HandBidder == _game.Hands.get(2) &&
                                        _game.GameOptions.PlayPartnerHand)
                        {
                            // Header frame parmetreleri ayarlanıyor.
                            LayoutParams frameLayout = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayEngine.getCardHeightPixels() * 3 / 4);
                            frameLayout.setMargins(0, 0, 0, 0);
                            NorthHandFrameLayout.setLayoutParams(frameLayout);

                            GameViewNorthComputerPlayerView.setVisibility(View.INVISIBLE);

                            LayoutParams scoreBoardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                            scoreBoardLayoutParams.setMargins(10,GameViewPlayerView.getBottom() - GameViewScoreboard.getHeight(),0,0);
                            scoreBoardLayoutParams.addRule(ALIGN_PARENT_TOP);
                            GameViewScoreboard.setLayoutParams(scoreBoardLayoutParams);

                            LayoutParams symbolLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                            symbolLayoutParams.setMargins(0,GameViewPlayerView.getBottom() - GameViewScoreboard.getHeight(),10,0);
                            symbolLayoutParams.addRule(ALIGN_PARENT_TOP);
                            symbolLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                            GameViewSymbol.setLayoutParams(symbolLayoutParams);
                        }

                        // West bidder: its hand moves in with a left margin of minus a quarter
                        // card height and a 90-degree rotate animation. Its player view is pushed
                        // 500 px past the left edge, and the scoreboard moves to the right side.
                        if(_game.GameState.HandBidder == _game.Hands.get(1))
                        {
                            // Batı Handlayout parametreleri ayarlanıyor.
                            LayoutParams westHandLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
                            westHandLayoutParameters.setMargins(-(DisplayEngine.getCardHeightPixels() / 4), (int) (-40 * DisplayEngine.getDensity()), 0, 0);
                            westHandLayoutParameters.addRule(ALIGN_PARENT_LEFT);
                            GameViewWestComputerHandView.setLayoutParams(westHandLayoutParameters);

                            GameViewWestComputerHandView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right90));

                            // Oyuncu profil düzeni
                            LayoutParams WestPlayerLayoutParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            WestPlayerLayoutParameters.setMargins(-500, 0, 0, 0);
                            WestPlayerLayoutParameters.addRule(ALIGN_PARENT_LEFT);
                            GameViewWestComputerPlayerView.setLayoutParams(WestPlayerLayoutParameters);

                            LayoutParams scoreBoardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                            scoreBoardLayoutParams.setMargins(0,GameViewPlayerView.getBottom() - GameViewScoreboard.getHeight(),10,0);
                            scoreBoardLayoutParams.addRule(ALIGN_PARENT_TOP);
                            scoreBoardLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                            GameViewScoreboard.setLayoutParams(scoreBoardLayoutParams);
                        }

                        // East bidder: the mirror of the west case, using a negative right margin
                        // and rotate_left90. Its player view is pushed 500 px off the right edge.
                        if(_game.GameState.HandBidder == _game.Hands.get(3))
                        {
                            // Doğu Handlayout parametreleri ayarlanıyor.
                            LayoutParams eastHandLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
                            eastHandLayoutParameters.setMargins(0, (int) (-40 * DisplayEngine.getDensity()),  -(DisplayEngine.getCardHeightPixels() / 4), 0);
                            eastHandLayoutParameters.addRule(ALIGN_PARENT_RIGHT);
                            GameViewEastComputerHandView.setLayoutParams(eastHandLayoutParameters);

                            GameViewEastComputerHandView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_left90));

                            // Oyuncu profil düzeni
                            LayoutParams eastPlayerLayoutParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            eastPlayerLayoutParameters.setMargins(0, 0, -500, 0);
                            eastPlayerLayoutParameters.addRule(ALIGN_PARENT_RIGHT);
                            GameViewEastComputerPlayerView.setLayoutParams(eastPlayerLayoutParameters);

                            LayoutParams symbolLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                            symbolLayoutParams.setMargins(10,GameViewPlayerView.getBottom() - GameViewScoreboard.getHeight(),0,0);
                            symbolLayoutParams.addRule(ALIGN_PARENT_TOP);
                            symbolLayoutParams.addRule(ALIGN_PARENT_LEFT);
                            GameViewSymbol.setLayoutParams(symbolLayoutParams);
                        }
                    }

                    // StepBegin runs only after the bid dialog closes and any redeal has finished.
                    _game.StepBegin();

                    // A human bidder in blind bidding instead gets a prompt in the throw area to
                    // choose cards to change.
                    if (_game.GameOptions.GameType == GameTypes.BlindBidding
                        && _game.GameState.HandBidder != null
                        && !_game.GameState.HandBidder.Player().IsArtificialIntelligence) {
                        GameViewThrowAreaView.SetChangeCardMessage();
                    }
                }
            });
        }
    }

    /**
     * Verilen kart listesiyle teklif verenin elini yeniden doldurur.
     *
     * @param cards İhale oyununda değiştirilecek kartları içeren liste
     */
    private void SetHandCards(CardArrayList cards) {
        // Clears the wait flag, empties the bidder's hand and its card views, and clears the throw
        // area, then pushes each given card back in order. The caller must not pass the bidder's
        // own Cards list, because that list is cleared before the loop.
        _game.GameState.Wait = false;

        _game.GameState.HandBidder.Cards.clear();

        // Scans the children from the last one; only the first HandView that shows the bidder's
        // hand is cleared.
        for (int i = getChildCount() - 1; i > -1; i--) {
            View view = getChildAt(i);

            if (view instanceof HandView) {

                HandView hView = (HandView) view;

                if (hView.Hand() == _game.GameState.HandBidder) {
                    hView.ClearAllViews();
                    break;
                }
            }
        }

        _game.ThrowArea.Clear();

        for (Card card : cards) {
            _game.GameState.HandBidder.Push(card);
        }
    }

    @Override
    public void OnRoundEnded() {
        // Eğer paylaşımlı ihale oyunu ise oyun başlamadan önceki düzen ayarlaması yapılır
        if (_game.GameOptions.GameType == GameTypes.PairedBidding) {

            LayoutParams frameLayout = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayEngine.getCardHeightPixels() * 3 / 4);
            frameLayout.setMargins(0, -DisplayEngine.getHeightPixels() * 2, 0, 0);
            NorthHandFrameLayout.setLayoutParams(frameLayout);

            GameViewNorthComputerPlayerView.setVisibility(View.VISIBLE);

            // Batı eli için düzenleme
            LayoutParams westHandtLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
            westHandtLayoutParameters.setMargins(-DisplayEngine.getWidthPixels(), (int) (-40 * DisplayEngine.getDensity()), 0, 0);
            westHandtLayoutParameters.addRule(ALIGN_PARENT_LEFT);
            GameViewWestComputerHandView.setLayoutParams(westHandtLayoutParameters);

            LayoutParams westPlayerLayoutParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            westPlayerLayoutParameters.setMargins(0, -3, 0, 0);
            westPlayerLayoutParameters.addRule(ALIGN_PARENT_LEFT);
            westPlayerLayoutParameters.addRule(CENTER_VERTICAL);
            GameViewWestComputerPlayerView.setLayoutParams(westPlayerLayoutParameters);

            // Doğu eli için düzenleme
            LayoutParams eastHandLayoutParameters = new LayoutParams(DisplayEngine.getWidthPixels(), (int) ((DisplayEngine.getCardHeightPixels() * 1.5)));
            eastHandLayoutParameters.setMargins(0, (int) (-40 * DisplayEngine.getDensity()), -DisplayEngine.getWidthPixels(), 0);
            eastHandLayoutParameters.addRule(ALIGN_PARENT_RIGHT);
            GameViewEastComputerHandView.setLayoutParams(eastHandLayoutParameters);

            LayoutParams eastPlayerLayoutParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            eastPlayerLayoutParameters.setMargins(0, -3, 0, 0);
            eastPlayerLayoutParameters.addRule(ALIGN_PARENT_RIGHT);
            eastPlayerLayoutParameters.addRule(CENTER_VERTICAL);
            GameViewEastComputerPlayerView.setLayoutParams(eastPlayerLayoutParameters);


            // Sembol için düzenleme
            LayoutParams symbolLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            symbolLayoutParams.setMargins(0,10,10,0);
            symbolLayoutParams.addRule(ALIGN_PARENT_TOP);
            symbolLayoutParams.addRule(ALIGN_PARENT_RIGHT);
            GameViewSymbol.setLayoutParams(symbolLayoutParams);

            // Skorboard için düzenleme
            LayoutParams scoreBoardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            scoreBoardLayoutParams.setMargins(10,10,0,0);
            scoreBoardLayoutParams.addRule(ALIGN_PARENT_TOP);
            scoreBoardLayoutParams.addRule(ALIGN_PARENT_LEFT);
            GameViewScoreboard.setLayoutParams(scoreBoardLayoutParams);
        }
    }

    @Override
    public void OnStepBeginned() {

    }

    @Override
    public void OnStepEnded() {

    }

    /**
     * Clears the throw area's views and shows the change-card dialog; its view must contain
     * OkButton and CancelButton.
     */
    public void DialogForChangeCards() {
        GameViewThrowAreaView.removeAllViews();

        View view = new ChangeCardView(getContext(), _game);

        final Dialog biddingDialog = new Dialog(getContext());

        biddingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        biddingDialog.setContentView(view);
        biddingDialog.setCancelable(false);
        biddingDialog.show();
        biddingDialog.getWindow().setGravity(Gravity.TOP);

        WindowManager.LayoutParams windowLayoutParams = biddingDialog.getWindow().getAttributes();

        windowLayoutParams.dimAmount = 0.2f;

        biddingDialog.getWindow().setAttributes(windowLayoutParams);

        View ok = view.findViewById(R.id.OkButton);

        ok.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                biddingDialog.dismiss();

                // Teklif verenin tüm kartları birleştiriliyor.
                CardArrayList cards = new CardArrayList();

                // OK: the bidder takes the whole remaining deck, the deck is emptied, the hand is
                // redealt, and play begins.
                cards.addAll(_game.GameState.HandBidder.Cards);
                cards.addAll(_game.Deck.Cards);

                // Kalan desteyi temizle
                _game.Deck.Cards.clear();

                // Kartları tekrar dağıt
                SetHandCards(cards);

                _game.StepBegin();
            }
        });

        View cancel = view.findViewById(R.id.CancelButton);

        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                biddingDialog.dismiss();

                // Cancel: the cards placed in the throw area go back to the bidder and the hand is
                // redealt. StepBegin is not called on this path.
                CardArrayList cards = new CardArrayList();

                cards.addAll(_game.GameState.HandBidder.Cards);
                cards.addAll(_game.ThrowArea.Cards);

                _game.ThrowArea.Cards.clear();

                SetHandCards(cards);
            }
        });
    }

    @Override
    public void OnChangeCardThrew() {
        // The Handler uses the calling thread's looper, so the dialog opens on that thread after
        // 505 ms. That is longer than the slowest 500 ms card animation in DoAnimation.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogForChangeCards();
            }
        }, 505);
    }

    @Override
    public void OnScoreIncremented(GameTypes gameType, int winningScore) {
        // Passes the game type and winning score to SocialEngineService.
        SocialEngineService.startActionIncrementScore(getContext(), gameType, winningScore);
    }

    @OnClick(R.id.GameViewScoreboard)
    public void GameViewScoreboardClicked(View view)
    {
        // Shows the scoreboard as a DialogFragment; the context must be a FragmentActivity.
        view.playSoundEffect(SoundEffectConstants.CLICK);

        DialogFragment scoreBoardDialog = ScoreBoardDialog.newInstance(Game());

        scoreBoardDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ScoreBoardDialog");
    }

    @Subscribe
    public void onCardViewClicked(final CardViewClickedEvent event) {
        // Each hand whose Cards contain the tapped card is considered.
        for (Hand hand : _game.Hands) {
            int cardViewPosition = hand.Cards.indexOf(event.getCardView().Card());

            if (cardViewPosition == -1) {
                continue;
            }

            // In paired bidding, tapping a hand that is not active shows a not-your-turn toast
            // when that hand or its partner is human. The throw below is still attempted.
            if (!hand.equals(Game().GameState.HandActive) &&
                    Game().GameOptions.GameType.equals(GameTypes.PairedBidding) &&
                    (!hand.Player().IsArtificialIntelligence ||
                            !hand.PartnerHand.Player().IsArtificialIntelligence))
                Toast.makeText(getContext(), R.string.ItIsNotYourTurnMessage, Toast.LENGTH_SHORT).show();

            // Stops the search without throwing when both partners are computers. It also stops
            // when this hand is a computer, the bidder's partner is human, and PlayPartnerHand is
            // off.
            if (Game().GameOptions.GameType.equals(GameTypes.PairedBidding) &&
                    (hand.Player().IsArtificialIntelligence &&
                    hand.PartnerHand.Player().IsArtificialIntelligence
                    ||
                    hand.Player().IsArtificialIntelligence &&
                            !Game().GameState.HandBidder.PartnerHand.Player().IsArtificialIntelligence &&
                            !Game().GameOptions.PlayPartnerHand)) {
                break;
            }

            // Throw applies the turn and move rules. A turn error is ignored silently; an invalid
            // move shows a toast and calls vibrate(500).
            try {
                hand.Throw(event.getCardView().Card());
            } catch (ItIsNotYourTurnException e) {
            } catch (InvalidMoveException e) {
                Toast.makeText(getContext(), R.string.invalidMove, Toast.LENGTH_SHORT).show();
                mVibratorEngine.vibrate(500);
            }
        }
    }

    @Subscribe
    public void onAdInterstitialStatusEvent(AdInterstitialStatusEvent event) {
        // Only CLOSED is handled. Quitting sends OnQuit; otherwise listeners get OnNewGame and a
        // new interstitial is loaded for next time.
        switch (event.getStatus()) {
            case CLOSED:
                if (mIsQuiting) {
                    for (IGameViewEvents GameViewEvent : GameViewEvents) {
                        GameViewEvent.OnQuit();
                    }
                } else {
                    for (IGameViewEvents GameViewEvent : GameViewEvents) {
                        GameViewEvent.OnNewGame();
                    }

                    mAdEngine.loadInterstitial();
                }
                break;
        }
    }

    /**
     * Listeners for new-game and quit requests, notified in list order.
     */
    public ArrayList<IGameViewEvents> GameViewEvents = new ArrayList<>();
}
