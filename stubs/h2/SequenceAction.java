// Stand-in for the engine's sequence action: its actions run one after another.
package h2;

public class SequenceAction extends ParallelAction {
    private int index;

    @Override
    public boolean act(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).act(delta)) index++;
        return index >= actions.size();
    }

    @Override
    public void restart() {
        index = 0;
        for (g2.Action action : actions) action.restart();
    }
}
