/*
 * Static helpers for a trick-taking card game's rules and computer play: which cards may legally
 * be thrown, how many tricks to bid and with which trump, which four cards to exchange, and
 * heuristics for whether leading trumps can draw out every remaining trump. Cards carry a symbol
 * and a number from 2 to 14, 14 being the highest, and each symbol has 13 cards. Several routines
 * read cardsOut as consecutive tricks of handsize cards, the first card of each group being the
 * one led. The class holds no state; every method works only on its arguments.
 */
package com.ixreza.batak.util;

import android.support.v4.util.Pair;

import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Constant.CardSymbols;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.GameOptions;
import com.ixreza.batak.entity.Hand;
import com.ixreza.batak.entity.collection.CardArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameUtil {
	public static boolean isTrumpsFinished(CardSymbols trump, CardArrayList cardsOut, CardArrayList cardsHand) {
		// All 13 trumps are accounted for when the seen trumps plus those in hand total 13; a card
		// listed in both lists would be counted twice.
		return cardsOut.filterByType(trump).size() + cardsHand.filterByType(trump).size() == 13;
	}
	
	public static boolean isTrumpsFinishedPartner(CardSymbols trump, CardArrayList cardsOut, CardArrayList cardsHand, CardArrayList partnerCards) {
		// Same count with the partner's trumps added, so the three lists must not share cards.
		return cardsOut.filterByType(trump).size() + partnerCards.filterByType(trump).size() + cardsHand.filterByType(trump).size() == 13;
	}
	
	/**
	 * Simulates leading own trumps from highest to lowest: each round clears the card led plus an
	 * estimated number of unseen trumps the opponents must drop, and counts rounds where no bigger
	 * unseen trump remained.
	 */
	public static boolean canTrumpsBeFinished(CardSymbols trump, CardArrayList cardsOut, CardArrayList cardsHand, GameOptions gameOptions, int handsize) {
		// With no trumps in hand, or trumps still unbroken when the options require them broken,
		// leading trumps is not possible.
		if (!cardsHand.any(trump) || (!cardsOut.any(trump) && gameOptions.RequireTrumpBroken))
			return false;
		if (isTrumpsFinished(trump, cardsOut, cardsHand))
			return true;
		
		//true while the trump of that number is still unseen
		boolean[] lstTrump = new boolean[13];
		// Slot number-2 maps number 2 to index 0 and 14 to index 12; own trumps also start as true
		// here until they are led.
		for (int i=0;i<lstTrump.length;i++) lstTrump[i] = true;
		
		CardArrayList outCardsOfTrump = cardsOut.filterByType(trump);
		for (Card outtrump : outCardsOfTrump)
			lstTrump[outtrump.Number()-2] = false;
		
		CardArrayList lstMyTrumps = cardsHand.filterByType(trump).orderByDescending();
		
		if (outCardsOfTrump.size() + lstMyTrumps.size() == 13)
			return true;
		
		// Own trumps not yet led in the simulation.
		int cnt = lstMyTrumps.size();
		int canIGetCount = 0;
		
		for (Card cardOfMyTrump : lstMyTrumps) {
			int c = 0;
			for (boolean item : lstTrump)
				if (item)
					c++;
			
			//if the trump is the biggest in list just get that.
			if (c == cnt) {
				// Every still-unseen trump is in our own hand, so each remaining lead wins.
				// Example: 4 own trumps with handsize 4 needs only 1 winner.
				canIGetCount += cnt;
				return canIGetCount >= lstMyTrumps.size() / handsize;
			}
			
			cnt--;
			
			boolean hasBiggerTrumpforCard = false;
			// Own higher trumps are already cleared, because the list is descending and each led
			// card is cleared below, so any true slot above this number is an opponent trump that
			// could beat it.
			for (int i=14;i>cardOfMyTrump.Number();i--) {
				if (lstTrump[i-2]) {
					hasBiggerTrumpforCard = true;
					break;
				}
			}

			if (!hasBiggerTrumpforCard)
				canIGetCount++;
			
			lstTrump[cardOfMyTrump.Number()-2] = false;
			
			// Largest number of players in any trick led with this symbol who played another
			// symbol, i.e. who had none to follow with; this assumes cardsOut holds whole tricks,
			// or get(i + j) runs past the end.
			int hasNoThisCardTypePlayerCount = 0;
			for (int i=0;i<cardsOut.size();i = i + handsize) {
				if (cardsOut.get(i).Symbol() != cardOfMyTrump.Symbol())
					continue;
				
				int playerCount = 0;
				for (int j=1;j<handsize;j++) {
					if (!cardsOut.get(i + j).Symbol().equals(cardOfMyTrump.Symbol()))
						playerCount++;
				}
				if (playerCount > hasNoThisCardTypePlayerCount)
					hasNoThisCardTypePlayerCount = playerCount;
			}
			
			// Players able to follow drop a trump this round. Example: one known void leaves 2 - 1
			// = 1; two voids would give 0, raised to 1 below, and with at most 2 trumps gone the
			// estimate becomes 3.
			int canISpendCardCountThisTour = 2 - hasNoThisCardTypePlayerCount;
			
			int outcount = 0;
			for (boolean trumpFlag : lstTrump) {
				if (!trumpFlag)
					outcount++;
			}
			if (outcount <= 2) canISpendCardCountThisTour = 3;
			else if (canISpendCardCountThisTour <= 0) canISpendCardCountThisTour = 1;

			// Clears that many of the highest unseen trumps not in our hand, as if opponents
			// played them on our lead.
			for (int i=14;i>1;i--)
				if (lstTrump[i-2] && !lstMyTrumps.any(i)) {
					lstTrump[i-2] = false;
					canISpendCardCountThisTour--;
					
					if (canISpendCardCountThisTour == 0)
						break;
				}
		}
		
		boolean allTaken = true;
		for (boolean trumpFlag : lstTrump) {
			if (trumpFlag) {
				allTaken = false;
				break;
			}
		}
		// When the simulation left no trump unseen, the winners counted must exceed own trumps
		// divided by handsize; otherwise more than half of our trumps must have been winners.
		// Example: 5 trumps with 3 winners passes, 3 > 2.
		return allTaken ? (cnt > 0 ? true : canIGetCount > lstMyTrumps.size() / handsize) : (canIGetCount > 0 && canIGetCount > lstMyTrumps.size()/2);
	}
	
	/**
	 * Same simulation as canTrumpsBeFinished, except the partner's trumps are treated as already
	 * seen and the partner holding the top remaining trump ends it early.
	 */
	public static boolean canTrumpsBeFinishedPartner(CardSymbols trump, CardArrayList cardsOut, CardArrayList cardsHand, CardArrayList partnerCards, GameOptions gameOptions, int handsize) {
		if (!cardsHand.any(trump) || (!cardsOut.any(trump) && gameOptions.RequireTrumpBroken))
			return false;
		if (isTrumpsFinishedPartner(trump, cardsOut, cardsHand, partnerCards))
			return true;
		if (hasBigestCardBySymbol(trump, cardsOut, partnerCards))
			return true;
		
		//true while the trump of that number is still unseen
		boolean[] lstTrump = new boolean[13];
		for (int i=0;i<lstTrump.length;i++) lstTrump[i] = true;
		
		CardArrayList outCardsOfTrump = cardsOut.filterByType(trump);
		for (Card outtrump : outCardsOfTrump)
			lstTrump[outtrump.Number()-2] = false;
		
		CardArrayList lstMyPartnerTrumps = partnerCards.filterByType(trump).orderByDescending();
		// Partner's trumps are cleared like seen cards, so our leads are not counted as losing to
		// them.
		for (Card outtrump : lstMyPartnerTrumps)
			lstTrump[outtrump.Number()-2] = false;
		
		CardArrayList lstMyTrumps = cardsHand.filterByType(trump).orderByDescending();
		
		if (outCardsOfTrump.size() + lstMyTrumps.size() == 13)
			return true;
		
		// Rounds from here run exactly as in the single-player version; a change to one usually
		// belongs in both.
		int cnt = lstMyTrumps.size();
		int canIGetCount = 0;
		
		for (Card cardOfMyTrump : lstMyTrumps) {
			int c = 0;
			for (boolean item : lstTrump)
				if (item)
					c++;
			
			//if the trump is the biggest in list just get that.
			if (c == cnt) {
				canIGetCount += cnt;
				return canIGetCount >= lstMyTrumps.size() / handsize;
			}
			
			cnt--;
			
			boolean hasBiggerTrumpforCard = false;
			for (int i=14;i>cardOfMyTrump.Number();i--) {
				if (lstTrump[i-2]) {
					hasBiggerTrumpforCard = true;
					break;
				}
			}

			if (!hasBiggerTrumpforCard)
				canIGetCount++;
			
			lstTrump[cardOfMyTrump.Number()-2] = false;
			
			int hasNoThisCardTypePlayerCount = 0;
			for (int i=0;i<cardsOut.size();i = i + handsize) {
				if (cardsOut.get(i).Symbol() != cardOfMyTrump.Symbol())
					continue;
				
				int playerCount = 0;
				for (int j=1;j<handsize;j++) {
					if (!cardsOut.get(i + j).Symbol().equals(cardOfMyTrump.Symbol()))
						playerCount++;
				}
				if (playerCount > hasNoThisCardTypePlayerCount)
					hasNoThisCardTypePlayerCount = playerCount;
			}
			
			int canISpendCardCountThisTour = 2 - hasNoThisCardTypePlayerCount;
			
			int outcount = 0;
			for (boolean trumpFlag : lstTrump) {
				if (!trumpFlag)
					outcount++;
			}
			if (outcount <= 2) canISpendCardCountThisTour = 3;
			else if (canISpendCardCountThisTour <= 0) canISpendCardCountThisTour = 1;

			for (int i=14;i>1;i--)
				if (lstTrump[i-2] && !lstMyTrumps.any(i)) {
					lstTrump[i-2] = false;
					canISpendCardCountThisTour--;
					
					if (canISpendCardCountThisTour == 0)
						break;
				}
		}
		
		boolean allTaken = true;
		for (boolean trumpFlag : lstTrump) {
			if (trumpFlag) {
				allTaken = false;
				break;
			}
		}
		return allTaken ? (cnt > 0 ? true : canIGetCount > lstMyTrumps.size() / handsize) : (canIGetCount > 0 && canIGetCount > lstMyTrumps.size()/2);
	}
	
	/**
	 * Outside Spades every trick is worth taking; in Spades, a zero bid never wants tricks and
	 * otherwise stop once won tricks reach bid plus bidOverLimit.
	 */
	public static boolean mustTakeIt(GameTypes gameTypes, ArrayList<Card> cardsHandWon, int bidCountHand, int bidOverLimit, int handsize) {
		if (!gameTypes.equals(GameTypes.Spades)) return true;
		// Tricks won is cards won divided by handsize. Example: 12 cards with handsize 4 is 3
		// tricks; with bid 3 and bidOverLimit 1, 3 < 4, so the trick is still wanted.
		return bidCountHand != 0 && (cardsHandWon.size()/handsize) < bidCountHand + bidOverLimit;
	}
	
	public static boolean hasBiggerCard(CardArrayList cards, int number) {
		// The comparison is inclusive, so a card equal to number counts as bigger.
		return cards.filterByNumberEqualOrBiggerThen(number).size() > 0;
	}
	
	public static boolean hasSmallerCard(CardArrayList cards, int number) {
		return cards.filterByNumberEqualOrSmallerThen(number).size() > 0;
		
	}
	
	public static boolean hasBigestCardBySymbol(CardSymbols symbol, CardArrayList lstcards, CardArrayList cardsHand) {
		CardArrayList cardsofType = cardsHand.filterByType(symbol);
		for (Card card : cardsofType) {
			// Since each number occurs once per symbol, the seen cards at or above this number
			// total 14 - number only when every higher card is gone. Example: holding 12 with 13
			// and 14 seen gives 12 + 2 = 14, the top remaining card.
			if (card.Number() + lstcards.filterByType(symbol).filterByNumberEqualOrBiggerThen(card.Number()).size() == 14)
				return true;
		}
		return false;
	}
	
	public static int bigestCardNumberBySymbol(CardSymbols symbol, CardArrayList cardsOut) {
		CardArrayList cardsofType = cardsOut.filterByType(symbol);
		// Returns the first number from 14 downward not yet seen in this symbol; 0 comes back only
		// if every number down to 1 is found.
		for (int i=14;i>0;i--)
			if (!cardsofType.any(i)) return i;
		
		return 0;
	}
	
	/**
	 * Looks only at the first trick led with the item's symbol and counts the followers who played
	 * a trump there; for a trump item the result is always 0.
	 */
	public static int numberOfPlayersDoesntHaveSymbol(CardSymbols trump, CardArrayList cardsOut, Card item, int handCount) {
		if (item.Symbol().equals(trump))
			return 0;
		
		int result = 0;
		for (int i=0;i<cardsOut.size();i = i + handCount) {
			if (!cardsOut.get(i).Symbol().equals(item.Symbol()))
				continue;
			
			for (int j=1;j<handCount;j++) {
				if (cardsOut.get(i + j).Symbol().equals(trump))
					result++;
			}
			break;
		}
		return result;
	}
	
	public static CardArrayList throwableCards(Game game, CardArrayList cardsHand) {
		CardArrayList throwableCards = new CardArrayList();
		
		//In blind mode any card can be thrown while deck cards remain
		if (game.GameOptions.GameType == GameTypes.BlindBidding && game.Deck.Cards.size() > 0)
			return cardsHand;
		
		//If you are first in the round then you can throw any card but trump, except trumps enabled
		if (game.ThrowArea.Cards.size() == 0) {
			// Cards won by all hands together show whether any trump has been played yet.
			CardArrayList cardsOut = new CardArrayList();
			for (Hand hand : game.Hands)
				cardsOut.addAll(hand.CardsWon);
			
			if (!game.GameOptions.RequireTrumpBroken || cardsOut.filterByType(game.GameState.Trump).size() > 0)
				throwableCards.addAll(cardsHand);
			else
				throwableCards = cardsHand.filterNotByType(game.GameState.Trump);
			
		} else {
			CardSymbols stepSymbol = game.ThrowArea.Cards.get(0).Symbol();
			
			if (cardsHand.any(stepSymbol)) {
				// Without the must-beat option, following the led symbol is the whole rule.
				if (!game.GameOptions.MustBeat)
					return cardsHand.filterByType(stepSymbol);
				
				//If the step has already been trumped, following the symbol is enough
				if (stepSymbol != game.GameState.Trump && game.ThrowArea.Cards.any(game.GameState.Trump))
					throwableCards = cardsHand.filterByType(stepSymbol);
				else {
					//If you will play your card, bigger only
					Card maxCard = game.ThrowArea.Cards.filterByType(stepSymbol).getMaxCard();
					// Among cards of the led symbol only those above the current highest may be
					// played when any exist; otherwise any card of that symbol. The equal case
					// cannot occur within one symbol.
					if (cardsHand.filterByType(stepSymbol).filterByNumberEqualOrBiggerThen(maxCard.Number()).size() != 0)
						throwableCards = cardsHand.filterByType(stepSymbol).filterByNumberEqualOrBiggerThen(maxCard.Number());
					else
						throwableCards = cardsHand.filterByType(stepSymbol);
				}
			}
			else {
				// Void in the led symbol and no must-trump option lets any card be played.
				if (!game.GameOptions.MustTrump)
					return cardsHand;
				
				//if Trump exists in your card set
				if (cardsHand.any(game.GameState.Trump)) {
					if (!game.GameOptions.MustBeat)
						return cardsHand.filterByType(game.GameState.Trump);
					
					//if trump has beaten by other players
					if (game.ThrowArea.Cards.any(game.GameState.Trump)) {
						// Must overtrump the highest trump already thrown when able, otherwise
						// play any trump.
						Card maxCard = game.ThrowArea.Cards.filterByType(game.GameState.Trump).getMaxCard();
						//if there is your trump card bigger then throwed trump, throw it bigger
						if (cardsHand.filterByType(game.GameState.Trump).filterByNumberEqualOrBiggerThen(maxCard.Number()).size() != 0)
								throwableCards = cardsHand.filterByType(game.GameState.Trump).filterByNumberEqualOrBiggerThen(maxCard.Number());
						else
							throwableCards = cardsHand.filterByType(game.GameState.Trump);
					}
						
					else
						throwableCards = cardsHand.filterByType(game.GameState.Trump);
				} else {
					throwableCards.addAll(cardsHand);
				}
			}
		}
		// Guarantees a non-empty result whenever the hand itself is non-empty.
		if (throwableCards.size() == 0)
			throwableCards.addAll(cardsHand);
		
		return throwableCards;
	}
	
	private static double biddingBlindCardValue(int number) {
		// Blind trick values for an unprotected 14, 13, 12, 11 or 10; lower numbers are worth
		// nothing.
		return number == 14 ? 1 : number == 13 ? 0.9 : number == 12 ? 0.5 : number == 11 ? 0.25 : number == 10 ? 0.1 : 0;
	}
	
	private static double biddingCardValue(int number) {
		return number == 14 ? 1 : number == 13 ? 0.75 : number == 12 ? 0.25 : 0;
	}
	
	
	private static double biddingBlindForSymbol(CardArrayList cardsHand, CardSymbols symbol) {
		CardArrayList symbolCards = cardsHand.filterByType(symbol).orderByDescending();
			
		int numberOfSymbolCards = symbolCards.size();
		// Only as many top numbers are checked as cards held. Example: 2 cards checks just 14 and
		// 13. A card whose every higher number is also held counts a full trick: holding 14 and 13
		// scores 1 + 1, a lone 13 scores 0.9.
		if (numberOfSymbolCards == 0) return 0;
			double biddingCount = 0;

				for (int i=14;i>9;i--) {
					if (14 - i >= numberOfSymbolCards) break;
					if (symbolCards.getByNumber(i) != null)
						if (i + symbolCards.filterByNumberEqualOrBiggerThen(i + 1).size() == 14)
							biddingCount += 1;
						else
							biddingCount += biddingBlindCardValue(i);
				}
			
		return biddingCount;		
	}
	
	private static double biddingForSymbol(CardArrayList cardsHand, CardSymbols symbol) {
		CardArrayList symbolCards = cardsHand.filterByType(symbol).orderByDescending();
			
		int numberOfSymbolCards = symbolCards.size();
		if (numberOfSymbolCards == 0) return 0;
			double biddingCount = 0;

				// Non-blind version checks only 14 down to 11 and uses the smaller table.
				for (int i=14;i>10;i--) {
					if (14 - i >= numberOfSymbolCards) break;
					if (symbolCards.getByNumber(i) != null)
						if (i + symbolCards.filterByNumberEqualOrBiggerThen(i + 1).size() == 14)
							biddingCount += 1;
						else
							biddingCount += biddingCardValue(i);
				}
			
		return biddingCount;		
	}
	
	private static int biddingBlindForTrump(CardArrayList cardsHand, CardSymbols symbol) {
		CardArrayList trumpCards = cardsHand.filterByType(symbol);
		
		int numberOfTrumpCards = trumpCards.size();
		int biddingCount = 0;
		double totalOfTrumps = 13;
		// Each round uses one own trump and cuts a notional 13 trumps in play by 2.75, counting a
		// trick when the hand holds number i; it stops once opponents are estimated out, and
		// trumps left over each count one trick.
		for (int i=14;i>1;i--) {
			if (totalOfTrumps - numberOfTrumpCards <= .5) break;
			if (numberOfTrumpCards <= 0) break;
			numberOfTrumpCards--;
			totalOfTrumps -= 2.75;
			if (trumpCards.any(i))
				biddingCount++;
		}
		if (numberOfTrumpCards > 0) biddingCount += numberOfTrumpCards;
		
		return biddingCount;
	}
	private static int biddingForTrump(CardArrayList cardsHand, CardSymbols symbol) {
		CardArrayList trumpCards = cardsHand.filterByType(symbol);
		
		int numberOfTrumpCards = trumpCards.size();
		int biddingCount = 0;
		double totalOfTrumps = 14;
		// Same as the blind version but starts from 14 and cuts 3 per round, stopping when the
		// remainder reaches our count. Example: 3 trumps 14, 9, 5 give 1 trick from the 14, then
		// 0, then 0.
		for (int i=14;i>1;i--) {
			if (totalOfTrumps - numberOfTrumpCards <= 0) break;
			if (numberOfTrumpCards <= 0) break;
			numberOfTrumpCards--;
			totalOfTrumps -= 3;
			if (trumpCards.any(i))
				biddingCount++;
		}
		if (numberOfTrumpCards > 0) biddingCount += numberOfTrumpCards;
		
		return biddingCount;
	}

	private static int biddingForTrump(CardArrayList cardsHand) {
		CardSymbols symbol = CardSymbols.Spades;
		CardArrayList trumpCards = cardsHand.filterByType(symbol);
		
		int numberOfTrumpCards = trumpCards.size();
		if (numberOfTrumpCards == 0) return 0;
			
		double biddingCount = 0;
		double totalOfTrumps = 14;
		for (int i=14;i>1;i--) {
			if (totalOfTrumps <= numberOfTrumpCards) break;
			if (numberOfTrumpCards <= 0) break;
			numberOfTrumpCards--;
			totalOfTrumps -= 3;
			if (trumpCards.any(i))
				biddingCount += 1;
		}
		if (numberOfTrumpCards > 0) biddingCount += numberOfTrumpCards;
		

		// More than 2 trump tricks are trusted as they stand; otherwise the estimate restarts from
		// ruffs in short side suits.
		if (biddingCount > 2) return (int)biddingCount;
		
		biddingCount = 0;
		int myBiddingCount = trumpCards.size();
		for (CardSymbols cardType : CardSymbols.values()) {
			if (cardType != CardSymbols.Spades)	{
				int numberOfSymbolCards = cardsHand.filterByType(cardType).size();
				
				if (numberOfSymbolCards < 2) {
					// A void needs 2 ruffs and a singleton 1, capped by spades still unassigned;
					// each short suit's ruffs are added.
					if (2 - numberOfSymbolCards < myBiddingCount)
						biddingCount += 2 - numberOfSymbolCards;
					else
						biddingCount += myBiddingCount;
						
					// Spades set aside for ruffs are subtracted, so the count may go negative and
					// the loop ends at the check below.
					myBiddingCount -= 2 - numberOfSymbolCards;
				}
			}
			if (myBiddingCount <= 0) break;
		}
	
		// Spades not used for ruffs are estimated again with the same rounds of 3 from 14.
		if (myBiddingCount > 0) {
			trumpCards = trumpCards.orderByDescending();
			numberOfTrumpCards = myBiddingCount;
			totalOfTrumps = 14;
			for (int i=14;i>1;i--) {
				if (totalOfTrumps <= numberOfTrumpCards) break;
				if (numberOfTrumpCards <= 0) break;
				totalOfTrumps -= 3;
				numberOfTrumpCards--;
				if (trumpCards.any(i))
					biddingCount += 1;
			}
			if (numberOfTrumpCards > 0) biddingCount += numberOfTrumpCards;
		}
		
		return (int)biddingCount;
	}
	
	public static Pair<Integer, CardSymbols> bidding(Game game, CardArrayList cardsHand) {
		int maxPointForBidder = 0;
		CardSymbols trumpSymbol = null;
		
		for (CardSymbols cardType : CardSymbols.values()) {
			// Length times hand size outweighs card values, so the longest symbol wins and the
			// number sum only separates equal lengths. Example: 5 cards summing 40 in a 13-card
			// hand gives 5 * 13 + 40 = 105. Ties keep the earlier symbol, and an empty hand leaves
			// trumpSymbol null.
			int point = cardsHand.filterByType(cardType).size() * cardsHand.size() + cardsHand.filterByType(cardType).sum();
			if (maxPointForBidder < point) {
				maxPointForBidder = point;
				trumpSymbol = cardType;
			}
		}
		int biddingCount = game.GameOptions.GameType == GameTypes.BlindBidding ? biddingBlindForTrump(cardsHand, trumpSymbol) : biddingForTrump(cardsHand, trumpSymbol);
		
		double val = 0;
		if (game.GameOptions.GameType == GameTypes.BlindBidding)
			for (CardSymbols cardType : CardSymbols.values()) {
				if (cardType == trumpSymbol) continue;
				
				val += biddingBlindForSymbol(cardsHand, cardType);
			}
		else
			for (CardSymbols cardType : CardSymbols.values()) {
				if (cardType == trumpSymbol) continue;
				
				val += biddingForSymbol(cardsHand, cardType);
			}
		
		// Side-suit fractions are summed first and rounded once, so several partial values can add
		// up to a trick.
		biddingCount += (int)Math.round(val);
		
		// Blind bids add one and start at 7; paired bids of 7 to 9 add one and those below 7 add
		// two, then start at 7 (4 becomes 6, then 7); other types start at 4.
		if (game.GameOptions.GameType == GameTypes.BlindBidding) {
			biddingCount++;
			if (biddingCount < 7) biddingCount = 7;
		}
		else if (game.GameOptions.GameType == GameTypes.PairedBidding) {
			if (biddingCount >= 7 && biddingCount < 10) biddingCount++;
			else if (biddingCount < 7) biddingCount = 2 + biddingCount;
			if (biddingCount < 7) biddingCount = 7;
		}
		else {
			if (biddingCount < 4) biddingCount = 4;
		}
		
		return Pair.create(biddingCount, trumpSymbol);
	}
	
	public static int biddingSpades(CardArrayList cardsHand) {
		CardSymbols trumpSymbol = CardSymbols.Spades;
		
		int biddingCount = biddingForTrump(cardsHand);
		
		double val = 0;
		// With no spade tricks, spades are also valued as an ordinary suit.
		if (biddingCount > 0) {
			for (CardSymbols cardType : CardSymbols.values()) {
				if (cardType == trumpSymbol) continue;
				
				val += biddingForSymbol(cardsHand, cardType);
			}
		}
		else {
			for (CardSymbols cardType : CardSymbols.values()) {
				val += biddingForSymbol(cardsHand, cardType);
			}
		}
		
		biddingCount += (int)Math.round(val);
		
		// A hand with some value that rounds to zero still bids 1.
		if (biddingCount == 0 && val > 0) biddingCount = 1;
		
		return biddingCount;
	}
	
	public static CardArrayList getChangebleCards(CardArrayList cardsHand, CardSymbols trumpSymbol) {
		ArrayList<Pair<CardSymbols, Double>> map = new ArrayList<>();
		for (CardSymbols cardType : CardSymbols.values()) {
			if (cardType == trumpSymbol) continue;

			// Ranks each non-trump symbol by blind trick value times 30 plus the number sum, so
			// high-card strength outweighs plain totals.
			map.add(Pair.create(
					cardType,
					biddingBlindForSymbol(cardsHand, cardType) * 30 + cardsHand.filterByType(cardType).sum()));
		}
		
		// Trump gets 500, above any symbol's possible score, so it sorts last and is used only
		// when other symbols cannot supply four cards.
		map.add(Pair.create(trumpSymbol, 500d));

		Collections.sort(map, new Comparator<Pair<CardSymbols, Double>>() {

			@Override
			public int compare(Pair<CardSymbols, Double> lhs,
					Pair<CardSymbols, Double> rhs) {
				// Ascending order puts the weakest symbol first.
				return lhs.second.compareTo(rhs.second);
			}
        });
		
		CardArrayList changableCards = new CardArrayList();
		
		// Takes the lowest cards of the weakest symbol first, skipping any 14, until four are
		// chosen; the hand needs at least four cards other than 14, or the emptied map makes
		// get(0) throw IndexOutOfBoundsException.
		while (changableCards.size() != 4) {
			CardSymbols cs = map.get(0).first;
			
			for (Card card : cardsHand.filterByType(cs).orderByAscending()) {
				if (card.Number() != 14)
					changableCards.add(card);
				if (changableCards.size() == 4)
					break;
			}
			map.remove(0);
		}
		
		return changableCards;
	}
}
