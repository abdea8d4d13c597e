// Stand-in for the engine's parallel action: its actions run together; done when all are done.
package h2;

import g2.Action;
import g2.Actor;

import java.util.ArrayList;
import java.util.List;

public class ParallelAction extends Action {
    final List<Action> actions = new ArrayList<>();
    private final List<Action> finished = new ArrayList<>();

    public void addAction(Action action) {
        actions.add(action);
        if (getActor() != null) action.setActor(getActor());
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        for (Action action : actions) action.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        for (Action action : actions)
            if (!finished.contains(action) && action.act(delta)) finished.add(action);
        return finished.size() == actions.size();
    }

    @Override
    public void restart() {
        finished.clear();
        for (Action action : actions) action.restart();
    }
}
