/*
 * Shows the cards of the current trick as CardView children placed at absolute positions around
 * the centre of this layout, driven by events from a bound ThrowArea. Binding through
 * ThrowArea(value) unregisters from the old area, clears the views, then registers with the new
 * one. onLayout must run before any card is placed, because it computes the centre offsets that
 * OnCardThrowed and SetChangeCardMessage read. Each thrown card takes its offsets from the parent
 * GameView, which may also animate it in. OnCardWon slides all cards off screen in a direction
 * chosen from the next hand and removes them when the slide ends.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixreza.batak.Application;
import com.ixreza.batak.R;
import com.ixreza.batak.base.IThrowAreaEvents;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.ThrowArea;

import java.util.ArrayList;

import javax.inject.Inject;

public class ThrowAreaView extends AbsoluteLayout implements IThrowAreaEvents {

    /**
     * Set by Initialize through the application component; supplies card and screen sizes in
     * pixels.
     */
    @Inject
    public DisplayEngine DisplayEngine;

    private ThrowArea _throwArea;
    /**
     * On-screen coordinates of this view's top-left corner, refreshed on every layout.
     */
    private int[] _throwAreaViewLeftTop = new int[2];
    /**
     * Top-left of the centred card slot in screen coordinates: the relative slot plus this view's
     * screen origin.
     */
    private int[] _throwAreaViewAbsoluteCenterLeftTop = new int[2];
    /**
     * Top-left of the centred card slot in this layout's own coordinates.
     */
    private int[] _throwAreaViewRelativeCenterLeftTop = new int[2];

    public ThrowAreaView(Context context) {
        super(context);
        Initialize(context);
    }

    public ThrowAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Initialize(context);
    }

    public ThrowAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Initialize(context);
    }

    /**
     * Every constructor calls this, so DisplayEngine is set before layout or events use it; the
     * application context must be the app's Application class or the cast throws.
     */
    private void Initialize(Context context) {
        ((Application)context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        getLocationOnScreen(_throwAreaViewLeftTop);

        // Centres one card horizontally, e.g. width 600 and card width 100 give x = 250.
        _throwAreaViewRelativeCenterLeftTop[0] = (getWidth() - DisplayEngine.getCardWidthPixels()) / 2;
        _throwAreaViewAbsoluteCenterLeftTop[0] = _throwAreaViewRelativeCenterLeftTop[0] + _throwAreaViewLeftTop[0];
        // Centres vertically, then lifts by card height / 2.6 and 7 more pixels, e.g. height 800
        // and card height 130 give 335 - 50 - 7 = 278.
        _throwAreaViewRelativeCenterLeftTop[1] = (getHeight() - DisplayEngine.getCardHeightPixels()) / 2 + (int)(- DisplayEngine.getCardHeightPixels() / 2.6) - 7;
        _throwAreaViewAbsoluteCenterLeftTop[1] = _throwAreaViewRelativeCenterLeftTop[1] + _throwAreaViewLeftTop[1];
    }

    public ThrowArea ThrowArea(){
        return _throwArea;
    }
    public void ThrowArea(ThrowArea value){
        ThrowAreaChanging();
        _throwArea = value;
        ThrowAreaChanged();
    }

    private void ThrowAreaChanging()
    {
        if (_throwArea != null)
        {
            _throwArea.ThrowAreaEvents.remove(this);
        }
        // Runs while _throwArea still holds the old area, so the cleared CardViews receive the old
        // game's type.
        OnCardCleared();
    }
    private void ThrowAreaChanged()
    {
        if (_throwArea != null)
        {
            _throwArea.ThrowAreaEvents.add(this);
        }
    }

    @Override
    public void OnCardThrowed(Card card) {
        // When the deck still has cards and the area lists exactly one card, leftover views from
        // the previous trick, including any message text, are wiped first.
        if (_throwArea.Game.Deck.Cards.size() > 0 && _throwArea.Cards.size() == 1) removeAllViews();

        // Filled by PopAnimation: entries 0 and 1 are passed as the animation start, entries 2 and
        // 3 are offsets added to the centre slot.
        int[] params = new int[4];

        boolean hasAnimation = ((GameView)getParent()).PopAnimation(params);

        CardView cardView = new CardView(getContext());
        cardView.Card(card, _throwArea.Game.GameOptions.GameType);

        // The card sits a third of its height above the offset slot, while the animation target
        // below uses the absolute slot without that lift.
        this.addView(cardView, new LayoutParams(DisplayEngine.getCardWidthPixels(), DisplayEngine.getCardHeightPixels(), _throwAreaViewRelativeCenterLeftTop[0] + params[2], _throwAreaViewRelativeCenterLeftTop[1] + params[3] - (DisplayEngine.getCardHeightPixels() / 3)));

        if (hasAnimation)
            ((GameView)getParent()).DoAnimation(cardView, params[0], params[1], _throwAreaViewAbsoluteCenterLeftTop[0] + params[2], _throwAreaViewAbsoluteCenterLeftTop[1] + params[3]);

    }

    @Override
    public void OnCardCleared() {
        // Card(null) detaches each CardView from its card before all children are removed.
        for (int i = 0; i < getChildCount(); i++)
        {
            View childView = getChildAt(i);
            if (childView instanceof CardView)
                ((CardView)childView).Card(null, _throwArea.Game.GameOptions.GameType);
        }
        removeAllViews();
    }

    @Override
    public void OnCardWon() {

        int playSpeed;

        // Durations in milliseconds; any other speed value falls through to 100.
        switch (_throwArea.Game.GameOptions.GameAnimationSpeed)
        {
            case Slow:
                playSpeed = 1000;
                break;
            case Normal:
                playSpeed = 700;
                break;
            case Fast:
                playSpeed = 400;
                break;
            default:
                playSpeed = 100;
                break;
        }

        int translationX = 0;
        int translationY = 0;

        // Index 0 slides down and index 2 slides up, except in BlindBidding, where it moves
        // sideways like index 3; indexes 1 and 3 mirror each other by PlayDirection. Twice the
        // screen size ensures the cards leave the screen, and any other index leaves both
        // translations at 0.
        switch (_throwArea.Game.Hands.indexOf(_throwArea.Game.GameState.HandNext))
        {
            case 0:
                translationY = DisplayEngine.getHeightPixels() * 2;
                break;
            case 1:
                switch (_throwArea.Game.GameOptions.PlayDirection)
                {
                    case Left:
                        translationX = -DisplayEngine.getWidthPixels() * 2;
                        break;
                    case Right:
                        translationX = DisplayEngine.getWidthPixels() * 2;
                        break;
                }
                break;
            case 2:
                if (_throwArea.Game.GameOptions.GameType == GameTypes.BlindBidding)
                {
                    switch (_throwArea.Game.GameOptions.PlayDirection)
                    {
                        case Left:
                            translationX = DisplayEngine.getWidthPixels() * 2;
                            break;
                        case Right:
                            translationX = -DisplayEngine.getWidthPixels() * 2;
                            break;
                    }
                }
                else
                    translationY = -DisplayEngine.getHeightPixels() * 2;
                break;
            case 3:
                switch (_throwArea.Game.GameOptions.PlayDirection)
                {
                    case Left:
                        translationX = DisplayEngine.getWidthPixels() * 2;
                        break;
                    case Right:
                        translationX = -DisplayEngine.getWidthPixels() * 2;
                        break;
                }
                break;
        }

        // Final so the listener can remove exactly the cards that were animated, even if children
        // change meanwhile.
        final ArrayList<View> views = new ArrayList<>();

        ArrayList<Animator> animations = new ArrayList<Animator>();

        for (int i = 0; i < getChildCount(); i++)
        {
            View childView = getChildAt(i);
            if (childView instanceof  CardView) {

                views.add(childView);

                if (translationX != 0) {
                    // A single value animates from the view's current translation to this target.
                    ObjectAnimator animationX = ObjectAnimator.ofFloat(childView, "translationX", new float[]{translationX});
                    animations.add(animationX);
                }

                if (translationY != 0) {
                    ObjectAnimator animationY = ObjectAnimator.ofFloat(childView, "translationY", new float[]{translationY});
                    animations.add(animationY);
                }
            }
        }

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                for (View view : views){
                    removeView(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
        set.playTogether(animations);
        set.setDuration(playSpeed);
        set.start();
    }

    /**
     * Adds a bold 20sp text two card widths wide, shifted half a card left and a third of a card
     * up from the centre slot, so onLayout must already have run.
     */
    public void SetChangeCardMessage(){
        TextView tView = new TextView(getContext());
        tView.setText(getResources().getString(R.string.changeCardsMessage));
        tView.setTypeface(null, Typeface.BOLD);
        tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        this.addView(tView, new LayoutParams(DisplayEngine.getCardWidthPixels() * 2, ViewGroup.LayoutParams.WRAP_CONTENT, _throwAreaViewRelativeCenterLeftTop[0] - DisplayEngine.getCardWidthPixels() / 2, _throwAreaViewRelativeCenterLeftTop[1] - DisplayEngine.getCardHeightPixels() / 3));
    }
}
