package cards;

/**
 * The four suits (spades, clubs, hearts, diamonds), with the weights that break ties.
 */
public enum CardSuit {
    BICH(1), TEP(2), CO(3), RO(4);

    private final int weight;

    CardSuit(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
