package history;

import java.util.ArrayList;
import java.util.List;

/**
 * One hand's scored results by seat order, and the winning seat (-1 while there is none).
 */
public class HandRecord {
    private int winner = -1;
    private final List<String> results = new ArrayList<>();

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public void addResult(String result) {
        results.add(result);
    }

    public String getResult(int index) {
        return results.get(index);
    }
}
