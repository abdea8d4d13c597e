package cards;

/**
 * A seat's move in a betting turn: raise, call, fold or go all in.
 */
public enum BetAction {
    CHALLENGE, FOLLOW, DOWN, ALLIN
}
