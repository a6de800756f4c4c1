package feature.home.main.common.cards;

/**
 * A card of the home screen's carousel.
 */
public class CardItem {
    public final String name;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public final int image;

    public CardItem(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
