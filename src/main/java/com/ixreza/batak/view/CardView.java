/*
 * An ImageView that shows one playing card as a bitmap, picked from drawable resources by the card
 * set preference, the suit and the rank, and that reports taps by posting a CardViewClickedEvent
 * on an injected EventBus. Setting a card first releases the previous bitmap, then stores the new
 * card and game type, and then loads the new image unless told to skip it. Initialization binds
 * the click handler and then injects EventBus and PreferenceEngine from the application's
 * component, so both fields are set before any tap or image load.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreza.batak.Application;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.PreferenceEngine;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.event.CardViewClickedEvent;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CardView extends ImageView {
    public CardView(Context context) {
        super(context);
        Initialize(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Initialize(context);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Initialize(context);
    }


    /**
     * Every constructor calls this; the context's application context must be the app's
     * Application class or the cast fails.
     */
    public void Initialize(Context context) {
        this.setClickable(true);
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ButterKnife.bind(this);
        ((Application) context.getApplicationContext()).getComponent().inject(this);
    }

    @OnClick
    public void onClick(CardView view) {
        // EventBus here resolves to the injected field, so the event goes to the bus supplied by
        // the component.
        EventBus.post(new CardViewClickedEvent(view));
    }

    //region Private Field
    private Card _card;
    private GameTypes _gameType;
    //endregion

    //region Injection Fields
    @Inject
    public EventBus EventBus;
    @Inject
    public PreferenceEngine PreferenceEngine;
    //endregion

    //region Properties
    public Card Card() {
        return _card;
    }
    //endregion

    //region Methods
    public void Card(Card value, GameTypes gameType) {
        Card(value, false, gameType);
    }

    /**
     * With ignoreImage true and a card already set, the old image is cleared and no new one is
     * loaded, so the view stays blank.
     */
    public void Card(Card value, boolean ignoreImage, GameTypes gameType) {
        this.CardChanging();
        _card = value;
        _gameType = gameType;

        if (!ignoreImage)
            this.CardChanged();
    }
    //endregion

    //region Card ImageView
    private void CardChanging() {
        // Runs only when a card was already set; the old bitmap is recycled before the image is
        // cleared so its pixel memory is released right away.
        if (_card != null) {
            Drawable drawable = this.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
            this.setImageBitmap(null);
        }
    }

    private void CardChanged() {
        if (_card != null) {
            String cardSet = this.PreferenceEngine.getCardSet();

            // Card set Set_4 is replaced by Set_1 in PairedBidding games.
            if (cardSet.equals("Set_4") && _gameType == GameTypes.PairedBidding)
                cardSet = "Set_1";

            String symbol;
            switch (_card.Symbol()) {
                case Hearts:
                    symbol = "h";
                    break;
                case Diamonds:
                    symbol = "d";
                    break;
                case Clubs:
                    symbol = "c";
                    break;
                case Spades:
                    symbol = "s";
                    break;
                default:
                    // A suit outside these four leaves the view with no image.
                    return;
            }

            String cardNumber;
            switch (_card.Number()) {
                case 11:
                    cardNumber = "j";
                    break;
                case 12:
                    cardNumber = "q";
                    break;
                case 13:
                    cardNumber = "k";
                    break;
                case 14:
                    cardNumber = "a";
                    break;
                default:
                    // Ranks 2 to 10 use their decimal value as the name part.
                    cardNumber = String.valueOf(_card.Number());
            }

            // For example, card set "Set_2" with hearts and rank 12 gives "set_2_h_q";
            // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
            String name = cardSet.toLowerCase(Locale.ENGLISH) + "_" + symbol + "_" + cardNumber;
            final int resId = this.getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap result = BitmapFactory.decodeResource(this.getResources(), resId, options);
            this.setImageBitmap(result);
        }
    }
    //endregion
}
