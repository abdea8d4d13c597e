package app.menu;

import app.core.Engine;

import g1.ScreenAdapter;

import g2.Group;

import i2.Label;
import i2.o_2;

import o1.Color;

import p1.BitmapFont;

public class TestScreen extends ScreenAdapter {

    private Group stage;


    public TestScreen() {

        stage = new Group();

        // Uses fixed 1280 and 720 rather than the viewport values MainMenuScreen reads.
        stage.n0(1280, 720);
        stage.g0(500, 500);
        Engine.getScreens().enter("Test", Engine.getStage().getWidth(),
                Engine.getStage().getHeight());

    }

    @Override
    public void show() {
        super.show();

        // Exits the scene the constructor entered, pairing like "start_scene" in MainMenuScreen.
        Engine.getScreens().exit("Test");

        Engine.getStage().setStage(stage);


        // The engine's font, loaded once at start, so no show() builds another.
        BitmapFont font =
                Engine.getFont("font_lieng");

        Label.LabelStyle style = new Label.LabelStyle(font, Color.e);

        Label label = new Label("test", style);
        label.C0(true);
        label.r0(10);

        o_2 table = new o_2();
        table.w0(label);

        table.S0();

        // Drops the table of an earlier show, so the label appears once.
        stage.A0();
        stage.w0(table);

        table.Y0();
    }
}
