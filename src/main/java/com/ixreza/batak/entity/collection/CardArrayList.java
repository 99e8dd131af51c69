/*
 * An ArrayList of cards with query helpers that work on each card's Number() and Symbol(). The
 * sum, average, min, max and nearest-to-average lookups only read the list. The filters build and
 * return a new CardArrayList and leave this one unchanged. The two ordering methods reorder this
 * list in place and return it, so calls can be chained.
 */
package com.ixreza.batak.entity.collection;

import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.Constant;

import java.util.ArrayList;
import java.util.Iterator;

public class CardArrayList extends ArrayList<Card> {
    private static final long serialVersionUID = 1L;

    public int sum() {
        int value = 0;
        for (Card card : this) {
            value += card.Number();
        }
        return value;
    }

    public double average() {
        // An empty list gives 0 instead of dividing by zero, and the 1.0 forces floating division:
        // cards 2 and 3 give 2.5, not 2.
        return size() == 0 ? 0 : 1.0 * sum() / size();
    }

    public Card getByNumber(int number) {
        for (Card card : this) {
            if (card.Number() == number) {
                return card;
            }
        }
        return null;
    }

    public Card getMinCard() {
        if (this.size() == 0) {
            return null;
        }
        // Starts from the first card and replaces it only on a strictly smaller number, so among
        // equal minimums the earliest card is returned.
        Card min = this.get(0);
        for (Card card : this) {
            if (card.Number() < min.Number()) {
                min = card;
            }
        }
        return min;
    }

    public Card getMaxCard() {
        if (this.size() == 0) {
            return null;
        }
        Card max = this.get(0);
        for (Card card : this) {
            if (card.Number() > max.Number()) {
                max = card;
            }
        }
        return max;
    }

    /**
     * Returns the card whose number is closest to average(), or null for an empty list, since the
     * loop never runs. On equal distance the lower number wins: for cards 4 and 2 the average is
     * 3, 4 is taken first (distance 1), then 2 has the same distance and a lower number, so 2 is
     * returned.
     */
    public Card getAverageCard() {
        Card averageCard = null;
        double average = average();
        double difference = Double.MAX_VALUE;
        for (Card card : this) {
            double cardDifferance = Math.abs(card.Number() - average);
            if (cardDifferance == difference && averageCard != null && card.Number() < averageCard.Number()) {
                difference = cardDifferance;
                averageCard = card;
            } else if (cardDifferance < difference) {
                difference = cardDifferance;
                averageCard = card;
            }
        }
        return averageCard;
    }

    public CardArrayList filterByType(Constant.CardSymbols symbol) {
        CardArrayList lst = new CardArrayList();
        for (Card card : this) {
            if (card.Symbol().equals(symbol)) {
                lst.add(card);
            }
        }
        return lst;
    }

    public CardArrayList filterNotByType(Constant.CardSymbols symbol) {
        CardArrayList lst = new CardArrayList();
        for (Card card : this) {
            if (!card.Symbol().equals(symbol)) {
                lst.add(card);
            }
        }
        return lst;
    }

    /**
     * The threshold is a double, so a value such as average() can be passed directly; a card equal
     * to it is kept.
     */
    public CardArrayList filterByNumberEqualOrSmallerThen(double value) {
        CardArrayList lst = new CardArrayList();
        for (Card card : this) {
            if (card.Number() <= value) {
                lst.add(card);
            }
        }
        return lst;
    }

    public CardArrayList filterByNumberEqualOrBiggerThen(double value) {
        CardArrayList lst = new CardArrayList();
        for (Card card : this) {
            if (card.Number() >= value) {
                lst.add(card);
            }
        }
        return lst;
    }

    public boolean any(int number) {
        if (size() == 0)
            return false;
        for (Card card : this) {
            if (card.Number() == number) {
                return true;
            }
        }
        return false;
    }

    public boolean any(Constant.CardSymbols symbol) {
        for (Card card : this) {
            if (card.Symbol().equals(symbol)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exchange sort, O(n²): each position i takes the smallest remaining number by swapping. Equal
     * numbers may change their relative order, and this list itself is modified.
     */
    public CardArrayList orderByAscending() {
        if (size() > 1) {
            for (int i = 0; i < size() - 1; i++) {
                for (int j = i + 1; j < size(); j++) {
                    if (this.get(i).Number() > this.get(j).Number()) {
                        Card temp = this.get(i);
                        this.set(i, this.get(j));
                        this.set(j, temp);
                    }
                }
            }
        }
        return this;
    }

    /**
     * The same exchange sort as orderByAscending with the comparison reversed, so the largest
     * numbers come first.
     */
    public CardArrayList orderByDescending() {
        if (size() > 1) {
            for (int i = 0; i < size() - 1; i++) {
                for (int j = i + 1; j < size(); j++) {
                    if (this.get(i).Number() < this.get(j).Number()) {
                        Card temp = this.get(i);
                        this.set(i, this.get(j));
                        this.set(j, temp);
                    }
                }
            }
        }
        return this;
    }
}
