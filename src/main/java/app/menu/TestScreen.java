/*
 * Shows one wrapped "test" label inside a table on a group offset to 500,500, after leaving the
 * "Test" screen that the constructor entered.
 */
package app.menu;

import app.core.Engine;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TestScreen extends ScreenAdapter {

    private Group root;

    public TestScreen() {

        root = new Group();

        root.setSize(1280, 720);
        // Children of root draw shifted by this offset.
        root.setPosition(500, 500);
        Engine.getScreens().enter("Test", Engine.getStage().getWidth(),
                Engine.getStage().getHeight());

    }

    @Override
    public void show() {
        super.show();

        Engine.getScreens().exit("Test");

        Engine.getStage().setStage(root);

        // The engine's font, loaded once at start, so no show() builds another.
        BitmapFont font =
                Engine.getFont("font_lieng");

        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);

        Label label = new Label("test", style);
        label.setWrap(true);
        // Wrap with a 10-unit width makes the label break its text into a narrow column.
        label.setWidth(10);

        Table table = new Table();
        table.addActor(label);

        table.pack();

        // Drops the table of an earlier show, so the label appears once.
        root.clearChildren();
        root.addActor(table);

        // Runs layout after the table is attached to root.
        table.layout();
    }
}
