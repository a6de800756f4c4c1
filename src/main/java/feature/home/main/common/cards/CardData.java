/*
 * A fixed-size list from Arrays.asList: entries can be replaced but not added or removed.
 * CardAdapter wraps its positions onto these three cards.
 */
package feature.home.main.common.cards;

import com.jalnorix.selfiecamera.R;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's cards, in carousel order.
 */
public class CardData {
    public static final List<CardItem> cards = Arrays.asList(
            new CardItem("Sierra Filter", R.drawable.card_sierra),
            new CardItem("Eva Filter", R.drawable.card_eva),
            new CardItem("Stickers", R.drawable.card_stickers));
}
