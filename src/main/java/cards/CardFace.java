package cards;

/**
 * The picture cards and the ace, with the values hands are scored by.
 */
public enum CardFace {
    J(11), Q(12), K(13), A(1);

    private final int value;

    CardFace(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
