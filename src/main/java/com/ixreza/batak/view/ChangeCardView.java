/*
 * A panel that first shows the cards in the game's throw area and, when the change button is
 * tapped, clears the throw area and shows the deck's cards instead, hiding the change and cancel
 * buttons and showing the OK button. The constructor inflates the layout and binds the views
 * before it uses ChangeCardsView, and it sets _game before the first display.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreza.batak.R;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.collection.CardArrayList;

public class ChangeCardView extends LinearLayout {


    @BindView(R.id.ChangeCardsView)
    public CardsView ChangeCardsView;
    @BindView(R.id.ChangeButton)
    public Button ChangeButton;
    @BindView(R.id.OkButton)
    public Button OkButton;
    @BindView(R.id.CancelButton)
    public Button CancelButton;

    private Game _game;

    @OnClick(R.id.ChangeButton)
    public void ChangeButtonClicked(View v) {
        _game.ThrowArea.Clear();
        CardArrayList cList = new CardArrayList();
        // Copies the deck cards into a new list, so the row holds its own list and not Deck.Cards
        // itself.
        for (Card card : _game.Deck.Cards) {
            cList.add(card);
        }

        this.ChangeCardsView.ChangeCards(cList, _game.GameOptions.GameType);
        ChangeButton.setVisibility(GONE);
        OkButton.setVisibility(VISIBLE);
        CancelButton.setVisibility(GONE);
    }

    public ChangeCardView(Context context, Game game) {
        super(context);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.change_card_view, this);
        ButterKnife.bind(this);

        _game = game;

        this.ChangeCardsView.ChangeCards(_game.ThrowArea.Cards, _game.GameOptions.GameType);
    }
}
