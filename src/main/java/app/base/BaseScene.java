package app.base;

import app.core.Engine;
import app.data.GameData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A popup: a full-stage backdrop that takes the taps outside its content (closing the popup when
 * asked to), and the content on top. While shown it blocks the menu's hit areas.
 */
public abstract class BaseScene<T> extends Group {
    protected final Group content = new Group();
    private SceneListener listener;

    protected BaseScene(boolean closeOnOutsideTap) {
        setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());
        Actor backdrop = new Actor();
        backdrop.setSize(getWidth(), getHeight());
        if (closeOnOutsideTap) backdrop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.close();
            }
        });
        addActor(backdrop);
        addActor(content);
    }

    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    public void onShow() {
        GameData.inputBlocked = true;
    }

    public void dismiss() {
        GameData.inputBlocked = false;
    }
}
