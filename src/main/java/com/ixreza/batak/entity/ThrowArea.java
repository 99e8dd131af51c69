/*
 * Holds the cards thrown in the current trick and tells IThrowAreaEvents listeners when a card is
 * added, the area is cleared, or its cards are won. Clear and Win both empty Cards but fire
 * different events. CalculateScore sums card values over the current cards.
 */
package com.ixreza.batak.entity;

import com.ixreza.batak.base.IThrowAreaEvents;
import com.ixreza.batak.entity.collection.CardArrayList;

import java.util.ArrayList;

public class ThrowArea {
	public Game Game;
	public CardArrayList Cards;
	
	public ThrowArea(Game game){
		Game = game;
		Cards = new CardArrayList();
	}

    public void Throw(Card card){
    	Cards.add(card);
    	for(IThrowAreaEvents throwAreaEvents : ThrowAreaEvents)
    		throwAreaEvents.OnCardThrowed(card);
    }
    		
    public void Clear(){
    	Cards.clear();
    	for(IThrowAreaEvents throwAreaEvents : ThrowAreaEvents)
    		throwAreaEvents.OnCardCleared();
    }

    public void Win(){
    	Cards.clear();
    	for(IThrowAreaEvents throwAreaEvents : ThrowAreaEvents)
    		throwAreaEvents.OnCardWon();
    }
    		
    /**
     * Number 1 or 11 scores 1, the 2 of Clubs scores 2, the 10 of Diamonds scores 3, and all other
     * cards score 0; for example, 1, 11 and the 10 of Diamonds total 5.
     */
    public int CalculateScore(){
		int point = 0;
		for (Card card: Cards){
			if(card.Number() == 1 || card.Number() == 11)
				point++;
			else  if (card.Number() == 2 && card.Symbol() == Constant.CardSymbols.Clubs)
				point += 2;
			else  if (card.Number() == 10 && card.Symbol() == Constant.CardSymbols.Diamonds)
				point += 3;
		}
    	return point;
    }
	
    public ArrayList<IThrowAreaEvents> ThrowAreaEvents = new ArrayList<IThrowAreaEvents>();

}
