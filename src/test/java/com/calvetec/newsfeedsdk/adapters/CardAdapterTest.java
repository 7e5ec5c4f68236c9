/*
 * Checks that CardAdapter.addCards puts a later page in front of a trailing load_more card,
 * editing the caller's list in place, and stores that same list in Constants' cards map under the
 * feed key.
 */
package com.calvetec.newsfeedsdk.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calvetec.newsfeedsdk.Constants;
import com.calvetec.newsfeedsdk.model.feeds.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {
    private static Card card(String type) {
        Card card = new Card(new ArrayList<>());
        card.setCardType(type);
        return card;
    }

    @Test
    public void aFurtherPageGoesAheadOfTheClosingLoadMoreCardAndIsCached() {
        ArrayList<Card> cards = new ArrayList<>(Arrays.asList(card("a"), card("load_more")));
        CardAdapter adapter = new CardAdapter(cards, null, "crypto");
        // Page two, "b" and "c", lands between "a" and "load_more", so the count goes from two to
        // four.
        adapter.addCards(new ArrayList<>(Arrays.asList(card("b"), card("c"))), "crypto", 1, "url", 5L);

        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList("a", "b", "c", "load_more"),
                Arrays.asList(cards.get(0).getCardType(), cards.get(1).getCardType(), cards.get(2).getCardType(), cards.get(3).getCardType()));
        // assertSame proves the map keeps the very list passed in, not a copy.
        assertSame(cards, Constants.INSTANCE.getCardsMap().get("crypto"));
    }
}
