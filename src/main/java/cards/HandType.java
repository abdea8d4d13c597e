package cards;

/**
 * Hand categories, weakest first: points, three picture cards, a run of three, three of a kind.
 */
public enum HandType {
    DIEM, ANH, LIENG, XAM;

    public int getRank() {
        return ordinal();
    }
}
